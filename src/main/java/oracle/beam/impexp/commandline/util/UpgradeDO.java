package oracle.beam.impexp.commandline.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.bind.Unmarshaller;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import oracle.bam11.schema.Column;
import oracle.bam11.schema.Contents;
import oracle.bam11.schema.DataObject;
import oracle.bam11.schema.Dimension;
import oracle.bam11.schema.Dimensions;
import oracle.bam11.schema.EDS;
import oracle.bam11.schema.EMS;
import oracle.bam11.schema.Hierarchy;
import oracle.bam11.schema.Index;
import oracle.bam11.schema.Indexes;
import oracle.bam11.schema.Layout;
import oracle.bam11.schema.OracleBAMExport;
import oracle.bam11.schema.Row;
import oracle.bam11.schema.SecurityFilter;
import oracle.bam11.schema.SecurityFilters;
import oracle.bam11.schema.TimeLevel;
import oracle.bam11.schema.TimeLevels;
import oracle.beam.common.client.service.persistence.BeamPersistence;
import oracle.beam.common.expressions.ComparisonOperator;
import oracle.beam.common.logging.Log;
import oracle.beam.common.utilities.Utilities;
import oracle.beam.config.common.ConfigSession;
import oracle.beam.config.model.BeamObjectList;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.ExternalDataObject;
import oracle.beam.config.model.dataobject.FlexLimitation;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.config.model.query.Filter;
import oracle.beam.config.model.query.FilterEntry;
import oracle.beam.impexp.commandline.Mode;
import oracle.beam.impexp.commandline.model.DoState;
import oracle.beam.impexp.commandline.model.DoStateList;
import oracle.beam.schema.BeamDataObjectT;
import oracle.beam.schema.CalculatedFieldT;
import oracle.beam.schema.ColumnRefBeanT;
import oracle.beam.schema.ColumnType;
import oracle.beam.schema.DataType;
import oracle.beam.schema.FlexLimitationT;
import oracle.beam.schema.HierarchyT;
import oracle.beam.schema.IndexT;
import oracle.beam.schema.JoinTypeT;
import oracle.beam.schema.LogicalColumnT;
import oracle.beam.schema.LogicalDataObject;
import oracle.beam.schema.LogicalHierarchyT;
import oracle.beam.schema.LogicalJoinT;
import oracle.beam.schema.ObjectFactory;
import oracle.beam.schema.PhysicalDataObjectT;
import oracle.beam.schema.SimpleDataObject;
import oracle.beam.schema.SingleColumnT;
import oracle.beam.schema.TimeHierarchyT;

/**
 * Utility class for migrating 11g Data Object or Data Objects to 12c.
 */
public class UpgradeDO 
{
	//Logger
	private static Logger s_oLogger = Logger.getLogger(UpgradeDO.class.getName());
	
	public static final String BASE_SIMPLE_DO_PREFIX = "_BASE";
	
	public static final String DATAOBJECT_XML_FILE = "DataObject.xml";
	
	public static final String DATAOBJECT_CSV_FILE = "data.csv";
	
	public static final String DATAOBJECT_PREFIX = "dataobject";
	
	public static final String APPLICATION_NAME = "IMP/EXP Utility";
	
	public static final String AUTO_INCREMENT_FIELD_ID_TYPE = "auto-incr-integer";
	
	public static final String TIMESTAMP_TYPE = "timestamp";
	
	//Web service to access persistence service.
	private BeamPersistence m_beamPersistence = null;
	
	//Config service to make API calls
	private ConfigSession m_configSession = null;
	
	//Database Connection object
	private Connection m_oConnection = null;
	
	private MBeanServerConnection m_oMBeamCon;
	
	//XML file path to store DO failure data
	private static final String DO_STATE_XML = "./dostate-recovery.xml";
	
	//XML file suffix to store DO failure data
	private static final String BAD_FILE_SUFFIX = "_BAD.xml";
	/**
	 * Parameterized Constructor
	 * 
	 * @param in_beamPersistence - BeamPersistence - Web service to access persistence service.
	 * @param in_oConfigSession - ConfigSession - Config service to make API calls
	 * @param in_oConnection - Connection - Database Connection object
	 * @param in_oMBeamCon - MBeanServerConnection - JMX server connection object
	 */
	public UpgradeDO(BeamPersistence in_beamPersistence, ConfigSession in_oConfigSession,
			Connection in_oConnection, MBeanServerConnection in_oMBeamCon)
	{
		super();
		this.m_beamPersistence = in_beamPersistence;
		this.m_configSession = in_oConfigSession;
		this.m_oConnection = in_oConnection;
		this.m_oMBeamCon = in_oMBeamCon;
	}
	
	/**
	 * This method converts 11g DataObject to 12C
	 * 
	 * @param in_sImportFileName - String - XML file name
	 * @param in_bContent - boolean - Content/content-ref flag
	 * @param in_bContinueOnError - boolean - Continue on error flag
	 * @return - byte[] - returns byte array
	 * @throws Exception - Exception - throws exception
	 */
	@SuppressWarnings("unchecked")
	public byte [] convertBam11gDOTO12C(String in_sImportFileName, boolean in_bContent, boolean in_bContinueOnError) throws Exception
	{
		JAXBContext context = JAXBContext.newInstance(OracleBAMExport.class);
		Unmarshaller um = context.createUnmarshaller();
		OracleBAMExport bamexport = null;
		byte [] emptyArray = CommandUtil.emptyArray();
		String tempZipFile = "";
		String importFileName = (in_sImportFileName.endsWith(".xml") ? in_sImportFileName : in_sImportFileName+".xml"); 
		try (FileInputStream inStream = new FileInputStream(importFileName))
		{
			Reader reader = new InputStreamReader(inStream, "UTF-8");
			bamexport = (OracleBAMExport) um.unmarshal(reader);
		} 
		catch (Exception ex) 
		{
			CommandUtil.print("Xml.Notvalid", importFileName);
			if(s_oLogger.isLoggable(Level.FINER))
				s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex,"convertBam11gDOTO12C"));
			return emptyArray;
		}
		//External DS is not supported, print a message.
		EDS extenalDS = bamexport.getEDS();
		if(null != extenalDS)
			CommandUtil.print("Feature.Notsupported", "Import", "External DS");
		//Read the DataObjects from BAM11g Schema
		List <DataObject> dataObjs= bamexport.getDataObject();
		List<String> externalDODimension = getExternalDODimension(dataObjs);
		Map<String,byte[]> items = new HashMap<String,byte[]>();
		PhysicalDataObjectT dObject = null;
		int counter = 0;
		List<String> excludeColumns = new ArrayList<String>();
		for( DataObject dataObj: dataObjs)
		{
			boolean isExternal = false;
			if(new BigInteger("1").equals(dataObj.getExternal()))
			{
				String doName = CommandUtil.removeLeadingUnderscore(dataObj.getIDAttr());
				//External DOs used as lookup base are imported as simple DOs
				if((externalDODimension != null)  && (externalDODimension.contains(doName)))
					isExternal = false;
				else
					isExternal = true;
			}//end of if
			try
			{
				//Create BEAM12C Object
				dObject = createBeamObject(dataObj, items, excludeColumns, dataObjs, in_sImportFileName, isExternal);
			}//end of try 
			catch(Exception ex)
			{
				CommandUtil.print("Upgrade.DO.Failure", dataObj.getNameAttr(), importFileName, ex.getLocalizedMessage());
				if(s_oLogger.isLoggable(Level.FINER))
					s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex,"convertBam11gDOTO12C"));
				//Check if XML file is valid or not.
				CommandUtil.validateDOXML(importFileName);
				if(!in_bContinueOnError)
					break;
			}
			if(null == dObject) continue;
			counter++;
		}//end of For Loop DataObjects
		if(counter > 0)
		{
			//Write the zip file in local, if log level is FINEST
			if(s_oLogger.isLoggable(Level.FINEST))
			{
				tempZipFile = CommandUtil.getFilePath(importFileName, ".xml") + File.separator + "UpgradeDOTempFile.zip";
				CommandUtil.writetoZipFile(items, tempZipFile, null);		
			}//end of If.
			return CommandUtil.writetoByteArray(items);
		}
		return emptyArray;
	}//end of function
	
	/**
	 * This method converts 11g EMS to 12C.
	 * 
	 * @param in_sImportFileName - String - import file Name
	 * @param in_bContent - boolean - Content/content-ref flag
	 * @param in_bContinueOnError - boolean - continue on error flag
	 * 
	 * @return - byte[] - returns byte array
	 * 
	 * @throws Exception - throws exception.
	 */
	@SuppressWarnings({ "unchecked", "static-access" })
	public byte[] convertBam11gEMSTO12C(String in_sImportFileName, boolean in_bContent, boolean in_bContinueOnError) throws Exception
	{
		JAXBContext context = JAXBContext.newInstance(OracleBAMExport.class);
		Unmarshaller um = context.createUnmarshaller();
		OracleBAMExport bamexport = null; //XML Parser
		byte [] emptyArray = CommandUtil.emptyArray();
		String tempZipFile = "";
		String importFileName = (in_sImportFileName.endsWith(".xml") ? in_sImportFileName : in_sImportFileName+".xml");
		try (FileInputStream inStream = new FileInputStream(importFileName))
		{
			Reader reader = new InputStreamReader(inStream, "UTF-8");
			bamexport = (OracleBAMExport) um.unmarshal(reader);
		} 
		catch (Exception ex) 
		{
			CommandUtil.print("Xml.Notvalid", importFileName);
			if(s_oLogger.isLoggable(Level.FINER))
				s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex,"Import/Export"));
			return emptyArray;
		}//end of try-block
		Map<String,byte[]> items = new HashMap<String, byte[]>();
		
		//Get the EMS list
		List<EMS> emsObjs= bamexport.getEMS();
		UpgradeEMS upgradeEMS = new UpgradeEMS(m_configSession, in_sImportFileName);
		Map<String, byte[]> emsItems = upgradeEMS.convertBam11gEMSTO12C(items, emsObjs, in_bContinueOnError);
		int counter = 0;
		if(null != emsItems && emsItems.size() > 0)
		{
			items.putAll(emsItems);
			counter++;
		}
		if(counter > 0)
		{
			//Write the zip file in local, if log level is FINEST
			if(s_oLogger.isLoggable(Level.FINEST))
			{				
				tempZipFile = CommandUtil.getFilePath(importFileName, ".xml") + File.separator + "UpgradeDOTempFile.zip";
				CommandUtil.writetoZipFile(items, tempZipFile, null);
			}//end of if 
			return CommandUtil.writetoByteArray(items);
		}
		return emptyArray;
	}//end of function
	
	/**
	 * This method create BEAM12C object from 11g XML file for data objects
	 * 
	 * @param in_oDataObj - DataObject - DataOject object
	 * @param in_oItems - Map<String,byte[]> - XML Path
	 * @param in_oExcludeColumns - List<String> - List of exclude columns
	 * @param in_oDataObjects - List<DataObject> - List of Data objects
	 * @param in_sImportFileName - String - Import file name
	 * @param isExternal - EDS Flag
	 * 
	 * @return PhysicalDataObjectT - returns physical data object
	 * 
	 * @throws Exception - throws exception
	 */
	private PhysicalDataObjectT createBeamObject(DataObject in_oDataObj, Map<String,byte[]> in_oItems, List<String> in_oExcludeColumns
			, List<DataObject> in_oDataObjects
			,String in_sImportFileName,  boolean isExternal) throws Exception
	{
		//Save To BEAM12C
		ObjectFactory factory = new ObjectFactory();
		PhysicalDataObjectT beamObject = null;
		if(isExternal)
			beamObject = factory.createExternalDataObject();
		else
			beamObject = factory.createSimpleDataObject();
		int datetimeColumns = 0;
		int StringColumns = 0;
		int integerColumns = 0;
		int floatColumns = 0;
		int decimalColumns = 0;
		int longStringColumns = 0;
		LogicalDataObject logicalBeamObject = factory.createLogicalDataObject();
		Layout layout = in_oDataObj.getLayout();
		List<Column> columns = layout.getColumn();
		List<SingleColumnT> physicalColumns = new ArrayList<SingleColumnT>();	
		List<CalculatedFieldT> calculatedFields = new ArrayList<CalculatedFieldT>();
		List<HierarchyT> hierarchiesT = new ArrayList<HierarchyT>();
		List<LogicalHierarchyT> logicalHierarchiesT = new ArrayList<LogicalHierarchyT>();
		List<TimeHierarchyT> timeHierarchiesT = new ArrayList<TimeHierarchyT>();
		List<LogicalJoinT> logicalJoinsT = new ArrayList<LogicalJoinT>();
		List<LogicalColumnT> logicalColumnsT = new ArrayList<LogicalColumnT>();
		List<JoinTypeT> joinTypesT = new ArrayList<JoinTypeT>();
		Set<String> dataObjectSet = new HashSet<String>();
		boolean islogicaDO = false;
		Map<String, String> ColumnNameType = new LinkedHashMap<String, String>();
		
		for (Column bamColumn : columns)
		{
			//Add to Column Name type Map
			String bamColumnType = bamColumn.getType();
			ColumnNameType.put(CommandUtil.removeLeadingUnderscore(bamColumn.getID()), bamColumn.getType());
			if("lookup".equalsIgnoreCase(bamColumnType))
				islogicaDO = true;
		}
		
		//Add default columns except External DS.
		if(!isExternal)
			physicalColumns.addAll(createBEAMDefaultRecord(factory));
		// Date Field for Resource and Aggregation	
		XMLGregorianCalendar currentDate = getDate(Utilities.newDate());
		beamObject.setCreatedDate(currentDate);
		beamObject.setModifiedDate(currentDate);
		beamObject.setCqArchived(true);
		beamObject.setDescription(layout.getDescription());
		//Iterate the list of Columns from Layout
		for (Column bamColumn : columns)
		{
			String bamColumnType = bamColumn.getType();
			//Exclude the auto-increment and Time stamp columns from creating physical 
			if((AUTO_INCREMENT_FIELD_ID_TYPE.equalsIgnoreCase(bamColumnType)) || TIMESTAMP_TYPE.equalsIgnoreCase(bamColumnType))
				continue;
			SingleColumnT physicalColumn = factory.createSingleColumnT();
			if("lookup".equalsIgnoreCase(bamColumnType))
			{
				//Get the Lookup Base DataObject name
				DataObject bamDO = bamColumn.getLookup().getDataObject();
				String doName = CommandUtil.removeLeadingUnderscore(bamDO.getID());
				BeamDataObject oConfigBaseDO = this.m_configSession.findDataObjectByName(doName);
				if(oConfigBaseDO instanceof ExternalDataObject)
				{
					//For extenal Data objects, converted them to simple data objects.	
					BeamDataObject SimpleDO = convertExternalDOToSimpleDO(oConfigBaseDO);
					//Delete existing DO from config schema and add the new Data object
					m_configSession.delete(oConfigBaseDO.getId());
					m_configSession.create(SimpleDO);
				}
				DataObject oXMLBaseDO = getBaseDODefinitionFromXML(in_oDataObjects,doName);
				//Check if BEAM12C DO exist or not
				if((null == oConfigBaseDO) && (null == oXMLBaseDO))
				{
					CommandUtil.print("BaseDataObjectDoesNotExist", CommandUtil.removeLeadingUnderscore(in_oDataObj.getIDAttr()), doName, in_sImportFileName);
					return null;
				}
				LogicalJoinT logicalJoin = factory.createLogicalJoinT();
				logicalJoinsT.add(logicalJoin);
				LogicalJoinT.LeftColumns refcolumnsLeft = factory.createLogicalJoinTLeftColumns();
				logicalJoin.setLeftColumns(refcolumnsLeft);
				ColumnRefBeanT refColLeft = factory.createColumnRefBeanT();
				refcolumnsLeft.getColumn().add(refColLeft);
				String leftColName = CommandUtil.removeLeadingUnderscore(bamColumn.getLookup().getMatchFields().getKeyPair().getForeignKeyID());
				String columnType = ColumnNameType.get(leftColName);
				if(AUTO_INCREMENT_FIELD_ID_TYPE.equalsIgnoreCase(columnType))
					leftColName = "BEAM_ID";
				refColLeft.setColumn(leftColName);							
				refColLeft.setDataObject(CommandUtil.removeLeadingUnderscore(in_oDataObj.getIDAttr())+BASE_SIMPLE_DO_PREFIX);
				dataObjectSet.add(CommandUtil.removeLeadingUnderscore(in_oDataObj.getIDAttr())+BASE_SIMPLE_DO_PREFIX);								
				LogicalJoinT.RightColumns refcolumnsRight = factory.createLogicalJoinTRightColumns();
				logicalJoin.setRightColumns(refcolumnsRight);
				joinTypesT.clear();
				joinTypesT.add(JoinTypeT.OUT_LEFT_JOIN);
				logicalJoin.getJoinType().addAll(joinTypesT);
				ColumnRefBeanT refColRight = factory.createColumnRefBeanT();
				refcolumnsRight.getColumn().add(refColRight);
				//Get Column name, if exists ( default column )
				String rightColName = getBaseColumnName(oConfigBaseDO, oXMLBaseDO, CommandUtil.removeLeadingUnderscore(bamColumn.getLookup().getMatchFields().getKeyPair().getPrimaryKeyID()));
				refColRight.setColumn(rightColName);			
				refColRight.setDataObject(doName);
				dataObjectSet.add(doName);

				LogicalColumnT logicalColumn = factory.createLogicalColumnT();
				logicalColumnsT.add(logicalColumn);
				logicalColumn.setName(CommandUtil.removeLeadingUnderscore(bamColumn.getID()));
				logicalColumn.setDescription(bamColumn.getName());
				logicalColumn.setDisplayName(bamColumn.getName());
				logicalColumn.setModifiedBy(APPLICATION_NAME);
				logicalColumn.setModifiedDate(currentDate);
				ColumnRefBeanT refColumn = factory.createColumnRefBeanT();
				logicalColumn.setColumnRef(refColumn);
				//Get Column name, if exists ( default column )
				String phyColName = getBaseColumnName(oConfigBaseDO, oXMLBaseDO, CommandUtil.removeLeadingUnderscore(bamColumn.getLookup().getLookupFieldID()));
				refColumn.setColumn(phyColName);
				refColumn.setDataObject(doName);
				in_oExcludeColumns.add(CommandUtil.removeLeadingUnderscore(bamColumn.getID()));								
			}//end of if - Logical Column
			else
			{							
				if("string".equalsIgnoreCase(bamColumnType))
				{
					int maxStringColumnLength = oracle.beam.common.model.dataobject.DataObject.STRING_COLUMN.getMaximumLength();
					int columLength = bamColumn.getMaxSize().intValue(); 
					if(columLength > maxStringColumnLength)
						longStringColumns++;
					else
						StringColumns++;
					physicalColumn.setDataType(DataType.VARCHAR);
				}//end of String if
				else if("boolean".equalsIgnoreCase(bamColumnType))
				{
					physicalColumn.setDataType(DataType.VARCHAR);
					StringColumns++;
				}//end of Boolean if
				else if("decimal".equalsIgnoreCase(bamColumnType))
				{
					physicalColumn.setDataType(DataType.DECIMAL);
					decimalColumns++;
				}//end of Decimal if
				else if(TIMESTAMP_TYPE.equalsIgnoreCase(bamColumnType) || "datetime".equalsIgnoreCase(bamColumnType))
				{
					physicalColumn.setDataType(DataType.DATETIME);
					datetimeColumns++;
				}//end of Timestamp if
				else if("float".equalsIgnoreCase(bamColumnType))
				{
					physicalColumn.setDataType(DataType.FLOAT);
					floatColumns++;
				}//end of Float if
				else if("integer".equalsIgnoreCase(bamColumnType))
				{
					physicalColumn.setDataType(DataType.INT);
					integerColumns++;
				}//end of Integer if
				else if("calculated".equalsIgnoreCase(bamColumnType))
				{
					//Create Calculated Fields and add it to Physical Data Object level
					CalculatedFieldT calculatedField = factory.createCalculatedFieldT();  
					//Replace the ivalue and expressiontext,if needed.
					String calExpression = getCalculatedExpression(bamColumn);
					calculatedField.setExpression(calExpression);
					calculatedField.setName(CommandUtil.removeLeadingUnderscore(bamColumn.getID()));
					calculatedFields.add(calculatedField);
					in_oExcludeColumns.add(CommandUtil.removeLeadingUnderscore(bamColumn.getID()));
					continue;
				}//end of Calculated if
				//Set Column properties
				if(null != bamColumn.getScale())
				{
					physicalColumn.setScale(bamColumn.getScale().intValue());
					physicalColumn.setPrecision(38);
				}//end of If - Scale
				if(null != bamColumn.getMaxSize())
				{
					int maxLength = oracle.beam.common.model.dataobject.DataObject.LONGSTRING_COLUMN.getMaximumLength();
					int columLength = bamColumn.getMaxSize().intValue(); 
					columLength = (columLength < maxLength ? columLength : maxLength);
					physicalColumn.setLength(columLength);
				}//end of If MaxSize
				//Set Column Type
				if("decimal".equalsIgnoreCase(bamColumnType) || "float".equalsIgnoreCase(bamColumnType)
						|| "integer".equalsIgnoreCase(bamColumnType))
					physicalColumn.setColumnType(ColumnType.MEASURE);
				else if("string".equalsIgnoreCase(bamColumnType) || TIMESTAMP_TYPE.equalsIgnoreCase(bamColumnType) 
						|| "datetime".equalsIgnoreCase(bamColumnType) || "boolean".equalsIgnoreCase(bamColumnType))
					physicalColumn.setColumnType(ColumnType.DIMENSION);
				physicalColumn.setCreatedBy(APPLICATION_NAME);
				physicalColumn.setCreatedDate(currentDate);
				if(null != bamColumn.getNullable())
				{
					boolean nullable = bamColumn.getNullable().intValue() == 1;
					physicalColumn.setNullable(nullable);
				}//end of If Nullable
				if(null != bamColumn.getPublic())
				{
					boolean isPublic = bamColumn.getPublic().intValue() == 1;
					physicalColumn.setHidden(!isPublic);
				}//end of If Public Column hidden property
				physicalColumn.setDescription(bamColumn.getName());
				physicalColumn.setDisplayName(bamColumn.getName());
				physicalColumn.setModifiedBy(APPLICATION_NAME);
				physicalColumn.setModifiedDate(currentDate);
				physicalColumn.setName(CommandUtil.removeLeadingUnderscore(bamColumn.getID()));
				if(isExternal)
					physicalColumn.setPhysicalName(bamColumn.getExternalName());
				physicalColumns.add(physicalColumn);
				if(islogicaDO)
				{
					LogicalColumnT logicalColumn = factory.createLogicalColumnT();
					logicalColumn.setName(CommandUtil.removeLeadingUnderscore(bamColumn.getID()));
					logicalColumn.setDescription(bamColumn.getName());
					logicalColumn.setDisplayName(bamColumn.getName());
					logicalColumn.setModifiedBy(APPLICATION_NAME);
					logicalColumn.setModifiedDate(currentDate);
					ColumnRefBeanT refColumn = factory.createColumnRefBeanT();
					logicalColumn.setColumnRef(refColumn);
					refColumn.setColumn(CommandUtil.removeLeadingUnderscore(bamColumn.getID()));
					refColumn.setDataObject(CommandUtil.removeLeadingUnderscore(in_oDataObj.getIDAttr())+BASE_SIMPLE_DO_PREFIX);
					logicalColumnsT.add(logicalColumn);					
				}
			}//end of Physical/Regular Column
		}//end of For Columns Loop
		
		if(!isExternal){
			FlexLimitationT flexLimitationT = factory.createFlexLimitationT();
			flexLimitationT.setTotalDates(datetimeColumns+FlexLimitation.DEFAULT_TOTAL_DATES.intValue());
			flexLimitationT.setTotalStrings(StringColumns+FlexLimitation.DEFAULT_TOTAL_STRINGS.intValue());
			flexLimitationT.setTotalIntegers(integerColumns+FlexLimitation.DEFAULT_TOTAL_INTEGERS.intValue());
			flexLimitationT.setTotalFloats(floatColumns+FlexLimitation.DEFAULT_TOTAL_FLOATS.intValue());
			flexLimitationT.setTotalDecimals(decimalColumns+FlexLimitation.DEFAULT_TOTAL_DECIMALS.intValue());
			flexLimitationT.setTotalLongStrings(longStringColumns+FlexLimitation.DEFAULT_TOTAL_LONG_STRINGS.intValue());
			//Set Flex Limitation
			((SimpleDataObject)beamObject).setFlexLimitation(flexLimitationT);
		}//end of If
		else{			
			((oracle.beam.schema.ExternalDataObject) beamObject).setSourceName(in_oDataObj.getExternalDataSource());
			beamObject.setPhysicalName(in_oDataObj.getExternalName());
			((oracle.beam.schema.ExternalDataObject) beamObject).setFactDO(true);
			String jndiName = getJNDIForDS(m_oMBeamCon, in_oDataObj.getExternalDataSource());
			((oracle.beam.schema.ExternalDataObject) beamObject).setJndiName(jndiName);
		}
		//Iterate the Hierarchy
		Dimensions dimensions = layout.getDimensions();
		if(null != dimensions)
		{
			List<Dimension> dimensionList = dimensions.getDimensions().getDimension();
			for (Dimension dimension : dimensionList) 
			{
				List<Hierarchy> hierarchies = dimension.getHierarchy();
				for (Hierarchy hierarchy : hierarchies) 
				{
					HierarchyT heirarachyT = factory.createHierarchyT();
					LogicalHierarchyT logicalHeirarachyT = factory.createLogicalHierarchyT();
					String Identifier = hierarchy.getID();
					
					if(islogicaDO)
					{
						logicalHeirarachyT.setDescription(hierarchy.getDescription());
						logicalHeirarachyT.setName(hierarchy.getName());
						logicalHeirarachyT.setId(Identifier);
					}
					else
					{
						heirarachyT.setDescription(hierarchy.getDescription());
						heirarachyT.setName(hierarchy.getName());
						heirarachyT.setId(Identifier);
					}
					TimeHierarchyT timeHierarchyT = factory.createTimeHierarchyT();
					timeHierarchyT.setDescription(hierarchy.getDescription());
					timeHierarchyT.setName(hierarchy.getName());
					timeHierarchyT.setId(Identifier);
					List<oracle.bam11.schema.Level> levels = hierarchy.getLevel();
					HierarchyT.Columns hTcolumns = new HierarchyT.Columns();
					LogicalHierarchyT.Columns logicalHTcolumns = new LogicalHierarchyT.Columns();
					TimeLevels timelevels;
					List<TimeLevel> timeLevelList;
					TimeHierarchyT.Levels timeHierarchyTLevels = factory.createTimeHierarchyTLevels();
					for (oracle.bam11.schema.Level level : levels) 
					{
						timelevels = level.getTimeLevels();
						if( timelevels != null)
						{
							timeLevelList = timelevels.getTimeLevel();
							timeHierarchyT.setColumnName(CommandUtil.removeLeadingUnderscore(level.getID()));
							timeHierarchyT.setLevels(timeHierarchyTLevels);							
							for (TimeLevel timeLevel : timeLevelList) 
							{
								timeHierarchyTLevels.getLevel().add(oracle.beam.schema.Level.
										fromValue(getTimeHType(timeLevel.getType())));						
							}	
						}
						else
						{
							ColumnRefBeanT columnRef = factory.createColumnRefBeanT();
							columnRef.setColumn(CommandUtil.removeLeadingUnderscore(level.getID()));
							columnRef.setDataObject(CommandUtil.removeLeadingUnderscore(in_oDataObj.getIDAttr()));
							hTcolumns.getColumnRef().add(columnRef);
							logicalHTcolumns.getColumn().add(columnRef);
						}
					}//end of LevelSet For Loop
					if(null != timeHierarchyTLevels && timeHierarchyTLevels.getLevel() != null 
							&& timeHierarchyTLevels.getLevel().size() > 0)
						timeHierarchiesT.add(timeHierarchyT);
					else if(null != hTcolumns && hTcolumns.getColumnRef() != null && hTcolumns.getColumnRef().size() > 0){
						if(islogicaDO)
						{
							logicalHeirarachyT.setColumns(logicalHTcolumns);
							logicalHierarchiesT.add(logicalHeirarachyT);
						}
						else
						{
							heirarachyT.setColumns(hTcolumns);
							hierarchiesT.add(heirarachyT);
						}
					}
				}//end of Hierarchy For Loop
			}//end of Dimension For Loop
		}//end of If
		
		//Create the Indexes
		Indexes indexes = layout.getIndexes();
		List<IndexT> indexList = new ArrayList<IndexT>();
		if(null != indexes)
		{
			for (Index index : indexes.getIndex()) 
			{
				IndexT indexT = factory.createIndexT();
				indexT.setId(index.getID());
				IndexT.Columns colRefs = factory.createIndexTColumns();
				indexT.setColumns(colRefs);
				List<String> fieldNames = index.getFieldName();
				for (String fieldName : fieldNames) 
				{
					ColumnRefBeanT colRef = factory.createColumnRefBeanT();
					colRefs.getColumnRef().add(colRef);
					colRef.setColumn(CommandUtil.removeLeadingUnderscore(fieldName));
					colRef.setDataObject(CommandUtil.removeLeadingUnderscore(in_oDataObj.getIDAttr()));
				}//end of fieldName For Loop
				indexT.setDescription(index.getDescription());
				indexT.setName(CommandUtil.removeLeadingUnderscore(index.getID()));
				indexList.add(indexT);
			}//end of index For Loop
		}//end of If
	
		PhysicalDataObjectT.Columns pdoColumns = factory.createPhysicalDataObjectTColumns();
		pdoColumns.getColumn().addAll(physicalColumns);
		beamObject.setColumns(pdoColumns);
		PhysicalDataObjectT.Indexes beamIndexes = factory.createPhysicalDataObjectTIndexes();
		beamIndexes.getIndex().addAll(indexList);
		beamObject.setIndexes(beamIndexes);
		BeamDataObjectT.CalculatedFields calFields = factory.createBeamDataObjectTCalculatedFields();
		calFields.getCalculatedField().addAll(calculatedFields);
		if(islogicaDO)
			logicalBeamObject.setCalculatedFields(calFields);
		else
			beamObject.setCalculatedFields(calFields);	
		if(islogicaDO)
		{
			LogicalDataObject.Hierarchies logicalHierarchies = factory.createLogicalDataObjectHierarchies();
			logicalHierarchies.getHierarchy().addAll(logicalHierarchiesT);
			logicalBeamObject.setHierarchies(logicalHierarchies);
		}
		else
		{
			PhysicalDataObjectT.Hierarchies hierarchies = factory.createPhysicalDataObjectTHierarchies();
			hierarchies.getHierarchy().addAll(hierarchiesT);
			beamObject.setHierarchies(hierarchies);
		}
		BeamDataObjectT.TimeHierarchies timeHierarchies = factory.createBeamDataObjectTTimeHierarchies();
		timeHierarchies.getTimeHierarchy().addAll(timeHierarchiesT);
		beamObject.setTimeHierarchies(timeHierarchies);
		
		LogicalDataObject.Joins joins = factory.createLogicalDataObjectJoins();
		joins.getJoin().addAll(logicalJoinsT);
		logicalBeamObject.setJoins(joins);
		LogicalDataObject.Columns logicalColumns = factory.createLogicalDataObjectColumns();
		logicalColumns.getColumn().addAll(logicalColumnsT);
		logicalBeamObject.setColumns(logicalColumns);
		LogicalDataObject.DataObjects doNames = factory.createLogicalDataObjectDataObjects();
		doNames.getDataObject().addAll(dataObjectSet);
		logicalBeamObject.setDataObjects(doNames);
		String displayName="";
		if(!CommandUtil.isStringEmpty(in_oDataObj.getPathAttr()))
			displayName = ("/".equals(in_oDataObj.getPathAttr()) ? in_oDataObj.getPathAttr()+in_oDataObj.getNameAttr() 
					: in_oDataObj.getPathAttr()+"/"+in_oDataObj.getNameAttr());
		else 
			displayName = ("/"+in_oDataObj.getNameAttr());
		
		if((null != joins) && (joins.getJoin().size() > 0))
		{
			beamObject.setDisplayName(displayName+BASE_SIMPLE_DO_PREFIX);
			beamObject.setName(CommandUtil.removeLeadingUnderscore(in_oDataObj.getIDAttr())+BASE_SIMPLE_DO_PREFIX);
			beamObject.setId("/"+DATAOBJECT_PREFIX+"/"+CommandUtil.removeLeadingUnderscore(in_oDataObj.getIDAttr())+BASE_SIMPLE_DO_PREFIX);
		}
		else{
			beamObject.setDisplayName(displayName);
			beamObject.setName(CommandUtil.removeLeadingUnderscore(in_oDataObj.getIDAttr()));
			beamObject.setId("/"+DATAOBJECT_PREFIX+"/"+CommandUtil.removeLeadingUnderscore(in_oDataObj.getIDAttr()));
		}		
		
		logicalBeamObject.setDisplayName(displayName);
		logicalBeamObject.setId("/"+DATAOBJECT_PREFIX+"/"+in_oDataObj.getNameAttr());
		logicalBeamObject.setName(CommandUtil.removeLeadingUnderscore(in_oDataObj.getIDAttr()));
		JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
		Marshaller marshall = context.createMarshaller();   
		marshall.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(baos, "UTF-8"));
		ByteArrayOutputStream lBaos = new ByteArrayOutputStream();
		BufferedWriter lWriter = new BufferedWriter(new OutputStreamWriter(lBaos, "UTF-8"));
		try
		{		
			marshall.marshal(beamObject, writer);
			//Get the Entry name for Data Objects and add to Query Map
			String strDataObjectName = DATAOBJECT_PREFIX+"/"+beamObject.getName()+"/"+DATAOBJECT_XML_FILE; 
			if(s_oLogger.isLoggable(Level.FINEST))
				s_oLogger.log(Level.FINEST, "Adding "+ strDataObjectName + " to archive");
			in_oItems.put(strDataObjectName,baos.toByteArray());
			if((null != joins) && (joins.getJoin().size() > 0))
			{
				marshall.marshal(logicalBeamObject, lWriter);	
				in_oItems.put(DATAOBJECT_PREFIX+"/"+logicalBeamObject.getName()+"/"+DATAOBJECT_XML_FILE,
						lBaos.toByteArray());
			}
		}
		finally
		{
			writer.close();
			lWriter.close();
		}
		return beamObject;
	}//end of Create Beam Object function
	
	/**
	 * This method returns the Calculated Expression for Column
	 * 
	 * @param in_oBamColumn - DataObject.Layout.Column - Column object 
	 * 
	 * @return String - Expression text
	 * 
	 * @throws JAXBException - throws JAXB exception
	 * 
	 * @throws PropertyException - throws Property exception
	 */
	private String getCalculatedExpression(Column in_oBamColumn) throws JAXBException, PropertyException
	{
		String expressionText = in_oBamColumn.getExpressionUserText();
		String calculatedExpression = in_oBamColumn.getCalculatedExpression();		
		if(!(CommandUtil.isStringEmpty(expressionText) || CommandUtil.isStringEmpty(calculatedExpression)))
		{
			String patternStr = "<type>FieldID</type><ivalue>\\w+</ivalue>";	
			Pattern pattern = Pattern.compile(patternStr);
			Matcher matcher = pattern.matcher(calculatedExpression);
			Set<String> listMatches= new HashSet<String>();
			while (matcher.find()) {
				listMatches.add(matcher.group());
			}//end of while loop
			Map<String,String> fieldMap = new HashMap<String,String>();	
			String fieldNamePrefix = "<ivalue>";
			String fieldNameSuffix = "</ivalue>";
			for(String entry : listMatches)
			{
				String fieldName = entry.substring(entry.indexOf(fieldNamePrefix)+8, entry.indexOf(fieldNameSuffix));
				if((!CommandUtil.isStringEmpty(fieldName)) && fieldName.startsWith("_"))
				{
					String bam12CFieldName = CommandUtil.removeLeadingUnderscore(fieldName);
					fieldMap.put(fieldName, bam12CFieldName);
					String fieldNameWithoutUnderscores = fieldName.replaceAll("_", " ");
					if(!CommandUtil.isStringEmpty(fieldNameWithoutUnderscores))
						fieldMap.put(fieldNameWithoutUnderscores.trim(), bam12CFieldName);
				}//end of if loop 
			}//end of For Loop
			//Iterate the map to replace the new BAM12c field names.
			for (Map.Entry<String, String> entry : fieldMap.entrySet()) {
				expressionText = expressionText.replaceAll(entry.getKey(), entry.getValue());
			}//end of fields Map loop 

			return expressionText;
		}//end of If loop to check Expression text and Calculated expression are not empty
		else 
			return expressionText;
	}//end of Calculated Expression function
	
	/**
	 * This method returns Base Column name for the Lookup column
	 * 
	 * @param in_oBeamDataObject - BeamDataObject - BEAM Data Object
	 * @param in_oDataObj - DataObject - XML Data Object
	 * @param in_sColumnName - String - Column Name
	 * 
	 * @return String - column name
	 * 
	 * @throws Exception - throws exception.
	 */
	private String getBaseColumnName(BeamDataObject in_oBeamDataObject, DataObject in_oDataObj, String in_sColumnName) throws Exception
	{
		if(null != in_oDataObj)
		{		
			List <Column> columns = in_oDataObj.getLayout().getColumn();
			//Iterate the list of Columns from Layout
			for (Column bamColumn : columns)
			{
				String columnName = CommandUtil.removeLeadingUnderscore(bamColumn.getID());
				String bamColumnType = bamColumn.getType();
				if(in_sColumnName.equalsIgnoreCase(columnName) && (!bamColumnType.equalsIgnoreCase(AUTO_INCREMENT_FIELD_ID_TYPE)))
					return in_sColumnName;
			}//end of For Loop -- Columns	
		}
		else if(null != in_oBeamDataObject)
		{
			BeamObjectList<PhysicalDataObject.SingleColumn> oDOColumnList = null;
			oDOColumnList = in_oBeamDataObject.getAllColumns();
			for (PhysicalDataObject.SingleColumn oColumn  : oDOColumnList)
			{
				String strColName = oColumn.getName().trim();
				if(in_sColumnName.equalsIgnoreCase(strColName))
					return in_sColumnName;
			}
		}
		return "BEAM_ID";
	}
	
	/**
	 * This method returns Data Object record from bam11g schema
	 * 
	 * @param in_oDataObjects - List<DataObject> - List of data objects
	 * @param in_strDoName - String - Input data Object name
	 * 
	 * @return DataObject - returns data object
	 * 
	 */
	private DataObject getBaseDODefinitionFromXML(List<DataObject> in_oDataObjects, String in_strDoName)
	{
		for (DataObject dataObject : in_oDataObjects) 
		{
			String doName = CommandUtil.removeLeadingUnderscore(dataObject.getIDAttr());
			if(in_strDoName.equalsIgnoreCase(doName))
				return dataObject;
		}
		return null;
	}
	
	/**
	 * This method creates default physical columns.
	 * 
	 * @param in_oObjectFactory - ObjectFactory - object factory object
	 * 
	 * @return List<SingleColumnT> - returns List of physical columns
	 * 
	 * @throws Exception - throws exception.
	 */
	private List<SingleColumnT> createBEAMDefaultRecord(ObjectFactory in_oObjectFactory) throws Exception
	{
		XMLGregorianCalendar currentDate = getDate(Utilities.newDate());
		List<SingleColumnT> physicalColumns = new ArrayList<SingleColumnT>();
		SingleColumnT physicalColumn = in_oObjectFactory.createSingleColumnT();
		physicalColumn.setId("BEAM_ID");
		physicalColumn.setModifiedBy(APPLICATION_NAME);
		physicalColumn.setModifiedDate(currentDate);
		physicalColumn.setName("BEAM_ID");
		physicalColumn.setLength(10);
		physicalColumn.setHidden(false);
		physicalColumn.setDataType(DataType.INT);
		physicalColumn.setColumnType(ColumnType.ATTRIBUTE);
		physicalColumns.add(physicalColumn);
		physicalColumn = in_oObjectFactory.createSingleColumnT();
		physicalColumn.setId("DATAOBJECT_CREATED");
		physicalColumn.setModifiedBy(APPLICATION_NAME);
		physicalColumn.setModifiedDate(currentDate);
		physicalColumn.setName("DATAOBJECT_CREATED");
		physicalColumn.setHidden(false);
		physicalColumn.setDataType(DataType.DATETIME);
		physicalColumn.setColumnType(ColumnType.DIMENSION);
		physicalColumns.add(physicalColumn);			
		physicalColumn = in_oObjectFactory.createSingleColumnT();
		physicalColumn.setId("DATAOBJECT_MODIFIED");
		physicalColumn.setModifiedBy(APPLICATION_NAME);
		physicalColumn.setModifiedDate(currentDate);
		physicalColumn.setName("DATAOBJECT_MODIFIED");
		physicalColumn.setHidden(false);
		physicalColumn.setDataType(DataType.DATETIME);
		physicalColumn.setColumnType(ColumnType.DIMENSION);
		physicalColumns.add(physicalColumn);
		return physicalColumns;
	}
	
	/**
	 * This method returns Time Hierarchy type.
	 * 
	 * @param in_sTimeLevelType - String - Time Level Type.
	 * 
	 * @return String - returns Hierarchy type - MONTH, WEEK_OF_YEAR, DAY_OF_YEAR etc.
	 */
	private String getTimeHType(String in_sTimeLevelType)
	{
		if("MonthNumber".equalsIgnoreCase(in_sTimeLevelType))
			return "MONTH";
		else if("WeekoftheYear".equalsIgnoreCase(in_sTimeLevelType))
			return "WEEK_OF_YEAR";
		else if("DayoftheYear".equalsIgnoreCase(in_sTimeLevelType))
			return "DAY_OF_YEAR";
		else if("DayoftheMonth".equalsIgnoreCase(in_sTimeLevelType))
			return "DAY_OF_MONTH";
		else if("WeekdayNumber".equalsIgnoreCase(in_sTimeLevelType))
			return "DAY_OF_WEEK";
		else
			return in_sTimeLevelType.toUpperCase(CommandUtil.DEFAULT_LOCALE);
	}
	
	/**
	 * This method processes the security filters.
	 * 
	 * @param in_sImportFileName - String - import file name
	 * @param in_oCounter - IntCounter - counter object helps for logging purpose.
	 * 
	 * @throws Exception - throws exception.
	 */
	public void processSecurityFilters(String in_sImportFileName, IntCounter in_oCounter) throws Exception
	{
		JAXBContext context = JAXBContext.newInstance(OracleBAMExport.class);
		Unmarshaller um = context.createUnmarshaller();
		OracleBAMExport bamexport = null; //XML Parser
		String importFileName = (in_sImportFileName.endsWith(".xml") ? in_sImportFileName : in_sImportFileName+".xml");
		try (FileInputStream inStream = new FileInputStream(importFileName))
		{
			Reader reader = new InputStreamReader(inStream, "UTF-8");
			bamexport = (OracleBAMExport) um.unmarshal(reader);
		} 
		catch (Exception ex) 
		{
			CommandUtil.print("Xml.Notvalid", importFileName);
			if(s_oLogger.isLoggable(Level.FINER))
				s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex,"processSecurityFilters"));
			return;
		}//end of try-block
		//Read the DataObjects from BAM11g Schema
		List <DataObject> dataObjs= bamexport.getDataObject();
		//Get the security filters.
		List<SecurityFilters> securityFiltersList = bamexport.getSecurityFilters();
		String securityFilterName ="";
		for (SecurityFilters secFilters : securityFiltersList) 
		{
			try
			{
				String doName = CommandUtil.removeLeadingUnderscore(secFilters.getDataObjectID());
				//Get the Data Object							
				BeamDataObject beamDO = this.m_configSession.findDataObjectByName(doName);
				//DO should be present in the database
				if(null == beamDO){
					CommandUtil.print("DataObjectDoesNotExist", doName);
					continue;
				}
				SecurityFilter secFilter = secFilters.getSecurityFilter();
				if(null != secFilter)
				{
					securityFilterName = secFilter.getName();
					Map<String, List<String>>  userValueMap = new HashMap<String, List<String>>() ;
					Map<String,Filter> filters = new HashMap<String,Filter>(); 
					Map<String,List<String>>  roleValueMap = new HashMap<String, List<String>>() ;
					String securityDOName = secFilter.getSecurityDOPath()+"/"+secFilter.getSecurityDO();
					BeamDataObject baseSecurityDO = this.m_configSession.findDataObjectByDisplayedName(securityDOName);
					String userColName = CommandUtil.removeLeadingUnderscore(secFilter.getSecurityDOUserColumn());
					String valueColName = CommandUtil.removeLeadingUnderscore(secFilter.getSecurityDOMatchColumn());
					List<String> roleNames = new ArrayList<String>();
					userValueMap = getUsersFromSecurityDO(dataObjs, securityDOName, baseSecurityDO, userColName, valueColName);
					if(	(null == userValueMap) || (userValueMap.size() == 0))
						CommandUtil.print("Import.SecurityFilter.NoRecords",secFilter.getName(),secFilter.getSecurityDO(),in_sImportFileName);
					else 
					{
						//To get the list of roles from the Map and push it to FilterAPI
						//Map <RoleName,List<Value1,Value2....>
						for (Map.Entry<String, List<String>> entry : userValueMap.entrySet())
						{	
							String userName = entry.getKey();
							List<String> value = entry.getValue();
							if(s_oLogger.isLoggable(Level.FINER))
								s_oLogger.log(Level.FINER,"Invoke ConfigSession.getRolesForUser API to get the roles for User="+userName);
							//Invoke API to get the roles for user.
							roleNames = this.m_configSession.getRolesForUser(userName);
							if(s_oLogger.isLoggable(Level.FINER))
								s_oLogger.log(Level.FINER,"ConfigSession.getRolesForUser API returned roles="+roleNames+" for User="+userName);
							for (String roleName : roleNames) 
							{
								//Ignore the system roles
								if("AppConnectionManager".equals(roleName) 
										|| "AppConnectionViewer".equals(roleName) 
										|| "WCAdministrator".equals(roleName))
									continue;
								else{
									//check if Role name is already avail.
									if(roleValueMap.containsKey(roleName))
									{
										List<String> existingVal = roleValueMap.get(roleName);
										existingVal.addAll(value);
										roleValueMap.put(roleName, existingVal);
									}
									else
										roleValueMap.put(roleName, new ArrayList<String>(value));
									}//end of else loop
							}//end of roleNames For Loop
						}//end of userValueMap For Loop
						//Extract the role names and add the filter to the Map.
						for (Map.Entry<String, List<String>> entry : roleValueMap.entrySet())
						{
							Filter filter = new Filter();
							filter.setName(securityFilterName);
							FilterEntry filterEntry = new FilterEntry();
							filterEntry.setOperator(ComparisonOperator.INLIST);
							filterEntry.setColumn(CommandUtil.removeLeadingUnderscore(secFilter.getFilteredDOMatchColumn()));
							filterEntry.setValue(entry.getValue());
							filter.addEntry(filterEntry);
							filters.put(entry.getKey(), filter);
						}//end of For Loop roleValueMap
						if(filters.size() > 0 && (null != beamDO))
						{
							//Log the filter values
							logSecurityFilterDetails(beamDO, filters);
							this.m_configSession.setSecurityFilters(beamDO.getName(), filters);
							in_oCounter.increment();
							CommandUtil.print("Import.SecurityFilter", secFilter.getName(),beamDO.getName(),in_sImportFileName);
						}//end of if Filters Size
					}//end of else 
				}//end of if - Security Filter 
			}//end of Try-Block - Security Filters
			catch(Throwable oThrowable)
			{
				if(s_oLogger.isLoggable(Level.FINER))
					s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(oThrowable,"processSecurityFilters"));
				CommandUtil.print("ImpExp.Exception","SecurityFilter", securityFilterName, oThrowable.getLocalizedMessage());
			}//end of Catch-Block
		}//end of For Loop - Security filters	
	}//end of function - Process Security Filters
	
	/**
	 * This method logs the security filter details
	 * 
	 * @param beamDO - BeamDataObject - Data Object Object
	 * @param filters - Map<String, Filter> - Map of Filter
	 */
	private void logSecurityFilterDetails(BeamDataObject beamDO, Map<String, Filter> filters )
	{
		if(s_oLogger.isLoggable(Level.FINER)){
			s_oLogger.log(Level.FINER,"Security Filter for BEAM ID=" + beamDO.getId());
			for (Map.Entry<String, Filter> entry : filters.entrySet())
			{
				s_oLogger.log(Level.FINER, "RoleName=" + entry.getKey());
				Filter filter = entry.getValue();
				s_oLogger.log(Level.FINER, "FilterName=" + filter.getName());
				List<FilterEntry> entries = filter.getEntries();
				for (FilterEntry filterEntry : entries) {
					s_oLogger.log(Level.FINER, "Column=" + filterEntry.getColumn() +
							",Expression=" + filterEntry.getExpression() + ",Name=" + filterEntry.getName()
							+ ",Operator=" + filterEntry.getOperator() + ",value=" + filterEntry.getValue());
				}//end of Filter Entries For Loop
			}//end of EntrySet for loop - Filters map
		}//end of if-Loggable
	}//end of function
	
	/**
	 * This method extracts the user names from security DO
	 * 
	 * @param in_oDataObjects - List<DataObject> - Input list of XML Data Objects
	 * @param in_strSecurityDOName - String - Security Data Object name
	 * @param in_oDataObj - BeamDataObject - BEAM Data Object definition
	 * @param in_strUserColumnName - String - User Column name
	 * @param in_strValueColumName - String - Sector values column
	 * 
	 * @return Map<String, List<String>> - User Values map
	 * 
	 * @throws Exception - throws exception
	 */
	@SuppressWarnings("unchecked")
	private Map<String, List<String>> getUsersFromSecurityDO(List<DataObject> in_oDataObjects, String in_strSecurityDOName
			, BeamDataObject in_oDataObj, String in_strUserColumnName, String in_strValueColumName) throws Exception
	{
		Map<String, List<String>>  userValueMap = new HashMap<String, List<String>>() ;
		for (DataObject dataObject : in_oDataObjects) 
		{
			String doName = CommandUtil.removeLeadingUnderscore(dataObject.getPathAttr() +"/"+ dataObject.getNameAttr() );
			//If Security DO name matches, iterate the contents for DO
			if(in_strSecurityDOName.equalsIgnoreCase(doName)){
				Contents doContents = dataObject.getContents();
				List<Row> rows = null;
				if(doContents != null)
					rows = doContents.getRow();
				//If rows are not empty, iterate the rows
				if((rows != null) && (rows.size() > 0))
				{
					for (Row row : rows) 
					{
						List<Column> columns = row.getColumn();
						String user = null; String value = null;
						for (Column column : columns) {
							String columnId = CommandUtil.removeLeadingUnderscore(column.getID());
							if(in_strUserColumnName.equalsIgnoreCase(columnId))
								user = column.getValue();
							else if(in_strValueColumName.equalsIgnoreCase(columnId))
								value = column.getValue();
						}
						//If User and Value Values are not empty, prepare the map with User and ValueList
						if((user != null) && (value != null)){
							if(userValueMap.containsKey(user))
							{
								//Reads existing values and append to the same
								List<String> list = userValueMap.get(user);
								list.add(value);
								userValueMap.put(user, list);
							}
							else
							{
								List<String> list = new ArrayList<String>();
								list.add(value);
								userValueMap.put(user, list);
							}
						}//end of if- User value is Not-Null
					}//end of Rows Loop
				}//end of If ==> Rows are Not-Empty
			}//end of If Condition for Security DO
		}
		//If userValueMap is empty, read the entries from simple DO
		if(userValueMap.size() == 0 && null != in_oDataObj)
		{
			//Form the Select Query for selecting data from security DO
			StringBuilder oQuery = new StringBuilder(1024);
			oQuery.append("select o from ");
			oQuery.append(((oracle.beam.config.model.dataobject.SimpleDataObject)in_oDataObj).getPhysicalName());
			oQuery.append(" o order by o.");
			oQuery.append("BEAM_ID");
			oQuery.append(" asc");
			if(s_oLogger.isLoggable(Level.FINER))
				s_oLogger.log(Level.FINER,"Select Query for security DO:"+oQuery.toString()+
						",UserColumn:"+in_strUserColumnName+",MatchColumn:"+in_strValueColumName);
			//Execute Query
			List<Map<String, Object>> oEntities = m_beamPersistence.executeQueryDynamic(oQuery.toString());
			for (Map<String, Object> oEntity : oEntities)
			{
				String user = (String) oEntity.get(in_strUserColumnName);
				String value = (String) oEntity.get(in_strValueColumName);									
				if(userValueMap.containsKey(user))
				{
					//Reads existing values and append to the same
					List<String> list = userValueMap.get(user);
					list.add(value);
					userValueMap.put(user, list);
				}
				else
				{
					List<String> list = new ArrayList<String>();
					list.add(value);
					userValueMap.put(user, list);
				}
			}//end of for -Entities
		}//end of if
		//log the user map details
		logUserMapDetails(userValueMap);
		return userValueMap;
	}//end of function
	
	/**
	 * This method logs the user map details
	 * 
	 * @param in_oMap - Map<String, List<String>> - Map of User values
	 */
	private void logUserMapDetails(Map<String, List<String>> in_oMap)
	{
		//log the user map details
		StringBuilder userValueMapString = new StringBuilder("");
		for (@SuppressWarnings("rawtypes")
		Map.Entry entry : in_oMap.entrySet())	
		{
			userValueMapString.append(entry.getKey()+","+entry.getValue()).append("\n");
		}
		if(s_oLogger.isLoggable(Level.FINER))
			s_oLogger.log(Level.FINER,"userNameValueMap:"+userValueMapString.toString());
	}
	
	/**
	 * This method returns gregorian calendar date.
	 * 
	 * @param in_oDate - Date
	 * 
	 * @return XMLGregorianCalendar - gregorian calendar date.
	 * 
	 * @throws Exception - throws exception
	 */
	private XMLGregorianCalendar getDate(Date in_oDate) throws Exception
	{
		DatatypeFactory dFactory = DatatypeFactory.newInstance();
        GregorianCalendar gc = new GregorianCalendar(CommandUtil.DEFAULT_LOCALE);
        gc.setTimeInMillis(in_oDate.getTime());
        return dFactory.newXMLGregorianCalendar(gc);
	}//end of function
	
	/**
	 * This method inserts XML data to database.
	 * 
	 * @param in_sImportFileName - String - XML Import file Name
	 * @param in_iBatchSize - int - batch size
	 * @param in_bContinueOnError - boolean - flag to indicate continue import on error
	 * @param in_oMode - Mode
	 * @param in_strDataTruncate - String - flag to indicate data truncation
	 * @throws Exception - throws exception.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	public void migrateXMLData(String in_sImportFileName, int in_iBatchSize, boolean in_bContinueOnError, Mode in_oMode,String in_strDataTruncate) throws Exception
	{
		JAXBContext context = JAXBContext.newInstance(OracleBAMExport.class);
		Unmarshaller um = context.createUnmarshaller();
		OracleBAMExport bamexport = null; //XML Parser
		String importFileName = (in_sImportFileName.endsWith(".xml") ? in_sImportFileName : in_sImportFileName+".xml");
		try (FileInputStream inStream = new FileInputStream(importFileName))
		{
			Reader reader = new InputStreamReader(inStream, "UTF-8");
			bamexport = (OracleBAMExport) um.unmarshal(reader);
		} 
		catch (Exception ex) 
		{
			CommandUtil.print("Xml.Notvalid", importFileName);
			if(s_oLogger.isLoggable(Level.FINER))
				s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex,"migrateXMLData"));
			return;
		}//end of try-block
	
		//Read the DataObjects from BAM11g Schema
		List <DataObject> dataObjs= bamexport.getDataObject();
		if(dataObjs == null)
			CommandUtil.print("Import.Type.NotPresentInFile","DataObject",in_sImportFileName);
		//Declare the local variables' for DO View name and DO Flex table name 
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String doName = null;
		for( DataObject dataObj: dataObjs)
		{
			try
			{
				String dataObjH = null;
				String doViewName = null;
				String doFlexTableName = null;
				//Get DO details from DATAOBJECT table
				doName = CommandUtil.removeLeadingUnderscore(dataObj.getIDAttr());
				//In case of Logical DO, the name is appended with _BASE
				boolean islogicaDO= false;
				for( Column oColumn : dataObj.getLayout().getColumn())
				{
					String type = oColumn.getType();
					if("lookup".equalsIgnoreCase(type))
					{
						islogicaDO = true;
						doName = doName+BASE_SIMPLE_DO_PREFIX;
						break;
					}
				}
				//Get the hierarchy, DO id and flex table id
				String getDODetailQuery = " SELECT DATAOBJECT_HIERARCHY,BEAM_ID,DATAOBJECT_FLEXTABLE FROM BEAM_DATAOBJECT WHERE DATAOBJECT_NAME=?";
				if(s_oLogger.isLoggable(Level.FINER))
					s_oLogger.log(Level.FINER,"Get the metadata ("+getDODetailQuery+") for DataObject "+doName);
				pstmt = m_oConnection.prepareStatement(getDODetailQuery);
				pstmt.setString(1, doName);
				rs = pstmt.executeQuery();
				if(rs.next())
				{
					dataObjH = rs.getString(1);
					doViewName = "BEAM_VIEW_" + rs.getInt(2);
					doFlexTableName = "BEAM_FLEX_" + rs.getInt(3);
					if(in_oMode == Mode.OVERWRITE)
						this.deleteDataFromDB(doViewName);
					insertXMLDataToDB(dataObj, doName, doViewName, doFlexTableName, dataObjH, in_iBatchSize
							,in_sImportFileName, in_bContinueOnError, in_oMode,in_strDataTruncate);
				}
				else
					CommandUtil.print("DataObjectDoesNotExist",doName);
			}
			catch(Exception ex)
			{
				if(s_oLogger.isLoggable(Level.FINER))
					s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex,"migrateXMLData"));
				CommandUtil.print("ImpExp.Exception","DataObject",doName,ex.getLocalizedMessage());
			}
			finally
			{
				if(rs != null)
					rs.close();
				if(pstmt != null)
					pstmt.close();
			}
		}//end of for Loop
	}//end of function
	
	/**
	 * This method inserts the XML data for Data Object to database.
	 * 
	 * @param in_oDataObj - DataObject - XML Data object
	 * @param in_sDOName - String - Data Object name
	 * @param in_strtDOViewName - String - Data Object View Name
	 * @param in_strtDOFlexTableName - String - Data Object flex table name
	 * @param in_sDoHierarchy - String - Data Object hierarchy
	 * @param in_iBatchSize - int - Batch size
	 * @param in_sImportFileName - String - Import file name
	 * @param in_bContinueOnError - boolean - On Error flag
	 * @param in_oMode - Mode
	 * @param in_strDataTruncate - String - Data Truncation
	 * @throws Exception - throws Exceptions. 
	 */
	@SuppressWarnings("unchecked")
	private void insertXMLDataToDB(DataObject in_oDataObj, String in_sDOName, String in_strtDOViewName
			, String in_strtDOFlexTableName, String in_sDoHierarchy, int in_iBatchSize, String in_sImportFileName
			,boolean in_bContinueOnError, Mode in_oMode, String in_strDataTruncate) throws Exception
	{
		long lStartTime  = System.currentTimeMillis();
		//Get to Contents
		Contents doContents = in_oDataObj.getContents();
		Calendar cal = Calendar.getInstance();
		List<Row> rows = null;
		if(doContents != null)
			rows = doContents.getRow();
		if((rows != null) && (rows.size() != 0))
		{
			List<Row> subRows = rows ;
			Map<String, String> ColumnNameType = new LinkedHashMap<String,String>();
			int batchSize = in_iBatchSize;
			List<Row> badRecords = new ArrayList<Row>();
			boolean successfulExecution = true;
			StringBuilder oStringBuilder = new StringBuilder("");
			StringBuilder oUpdateStringBuilder = new StringBuilder("");
			StringBuilder oStringBuilderValues = new StringBuilder(" VALUES(?,?,?,?");
			if(Mode.UPDATE == in_oMode)
			{
				oStringBuilder.append("INSERT ");
				oUpdateStringBuilder.append("UPDATE SET ");
				//Add DEFAULT Columns to update statement
				oUpdateStringBuilder.append("BEAM_OPTLOCK=?,");
				oUpdateStringBuilder.append("DATAOBJECT_HIERARCHY=?,");
				oUpdateStringBuilder.append("DATAOBJECT_CREATED=?");
			}
			else
				oStringBuilder.append("INSERT INTO "+in_strtDOViewName);
			oStringBuilder.append("(BEAM_OPTLOCK,DATAOBJECT_HIERARCHY,DATAOBJECT_CREATED,BEAM_ID");
			Layout layout = in_oDataObj.getLayout();
			List <Column> columns = layout.getColumn();
			boolean autoIncremetFieldFound = false;
			boolean timestampFound = false;
			//Iterate the list of Columns from Layout
			for (Column oColumn : columns)
			{
				ColumnNameType.put(CommandUtil.removeLeadingUnderscore(oColumn.getID()),oColumn.getType());
				if("calculated".equalsIgnoreCase(oColumn.getType()))
					continue;
				else if("lookup".equalsIgnoreCase(oColumn.getType()))
					continue;
				else if(AUTO_INCREMENT_FIELD_ID_TYPE.equalsIgnoreCase(oColumn.getType()))
				{
					autoIncremetFieldFound = true;
					continue;
				}
				else if(TIMESTAMP_TYPE.equalsIgnoreCase(oColumn.getType()))
				{
					timestampFound = true;
					continue;
				}
				else {
					oStringBuilder.append(",").append(CommandUtil.removeLeadingUnderscore(oColumn.getID()));
					oStringBuilderValues.append(",").append("?");
                    oUpdateStringBuilder.append(",").append(CommandUtil.removeLeadingUnderscore(oColumn.getID())).append("=?");
				}
			}//end of For-Loop 
			oStringBuilder.append(")");
			oStringBuilder.append(oStringBuilderValues).append(")");
            if(s_oLogger.isLoggable(Level.FINER))
            	s_oLogger.log(Level.FINER,"DO Insert Query: " + oStringBuilder.toString());
            PreparedStatement pstmt = null;
            if(Mode.UPDATE == in_oMode)
            {
                String mergeQuery = buildMergeQuery(in_strtDOViewName,oStringBuilder.toString(),oUpdateStringBuilder.toString());
                if(s_oLogger.isLoggable(Level.FINER))
                	s_oLogger.log(Level.FINER,"DO Merge/UPSERT Query: " + mergeQuery);
    			pstmt = m_oConnection.prepareStatement(mergeQuery);
            }
            else
    			pstmt =m_oConnection.prepareStatement(oStringBuilder.toString());
            //Initialize builders
            oStringBuilder.setLength(0);
            oUpdateStringBuilder.setLength(0);
            boolean isBatchRunNeeded = true;
            int rowsInserted = 0;
            /*get the state from dostate-recovery.xml file
            If exceptions thrown while iterating the rows, read the state from XML file. */
            if (!in_bContinueOnError  && in_oMode == Mode.APPEND)
            	rowsInserted = readDoStateFromXML(in_sDOName,in_sImportFileName);
            //Get always the maximum sequence number, in case of failure and on error is true
            int seqCount = getSequenceCount(in_strtDOFlexTableName);
            Set<Integer> failedBatchNumSet = new HashSet<Integer>();
            while(isBatchRunNeeded)
            {
		    	subRows = rows.subList(rowsInserted, rows.size());
		    	int auto_incr_id = -1;
		        int batchNum = 1 ;
				Row batchStartRow = null;
				int batchStartSeq = 0;
            	int count = 0 ;
            	List<Row> batchRows = new ArrayList<Row>();
            	Row currentRow = null;
				try
				{
					m_oConnection.setAutoCommit(false);
					Date doCreatedDate = Utilities.newDate();
					for (Row row : subRows)
					{
						currentRow = row;
						batchRows.add(row);
						if(batchStartRow == null)
						{
							batchStartSeq = seqCount;
							batchStartRow = row;
						}
						List<Column> rowColumns = row.getColumn();
						int col = 1;
						if(Mode.UPDATE == in_oMode)
							col = buildPrepareStatementForMerge(pstmt,rowColumns, seqCount, timestampFound, autoIncremetFieldFound, ColumnNameType,in_sDoHierarchy);
						//Add DO metadata columns
						pstmt.setInt(col++, Integer.parseInt("1"));
						pstmt.setString(col++, in_sDoHierarchy);
						if(timestampFound)
						{
							String columnValue = getColumnValue(ColumnNameType, rowColumns, TIMESTAMP_TYPE);
							pstmt.setTimestamp(col++, getTimestampValue(columnValue), cal);
						}
						else
							pstmt.setTimestamp(col++, new Timestamp(doCreatedDate.getTime()),cal);
						if(autoIncremetFieldFound)
						{
							//Set the BEAM_ID as auto increment field id- in case of auto increment field
							String columnValue = getColumnValue(ColumnNameType, rowColumns, AUTO_INCREMENT_FIELD_ID_TYPE);
							auto_incr_id = Math.max(auto_incr_id, Integer.parseInt(columnValue));
							pstmt.setInt(col++, Integer.parseInt(columnValue));
						}
						else
						{
							seqCount++;
							pstmt.setInt(col++, seqCount);
						}
						//fetch the Oracle Max length of String column. All values columns with String type have to check if the value is greater than Oracle maxLength
						int maxLength = oracle.beam.common.model.dataobject.DataObject.LONGSTRING_COLUMN.getMaximumLength();
						// add values for user columns
						for (Column column: rowColumns)
						{
							String type = ColumnNameType.get(CommandUtil.removeLeadingUnderscore(column.getID()));
							//auto increment type, calculated fields and lookup columns are escaped. 
							if("auto-incr-integer".equalsIgnoreCase(type))
								continue;
							else if("calculated".equalsIgnoreCase(type))
								continue;
							else if("lookup".equalsIgnoreCase(type))
								continue;
							else if(TIMESTAMP_TYPE.equalsIgnoreCase(type))
								continue;
							String value = column.getValue();
							if (CommandUtil.isStringEmpty(value)){
								pstmt.setString(col, null);
							}
							else{
								if("string".equalsIgnoreCase(type) || "boolean".equalsIgnoreCase(type)){
									 int valueLength = value.length();
									//If Violated value length is Y,  Value test will be truncated to Max limit.
								     if(valueLength > maxLength && in_strDataTruncate.equals("Y"))
								    	 pstmt.setString(col, value.substring(0,maxLength));
								     else 
								    	 pstmt.setString(col, value);
								}//end of string if
								else if("decimal".equalsIgnoreCase(type))
									pstmt.setBigDecimal(col, new BigDecimal(value));
								else if(TIMESTAMP_TYPE.equalsIgnoreCase(type) || "datetime".equalsIgnoreCase(type))
									pstmt.setTimestamp(col, getTimestampValue(value), cal);
								else if("float".equalsIgnoreCase(type))
									pstmt.setDouble(col, new BigDecimal(value).doubleValue());
								else if("integer".equalsIgnoreCase(type))
									pstmt.setLong(col, new BigDecimal(value).longValue());
							}//end of else Not-Null
							col++;
						}//end of Columns - For Loop
						///Insert the data into DO view, if batchSize fulfilled
						pstmt.addBatch();
						count++;
						if(count % batchSize == 0)
						{
							pstmt.executeBatch();
							//Set sequence number
							if(autoIncremetFieldFound)
								updateSequenceCount(auto_incr_id,in_strtDOFlexTableName);
							else
								updateSequenceCount(seqCount,in_strtDOFlexTableName);		
                			m_oConnection.commit();                			
                			batchNum++;
                			pstmt.clearBatch();
                			batchStartRow = null;
                			batchRows.clear();
                		}//end of batch size
						rowsInserted++;
					}//end of For Loop - Rows
					//Execute any leftover records in the batch
					pstmt.executeBatch();
					//Set sequence number
					if(autoIncremetFieldFound && (auto_incr_id > 0))
						updateSequenceCount(auto_incr_id,in_strtDOFlexTableName);
					else if(seqCount > 0)
						updateSequenceCount(seqCount,in_strtDOFlexTableName);	
					m_oConnection.commit();
					isBatchRunNeeded = false;
				}//end of try-block
				catch(Exception ex)
				{	
					if(in_bContinueOnError && rowsInserted < rows.size())
	                    isBatchRunNeeded = true;
					else
						isBatchRunNeeded =false;
					rowsInserted++;
					successfulExecution= false;
					if(s_oLogger.isLoggable(Level.FINER))
						s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex,"insertXMLDataToDB"));
					m_oConnection.rollback();
					batchNum = batchNum +(rows.size() - subRows.size())/batchSize;
					if(ex instanceof BatchUpdateException)
					{
						badRecords.addAll(batchRows);
						int [] counts  = ((BatchUpdateException)ex).getUpdateCounts();
						if(s_oLogger.isLoggable(Level.FINER))
							s_oLogger.log(Level.FINER,"Import failure for DataObject="+in_sDOName + ",batchNum=" + batchNum +
									",batchSize="+batchSize+",RecordNum="+(counts.length+1)); 
					}
					else 
					{						
						badRecords.add(currentRow);
						if(s_oLogger.isLoggable(Level.FINER))
							s_oLogger.log(Level.FINER,"Import failure for DataObject="+in_sDOName + ",batchNum=" + batchNum
									+",batchSize="+batchSize+",RecordNum="+rowsInserted); 
					}
					failedBatchNumSet.add(batchNum);
					if(!in_bContinueOnError)
						//in case of exception occurs, write the row number to XML file.
						WriteDoStateToXML(in_sDOName,batchSize, batchNum, null, auto_incr_id, batchStartSeq,false,in_sImportFileName);
				}//end of catch-block
            }//end of While-loop - isBatchRunNeeded
            pstmt.close();
			//Write the bad records to disk, if onerror=continue
			if(in_bContinueOnError && badRecords.size() > 0)
			{
				//Construct new XML
				oracle.bam11.schema.ObjectFactory objFactory = new oracle.bam11.schema.ObjectFactory();	
				DataObject dataObj = objFactory.createDataObject();
				OracleBAMExport bamexport = objFactory.createOracleBAMExport();
				Contents contents = objFactory.createContents();
				List<Row> badRows = contents.getRow();
				badRows.addAll(badRecords);
				dataObj = in_oDataObj;
				dataObj.setContents(contents);
				List<DataObject> dataObjects = bamexport.getDataObject();
				dataObjects.add(dataObj);
				JAXBContext context = JAXBContext.newInstance(OracleBAMExport.class);
				Marshaller marshaller = context.createMarshaller();
				marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
				SimpleDateFormat dateformatYYYYMMDD = new SimpleDateFormat("yyyyMMddHHmm",CommandUtil.DEFAULT_LOCALE);
				String fileName = in_sDOName +"_BAD_"+ dateformatYYYYMMDD.format(Utilities.newDate())+".xml";
		    	FileOutputStream outStream = new FileOutputStream("./"+fileName);
				Writer writer = new OutputStreamWriter(outStream, "UTF-8");
				marshaller.marshal(bamexport, writer);
				writer.close();
				CommandUtil.print("Import.DataObject.BadFile",in_sDOName,fileName);
			}//end of if continue on error
			if(successfulExecution)
				CommandUtil.print("Import.DataObject.AllRecords",in_sDOName,in_sImportFileName, (System.currentTimeMillis() - lStartTime));
			else
				CommandUtil.print("Import.DataObject.BatchFailure",failedBatchNumSet.toString(),batchSize,in_sDOName,in_sImportFileName);
		}//end of Rows If 
		else
		{	//Log that this data object contains zero records
			CommandUtil.print("Import.DataObject.NoRecords",in_sDOName,in_sImportFileName);
		}//end of Else loop -- DO contains zero records
	}//end of Function insertXMLDataToDB
	
	 /**
     * Gets the timestampValue by calling the utility TimestampUtil.parseDate()
     * @param columnValue - String
     * @return Timestamp timestamp value
     * @throws ParseException - throws ParseException
     */
	private Timestamp getTimestampValue(String columnValue) throws ParseException
	{
		Timestamp tmstmp = null;
		if (TimestampUtil.parseDate(columnValue) != null)
			tmstmp = new Timestamp (TimestampUtil.parseDate(columnValue).getTime());
		return tmstmp;
	}
	
	/**
	 * This method returns Column Value
	 * 
	 * @param ColumnNameType - Map<String, String> - Map of Column Names with Data type
	 * @param columns - List<Column> - List of columns
	 * @param in_strInputColumnType - String - Column Data type
	 * @return String - returns column Value
	 */
	private String getColumnValue(Map<String, String> ColumnNameType,List<Column> columns,String in_strInputColumnType)
	{
		String columnValue = null;
		for(Column column: columns)
		{
			String columnType = ColumnNameType.get(CommandUtil.removeLeadingUnderscore(column.getID()));
			if(in_strInputColumnType.equalsIgnoreCase(columnType))
			{
				columnValue = column.getValue(); 
				break;
			}//end of If
		}//end of For Loop - Columns
		return columnValue;
	}
	
	/**This method gets failed state for DataObject from DOState-XML file 
	 * @param in_strDataObjName - String - Data Object name
	 * @param in_sImportFileName - String - Import file name
	 * @return int - returns failed record count
	 * @throws JAXBException - throws JAXB exception
	 */
	private int readDoStateFromXML(String in_strDataObjName,String in_sImportFileName) throws JAXBException
	{
		File file = new File(DO_STATE_XML);
		int skipRecords = 0 ;
		if(file.exists())
		{
			try
			{
				JAXBContext context = JAXBContext.newInstance(DoStateList.class);
				Unmarshaller um = context.createUnmarshaller();
				DoStateList doStateList = null;
				FileInputStream inStream = new FileInputStream(DO_STATE_XML);
				doStateList = (DoStateList) um.unmarshal(new InputStreamReader(inStream,"UTF-8"));
				inStream.close();
				List<DoState> doStList = doStateList.getDODataList();
				DoState doStateTemp = null;
				boolean doStateExists = false;
				String impFileAbsPath = new File(in_sImportFileName).getAbsolutePath();
				for(DoState doState: doStList)
				{
					if(in_strDataObjName.equalsIgnoreCase(doState.getDoName()) && impFileAbsPath.equalsIgnoreCase(doState.getImortFileName()))
					{
						doStateTemp = doState;
						doStateExists = true;
						break;
					}
				}
				//If DO exists in DoStateList, then remove it and write the modifies list to same XML file.
				if(doStateExists)
				{
					skipRecords = doStateTemp.getSkipRecords();
					doStateList.getDODataList().remove(doStateTemp);
					updateStateFile(in_strDataObjName, doStateList, false);
				}
			}
			catch(Exception ex)
			{
				if(s_oLogger.isLoggable(Level.FINER))
					s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex,"readDoStateFromXML"));
			}
		}
		return skipRecords;
	}
	
	/**
	 * This method writes the DoStateList object to XML file.
	 * 
	 * @param in_strDataObjName - String - Data Object Name
	 * @param in_iBatchSize - Integer - Batch Size
	 * @param in_iBatchNum - Integer - Batch Number
	 * @param rows - List<Row> - List of rows
	 * @param beam_id - Integer - BEAM ID
	 * @param seq_id - Integer - Sequence ID
	 * @param in_bIsBadRecord - boolean - flag
	 * @param in_strImportFileName - String - Import file Name
	 */
	private void WriteDoStateToXML(String in_strDataObjName,Integer in_iBatchSize,Integer in_iBatchNum
			,List<Row> rows,Integer beam_id, Integer seq_id,boolean in_bIsBadRecord,String in_strImportFileName )
	{
		//Creates a new object if not exists; else adds an element to existing one.
		try
		{
			JAXBContext context = JAXBContext.newInstance(DoStateList.class);
			Unmarshaller um = context.createUnmarshaller();
			DoStateList doStateList = null;
			File file = new File(DO_STATE_XML);
			DoState doState =null;
			String importFileAbsPath = new File (in_strImportFileName).getAbsolutePath();
			if(file.exists())
			{
				FileInputStream inStream = new FileInputStream(DO_STATE_XML);
				Reader reader = new InputStreamReader(inStream, "UTF-8");
				doStateList = (DoStateList) um.unmarshal(reader);
				inStream.close();
				List<DoState> doStList = doStateList.getDODataList();
				if(doStList.contains(new DoState(in_strDataObjName)))
				{
					for(DoState doStateTemp: doStList)
					{
						if(in_strDataObjName.equals(doStateTemp.getDoName()) && importFileAbsPath.equalsIgnoreCase(doStateTemp.getImortFileName()))
						{
							doState = doStateTemp;
							doStList.remove(doState);
							break;
						}
					}
				}
			}//end of If
			else
				doStateList = new DoStateList();
			
			//Create the new state object.
			doState = new DoState();  
			if(null != rows)
			{
				doState.addRows(rows);
				doState.setBadRecords(true);
			}
			if(null != in_iBatchNum)
			{
				//Update failed batch number, to fetch the failed batch numbers.
				doState.setFailedBatchNum(in_iBatchNum);
				//Set Batch number and skip records for import process.
				doState.setBatchNum(in_iBatchNum-1);
				doState.setSkipRecords(doState.getBatchNum()*in_iBatchSize);
			}
			doState.setDoName(in_strDataObjName);
			if(null !=  beam_id)
				doState.setBeamID(beam_id);
			if(null !=  seq_id)
				doState.setSequenceId(seq_id);
			doState.setImortFileName(importFileAbsPath);
			doState.setBatchSize(in_iBatchSize);
			doStateList.addToDoStateList(doState);
			//Write the list to XML file.
			updateStateFile(in_strDataObjName,doStateList,in_bIsBadRecord);
		}//end of Try-Block
		catch(Exception ex)
		{
			if(s_oLogger.isLoggable(Level.FINER))
				s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex,"WriteDoStateToXML"));
		}
	}//end of Function
	
	/**
	 * This method updates the data in XML file.
	 * 
	 * @param in_strDataObjName - String - Data Object name
	 * @param in_oDoStateList - DoStateList - DAO Object List
	 * @param in_bIsBadRecord - boolean - Bad Record Flag
	 * @throws Exception - throws exception
	 */
	private void updateStateFile (String in_strDataObjName,DoStateList in_oDoStateList, boolean in_bIsBadRecord ) throws Exception
	{
		JAXBContext context = JAXBContext.newInstance(DoStateList.class);
		Marshaller marshaller = context.createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		Writer writer = null;
		try
		{
			String fileName = null ;
			if(!in_bIsBadRecord)
			{
		    	FileOutputStream outStream = new FileOutputStream(DO_STATE_XML);
				writer = new OutputStreamWriter(outStream, "UTF-8");
			}	
			else
			{
				//Bad records are written to a separate file.
				SimpleDateFormat dateformatYYYYMMDD = new SimpleDateFormat("yyyyMMddhhmm",CommandUtil.DEFAULT_LOCALE);
				fileName = "./" + in_strDataObjName+"_"+dateformatYYYYMMDD.format(Utilities.newDate())+ BAD_FILE_SUFFIX;
				FileOutputStream outStream = new FileOutputStream(fileName);
				writer = new OutputStreamWriter(outStream, "UTF-8");
			}
			marshaller.marshal(in_oDoStateList,writer); 
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			writer.close();
		}
	}
	
	/**
	 * This method returns a sequence count
	 * 
	 * @param in_strtDOFlexTableName - String - DataObject
	 * @return int - return sequence count.
	 * @throws Exception - throws exception
	 */
	private int getSequenceCount(String in_strtDOFlexTableName) throws Exception
	{
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		int seqCount=0;
		try
		{
			String seqName  = "SEQ_"+in_strtDOFlexTableName; 
			String selectSeqQuery = " SELECT SEQ_COUNT FROM BEAM_SEQUENCE WHERE SEQ_NAME=?";
			if(s_oLogger.isLoggable(Level.FINER))
				s_oLogger.log(Level.FINER,"Get the sequence count for sequence number "+seqName +"("+selectSeqQuery+")");
			pstmt =  m_oConnection.prepareStatement(selectSeqQuery);
			pstmt.setString(1, seqName);
			rs = pstmt.executeQuery();
			if(rs.next())
				seqCount =  rs.getInt(1);
		}
		catch(Exception ex)
		{
			if(s_oLogger.isLoggable(Level.FINER))
				s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex,"getSequenceCount"));
			return seqCount;
		}
		finally
		{
			if(pstmt != null)
				pstmt.close();
			if(rs != null)
				rs.close();
		}
		return seqCount;
	}
	
	/**
	 * This method updates the sequence count
	 * 
	 * @param in_iSeqCount - int - Input Sequence count
	 * @param in_strtDOFlexTableName - String - DataObject name.
	 * @throws Exception - throws exception
	 */
	private void updateSequenceCount(int in_iSeqCount, String in_strtDOFlexTableName) throws Exception
	{
		int existingSeqCount = getSequenceCount(in_strtDOFlexTableName);
		String seqName  = "SEQ_"+in_strtDOFlexTableName; 
		//Update the sequence count only if the new count is greater than the existing one
		if(existingSeqCount < in_iSeqCount)
		{
			StringBuilder updateSequenceQuery = new StringBuilder("");
			updateSequenceQuery.append(" UPDATE ").append("BEAM_SEQUENCE")
			.append(" SET ").append("SEQ_COUNT").append("=?")
			.append(" WHERE ").append("SEQ_NAME").append("=?");
			if(s_oLogger.isLoggable(Level.FINER))
				s_oLogger.log(Level.FINER,"Update Sequence number "+seqName +" from  "+existingSeqCount+
						" to "+in_iSeqCount+"("+updateSequenceQuery + ")");
			PreparedStatement pstmt = m_oConnection.prepareStatement(updateSequenceQuery.toString());
			pstmt.setInt(1, in_iSeqCount);
			pstmt.setString(2, seqName);
			pstmt.executeUpdate();
			pstmt.close();
		}
	}
	
	/**
	 * This method inserts CSV data into database
	 * 
	 * @param in_sImportFileName - String - file name
	 * @param in_iBatchSize - int - batch size
	 * @param in_bContinueOnError - boolean - Continue on Error flag
	 * @param in_oMode - Mode
	 * @throws Exception - throws exception
	 */
	@SuppressWarnings("unchecked")
	public void migrateCSVData(String in_sImportFileName, int in_iBatchSize, boolean in_bContinueOnError, Mode in_oMode) throws Exception
	{
		//Read the data objects from the zip file
		ZipInputStream zin = new ZipInputStream(new FileInputStream(in_sImportFileName.endsWith(".zip") ? in_sImportFileName : in_sImportFileName+".zip"));
        ZipEntry entry = zin.getNextEntry();
        ResultSet doDetailRS = null;
        PreparedStatement pstmt = null;
        String doName = null;
        while (entry != null)
        {
			try
			{
				//Insert the data whenever a csv file is found for a Data object.
				String key = "";
				
				// in some zip lib's leading "/" was added
				if ( entry.getName().startsWith("/") )
				{
					key = entry.getName().substring(1);
				}
				else
				{
					key = entry.getName();
				}
				if(!key.endsWith(".csv"))
				{
					entry = zin.getNextEntry();
					continue;
					
				} 
				doName = key.substring(key.indexOf("/") + 1, key.lastIndexOf("/"));
				InputStreamReader insreader = new InputStreamReader(zin, "UTF-8");
				//Get the DO id, flex table id and hierarchy
				StringBuilder getDODetailQuery = new StringBuilder("");
				getDODetailQuery.append(" SELECT ").append("BEAM_ID,DATAOBJECT_FLEXTABLE,DATAOBJECT_HIERARCHY")
				.append(" FROM ").append("BEAM_DATAOBJECT")
				.append(" WHERE ").append("DATAOBJECT_NAME").append("=?");
				if(s_oLogger.isLoggable(Level.FINER))
					s_oLogger.log(Level.FINER,"Get the metadata ("+getDODetailQuery+") for DataObject "+doName);
				pstmt = m_oConnection.prepareStatement(getDODetailQuery.toString());
				pstmt.setString(1, doName);
				doDetailRS = pstmt.executeQuery();
				String doViewName = null;
				String doFlexTableName = null;
				String doHierarchy = null;
				if(doDetailRS.next())
				{
					doViewName = "BEAM_VIEW_" + doDetailRS.getInt(1);
					doFlexTableName = "BEAM_FLEX_" + doDetailRS.getInt(2);
					doHierarchy = doDetailRS.getString(3);
					//Delete the data from DO VIEW, if mode=overwrite
					if(in_oMode == Mode.OVERWRITE)
						this.deleteDataFromDB(doViewName);
					insertCSVDataToDB(doName,doViewName,doFlexTableName,doHierarchy,new BufferedReader(insreader)
							, in_sImportFileName,in_iBatchSize,in_bContinueOnError,in_oMode);
				}
				else
					CommandUtil.print("DataObjectDoesNotExist",doName);
			}//end of Try-Block
			catch(Exception ex) 
			{
				if(s_oLogger.isLoggable(Level.FINER))
					s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex,"migrateCSVData"));
				CommandUtil.print("ImpExp.Exception","DataObject",doName,ex.getLocalizedMessage());
			}
			finally
			{
				if(doDetailRS != null)
					doDetailRS.close();
				if(pstmt != null)
					pstmt.close();
			}//end of Finally
            entry = zin.getNextEntry();
        }//end of while loop.
        zin.close();
	}//end of Function
	
	/**
	 * This method inserts CSV data into data base for Data objects
	 * 
	 * @param in_strDataObjectName - String - data object name
	 * @param in_strtDOViewName - String - DO View name
	 * @param in_strtDoFlexTableName - String - DO flex table name
	 * @param in_strDoHierarchy - String - Data object hierarchy
	 * @param in_bufferedReader - BufferedReader - Buffered reader object.
	 * @param in_sImportFileName - String - Import file name
	 * @param in_iBatchSize - int - Batch size
	 * @param in_bContinueOnError - boolean - Continue on Error flag
	 * @param in_oMode - Mode
	 * @throws Exception - throws exception
	 */
	private void insertCSVDataToDB(String in_strDataObjectName, String in_strtDOViewName, String in_strtDoFlexTableName
			,String in_strDoHierarchy,BufferedReader in_bufferedReader,String in_sImportFileName,int in_iBatchSize,
			boolean in_bContinueOnError, Mode in_oMode) throws Exception
	{
		long lStartTime  = System.currentTimeMillis();
		String strNewLine =  System.getProperty("line.separator");
		String strLine = null;
		int iLineNumber = 0;
		int seqIndex = 0 ;
		int  seqCount = 0 ;
		String [] oColumns = null; //Holds all columns for DO
		Map<Integer,Integer> dataTypeMap = new LinkedHashMap<Integer,Integer>();
		PreparedStatement pstmt = null;
		Statement metadataStmt = null;
		ResultSet metadataRS = null;
		int batchNum=1 ; 
		boolean successfulExecution = true;
		int rowsInserted = 0;
		int dataRecords =0;
		StringBuffer badRecords = new StringBuffer("");
		Set<Integer> failedBatchNumSet = new LinkedHashSet<Integer>();
		String currentRow = null;
		boolean isBatchRunNeeded= true;
		Calendar cal = Calendar.getInstance();
		if(!in_bContinueOnError && in_oMode == Mode.APPEND)
			rowsInserted = readDoStateFromXML(in_strDataObjectName,in_sImportFileName);
		batchNum = 1+rowsInserted/in_iBatchSize;
		boolean buildPreparedStatement = true;
		//Set once with the header, which a retry does not parse again
		boolean isDOCreatedPresent = false;
		boolean isDOModifiedPresent = false;
		boolean isDOOptLockPresent = false;
		boolean isDoHeirarchyPresent = false;
		while(isBatchRunNeeded)
		{
			StringBuffer batchRows = new StringBuffer("");
			try
			{
				m_oConnection.setAutoCommit(false);
				//Parse the rows culumn values and compose insert query
				Date doCreatedDate = Utilities.newDate(); 
				while((strLine = in_bufferedReader.readLine()) != null)
				{
					iLineNumber = iLineNumber+1;
					//First line represents the DO columns, which needs to be parsed and Formulate it to Insert Query
					if(iLineNumber == 1 && buildPreparedStatement)
					{
						//Build the statement only once: Insert statement, or Merge statement for Mode=UPDATE
						buildPreparedStatement = false;
						badRecords.append(strLine);
						String [] strColumnNames = CommandUtil.parseCSV(strLine);
						String [] viewColumnNames = resolveViewColumnNames(in_strtDOViewName, strColumnNames);
						oColumns = new String [strColumnNames.length];
						//Copy the column names to another variable
						for(int i=0 ; i < strColumnNames.length; i++)
						{
							oColumns[i] = viewColumnNames[i];
							//Need to check for Sequence col number
							if("BEAM_ID".equalsIgnoreCase(strColumnNames[i]))
								seqIndex = i;
						}//end of For
						StringBuilder columnNames = new StringBuilder("");
						StringBuilder oUpdateStringBuilder = new StringBuilder("");
						StringBuilder insertQuery = new StringBuilder("");
						if(Mode.UPDATE == in_oMode)
						{
							insertQuery.append("INSERT (");
							oUpdateStringBuilder.append("UPDATE SET ");
						}
						else
							insertQuery.append("INSERT INTO " + in_strtDOViewName+"(");
						StringBuilder insertValues = new StringBuilder();
						for (int i=0; i<oColumns.length; i++)
						{
							columnNames.append(oColumns[i]);
							insertValues.append("?");
							if("DATAOBJECT_CREATED".equalsIgnoreCase(oColumns[i]))
								isDOCreatedPresent = true;
							else if("DATAOBJECT_MODIFIED".equalsIgnoreCase(oColumns[i]))
								isDOModifiedPresent = true;
							else if("BEAM_OPTLOCK".equalsIgnoreCase(oColumns[i]))
								isDOOptLockPresent = true;
							else if("DATAOBJECT_HIERARCHY".equalsIgnoreCase(oColumns[i]))
								isDoHeirarchyPresent = true;
							if(!"BEAM_ID".equalsIgnoreCase(oColumns[i]))
								oUpdateStringBuilder.append(oColumns[i]+"="+"?");
							if(i < oColumns.length-1)
							{	
								columnNames.append(",");
								insertValues.append(",");
								if(!"BEAM_ID".equalsIgnoreCase(oColumns[i]) && !(i == oColumns.length-2 && "BEAM_ID".equalsIgnoreCase(oColumns[i+1])))
									oUpdateStringBuilder.append(",");
							}//end of If
						}//end of For
						//Execute the metadataStmt and get the metadata and copy it to map with column number as key
						metadataStmt = m_oConnection.createStatement();
						metadataRS = metadataStmt.executeQuery("SELECT "+columnNames+" FROM "+in_strtDOViewName);
						ResultSetMetaData rsMetaData = metadataRS.getMetaData();
						for (int i=1; i<= oColumns.length; i++)
							dataTypeMap.put(new Integer(i), rsMetaData.getColumnType(i));
						metadataRS.close();
						metadataStmt.close();
						//Add DO metadata columns, if not present in CSV files.
						if(!isDOCreatedPresent)
						{
							columnNames.append(",DATAOBJECT_CREATED");
							insertValues.append(",?");
						}
						if(!isDOModifiedPresent)
						{
							columnNames.append(",DATAOBJECT_MODIFIED");
							insertValues.append(",?");
						}
						if(!isDOOptLockPresent)
						{	
							columnNames.append(",BEAM_OPTLOCK");
							insertValues.append(",?");
						}
						if(!isDoHeirarchyPresent)
						{
							columnNames.append(",DATAOBJECT_HIERARCHY");
							insertValues.append(",?");
						}
						insertQuery.append(columnNames).append(") VALUES("+insertValues+")");	
						if(s_oLogger.isLoggable(Level.FINER))
							s_oLogger.log(Level.FINER,"DO Insert Query: " + insertQuery.toString());
						if(Mode.UPDATE == in_oMode)
						{
							if(!isDOCreatedPresent)
								oUpdateStringBuilder.append(",DATAOBJECT_CREATED=?");
							if(!isDOModifiedPresent)
								oUpdateStringBuilder.append(",DATAOBJECT_MODIFIED=?");
					        if(!isDOOptLockPresent)	
					        	oUpdateStringBuilder.append(",BEAM_OPTLOCK=?");    	
							if(!isDoHeirarchyPresent)
								oUpdateStringBuilder.append(",DATAOBJECT_HIERARCHY=?");
							//Creating Merge statement for csv.
							String mergeQuery = buildMergeQuery(in_strtDOViewName,insertQuery.toString(),oUpdateStringBuilder.toString());
							if(s_oLogger.isLoggable(Level.FINER))
								s_oLogger.log(Level.FINER,"DO Merge/UPSERT Query: " + mergeQuery);
							pstmt = m_oConnection.prepareStatement(mergeQuery.toString());
						}
						else
							pstmt = m_oConnection.prepareStatement(insertQuery.toString());
					}//end of Col Headers
					else
					{
						//Increment the count and skip the records already processed
						if(rowsInserted > ++dataRecords)
							continue;
						currentRow = strLine;
						batchRows.append(strNewLine).append(strLine);
						String [] strColumnValues = CommandUtil.parseCSV(strLine);
						int beamId = Integer.parseInt(strColumnValues[seqIndex]);
						if(seqCount < beamId)
							seqCount = beamId;
						if(oColumns.length != strColumnValues.length && s_oLogger.isLoggable(Level.FINER))
							s_oLogger.log(Level.FINER,"Number of values in line number "+iLineNumber
									+ " is not equal to number of Columns.");
						//Add values to PreparedStatement
						int col=1;
						//If Mode=UPDATE, then set the values of the update part of the merge statement first
						if(Mode.UPDATE == in_oMode)
						{
							col = builPrepareMergeStatementForCVS(pstmt,strColumnValues,seqIndex,dataTypeMap,in_strDoHierarchy);
							if(!isDOCreatedPresent)
								pstmt.setTimestamp(col++, new Timestamp(doCreatedDate.getTime()),cal);
							if(!isDOModifiedPresent)
								pstmt.setTimestamp(col++, new Timestamp(doCreatedDate.getTime()),cal);
					        if(!isDOOptLockPresent)
					        	pstmt.setString(col++, "1");
							if(!isDoHeirarchyPresent)
								pstmt.setString(col++,in_strDoHierarchy);
							
						}
						for (int i=0; i<strColumnValues.length; i++)
						{
							String value = strColumnValues[i];
							int type = dataTypeMap.get(new Integer (i+1)).intValue();
							boolean noValue = false;
							if(CommandUtil.isStringEmpty(value))
							{
								noValue= true;
							}//end of If
							if (Types.VARCHAR == type || Types.CHAR == type)
							{
								if(noValue)
									pstmt.setNull(col, Types.VARCHAR);
								else
									pstmt.setString(col,value);
							}
							else if(Types.DECIMAL == type)
						    {
						    	if(noValue)
						    		pstmt.setNull(col, Types.DECIMAL);
						    	else
						    		pstmt.setBigDecimal(col, new BigDecimal(value));
						    }//end of DECIMAL IF
						    else if (Types.TIMESTAMP == type || Types.TIME == type || Types.DATE == type)
						    {
						    	if(noValue)
						    		pstmt.setNull(col, Types.TIMESTAMP);
						    	else
						    		pstmt.setTimestamp(col, getTimestampValue(value),cal);
						    }//end of TIME IF
						    else if (Types.DOUBLE == type || Types.FLOAT == type)
						    {
						    	if(noValue)
						    		pstmt.setNull(col, Types.DOUBLE);
						    	else
						    		pstmt.setDouble(col, new BigDecimal(value).doubleValue());
						    }//endo of DOUBLE If 
						    else if (Types.INTEGER == type || Types.BIGINT == type || Types.NUMERIC == type)
						    {
						    	if(noValue)
						    		pstmt.setNull(col, Types.BIGINT);
						    	else
						    		pstmt.setLong(col, new BigDecimal(value).longValue());
						    }//endo of LONG If
							
							col = col + 1;
						}//end of For-loop Columns Values
						if(!isDOCreatedPresent)
							pstmt.setTimestamp(col++, new Timestamp(doCreatedDate.getTime()),cal);
						if(!isDOModifiedPresent)
							pstmt.setTimestamp(col++, new Timestamp(doCreatedDate.getTime()),cal);
				        if(!isDOOptLockPresent)	
				        	pstmt.setString(col++, "1");    	
						if(!isDoHeirarchyPresent)
							pstmt.setString(col, in_strDoHierarchy);
						pstmt.addBatch();
						//Execute the Statement based on Batch Size
						if(dataRecords%in_iBatchSize == 0)
						{
							pstmt.executeBatch();
							updateSequenceCount(seqCount,in_strtDoFlexTableName);
							m_oConnection.commit();
							batchNum = batchNum+1;
							pstmt.clearBatch();
							batchRows.setLength(0);
						}
					}//end of else loop -- Data Rows		
					rowsInserted = rowsInserted+1;
				}//end of While
				if(dataRecords == 0)
					CommandUtil.print("Import.DataObject.NoRecords",in_strDataObjectName,in_sImportFileName);
				else
				{
					//Execute any leftover records in the batch
					pstmt.executeBatch();
					updateSequenceCount(seqCount,in_strtDoFlexTableName);
					m_oConnection.commit();
				}
				isBatchRunNeeded =false;
			}//end of try block -- insert data into DO
		    catch (Exception ex)
		    {
		    	rowsInserted = rowsInserted+1;
		    	successfulExecution = false;
		    	if(in_bContinueOnError)
                    isBatchRunNeeded = true;
		    	else
		    		isBatchRunNeeded =false;
		    	if(s_oLogger.isLoggable(Level.FINER))
		    		s_oLogger.log(Level.FINER, "./"+Log.getExceptionLogMessage(ex,"insertCSVDataToDB"));
		    	//Rollback any uncommitted records
		    	m_oConnection.rollback();
		    	failedBatchNumSet.add(batchNum);
		    	if(!in_bContinueOnError)
		    		WriteDoStateToXML(in_strDataObjectName,in_iBatchSize,batchNum,null, seqCount,-1,false,in_sImportFileName);
		    	//Calculate the batch num again to fetch the other failed batch numbers in case of UpdateBatchException.
		    	batchNum = 1+dataRecords/in_iBatchSize; 
		    	if(ex instanceof BatchUpdateException)
	    		{
	    			badRecords.append(batchRows);
	    			int [] counts  = ((BatchUpdateException)ex).getUpdateCounts();
	    			if(s_oLogger.isLoggable(Level.FINER))
	    				s_oLogger.log(Level.FINER,"Import failure for DataObject="+in_strDataObjectName + ",batchNum=" + batchNum +
	    					",batchSize="+in_iBatchSize+",RecordNum="+(counts.length+1)); 
	    		}
	    		else 
	    		{						
	    			badRecords.append(strNewLine).append(currentRow);
	    			if(s_oLogger.isLoggable(Level.FINER))
	    				s_oLogger.log(Level.FINER,"Import failure for DataObject="+in_strDataObjectName + ",batchNum=" + batchNum
	    					+",batchSize="+in_iBatchSize+",RecordNum="+rowsInserted); 
	    		}	
		    }//end of catch block
		}//end of While Loop -- isBatchRunNeeded
		if(pstmt != null)
			pstmt.close();
		//write the bad records to disk, if onerror=continue
		if(in_bContinueOnError && !successfulExecution)
		{
			SimpleDateFormat dateformatYYYYMMDD = new SimpleDateFormat("yyyyMMddHHmm",CommandUtil.DEFAULT_LOCALE);
			String fileName = in_strDataObjectName +"_BAD_"+ dateformatYYYYMMDD.format(Utilities.newDate())+".csv";
	    	FileOutputStream outStream = new FileOutputStream("./"+fileName);
			Writer writer = new OutputStreamWriter(outStream, "UTF-8");
			writer.write(badRecords.toString());
			writer.flush();
			writer.close();
			CommandUtil.print("Import.DataObject.BadFile",in_strDataObjectName,fileName);
		}	
		//Writes Exit Code, if exception took place while importing the DataObject.
		if(successfulExecution)
			CommandUtil.print("Import.DataObject.AllRecords",in_strDataObjectName,in_sImportFileName,(System.currentTimeMillis() - lStartTime));
		else
			CommandUtil.print("Import.DataObject.BatchFailure",failedBatchNumSet.toString(),in_iBatchSize,in_strDataObjectName,in_sImportFileName);
	}//end of insertCSVDataToDB function
	
	/**
	 * This method deletes the data from DB tables.
	 * 
	 * @param doViewName - String - DO view name.
	 * @return int - returns number of rows deleted
	 * @throws Exception - throws exception
	 */
	private int deleteDataFromDB (String doViewName) throws Exception
	{
		//Delete all rows from the DO view
		Statement stmt = m_oConnection.createStatement();
		String deleteQuery = "DELETE FROM "+doViewName;
		int deletedRows =  stmt.executeUpdate(deleteQuery);
		stmt.close();
		return deletedRows;
	}
	
	/**
	 * This method maps the given column names to the column names of the DO view.
	 * 
	 * @param in_strtDOViewName - String - DO view name
	 * @param in_oNames - String[] - column names
	 * @return String[] - column names as defined in the DO view
	 * @throws SQLException - if a column does not exist in the DO view
	 */
	private String[] resolveViewColumnNames(String in_strtDOViewName, String[] in_oNames) throws SQLException
	{
		Statement stmt = m_oConnection.createStatement();
		try
		{
			ResultSet rs = stmt.executeQuery("SELECT * FROM " + in_strtDOViewName + " WHERE 1=0");
			ResultSetMetaData rsMetaData = rs.getMetaData();
			Map<String, String> viewColumns = new HashMap<String, String>();
			for (int i = 1; i <= rsMetaData.getColumnCount(); i++)
				viewColumns.put(rsMetaData.getColumnName(i).toUpperCase(CommandUtil.DEFAULT_LOCALE), rsMetaData.getColumnName(i));
			rs.close();
			String[] resolved = new String[in_oNames.length];
			for (int i = 0; i < in_oNames.length; i++)
			{
				String name = (in_oNames[i] == null) ? null
						: viewColumns.get(in_oNames[i].trim().toUpperCase(CommandUtil.DEFAULT_LOCALE));
				if (name == null)
					throw new SQLException("Column " + in_oNames[i] + " does not exist in " + in_strtDOViewName);
				resolved[i] = name;
			}
			return resolved;
		}
		finally
		{
			stmt.close();
		}
	}
	
	private int deleteDataFromDBUnused (String doViewName) throws Exception
	{
		//Delete all rows from the DO view
		Statement stmt = m_oConnection.createStatement();
		String deleteQuery = "DELETE FROM "+doViewName;
		int deletedRows =  stmt.executeUpdate(deleteQuery);
		return deletedRows;
	}
	
	/**
	 * This method returns merge Query 
	 * 
	 * @param in_strtDOViewName - String - Data object name
	 * @param in_strInsertStmt - String - Insert statement.
	 * @param in_strUpdateStmt - String - Update Statement
	 * @return String -  returns Merge/UPSERT Statement
	 */
	private String buildMergeQuery(String in_strtDOViewName,String in_strInsertStmt, String in_strUpdateStmt)
	{
		StringBuilder strMergeQuery = new StringBuilder("");
		strMergeQuery.append(" MERGE INTO " + in_strtDOViewName + " USING DUAL ON (BEAM_ID = ?)");
		strMergeQuery.append(" WHEN MATCHED THEN " + in_strUpdateStmt);
		strMergeQuery.append(" WHEN NOT MATCHED THEN " + in_strInsertStmt );
		return strMergeQuery.toString();
	}
	
	/**
	 * This method sets the merge condition and update values of the merge statement (Mode=UPDATE)
	 * 
	 * @param pstmt - PreparedStatement - Prepared object
	 * @param columns - List<Column> - Column List
	 * @param seqCount - int - Sequence count
	 * @param timestampFound - boolean - flag to check Timestamp 
	 * @param autoIncremetFieldFound - boolean - flag to indicate AUTO-Increment
	 * @param ColumnNameType - Map<String, String> - Map for Column with Type
	 * @param in_sDoHierarchy - String - Data object hierarchy
	 * @return int - return column index.
	 * @throws Exception - throws exception
	 */
	private int buildPrepareStatementForMerge(PreparedStatement pstmt,List<Column> columns,int seqCount
			,boolean timestampFound, boolean autoIncremetFieldFound, Map<String, String> ColumnNameType
			,String in_sDoHierarchy)throws Exception
	{
		int col=1;
		Date doCreatedDate = Utilities.newDate();
		Calendar cal = Calendar.getInstance();
		if(autoIncremetFieldFound)
		{
			//Set the BEAM_ID as auto increment field id- in case of auto increment field
			String columnValue = getColumnValue(ColumnNameType, columns, AUTO_INCREMENT_FIELD_ID_TYPE);
			int auto_incr_id = Integer.parseInt(columnValue);
			pstmt.setInt(col++, auto_incr_id);
		}
		else
		{
			seqCount++;
			pstmt.setInt(col++, seqCount);
		}
		//Add DO metadata columns
		pstmt.setInt(col++, Integer.parseInt("1"));
		pstmt.setString(col++, in_sDoHierarchy);
		if(timestampFound)
		{
			String columnValue = getColumnValue(ColumnNameType, columns, TIMESTAMP_TYPE);
			pstmt.setTimestamp(col++, getTimestampValue(columnValue), cal);
		}
		else
			pstmt.setTimestamp(col++, new Timestamp(doCreatedDate.getTime()),cal);
		for (Column column: columns)
		{
			//auto increment field is escaped from here.
			String type = ColumnNameType.get(CommandUtil.removeLeadingUnderscore(column.getID()));
			if("auto-incr-integer".equalsIgnoreCase(type))
				continue;
			else if("calculated".equalsIgnoreCase(type))
				continue;
			else if("lookup".equalsIgnoreCase(type))
				continue;
			else if(TIMESTAMP_TYPE.equalsIgnoreCase(type))
				continue;
			String value = column.getValue();
			if (CommandUtil.isStringEmpty(value)){
				pstmt.setString(col, null);
			}
			else{
				if("string".equalsIgnoreCase(type) || "boolean".equalsIgnoreCase(type))
					pstmt.setString(col, value);
				else if("decimal".equalsIgnoreCase(type))
					pstmt.setBigDecimal(col, new BigDecimal(value));
				else if(TIMESTAMP_TYPE.equalsIgnoreCase(type) || "datetime".equalsIgnoreCase(type))
					pstmt.setTimestamp(col, new Timestamp(TimestampUtil.parseDate(value).getTime()), cal);
				else if("float".equalsIgnoreCase(type))
					pstmt.setDouble(col, new BigDecimal(value).doubleValue());
				else if("integer".equalsIgnoreCase(type))
					pstmt.setLong(col, new BigDecimal(value).longValue());
			}//end of else Not-Null
			col++;
		}//end of Columns For Loop
		return col;
	}//end of function
	
	/**
	 * This method builds merge statement for CSV
	 * 
	 * @param pstmt - PreparedStatement - Prepared default object.
	 * @param strColumnValues - String[] - vales from csv.
	 * @param seqIndex - int - sequence id
	 * @param dataTypeMap - Map<Integer, Integer> - Map
	 * @param in_strDoHierarchy - String - DO hierarchy
	 * @return int - returns the column index.
	 * @throws Exception - throws exception
	 */
	private int builPrepareMergeStatementForCVS(PreparedStatement pstmt,String [] strColumnValues,int seqIndex
			,Map<Integer,Integer> dataTypeMap, String in_strDoHierarchy)throws Exception
	{
		int col=1;
		Calendar cal = Calendar.getInstance();
		pstmt.setLong(col++, new BigDecimal(strColumnValues[seqIndex]).longValue());
		//Add values to PreparedStatement
		for (int i=0; i<strColumnValues.length; i++)
		{
			String value = strColumnValues[i];
			if( i== seqIndex )
				continue;
			int type = dataTypeMap.get(new Integer (i+1)).intValue();
			boolean noValue = false;
			if(CommandUtil.isStringEmpty(value))
			{
				noValue= true;
			}//end of If
			if (Types.VARCHAR == type || Types.CHAR == type)
			{
				if(noValue)
					pstmt.setNull(col, Types.VARCHAR);
				else
					pstmt.setString(col,value);
			}
			else if(Types.DECIMAL == type)
		    {
		    	if(noValue)
		    		pstmt.setNull(col, Types.DECIMAL);
		    	else
		    		pstmt.setBigDecimal(col, new BigDecimal(value));
		    }//end of DECIMAL IF
		    else if (Types.TIMESTAMP == type || Types.TIME == type || Types.DATE == type)
		    {
		    	if(noValue)
		    		pstmt.setNull(col, Types.TIMESTAMP);
		    	else
		    		pstmt.setTimestamp(col, new Timestamp(TimestampUtil.parseDate(value).getTime()),cal);
		    }//end of TIME IF
		    else if (Types.DOUBLE == type || Types.FLOAT == type)
		    {
		    	if(noValue)
		    		pstmt.setNull(col, Types.DOUBLE);
		    	else
		    		pstmt.setDouble(col, new BigDecimal(value).doubleValue());
		    }//endo of DOUBLE If 
		    else if (Types.INTEGER == type || Types.BIGINT == type || Types.NUMERIC == type)
		    {
		    	if(noValue)
		    		pstmt.setNull(col, Types.BIGINT);
		    	else
		    		pstmt.setLong(col, new BigDecimal(value).longValue());
		    }//endo of LONG If
			col = col + 1;
		}//end of For-loop Columns Values
		return col;
	}//end of function
	
	/**
	 * Converts the external DO to Simple DO in config schema just to preserve the DO metadata. Other Beam columns including BEAM_ID, METADATA columns etc., 
	 * will be added while upgrading it to BEAM12C.
	 * @param oConfigBaseDO - BeamDataObject - external data object
	 * @return BeamDataObject
	 * @throws Exception
	 */
	private BeamDataObject convertExternalDOToSimpleDO(BeamDataObject oConfigBaseDO) throws Exception
	{
        //Create SimpleDataObject with BEAM default records         
		oracle.beam.config.model.dataobject.SimpleDataObject simpleDO = oracle.beam.config.model.dataobject.SimpleDataObject.create(oConfigBaseDO.getName()); 
		BeamObjectList<PhysicalDataObject.SingleColumn> columns = oConfigBaseDO.getColumns();
		PhysicalDataObject.SingleColumn physicalColumn = new PhysicalDataObject.SingleColumn();
		Date date = Utilities.newDate();
		physicalColumn.setId("BEAM_ID");
		physicalColumn.setModifiedBy(APPLICATION_NAME);
		physicalColumn.setModifiedDate(date);
		physicalColumn.setName("BEAM_ID");
		physicalColumn.setLength(10);
		physicalColumn.setHidden(false);
		physicalColumn.setDataType(oracle.beam.config.model.dataobject.DataType.INT);
		physicalColumn.setColumnType(oracle.beam.config.model.dataobject.ColumnType.ATTRIBUTE);
		columns.add(physicalColumn);
		physicalColumn = new PhysicalDataObject.SingleColumn();
		physicalColumn.setId("DATAOBJECT_CREATED");
		physicalColumn.setModifiedBy(APPLICATION_NAME);
		physicalColumn.setModifiedDate(date);
		physicalColumn.setName("DATAOBJECT_CREATED");
		physicalColumn.setHidden(false);
		physicalColumn.setDataType(oracle.beam.config.model.dataobject.DataType.DATETIME);
		physicalColumn.setColumnType(oracle.beam.config.model.dataobject.ColumnType.DIMENSION);
		columns.add(physicalColumn);			
		physicalColumn = new PhysicalDataObject.SingleColumn();
		physicalColumn.setId("DATAOBJECT_MODIFIED");
		physicalColumn.setModifiedBy(APPLICATION_NAME);
		physicalColumn.setModifiedDate(date);
		physicalColumn.setName("DATAOBJECT_MODIFIED");
		physicalColumn.setHidden(false);
		physicalColumn.setDataType(oracle.beam.config.model.dataobject.DataType.DATETIME);
		physicalColumn.setColumnType(oracle.beam.config.model.dataobject.ColumnType.DIMENSION);
		columns.add(physicalColumn);
		simpleDO.setColumns(columns);	
		simpleDO.setDisplayName(oConfigBaseDO.getDisplayName());
		simpleDO.setCalculatedFields(oConfigBaseDO.getCalculatedFields());
		simpleDO.setCreatedBy(oConfigBaseDO.getCreatedBy());
		simpleDO.setCreatedDate(oConfigBaseDO.getCreatedDate());
		simpleDO.setDescription(oConfigBaseDO.getDescription());
		simpleDO.setCalculatedFields(oConfigBaseDO.getCalculatedFields());
		simpleDO.setCategory(oConfigBaseDO.getCategory());
		simpleDO.setHierarchies(oConfigBaseDO.getHierarchies());
		return simpleDO; 
	}
	
	/**
	 * This method returns the names of external data objects used as lookup base
	 * 
	 * @param in_oDataObjects - List<DataObject> - XML List of 11g DataObject
	 * @return List<String> - Returns list of Strings.
	 */
	private List<String> getExternalDODimension(List<DataObject> in_oDataObjects)
	{
		List<String> externalDimensionDO = new ArrayList<String>();
		for( DataObject dataObj: in_oDataObjects)
		{
			Layout layout = dataObj.getLayout();
			List <Column> columns = layout.getColumn();
			//Iterate the list of Columns from Layout
			for (Column bamColumn : columns)
			{
				String bamColumnType = bamColumn.getType();
				if("lookup".equalsIgnoreCase(bamColumnType))
				{
					//Get the Lookup Base DataObject name
					DataObject bamDO = bamColumn.getLookup().getDataObject();
					String doName = CommandUtil.removeLeadingUnderscore(bamDO.getID());
					DataObject oXMLBaseDO = getBaseDODefinitionFromXML(in_oDataObjects,doName);
					if(oXMLBaseDO != null && new BigInteger("1").equals(oXMLBaseDO.getExternal()))
						externalDimensionDO.add(doName);
				}
			}//end of for loop
		}//end of DO
		return externalDimensionDO;
	}//end of function
	
	/**
	 * This method returns the JNDI NAme for external DS
	 * 
	 * @param in_MBeamCon - MBeanServerConnection - JMX server connection object
	 * @param in_strDSName - String - DS Name
	 * @return String - returns JNDI name
	 */
	private String getJNDIForDS(MBeanServerConnection in_MBeamCon, String in_strDSName)
	{
		String JndiName = "";
		try
		{
			Map<String, String[]> dataSources = new HashMap<String, String[]>();
			ObjectName runtimeService = new ObjectName("com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean");
			String serverName = (String)in_MBeamCon.getAttribute(runtimeService, "ServerName");
			ObjectName domainconfig = (ObjectName)in_MBeamCon.getAttribute(runtimeService,"DomainConfiguration");    
			ObjectName[] objNames = (ObjectName[])in_MBeamCon.getAttribute(domainconfig,"JDBCSystemResources");    
			if(objNames!=null) 
			{
				for (ObjectName objectName : objNames)
				{
					ObjectName[] targets = (ObjectName[])in_MBeamCon.getAttribute(objectName, "Targets");    
					boolean found = false;    
					if(targets!=null && targets.length>0)
					{
						for (ObjectName target : targets)
						{
							String targetName = (String)in_MBeamCon.getAttribute(target,"Name");
							if(targetName!=null && targetName.equals(serverName))
							{
								found = true;
							}
						}
						if(found)
						{
							ObjectName jdbcDataSourceBean = (ObjectName)in_MBeamCon.getAttribute(objectName,"JDBCResource");
							String datasourceName = (String)in_MBeamCon.getAttribute(jdbcDataSourceBean,"Name");
							ObjectName jdbcDataSourceParamBean = (ObjectName)in_MBeamCon.getAttribute(jdbcDataSourceBean,"JDBCDataSourceParams");    
							String[] jndiNames = (String[])in_MBeamCon.getAttribute(jdbcDataSourceParamBean,"JNDINames");    
				            dataSources.put(datasourceName, jndiNames);
						}//end of If
					} //end of If - Targets are not null
				} //end of For Loop
			}//end of IF
			String[] JNDINames = dataSources.get(in_strDSName);
			if(JNDINames != null && JNDINames.length > 0)
				JndiName = 	JNDINames[0];
		}
		catch(Exception ex)
		{
			if(s_oLogger.isLoggable(Level.FINER))
				s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex,"getJNDIForDS"));
		}
		return JndiName;
	}//end of function
}//end of Class
