/*
 * Converts 11g enterprise message source definitions into 12c Ems model objects and marshals each
 * one to formatted UTF-8 XML, stored in an import item map. convertBam11gEMSTO12C drives the loop
 * over the 11g list and calls convert11gEMSto12C once per source. convert11gEMSto12C builds one
 * Ems from the source's location parts, fault settings and packing spec, and uses
 * getColumnNameDataTypeMapping to match message fields to the target data object's columns through
 * the shared ConfigSession. The per-conversion builder objects live in instance fields that each
 * conversion overwrites. A source whose base data object is missing or has only default columns is
 * skipped rather than written.
 */
package oracle.beam.impexp.commandline.util;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import oracle.bam11.schema.DODetail;
import oracle.bam11.schema.DOField;
import oracle.bam11.schema.DOID;
import oracle.bam11.schema.Description;
import oracle.bam11.schema.DisplayName;
import oracle.bam11.schema.EMS;
import oracle.bam11.schema.EnterpriseMessageSource;
import oracle.bam11.schema.Fault;
import oracle.bam11.schema.Field;
import oracle.bam11.schema.Fields;
import oracle.bam11.schema.LOG;
import oracle.bam11.schema.Location;
import oracle.bam11.schema.Name;
import oracle.bam11.schema.PackingSpec;
import oracle.bam11.schema.WRITE;
import oracle.bam11.schema.WriteToDO;
import oracle.bam11.schema.WriteToJMS;
import oracle.beam.common.cryptography.Cryptor;
import oracle.beam.common.logging.Log;
import oracle.beam.config.common.ConfigSession;
import oracle.beam.config.model.Ems;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.model.ems.DataInformation;
import oracle.beam.config.model.ems.JMSProperties;
import oracle.beam.config.model.ems.MappedFields;
import oracle.beam.config.model.ems.MessageClassification;
import oracle.beam.config.model.ems.MessageFormatting;

/**
 * This class provides utility methods for Upgrade Ems from 11g to12c. This is
 * part of Command-Line Utilities.
 */
public class UpgradeEMS
{
  /**
   * Used only at FINER level, to record conversion and lookup exceptions.
   */
  private static Logger s_oLogger = Logger.getLogger( UpgradeEMS.class.getName() );

  /**
   * Together with EMS_PREFIX, forms item keys such as "ems/OrderFeed/Ems.xml".
   */
  public static final String EMS_XML_FILE = "Ems.xml";

  public static final String EMS_PREFIX = "ems";

  /**
   * Appended to the base data object name when the displayed-name lookup finds a logical data
   * object, so "Sales" becomes "Sales_BASE".
   */
  public static final String BASE_SIMPLE_DO_PREFIX = "_BASE";

  /**
   * This field and the three below are rebuilt by each call to convert11gEMSto12C, so they hold
   * only the latest conversion's state.
   */
  private JMSProperties jmsProperties;

  private MessageClassification messageClassification;

  private DataInformation dataInformation;

  private MessageFormatting messageFormatting;

  /**
   * Resolves data objects by displayed name during conversion and by name during column mapping.
   */
  private ConfigSession m_configSession = null;

  /**
   * Used only in the message printed when a base data object is missing.
   */
  private String m_sImportFileName = null;

  /**
   * System columns that are left out of both column maps, so they never become mapped fields.
   */
  public static final List<String> DEFAULT_COLS =
    Arrays.asList( new String[] { "BEAM_ID", "DATAOBJECT_CREATED", "DATAOBJECT_MODIFIED" } );

  /**
   * Class Constructor
   * 
   * @param in_configSession
   * @param in_sImportFileName
   */
  public UpgradeEMS( ConfigSession in_configSession, String in_sImportFileName )
  {
    this.m_configSession = in_configSession;
    this.m_sImportFileName = in_sImportFileName;
  }

  /**
   * Method to read 11g ems objects and add converted 12c ems xml files to
   * map<emsPath, emsByteStream> to be used in import
   * 
   * @param items
   *          - Map of artifact paths to their contents
   * @param in_oEms11gList
   *          - List of 11g ems objects
   * @param in_bContinueOnError
   *          - Input flag to indicate if it should continue on error
   */

  public Map<String, byte[]> convertBam11gEMSTO12C( Map<String, byte[]> items, List<EMS> in_oEms11gList,
                                                    boolean in_bContinueOnError )
    throws Exception
  {
    // Declared outside the loop so the finally block can close the writer opened in the current
    // iteration.
    ByteArrayOutputStream baos = null;
    BufferedWriter writer = null;

    // One context and marshaller are created up front and reused for every EMS in the list.
    JAXBContext context = JAXBContext.newInstance( Ems.class );
    Marshaller marshall = context.createMarshaller();
    marshall.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE );

    for ( EMS ems : in_oEms11gList )
    {
      try
      {
        // A fresh buffer per EMS keeps each item's bytes separate from the previous entry's.
        baos = new ByteArrayOutputStream();
        writer = new BufferedWriter( new OutputStreamWriter( baos, "UTF-8" ) );
        // A null result means the base data object could not be used; the EMS is skipped with no
        // item and no exception.
        Ems ems12CObj = convert11gEMSto12C( ems );
        if ( ems12CObj == null )
        {
          continue;
        }
        marshall.marshal( ems12CObj, writer );
        // The items map is changed in place; an EMS whose name repeats replaces the earlier entry
        // under the same key.
        items.put( EMS_PREFIX + "/" + ems12CObj.getName() + "/" + EMS_XML_FILE, baos.toByteArray() );
      }
      catch ( Exception ex )
      {
        if ( s_oLogger.isLoggable( Level.FINER ) )
        {
          s_oLogger.log( Level.FINER, Log.getExceptionLogMessage( ex, "convertBam11gEMSTO12C" ) );
        }
        // When continuing, the failed EMS is simply absent from items. Otherwise the failure is
        // passed on to the caller.
        if ( !in_bContinueOnError )
        {
          throw ex;
        }
      }
      finally
      {
        // Runs for converted, skipped and failed entries alike, so every writer opened in the loop
        // is closed.
        if ( null != writer )
        {
          writer.close();
        }
      }

    }
    // Returns the same map the caller passed in, now holding the added entries.
    return items;

  }

  /**
   * Method to convert 11g ems to 12C ems
   * 
   * @param ems
   *          - 11g ems object
   * @return the 12c ems, or null if its base data object has no usable columns
   * @throws Exception
   */
  private Ems convert11gEMSto12C( EMS ems )
    throws Exception
  {
    // The description, location and fields are dereferenced without null checks, so a source
    // lacking any of them fails with a NullPointerException, which the caller handles like any
    // other conversion failure.
    EnterpriseMessageSource emsSource = ems.getEnterpriseMessageSource();

    Description emsDescription = emsSource.getDescription();
    Location emsLocation = emsDescription.getLocation();
    Fields emsFields = emsDescription.getFields();
    Fault emsFault = emsDescription.getFault();
    LOG emsLog = null;
    WRITE emsFaultWrite = null;
    WriteToDO emsFaultWriteTODO = null;
    WriteToJMS emsFaultWriteToJMS = null;

    // The fault section and its WRITE part are optional; each nested getter is reached only when
    // its parent exists.
    if ( null != emsFault )
    {
      emsLog = emsFault.getLOG();
      emsFaultWrite = emsFault.getWRITE();
    }

    if ( null != emsFaultWrite )
    {
      emsFaultWriteTODO = emsFaultWrite.getWriteToDO();
      emsFaultWriteToJMS = emsFaultWrite.getWriteToJMS();
    }

    emsDescription.isEMSIsDurableSubscribed();

    Ems ems12C = new Ems();
    ems12C.setName( ems.getName() );
    // For an EMS named OrderFeed this gives the id "/ems/OrderFeed".
    ems12C.setId( "/ems/" + ems.getName() );

    // Part11 holds the operation code: "2" maps to UPSERT, "3" to UPDATE, "4" to DELETE, and any
    // other value, null included, keeps INSERT.
    String opertionId = emsLocation.getPart11();
    DataInformation.EmsDataOperation emsDataOp = DataInformation.EmsDataOperation.INSERT;
    if ( "2".equals( opertionId ) )
    {
      emsDataOp = DataInformation.EmsDataOperation.UPSERT;
    }
    else if ( "3".equals( opertionId ) )
    {
      emsDataOp = DataInformation.EmsDataOperation.UPDATE;
    }
    else if ( "4".equals( opertionId ) )
    {
      emsDataOp = DataInformation.EmsDataOperation.DELETE;
    }

    // Part8 supplies the durable subscriber name and Part4 the destination; the 12c source never
    // starts automatically.
    jmsProperties = new JMSProperties();
    jmsProperties.setAutoStart( false );
    jmsProperties.setDurableSubscriberName( emsLocation.getPart8() );
    jmsProperties.setDestinationName( emsLocation.getPart4() );
    jmsProperties.setOutboundConnectionJNDI( "None" );

    ems12C.setJMSProperties( jmsProperties );

    messageFormatting = new MessageFormatting();
    dataInformation = new DataInformation();

    // Part10 holds the data object's displayed name; when no object has that name, the 11g name is
    // converted to a 12c name instead.
    BeamDataObject oBeamDataObject = m_configSession.findDataObjectByDisplayedName( emsLocation.getPart10() );
    String baseDoName = "";
    if ( oBeamDataObject == null )
    {
      baseDoName = CommandUtil.convert11gNameto12C( emsLocation.getPart10() );
    }
    else
    {
      baseDoName = oBeamDataObject.getName();
    }
    // instanceof is false for null, so the suffix is added only when the lookup found a logical
    // data object.
    if ( oBeamDataObject instanceof LogicalDataObject )
    {
      baseDoName = baseDoName + BASE_SIMPLE_DO_PREFIX;
    }

    dataInformation.setDataObjectName( baseDoName );
    Map<String, String> allColDataTypeMap = new HashMap<String, String>();
    Map<String, String> colNameMap = getColumnNameDataTypeMapping( baseDoName, ems12C.getName(), allColDataTypeMap );
    // A null map (object not found) and an empty map (only default columns) both cause the whole
    // EMS to be skipped.
    if ( colNameMap == null || colNameMap.size() == 0 )
    {
      return null;
    }
    dataInformation.setOperation( emsDataOp );

    List<MappedFields> mappedDataObject = new ArrayList<MappedFields>();

    // The error data object name and field come from the fault's write-to-DO details; when several
    // details of the same kind exist, the last non-empty one wins.
    if ( emsFaultWriteTODO != null )
    {
      List<DODetail> doDetails = emsFaultWriteTODO.getWriteTODOList();
      for ( DODetail doDetail : doDetails )
      {
        if ( doDetail instanceof DOField )
        {
          DOField doField = (DOField) doDetail;
          if ( !CommandUtil.isStringEmpty( doField.getDataObjectField() ) )
          {
            dataInformation.setErrorDataObjectField( CommandUtil.convert11gNameto12C( doField.getDataObjectField() ) );
          }
        }
        if ( doDetail instanceof DOID )
        {
          DOID doID = (DOID) doDetail;
          if ( !CommandUtil.isStringEmpty( doID.getDataObjectID() ) )
          {
            dataInformation.setErrorDataObjectName( CommandUtil.convert11gNameto12C( doID.getDataObjectID() ) );
          }

        }
      }
    }

    messageClassification = new MessageClassification();

    List<Field> emsFieldsList = emsFields.getField();

    // Only PackingSpec entries among the top-level field details affect the result; any other
    // detail types are ignored.
    for ( Field field : emsFieldsList )
    {
      List<Object> fieldDetails = field.getFieldList();
      for ( Object fieldDetail : fieldDetails )
      {
        if ( fieldDetail instanceof PackingSpec )
        {
          PackingSpec packingSpec = (PackingSpec) fieldDetail;

          messageFormatting.setXmlMsgEle( packingSpec.getRootNode() );
          messageFormatting.setXmlMsgEleNS( packingSpec.getMsgNamespaceURI() );
          messageFormatting.setXmlBatchEle( packingSpec.getBatchNode() );
          messageFormatting.setXmlBatchEleNS( packingSpec.getBatchNamespaceURI() );

          // Batching is turned on when a batch node is named and is otherwise left at
          // MessageFormatting's default.
          if ( !CommandUtil.isStringEmpty( packingSpec.getBatchNode() ) )
          {
            messageFormatting.setMessageBatching( true );
          }
          if ( !CommandUtil.isStringEmpty( packingSpec.getTransformation() ) )
          {
            messageFormatting.setXslFormatting( true );
            messageFormatting.setXslString( packingSpec.getTransformation() );
          }
          else
          {
            messageFormatting.setXslFormatting( false );
          }

          // Date-time parsing settings are copied only when a pattern exists; country, language
          // and variant are taken as they are, even if empty.
          if ( !CommandUtil.isStringEmpty( packingSpec.getDTPattern() ) )
          {
            messageClassification.setDateTimeSpec( true );
            messageClassification.setPattern( packingSpec.getDTPattern() );
            messageClassification.setCountry( packingSpec.getDTCountry() );
            messageClassification.setLanguage( packingSpec.getDTLanguage() );
            messageClassification.setVariant( packingSpec.getDTVariant() );
          }
          else
          {
            messageClassification.setDateTimeSpec( false );
          }

          Fields emsInternalFields = packingSpec.getFields();
          // Any type other than "Attributes" in any letter case, null included, gives TAG columns.
          if ( "Attributes".equalsIgnoreCase( emsInternalFields.getType() ) )
          {
            messageFormatting.setXmlColType( MessageFormatting.EmsColumnType.ATTRIBUTE );
          }
          else
          {
            messageFormatting.setXmlColType( MessageFormatting.EmsColumnType.TAG );
          }

          List<Field> emsFieldsInternalList = emsInternalFields.getField();
          for ( Field internalField : emsFieldsInternalList )
          {
            MappedFields mappedField = new MappedFields();

            boolean ismappedFieldPresent = false;
            // The key flag is set on every candidate, but a candidate is kept only if a display
            // name below matches a column.
            mappedField.setKey( Boolean.valueOf( internalField.getKeyAttr() ) );
            List<Object> internalFieldDetails = internalField.getFieldList();
            for ( Object internalFieldDetail : internalFieldDetails )
            {
              if ( internalFieldDetail instanceof DisplayName )
              {
                String doCoulumnDisplayName11g = ( (DisplayName) internalFieldDetail ).getValue();

                // A packed field is kept only when its 11g display name matches a column display
                // name; it takes the column's type and the column's name from colNameMap, and the
                // column is removed so the loop below doesn't add it again.
                if ( allColDataTypeMap != null && allColDataTypeMap.get( doCoulumnDisplayName11g ) != null )
                {
                  mappedField.setType( allColDataTypeMap.get( doCoulumnDisplayName11g ).toString() );
                  mappedField.setDisplayName( colNameMap.get( doCoulumnDisplayName11g ) );
                  colNameMap.remove( doCoulumnDisplayName11g );
                  ismappedFieldPresent = true;
                }
              }
              // The Name detail gives the message-side field name; it can come before or after the
              // DisplayName detail.
              if ( internalFieldDetail instanceof Name )
              {
                mappedField.setName( ( (Name) internalFieldDetail ).getValue() );
              }
            }
            if ( ismappedFieldPresent )
            {
              mappedDataObject.add( mappedField );
            }

          }

          // Columns that no packed field matched are still added, with a type and column name but
          // no message field name. Example: columns A, B, C with message fields for A and B add C
          // here.
          for ( Map.Entry<String, String> entry : colNameMap.entrySet() )
          {
            MappedFields mappedField = new MappedFields();
            mappedField.setType( allColDataTypeMap.get( entry.getKey() ) );
            mappedField.setDisplayName( entry.getValue() );
            mappedDataObject.add( mappedField );
          }

        }
      }

    }

    // The mapped list is set only when at least one field or column was found.
    if ( mappedDataObject.size() > 0 )
    {
      dataInformation.setMappedDataObject( mappedDataObject );
    }

    dataInformation.setSelfDescribedFormat( false );

    // Part7 equal to "2" selects MapMessage; every other value selects TextMessage.
    if ( null != emsLocation.getPart7() && "2".equals( emsLocation.getPart7() ) )
    {
      messageClassification.setJmsMessageType( MessageClassification.EmsMessageType.MapMessage );
    }
    else
    {
      messageClassification.setJmsMessageType( MessageClassification.EmsMessageType.TextMessage );

    }

    // The fault JMS settings are copied only when writing to JMS is on; each connection element is
    // optional and is skipped when absent.
    if ( null != emsFaultWriteToJMS )
    {
      messageClassification.setMessageToJMS( emsFaultWriteToJMS.isWriteMessageToJMS() );

      if ( emsFaultWriteToJMS.isWriteMessageToJMS() )
      {

        if ( emsFaultWriteToJMS.getConnectionFactory() != null )
        {
          messageClassification.setConnectionFactoryName( emsFaultWriteToJMS.getConnectionFactory().getConnectionFactoryName() );
        }

        if ( emsFaultWriteToJMS.getTopicQueueName() != null )
        {
          messageClassification.setDestinationName( emsFaultWriteToJMS.getTopicQueueName().getDestinationName() );
        }

        if ( emsFaultWriteToJMS.getJMSInitialContextFactory() != null )
        {
          messageClassification.setInitialContextFactory( emsFaultWriteToJMS.getJMSInitialContextFactory().getContextFactoryName() );
        }

        // Passwords are decrypted with Cryptor before being set, and only when a non-empty value
        // is present.
        if ( emsFaultWriteToJMS.getJMSPassword() != null && !CommandUtil.isStringEmpty( emsFaultWriteToJMS.getJMSPassword().getJmsPasswordValue() ) )
        {
          messageClassification.setJmsPassword( Cryptor.decrypt( emsFaultWriteToJMS.getJMSPassword().getJmsPasswordValue() ) );
        }

        if ( emsFaultWriteToJMS.getJMSUsername() != null )
        {
          messageClassification.setJmsUserName( emsFaultWriteToJMS.getJMSUsername().getJmsUsernameValue() );
        }

        if ( emsFaultWriteToJMS.getJNDIPassword() != null && !CommandUtil.isStringEmpty( emsFaultWriteToJMS.getJNDIPassword().getJndiPasswordValue() ) )
        {
          messageClassification.setJndiPassword( Cryptor.decrypt( emsFaultWriteToJMS.getJNDIPassword().getJndiPasswordValue() ) );
        }

        if ( emsFaultWriteToJMS.getJNDIUrl() != null )
        {
          messageClassification.setJndiServiceProviderURL( emsFaultWriteToJMS.getJNDIUrl().getJndiUrlValue() );
        }

        if ( emsFaultWriteToJMS.getJNDIUsername() != null )
        {
          messageClassification.setJndiUserName( emsFaultWriteToJMS.getJNDIUsername().getJndiUsernameValue() );
        }

      }

    }

    // The log-inclusion flag comes from the fault's LOG section; the payload flag is set only when
    // that element exists.
    if ( null != emsLog )
    {
      messageClassification.setLogMessages( emsLog.isIncludeLog() );

      if ( emsLog.getIncludePayload() != null )
      {
        messageClassification.setIncludePayload( emsLog.getIncludePayload().isIncludePayloadValue() );
      }
    }

    // Part9 holds the JMS message selector.
    messageClassification.setMessageSelector( emsLocation.getPart9() );
    if ( null != emsFaultWriteTODO )
    {
      messageClassification.setMessageToDO( emsFaultWriteTODO.isWriteMessageToDO() );
    }
    if ( null != emsFaultWrite )
    {
      messageClassification.setWriteMessages( emsFaultWrite.isWriteMessage() );
    }

    ems12C.setDataInformation( dataInformation );
    ems12C.setMessageClassification( messageClassification );
    ems12C.setMessageFormatting( messageFormatting );

    return ems12C;
  }

  /**
   * Looks up the data object and returns a map of column display name to
   * column name, skipping the default columns. Fills allColDataTypeMap with
   * column display name to data type. Returns null if the data object does
   * not exist.
   */

  private Map<String, String> getColumnNameDataTypeMapping( String in_strDOName, String in_strEmsName, Map<String, String> allColDataTypeMap )
    throws Exception
  {
    Map<String, String> colNameMap = new HashMap<String, String>();
    BeamDataObject oBeamDataObject = null;

    // A lookup that throws is logged and treated as not found, so it yields the same printed
    // message and null result as a missing data object.
    try
    {
      oBeamDataObject = m_configSession.findDataObjectByName( in_strDOName );
    }
    catch ( Exception ex )
    {
      if ( s_oLogger.isLoggable( Level.FINER ) )
      {
        s_oLogger.log( Level.FINER, Log.getExceptionLogMessage( ex, "getColumnNameDataTypeMapping" ) );
      }
      oBeamDataObject = null;
    }

    if ( oBeamDataObject == null )
    {
      // Prints the message keyed "Ems.BaseDataObjectDoesNotExist" with the EMS name, data object
      // name and import file name.
      CommandUtil.print( "Ems.BaseDataObjectDoesNotExist", in_strEmsName, in_strDOName, m_sImportFileName );
      return null;
    }

    // The first pass maps display name to data type as a string; both maps are keyed by display
    // name, so when two columns share one, the later column wins.
    List<BeamDataObject.IColumn> doAllColList = oBeamDataObject.getAllColumns();
    for ( BeamDataObject.IColumn col : doAllColList )
    {
      String colName = col.getName();
      if ( DEFAULT_COLS.contains( colName ) )
      {
        continue;
      }
      allColDataTypeMap.put( col.getDisplayName(), col.getDataType().toString() );
    }

    // The second pass maps display name to column name; a column named ORDER_ID and displayed as
    // "Order Id" gives the entry "Order Id" to ORDER_ID.
    List<BeamDataObject.IColumn> doColList = oBeamDataObject.getAllColumns();
    for ( BeamDataObject.IColumn col : doColList )
    {
      String colName = col.getName();
      if ( DEFAULT_COLS.contains( colName ) )
      {
        continue;
      }
      colNameMap.put( col.getDisplayName(), colName );
    }

    // Empty when the object has only the default columns, which the caller treats as a reason to
    // skip the EMS.
    return colNameMap;
  }
}
