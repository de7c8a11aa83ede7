/*
 * Converts an exported report XML file into configuration objects held by the ConfigSession passed
 * to the constructor. It uses JAXB to unmarshal the file into an OracleBAMExport tree, then walks
 * the main report's sub-reports, views and modifiers several times. The first pass adds calculated
 * fields to existing data objects and persists each one. The second pass collects dataset names
 * and builds a project from the matching data objects. Parameters and business queries come last,
 * since both are created through that project.
 */
package oracle.beam.impexp.commandline.util;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;

import oracle.bam11.reports.Aggregate;
import oracle.bam11.reports.CalculatedField;
import oracle.bam11.reports.CalculatedFields;
import oracle.bam11.reports.Group;
import oracle.bam11.reports.MainReport;
import oracle.bam11.reports.Modifier;
import oracle.bam11.reports.OracleBAMExport;
import oracle.bam11.reports.Parameter;
import oracle.bam11.reports.ParameterGroup;
import oracle.bam11.reports.ParameterValue;
import oracle.bam11.reports.RecordField;
import oracle.bam11.reports.SubReport;
import oracle.bam11.reports.View;
import oracle.beam.common.client.service.persistence.BeamPersistence;
import oracle.beam.common.logging.Log;
import oracle.beam.common.modifier.QueryType;
import oracle.beam.config.ConfigurationException;
import oracle.beam.config.common.ConfigSession;
import oracle.beam.config.model.BeamObject;
import oracle.beam.config.model.BeamObjectList;
import oracle.beam.config.model.BeamProject;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.DataType;
import oracle.beam.config.model.parameter.ListParameter;
import oracle.beam.config.model.parameter.ValueParameter;
import oracle.beam.config.model.query.BusinessQuery;

/**
 * Keeps the persistence handle and config session given at construction, and all create and update
 * calls go through that session. The list in beamObjectList is the lookup that prepare checks
 * before persisting.
 */
public class UpgradeReport {
	

	 // Common Members
    private static Logger s_oLogger = Logger.getLogger(UpgradeReport.class.getName());
    private BeamPersistence m_beamPersistence = null;
    private ConfigSession m_configSession = null;
    private String m_sImportFileName = null;
    /**
     * prepare searches this list by name, and a match there stops a second creation.
     */
    private BeamObjectList<BeamObject> beamObjectList = BeamObjectList.<BeamObject>create();
    
	public UpgradeReport(BeamPersistence in_beamPersistence ,
             ConfigSession in_oConfigSession ){
		m_beamPersistence = in_beamPersistence;
		m_configSession = in_oConfigSession;
		
	}

	
	
	/**
	 * Returns the array from CommandUtil.emptyArray() both when parsing fails and after a full
	 * conversion. Exceptions thrown after the file has been parsed reach the caller and are not
	 * caught.
	 */
	public byte[] convertBam11gReportTO12C(String in_sImportFileName,
            					          boolean in_bContent,
            					          boolean in_bContinueOnError) throws Exception{
	      System.out.println("Step a-0");
	      JAXBContext context = JAXBContext.newInstance(OracleBAMExport.class);
	      Unmarshaller um = context.createUnmarshaller();;
	      OracleBAMExport bamexport = null;
	      byte[] emptyArray = CommandUtil.emptyArray();
	      String tempZipFile = "";
	
	      // The suffix check is case-sensitive: "sales" becomes "sales.xml", "sales.xml" is kept,
	      // and "SALES.XML" becomes "SALES.XML.xml".
	      String importFileName =
	          in_sImportFileName.endsWith(".xml") ? in_sImportFileName :
	          in_sImportFileName + ".xml";
	      // Try-with-resources closes the file stream once unmarshalling ends, and the reader
	      // decodes it as UTF-8.
	      try (FileInputStream inStream = new FileInputStream(importFileName )) {
			Reader reader = new InputStreamReader(inStream,"UTF-8");
			// External entities are not resolved while reading the export file
			XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
			xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			// Unmarshalling from the configured stream reader, not from the raw stream, makes the
			// factory property apply.
			bamexport = (OracleBAMExport) um.unmarshal(xmlInputFactory.createXMLStreamReader(reader));
	      }catch (Exception ex) {
		          // Any failure to open, decode or unmarshal the file ends up here. It prints the
		          // Xml.Notvalid message with the file name and logs the stack only at FINER.
		          CommandUtil.print("Xml.Notvalid", importFileName);
		          if (s_oLogger.isLoggable(Level.FINER)) {
		              s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex, "Import/Export"));
		          }
		          return emptyArray;
		    }
	      
	     
	      Map<List<String>, String> resultFileNames = new HashMap<List<String>, String>();
	      // From here on the parameter holds the name with ".xml" appended.
	      in_sImportFileName = importFileName;
	      MainReport oMainRep           =bamexport.getReport();
	      List<ParameterGroup> oParamGrpList = null;
	      List<SubReport> subReps       = null;
	      
	      ArrayList<String> doNameList= new ArrayList<String>();
	     
	      HashMap<String,String> calcFieldNameMap = new HashMap<String,String>();
	      String strProjectName    = null;
	      String strMainReportName =oMainRep.getName();
	      
	      // All three passes below iterate this same sub-report list.
	      subReps = oMainRep.getContents().getIteration().getReport();
	      System.out.println("C Step b");
	      for(SubReport subRep: subReps){
	    	  System.out.println("C Step c");
	    	  List<View> oViews = subRep.getViews().getView();
	    	  for (View oView : oViews) {
	    		  System.out.println("C Step d");
	    		  String    doName = "";
	    		  //Create Calculated field
		          List<Modifier> oModifiers = oView.getModifiers().getModifier();
		          for (Modifier oModifier : oModifiers) {
		        	  System.out.println("C Step e");
		              CalculatedFields oCalcFields = oModifier.getCalculatedFields();
		              System.out.println("C Step f");
		              // A modifier without a calculated-fields element gets an empty list, so its
		              // inner loop does nothing.
		              List<CalculatedField> oCalcFieldList = (oCalcFields != null)?
		            		  oCalcFields.getCalculatedField(): new ArrayList<CalculatedField>();
	            	  System.out.println("C Step g");
	            	  for (CalculatedField oCalcField : oCalcFieldList) {
	            		  System.out.println("C Step h");
	            		  String calcExpression = oCalcField.getCalcExpression();
	            		  // The prefix is the report name after lastIndexOf("//")+1 with spaces
	            		  // removed. If there is no "//", the index is -1+1=0 and the whole name
	            		  // is used. For "a//My Report" the index is 1+1=2, giving "/MyReport".
	            		  // For report "Sales Report", view id "3" and field "Net Total", the
	            		  // result is convert("SalesReport")+"3"+convert("NetTotal").
	            		  String newCalcFieldName = CommandUtil.convert11gNameto12C(strMainReportName.substring(strMainReportName.lastIndexOf("//")+1).replace(" ", ""))+
	            				  					oView.getId()+
	            				                    CommandUtil.convert11gNameto12C(oCalcField.getCalculatedFieldName().replace(" ", ""));
	            		  String strDoName = CommandUtil.convert11gNameto12C(oModifier.getDataset());
	            		  // Keyed by the original field name, so the same name in a later view
	            		  // overwrites the earlier entry.
	            		  calcFieldNameMap.put(oCalcField.getCalculatedFieldName(), newCalcFieldName);
	            		  // The data object is looked up by the converted dataset name. It is
	            		  // persisted once for each calculated field added to it.
	            		  BeamDataObject beamDO = getConfigSession().findDataObjectByName(strDoName);
			              oracle.beam.config.model.dataobject.calculated.CalculatedField oCF = 
				                  new oracle.beam.config.model.dataobject.calculated.CalculatedField(newCalcFieldName, newCalcFieldName);
				              oCF.setExpression(calcExpression);
				              beamDO.addCalculatedField(oCF);
				              persistBeamObject(beamDO);
	            	  }
		          }
			       
			      
    	  }
    	  
      }
      
      System.out.println("D Step b");
      // Collects raw dataset names, duplicates included. prepareProject matches them against data
      // object display names.
      for(SubReport subRep: subReps){
    	  System.out.println("D Step c");
    	  List<View> oViews = subRep.getViews().getView();
    	  for (View oView : oViews) {
    		  System.out.println("D Step d");
    		  String    doName = "";
	          List<Modifier> oModifiers = oView.getModifiers().getModifier();
	          for (Modifier oModifier : oModifiers) {
	        	  System.out.println("D Step e");
	        	  doName = oModifier.getDataset();
	        	  doNameList.add(doName);
	        	  System.out.println("Step 1:"+oMainRep.getID()+":"+oMainRep.getName()+":"+doName);
	          }
    	  }
      }
      // The project name is built from the full report name, not the "//" suffix used for field
      // and query names.
      strProjectName = CommandUtil.convert11gNameto12C(strMainReportName);
      //Prepare Project
      BeamProject proj = prepareProject(strProjectName,doNameList);
      
      //Parameter
      System.out.println("P Step a");
      // A report without parameters yields an empty list.
      oParamGrpList = (oMainRep.getParameters() != null)?oMainRep.getParameters().getParameterGroup():new ArrayList<ParameterGroup>();
      
      System.out.println("P Step b");
      for(ParameterGroup oParamGrp : oParamGrpList){
    	  Parameter o11gParam  = oParamGrp.getParameter();
    	  oracle.beam.config.model.parameter.Parameter o12cParam = null;
    	  System.out.println("P Step c");
    	  // The prompt method is compared ignoring case. CHOOSEFROMLIST makes a list parameter and
    	  // TYPEIN makes a value parameter. Any other method skips the group through continue, so
    	  // nothing is created for it.
    	  if ("CHOOSEFROMLIST".equalsIgnoreCase(o11gParam.getEPromptMethod())){
    		  System.out.println("P Step d");
    		  ListParameter o12cListParam = proj.createParameter(CommandUtil.convert11gNameto12C(o11gParam.getStrName()), ListParameter.class);
            
    		  o12cListParam.setSourceDataObjectName(CommandUtil.convert11gNameto12C(o11gParam.getStrDataObjectID()));
    		  o12cListParam.setSourceColumnName(CommandUtil.convert11gNameto12C(o11gParam.getStrColumnID()));
    		  System.out.println("P Step e");
    		  // Only the exact value "STRING" maps to VARCHAR. Any other type name is passed to
    		  // DataType.valueOf unchanged.
    		  o12cListParam.setDataType("STRING".equals(o11gParam.getEDataType()) ? DataType.VARCHAR : DataType.valueOf(o11gParam.getEDataType()));
    		  o12cParam=o12cListParam;
    		  
    	  }else if("TYPEIN".equalsIgnoreCase(o11gParam.getEPromptMethod())){
    		  System.out.println("P Step f");
    		  o12cParam = proj.createParameter(CommandUtil.convert11gNameto12C(o11gParam.getStrName()), ValueParameter.class);
    	  }else{
    		  continue;
    	  }
    	  System.out.println("P Step i");
    	  
    	  // The display name keeps the unconverted name, while the parameter name itself goes
    	  // through convert11gNameto12C.
    	  o12cParam.setDisplayName(o11gParam.getStrName());
    	  List<ParameterValue> paramValList = oParamGrp.getParameterValue();
    	  for (ParameterValue value : paramValList){
    		  
    	  }
    	  // Created directly through the session, without the create-or-update check in
    	  // persistBeamObject.
    	  getConfigSession().create(o12cParam);
    	  System.out.println("P Step j");
      }
     
      
      System.out.println("Q Step a");
      for(SubReport subRep: subReps){
    	  System.out.println("Q Step b");
    	  List<View> oViews = subRep.getViews().getView();
    	  for (View oView : oViews) {
    		  System.out.println("Q Step c");
    		  String    doName = "";
	          List<Modifier> oModifiers = oView.getModifiers().getModifier();
	          for (Modifier oModifier : oModifiers) {
	        	  System.out.println("Q Step e");
	        	  
	        	  // Uses the same prefix as the calculated field names plus view id and "Query".
	        	  // Every modifier in one view therefore produces the same query name, for example
	        	  // convert("SalesReport")+"3"+"Query".
	        	  String bizQryname = CommandUtil.convert11gNameto12C(strMainReportName.substring(strMainReportName.lastIndexOf("//")+1).replace(" ", ""))+
	          				  				 oView.getId()+"Query";
	        	  System.out.println("Q Step f :"+bizQryname);
	              BusinessQuery bizQry = proj.createBusinessQuery(bizQryname);
	          	  doName = oModifier.getDataset();
	          	  bizQry.setDataObjectName(CommandUtil.convert11gNameto12C(doName));
	        	  bizQry.setProjectName(strProjectName);
	              // GROUP is chosen only when both the groups element and its group list are
	              // non-null; otherwise the query is FLAT.
	              if(oModifier.getGroups()!= null && oModifier.getGroups().getGroup() != null){
	            	  System.out.println("Q Step g 0");
	            	  bizQry.setType(QueryType.GROUP);
		              List<Group> oGroupList = oModifier.getGroups().getGroup();
		              for (Group oGrp : oGroupList){
		            	  List<Aggregate> oAggList = oGrp.getAggregate();
		            	  for(Aggregate aggregate :oAggList){
		            		  
		            	  }
		            	  
		              }
	              }else{
	            	  bizQry.setType(QueryType.FLAT);
	              }
	              System.out.println("Q Step h");
		          // Selected fields follow the order of the record fields, each with its converted
		          // dataset field name.
		          List<RecordField> recordFields = oModifier.getRecordFields().getRecordField();
		          ArrayList<String> fNames = new ArrayList<String>();
		          for (RecordField recField : recordFields) {
		        	  fNames.add(CommandUtil.convert11gNameto12C(recField.getDatasetField()));
		          }
		          System.out.println("Q Step i");
		          bizQry.setSelectedFields(fNames.toArray(new String[fNames.size()]));
		          
		          // One business query is created for each modifier.
		          getConfigSession().create(bizQry);
		          System.out.println("Step 1:"+oMainRep.getID()+":"+oMainRep.getName()+":"+doName);
	          }
    	  }
      }
      
      
      return emptyArray;
   }
	
	/**
	 * Creates the project and adds every listed data object whose display name is in strDOList. It
	 * then persists the project with create, not persistBeamObject, and returns the instance that
	 * create hands back, which is the one the caller uses for parameters and queries.
	 */
	protected BeamProject prepareProject(String strProjName,List<String> strDOList) throws Exception {
	    BeamProject proj = createProject(strProjName);
	    List<BeamDataObject> allDoListCopy = this.getConfigSession().listDataObjects();
	    for(BeamDataObject bdo:allDoListCopy){
	    	if(strDOList.contains(bdo.getDisplayName())){
	    		proj.addDataObject(bdo);
	    	}
	    }
	
	    return createBeamObject(proj);
  }
	
	/**
	 * Only builds the project object; persisting it is left to the caller.
	 */
	public static BeamProject createProject(String strProjName) throws Exception {
    	  return BeamProject.create(strProjName);
   }
	
	/**
	 * If beamObjectList already holds an object with this name, it is returned through an
	 * unchecked cast and nothing is persisted. Otherwise the object goes to persistBeamObject and
	 * the stored result is returned.
	 */
	protected final <T extends BeamObject> T prepare(T beamObject) throws ConfigurationException {
	    BeamObject oldObject = beamObjectList.findByName(beamObject.getName());
	
	    if (oldObject != null) {
	      System.out.println(beamObject.getName() + " is already available, not creating again.");
	      return (T)oldObject;
	    }
	
	    T resultBO = persistBeamObject(beamObject);
	    System.out.println("Created:"+resultBO.getDisplayName()+":"+resultBO.getCreatedDate());
	    
	    return resultBO;
	 }
	 /**
	  * Creates the object when the session returns nothing for its id; otherwise updates the
	  * existing entry.
	  */
	 protected final <T extends BeamObject> T persistBeamObject(T beamObject) throws ConfigurationException {
			    if (getConfigSession().get(beamObject.getId()) == null) {
			    	return getConfigSession().create(beamObject);
			    }
			
			    return getConfigSession().update(beamObject);
	  }

	  /**
	   * Always calls create, with no check for an object that already exists.
	   */
	  protected final <T extends BeamObject> T createBeamObject(T beamObject) throws ConfigurationException {
		    return getConfigSession().create(beamObject);
	  }
	 
	/**
	 * Returns the session given to the constructor.
	 */
	protected final ConfigSession getConfigSession() throws ConfigurationException {
			    return  m_configSession;
	}
	
}
