/*
 * Builds an export package of metadata items and, when asked, the row data of data objects.
 * process checks that the target file may be written and resets the shared maps. It then routes
 * the request to one per-type method chosen by request type. Each per-type method picks names from
 * a full listing, an explicit list or a regular expression, checks explicit names in the config
 * session, and calls an export helper. The helper asks the MDS client for entry bytes and merges
 * them into the shared item map. A post-processing step may write CSV files of row data and record
 * them in the file map, and process finally hands both maps to CommandUtil.writetoZipFile.
 */
package oracle.beam.impexp.commandline.strategy;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.beam.common.client.service.impexp.BeamImportExport;
import oracle.beam.common.client.service.impexp.ImportExportOption;
import oracle.beam.common.client.service.persistence.BeamPersistence;
import oracle.beam.common.logging.Log;
import oracle.beam.common.model.dataobject.Column;
import oracle.beam.common.model.dataobject.DataObject;
import oracle.beam.config.common.ConfigSession;
import oracle.beam.config.model.Alert;
import oracle.beam.config.model.BeamProject;
import oracle.beam.config.model.BusinessView;
import oracle.beam.config.model.ContinuousQuery;
import oracle.beam.config.model.Dashboard;
import oracle.beam.config.model.Ems;
import oracle.beam.config.model.KPI;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.parameter.Parameter;
import oracle.beam.config.model.query.BusinessQuery;
import oracle.beam.impexp.commandline.OperationRequest;
import oracle.beam.impexp.commandline.RequestType;
import oracle.beam.impexp.commandline.model.DataObjectList;
import oracle.beam.impexp.commandline.util.CommandUtil;
import oracle.beam.impexp.commandline.util.IntCounter;
import oracle.beam.impexp.commandline.util.RegexFilter;
import oracle.beam.mds.BeamMetadataNamespace.MetadataType;

/**
 * The {@code ExportAction} is a strategy class implementing IAction, used to
 * do the export of beam metadata objects. 
 * Handles DO, Project, View, Business Query, Parameter, EMS, Alert, Dashboard and KPI
 */

public class ExportAction implements IAction
{
   /**
    * Shared by every instance. Exception details reach it only when FINER logging is on or the
    * debug flag is "Y", and data-export progress is logged to it at FINER.
    */
   private static Logger s_oLogger = Logger.getLogger(ExportAction.class.getName());
   /**
    * Set from the process argument on each call; only processDataExport reads it, to find a data
    * object and page through its rows.
    */
   private BeamPersistence             m_beamPersistence = null;
   private DataObjectList              m_dataObjectList = null;
   /**
    * Set on each process call. Every existence check and every RegexFilter in the per-type methods
    * reads it, so those methods depend on process having set it first.
    */
   private ConfigSession               m_configSession = null;
   /**
    * Client whose exportBeamObject and exportProjectItem calls return the package entries for one
    * item, as a map of entry path to bytes.
    */
   private BeamImportExport            m_oMdsClient = null;
   /**
    * Package entries keyed by entry path, merged from every export call in one process run. The
    * first bytes stored under a path stay, and later duplicates, such as a dependency shared by
    * several items, are dropped. exportDataObjectData reads it to find data objects and may remove
    * their DataObject.xml before the package is written.
    */
   Map<String,byte[]>                  m_oExportItemList = null;
   /**
    * Maps a package path of the form dataobject/<name>/data.csv to the local CSV file that holds
    * that object's rows; handed to writetoZipFile together with the byte entries.
    */
   Map<String,String>                  m_oExportFileList = null;
   /**
    * Set true by processAll so that exportPostProcessor prints no per-type summaries and only the
    * combined summary appears; nothing in this class sets it back to false.
    */
   private boolean                     m_bExportAll = false;
   /**
    * Identifier passed with every success and failure message, so the output can be tied to the
    * command that produced it.
    */
   private int                         m_iCmdId;
   private static final String         ACTION_NAME = "Export";
   /**
    * When "Y", exception details are logged at INFO even with FINER logging off, and the data step
    * logs each data object it handles.
    */
   private String                      m_strDebug;

   /**
    * Stores only the command id and the debug flag; connections, clients and maps arrive with each
    * process call.
    */
   public ExportAction(int in_iCmdId, String in_strDebug) {
      m_iCmdId = in_iCmdId;
      m_strDebug = in_strDebug;
   }
   
   /**
    * Returns the id given to the constructor; every message this class emits carries it.
    */
   public int getCommandId()
   {
      return m_iCmdId;
   }
	/**
    * Exports one or more metadata items given in the export request. The metadata items can be a data object, project or 
    * project item such as business view, dashboard etc.The method delegates to appropriate method based on request action type in the 
    * OperationRequest
    *
    * @param in_beamPersistence      beam connection object
    * @param in_oConfigSession       Configuration session object
    * @param in_oMdsClient           MDS client
    * @param in_oOperationReq        Operation request object has the details about the items
    * @return                        integer of number of items exported, or -1 if the file permission is not granted.
    */
   @Override
   @SuppressWarnings("unchecked")
	public int process(BeamPersistence in_beamPersistence, ConfigSession in_oConfigSession, BeamImportExport in_oMdsClient,
                      OperationRequest in_oOperationReq) throws Exception
   {
      // Steps run in a fixed order: the fields are reset so each call starts with empty maps, the
      // file permission is checked before any export, one per-type method runs, and only then is
      // the package written.
      RequestType  requestType = in_oOperationReq.getRequestType();
      m_dataObjectList = new DataObjectList();
      // One counter for the whole call; the per-type method raises it once for each item that
      // produced entries.
      IntCounter intCounter = new IntCounter();
      m_configSession = in_oConfigSession;
      m_beamPersistence = in_beamPersistence;
      m_oMdsClient = in_oMdsClient;
      // Fresh maps on each call keep entries from an earlier request out of this package.
      m_oExportItemList = new HashMap<String,byte[]>();
      m_oExportFileList = new HashMap<String,String>();
		// Checked before any MDS call, so a refused file name returns -1 without exporting
		// anything or writing the package.
		boolean isPermissionGranted = CommandUtil.checkFilePermission(in_oOperationReq.getFileName());
      
		if(!isPermissionGranted) {
			// The failure message names the file; the maps are still empty when this return
			// happens.
			CommandUtil.failure(ACTION_NAME, getCommandId(), "No.Permission.Granted", in_oOperationReq.getFileName());
			return -1;
		}
		// Exactly one branch runs. A request type that matches none of them exports nothing, yet
		// the package step below still runs with the empty maps and 0 is returned.
		if(RequestType.DATAOBJECT == requestType)
        processDataObject(in_oOperationReq, intCounter);
      else if(RequestType.PROJECT == requestType)
        processProject(MetadataType.Project, in_oOperationReq, intCounter);
      else if(RequestType.VIEW == requestType)
        processViews(MetadataType.View, in_oOperationReq, intCounter);
      else if(RequestType.BUSINESSQUERY == requestType)
        processBusinessQuery(MetadataType.BusinessQuery, in_oOperationReq, intCounter);
      else if(RequestType.EMS == requestType)
        processEMS(MetadataType.Ems, in_oOperationReq, intCounter);
      else if(RequestType.ALERT == requestType)
        processAlert(MetadataType.Alert, in_oOperationReq, intCounter);
      else if(RequestType.DASHBOARD == requestType)
        processDashboard(MetadataType.Dashboard, in_oOperationReq, intCounter);
      else if(RequestType.KPI == requestType)
        processKpi(MetadataType.KPI, in_oOperationReq, intCounter);
      else if(RequestType.PARAMETER == requestType)
        processParameter(MetadataType.Parameter, in_oOperationReq, intCounter);
		else if(RequestType.ALL == requestType)
			processAll(in_oOperationReq, intCounter);
		// The request's append flag is passed through unchanged, together with both maps: the byte
		// entries and the local CSV paths recorded by the data step.
		CommandUtil.writetoZipFile(m_oExportItemList, in_oOperationReq.getFileName(),
				                     in_oOperationReq.getAppend(), m_oExportFileList);
      // Counts items, not package entries. Each successful item adds one however many entries it
      // produced, and in ALL mode the combined total is added once.
      return intCounter.getCount();
   }
  /**
    * Exports all data objects, projects and ems objects
    * @param in_oOperationReq        Operation request object has the details about the item
    * @param in_oCounter             counter object used to increment the number of items exported
    * @throws  Exception
    */
	public void processAll(OperationRequest in_oOperationReq, IntCounter in_oCounter) throws Exception
	{
     // Start time for the combined summary, which covers all three exports together.
     long lStartTime    = System.currentTimeMillis();
		  // Setting all-data to Y makes each called method replace the request's name list with
		  // the full listing it gets from RegexFilter.
		  in_oOperationReq.setAllData("Y");
        // Separate counters let the combined summary add up data objects, projects and EMS
        // objects; their total is added to the counter passed in.
        IntCounter doCount = new IntCounter();
        IntCounter projectCount = new IntCounter();
        IntCounter emsCount = new IntCounter();
		  // Must be set before the three calls below so that their post-processing skips the
		  // per-type summaries.
		  m_bExportAll = true;
        // Order matters for the shared map: data objects are merged first, so an entry that a
        // later project or EMS export also returns keeps the data-object copy. Each call also runs
        // the data step on the map as it stands after that call.
        processDataObject(in_oOperationReq, doCount);
        processProject(MetadataType.Project, in_oOperationReq, projectCount);
        processEMS(MetadataType.Ems, in_oOperationReq, emsCount);
		  // Failure is reported only when all three counters are zero; one exported item of any
		  // kind leads to the success summary.
		  if(doCount.getCount() == 0 && projectCount.getCount() == 0 && emsCount.getCount() == 0)
           CommandUtil.failure(ACTION_NAME, getCommandId(), "Export.Item.Unsuccessful");
        else {
           // Example: 4 data objects, 1 project and 0 EMS objects give 5, which is added to the
           // caller's counter and reported once with the total elapsed time.
           int totalExportedItems = doCount.getCount() + projectCount.getCount() + emsCount.getCount();
           in_oCounter.increment(totalExportedItems);
			  CommandUtil.success(ACTION_NAME, getCommandId(), "Export.Item.Successful",
                      totalExportedItems, in_oOperationReq.getFileName(), (System.currentTimeMillis()-lStartTime));
        }
	}
   /**
    * Exports one or more metadata items when the request type is DataObject. DataObject export exports the
    * data object objects and data depending on the details from the operation request object.
    * @param in_oOperationReq        Operation request object has the details about the items
    * @param in_oCounter             counter object used to increment the number of items exported
    * @throws  Exception
    */
   
	@SuppressWarnings("rawtypes")
public void processDataObject(OperationRequest in_oOperationReq, IntCounter in_oCounter) throws Exception {
      // Start of the batch timing; each item's own time is measured separately inside the helper.
      long lStartTime = System.currentTimeMillis();
      // Names come from one of three sources in order of precedence: the full listing when
      // all-data is Y, else this explicit list when it has entries, else the regular expression.
      // With none of these, nothing is exported, but the post-processing still runs.
      List<String> reqValueList = in_oOperationReq.getRequestvalueList();
		if("Y".equals(in_oOperationReq.getAllData())) {
			RegexFilter regexFilter = new RegexFilter(m_configSession);
			// The filter is built without a pattern here, unlike the regex branch below, which
			// builds it with the request's pattern.
			reqValueList = regexFilter.filteredDOList(false);
		}
      // Consulted only when the name list is null or empty.
      String strRegex = in_oOperationReq.getRegularExpression();
        String exportFileName = in_oOperationReq.getFileName();
      if(reqValueList != null && reqValueList.size() > 0) {
         for(String doName : reqValueList) {
            // Each explicit name is checked in the config session first; a missing name gives a
            // failure message and the loop moves on to the next name.
            BeamDataObject oBeamDataObject =m_configSession.findDataObjectByName(doName);
            if(oBeamDataObject != null) {
                // The file name is passed only for the messages; the entries go into the shared
                // map, and nothing is written to the file yet.
                exportDataObjectUsingMDS(doName, in_oOperationReq.getFileName(), in_oOperationReq, in_oCounter);
            } else
                CommandUtil.failure(ACTION_NAME, getCommandId(), "DataObjectDoesNotExist", doName);
         }

      } else if(!CommandUtil.isStringEmpty(strRegex)){
			RegexFilter regexFilter = new RegexFilter(strRegex, m_configSession);
			List<String> dataObjects = regexFilter.filteredDOList(true);
			// An empty match list reports one failure naming the pattern; the loop below then runs
			// zero times.
			if(null != dataObjects && dataObjects.size() == 0) {
				CommandUtil.failure(ACTION_NAME, getCommandId(), "DataObjectDoesNotExist.Regex", strRegex);
			}
			// Names returned by the filter are exported without the existence check used for
			// explicit names.
			for(String dataObjectName : dataObjects) {
				exportDataObjectUsingMDS(dataObjectName, in_oOperationReq.getFileName(), in_oOperationReq, in_oCounter);
			}
      }
        // true selects the data-object summary, whose message states whether row content was
        // included.
        exportPostProcessor(in_oCounter, lStartTime, exportFileName, in_oOperationReq, true);
   }
   /**
    * Exports one or more metadata items when the request type is ems. EMS export exports the
    * ems objects.
    * @param in_oOperationReq        Operation request object has the details about the items
    * @param in_oCounter             counter object used to increment the number of items exported
    * @throws  Exception .
    */
	@SuppressWarnings("rawtypes")
public void processEMS(MetadataType in_sItemType, OperationRequest in_oOperationReq,
                          IntCounter in_oCounter) throws Exception {
      // Same selection rules as processDataObject, using the EMS listing and findEmsByName; every
      // EMS object goes through exportEmsUsingMDS.
      long lStartTime = System.currentTimeMillis();
      List<String> reqValueList = in_oOperationReq.getRequestvalueList();
		if("Y".equals(in_oOperationReq.getAllData())) {
			RegexFilter regexFilter = new RegexFilter(m_configSession);
			reqValueList = regexFilter.filteredEmsList(false);
		}
      String strRegex = in_oOperationReq.getRegularExpression();
        String exportFileName = in_oOperationReq.getFileName();
      if(reqValueList != null && reqValueList.size() > 0) {
         for(String emsName : reqValueList) {
            // A name that is not found is reported with the type name from in_sItemType and then
            // skipped.
            Ems oBeamEms =m_configSession.findEmsByName(emsName);
            if(oBeamEms != null) {
               exportEmsUsingMDS(emsName, in_oOperationReq.getFileName(), in_oOperationReq, in_oCounter);
            } else
                CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist", CommandUtil.getTypeName(in_sItemType),
                              emsName);
         }
      } else if(!CommandUtil.isStringEmpty(strRegex)){
			RegexFilter regexFilter = new RegexFilter(strRegex, m_configSession);
			List<String> emsList = regexFilter.filteredEmsList(true);
			if(null != emsList && emsList.size() == 0) {
				CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist.Regex",
                              CommandUtil.getTypeName(in_sItemType), strRegex);
			}
			for(String emsName : emsList) {
				exportEmsUsingMDS(emsName, in_oOperationReq.getFileName(), in_oOperationReq, in_oCounter);
			}
      }
        // Uses the general summary. It also runs the data step, so with content Y any data objects
        // already in the shared map get CSV exports at this point too.
        exportPostProcessor(in_oCounter, lStartTime, exportFileName, in_oOperationReq);
   }
   /**
    * Exports one or more metadata items when the request type is Project. Project export exports the
    * Project objects and its dependents. The operation request object defines whether the
    * dependents are to be exported or not.
    * @param in_oOperationReq        Operation request object has the details about the items
    * @param in_oCounter             counter object used to increment the number of items exported
    * @throws  Exception
    */
	@SuppressWarnings("rawtypes")
public void processProject(MetadataType in_sItemType, OperationRequest in_oOperationReq,
                          IntCounter in_oCounter) throws Exception {
      // Projects are exported whole through exportItemsUsingMDS with a null item name, which makes
      // the helper call exportBeamObject instead of exportProjectItem.
      long lStartTime = System.currentTimeMillis();
      List<String> reqValueList = in_oOperationReq.getRequestvalueList();
		if("Y".equals(in_oOperationReq.getAllData())) {
			RegexFilter regexFilter = new RegexFilter(m_configSession);
			reqValueList = regexFilter.filteredProjectList(false);
		}
      String strRegex = in_oOperationReq.getRegularExpression();
      String exportFileName = in_oOperationReq.getFileName();
      // The name list, or the full listing in all-data mode, takes precedence over the regex.
      if(reqValueList != null && reqValueList.size() > 0) {
         for(String projectName : reqValueList) {
            BeamProject oBeamproject =m_configSession.findProjectByName(projectName);
            if(oBeamproject != null) {
               // A null item name marks a whole-project export; the helper then drops .csv entries
               // unless content is Y.
               exportItemsUsingMDS(projectName, null, in_oOperationReq.getFileName(), in_sItemType,
                                   in_oOperationReq, in_oCounter);
            } else
                CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist", CommandUtil.getTypeName(in_sItemType),
                              projectName);
         }
      } else if(!CommandUtil.isStringEmpty(strRegex)){
			RegexFilter regexFilter = new RegexFilter(strRegex, m_configSession);
			List<String> projects = regexFilter.filteredProjectList(true);
			if(null != projects && projects.size() == 0) {
				CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist.Regex",
                              CommandUtil.getTypeName(in_sItemType), strRegex);
			}
			for(String projectName : projects) {
				exportItemsUsingMDS(projectName, null, in_oOperationReq.getFileName(), in_sItemType,
                                   in_oOperationReq, in_oCounter);
			}
      }
        exportPostProcessor(in_oCounter, lStartTime, exportFileName, in_oOperationReq);
   }
   /**
    * Exports one or more metadata items when the request type is view. View export exports the
    * view objects.
    * @param in_oOperationReq        Operation request object has the details about the items
    * @param in_oCounter             counter object used to increment the number of items exported
    * @throws  Exception .
    */
	@SuppressWarnings("rawtypes")
public void processViews(MetadataType in_sItemType, OperationRequest in_oOperationReq,
                          IntCounter in_oCounter) throws Exception {
      // Views are project items named as project/item, so each name is split before the lookup and
      // the export.
      long lStartTime = System.currentTimeMillis();
      List<String> reqValueList = in_oOperationReq.getRequestvalueList();
		if("Y".equals(in_oOperationReq.getAllData())) {
			RegexFilter regexFilter = new RegexFilter(m_configSession);
			reqValueList = regexFilter.filteredViewList(false);
		}
      String strRegex = in_oOperationReq.getRegularExpression();
      String exportFileName = in_oOperationReq.getFileName();
      if(reqValueList != null && reqValueList.size() > 0) {
         for(String artifactName : reqValueList) {
            // Split at the first slash: 'Sales/Orders' gives project 'Sales' and item 'Orders',
            // and 'Sales/a/b' gives project 'Sales' and item 'a/b'.
            int projectIndex = artifactName.indexOf("/");
            String projectName = artifactName.substring(0,projectIndex);
            String itemName = artifactName.substring(projectIndex+1);
            // The lookup needs both parts; a missing view is reported by its item name alone.
            BusinessView oBeamBussView =m_configSession.findBusinessViewByName(projectName,itemName);
            if(oBeamBussView != null) {
               exportItemsUsingMDS(projectName, itemName, in_oOperationReq.getFileName(), in_sItemType,
                                   in_oOperationReq, in_oCounter);
            } else
                CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist", CommandUtil.getTypeName(in_sItemType),
                              itemName);
         }
      } else if(!CommandUtil.isStringEmpty(strRegex)){
			RegexFilter regexFilter = new RegexFilter(strRegex, m_configSession);
			List<String> views = regexFilter.filteredViewList(true);
			if(null != views && views.size() == 0) {
				CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist.Regex",
                              CommandUtil.getTypeName(in_sItemType), strRegex);
			}
			for(String view : views) {
				// Names from the filter have the same project/item form and are split the same
				// way.
				int projectIndex = view.indexOf("/");
				String projectName = view.substring(0,projectIndex);
				String itemName = view.substring(projectIndex+1);
				exportItemsUsingMDS(projectName, itemName, in_oOperationReq.getFileName(), in_sItemType,
                                   in_oOperationReq, in_oCounter);
			}
      }
        exportPostProcessor(in_oCounter, lStartTime, exportFileName, in_oOperationReq);
   }
   /**
    * Exports one or more metadata items when the request type is business query. business query export exports the
    * business query objects.
    * @param in_oOperationReq        Operation request object has the details about the items
    * @param in_oCounter             counter object used to increment the number of items exported
    * @throws  Exception .
    */
	@SuppressWarnings("rawtypes")
public void processBusinessQuery(MetadataType in_sItemType, OperationRequest in_oOperationReq,
                          IntCounter in_oCounter) throws Exception {
      // One request type covers two metadata types. Each name is tried as a business query first
      // and then as a continuous query, and in_sItemType is overwritten with the type found, so
      // the helper exports the right kind.
      long lStartTime = System.currentTimeMillis();
      BusinessQuery oBeamBussQuery = null;
      ContinuousQuery oContinuousQuery = null;
      List<String> reqValueList = in_oOperationReq.getRequestvalueList();
		if("Y".equals(in_oOperationReq.getAllData())) {
			RegexFilter regexFilter = new RegexFilter(m_configSession);
			reqValueList = regexFilter.filteredQueryList(false);
		}
      String strRegex = in_oOperationReq.getRegularExpression();
      String exportFileName = in_oOperationReq.getFileName();
      if(reqValueList != null && reqValueList.size() > 0) {
         for(String artifactName : reqValueList) {
            int projectIndex = artifactName.indexOf("/");
            String projectName = artifactName.substring(0,projectIndex);
            String itemName = artifactName.substring(projectIndex+1);
            // Trace: if 'Sales/Q1' exists only as a continuous query, this lookup returns null,
            // the continuous lookup succeeds and the type becomes ContinuousQuery. If it exists as
            // a business query, the continuous lookup is skipped.
            oBeamBussQuery =m_configSession.findBusinessQueryByName(projectName,itemName);
            if(null == oBeamBussQuery) {
               oContinuousQuery = m_configSession.findContinousQueryByName(projectName,itemName);
               // When neither lookup finds the name, the type is reset to BusinessQuery, so the
               // failure message below names a business query.
               in_sItemType = (oContinuousQuery != null)?MetadataType.ContinuousQuery : MetadataType.BusinessQuery;
            } else {
               in_sItemType = MetadataType.BusinessQuery;
            }
            // Either kind being found is enough to export.
            if(oBeamBussQuery != null || oContinuousQuery != null) {
               exportItemsUsingMDS(projectName, itemName, in_oOperationReq.getFileName(), in_sItemType,
                                    in_oOperationReq, in_oCounter);
            } else
                CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist", CommandUtil.getTypeName(in_sItemType),
                              itemName);
         }
      } else if(!CommandUtil.isStringEmpty(strRegex)){
			RegexFilter regexFilter = new RegexFilter(strRegex, m_configSession);
			List<String> queries = regexFilter.filteredQueryList(true);
			if(null != queries && queries.size() == 0) {
				CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist.Regex",
                              CommandUtil.getTypeName(in_sItemType), strRegex);
			}
			for(String query : queries) {
            int projectIndex = query.indexOf("/");
            String projectName = query.substring(0,projectIndex);
            String itemName = query.substring(projectIndex+1);
				// The regex branch repeats the two-step lookup. When neither is found, the type is
				// left unchanged and the export is still attempted, with any error reported by the
				// helper.
				oBeamBussQuery =m_configSession.findBusinessQueryByName(projectName,itemName);
            if(null == oBeamBussQuery) {
               oContinuousQuery = m_configSession.findContinousQueryByName(projectName,itemName);
                  in_sItemType = (oContinuousQuery != null)?MetadataType.ContinuousQuery : in_sItemType;
            } else {
               in_sItemType = MetadataType.BusinessQuery;
            }
            exportItemsUsingMDS(projectName, itemName, in_oOperationReq.getFileName(), in_sItemType,
                                   in_oOperationReq, in_oCounter);
			}
      }
        exportPostProcessor(in_oCounter, lStartTime, exportFileName, in_oOperationReq);
   }
   /**
    * Exports one or more metadata items when the request type is alert. Alert export exports the
    * alert objects.
    * @param in_oOperationReq        Operation request object has the details about the items
    * @param in_oCounter             counter object used to increment the number of items exported
    * @throws  Exception .
    */
	@SuppressWarnings("rawtypes")
public void processAlert(MetadataType in_sItemType, OperationRequest in_oOperationReq,
                          IntCounter in_oCounter) throws Exception {
      // Alerts use the project/item form and the same selection and existence rules as views.
      long lStartTime = System.currentTimeMillis();
      List<String> reqValueList = in_oOperationReq.getRequestvalueList();
		if("Y".equals(in_oOperationReq.getAllData())) {
			RegexFilter regexFilter = new RegexFilter(m_configSession);
			reqValueList = regexFilter.filteredAlertList(false);
		}
      String strRegex = in_oOperationReq.getRegularExpression();
      String exportFileName = in_oOperationReq.getFileName();
      if(reqValueList != null && reqValueList.size() > 0) {
			for(String artifactName : reqValueList) {
            int projectIndex = artifactName.indexOf("/");
            String projectName = artifactName.substring(0,projectIndex);
            String itemName = artifactName.substring(projectIndex+1);
            // Only explicitly named alerts are checked here; names from the filter go straight to
            // the export.
            Alert oBeamAlert =m_configSession.findAlertByName(projectName,itemName);
            if(oBeamAlert != null) {
               exportItemsUsingMDS(projectName, itemName, in_oOperationReq.getFileName(), in_sItemType,
                                   in_oOperationReq, in_oCounter);
            } else
                CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist", CommandUtil.getTypeName(in_sItemType), itemName);
         }
      } else if(!CommandUtil.isStringEmpty(strRegex)) {
			RegexFilter regexFilter = new RegexFilter(strRegex, m_configSession);
			List<String> alerts = regexFilter.filteredAlertList(true);
			if(null != alerts && alerts.size() == 0) {
				CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist.Regex",
                          CommandUtil.getTypeName(in_sItemType), strRegex);
			}
			for(String alert : alerts) {
            int projectIndex = alert.indexOf("/");
            String projectName = alert.substring(0,projectIndex);
            String itemName = alert.substring(projectIndex+1);
            exportItemsUsingMDS(projectName, itemName, in_oOperationReq.getFileName(), in_sItemType,
                                   in_oOperationReq, in_oCounter);
			}
      }
        exportPostProcessor(in_oCounter, lStartTime, exportFileName, in_oOperationReq);
   }
   /**
    * Exports one or more metadata items when the request type is dashboard. Dashboard export exports the
    * dashboard objects.
    * @param in_oOperationReq        Operation request object has the details about the items
    * @param in_oCounter             counter object used to increment the number of items exported
    * @throws  Exception .
    */
	@SuppressWarnings("rawtypes")
public void processDashboard(MetadataType in_sItemType, OperationRequest in_oOperationReq,
                          IntCounter in_oCounter) throws Exception {
      // Same flow as processAlert, with dashboards looked up by project and item name.
      long lStartTime = System.currentTimeMillis();
      List<String> reqValueList = in_oOperationReq.getRequestvalueList();
		if("Y".equals(in_oOperationReq.getAllData())) {
			RegexFilter regexFilter = new RegexFilter(m_configSession);
			reqValueList = regexFilter.filteredDashboardList(false);
		}
      String strRegex = in_oOperationReq.getRegularExpression();
      String exportFileName = in_oOperationReq.getFileName();
      if(reqValueList != null && reqValueList.size() > 0) {
			for(String artifactName : reqValueList) {
            int projectIndex = artifactName.indexOf("/");
            String projectName = artifactName.substring(0,projectIndex);
            String itemName = artifactName.substring(projectIndex+1);
            Dashboard oBeamDashboard =m_configSession.findDashboardByName(projectName,itemName);
            if(oBeamDashboard != null) {
               exportItemsUsingMDS(projectName, itemName, in_oOperationReq.getFileName(), in_sItemType,
                                   in_oOperationReq, in_oCounter);
            } else
                CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist", CommandUtil.getTypeName(in_sItemType), itemName);
         }
      } else if(!CommandUtil.isStringEmpty(strRegex)) {
			RegexFilter regexFilter = new RegexFilter(strRegex, m_configSession);
			List<String> dashboards = regexFilter.filteredDashboardList(true);
			if(null != dashboards && dashboards.size() == 0) {
				CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist.Regex",
                              CommandUtil.getTypeName(in_sItemType), strRegex);
			}
			for(String dashboard : dashboards) {
            int projectIndex = dashboard.indexOf("/");
            String projectName = dashboard.substring(0,projectIndex);
            String itemName = dashboard.substring(projectIndex+1);
            exportItemsUsingMDS(projectName, itemName, in_oOperationReq.getFileName(), in_sItemType,
                                   in_oOperationReq, in_oCounter);
			}
      }
        exportPostProcessor(in_oCounter, lStartTime, exportFileName, in_oOperationReq);
   }

	/**
	 * Parameters follow the same flow. Names of the form project/item come from the full listing,
	 * the explicit list or the regex, are checked with findParameterByName when given explicitly,
	 * and are exported as project items.
	 */
	public void processParameter(MetadataType in_sItemType, OperationRequest in_oOperationReq,
                          IntCounter in_oCounter) throws Exception {
      long lStartTime = System.currentTimeMillis();
      List<String> reqValueList = in_oOperationReq.getRequestvalueList();
		if("Y".equals(in_oOperationReq.getAllData())) {
			RegexFilter regexFilter = new RegexFilter(m_configSession);
			reqValueList = regexFilter.filteredParameterList(false);
		}
      String strRegex = in_oOperationReq.getRegularExpression();
      String exportFileName = in_oOperationReq.getFileName();
      if(reqValueList != null && reqValueList.size() > 0) {
			for(String artifactName : reqValueList) {
            int projectIndex = artifactName.indexOf("/");
            String projectName = artifactName.substring(0,projectIndex);
            String itemName = artifactName.substring(projectIndex+1);
            Parameter oBeamParameter =m_configSession.findParameterByName(projectName,itemName);
            if(oBeamParameter != null) {
               exportItemsUsingMDS(projectName, itemName, in_oOperationReq.getFileName(), in_sItemType,
                                   in_oOperationReq, in_oCounter);
            } else
                CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist", CommandUtil.getTypeName(in_sItemType), itemName);
         }
      } else if(!CommandUtil.isStringEmpty(strRegex)) {
			RegexFilter regexFilter = new RegexFilter(strRegex, m_configSession);
			List<String> parameters = regexFilter.filteredParameterList(true);
			if(null != parameters && parameters.size() == 0) {
				CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist.Regex",
                              CommandUtil.getTypeName(in_sItemType), strRegex);
			}
			for(String parameter : parameters) {
            int projectIndex = parameter.indexOf("/");
            String projectName = parameter.substring(0,projectIndex);
            String itemName = parameter.substring(projectIndex+1);
            exportItemsUsingMDS(projectName, itemName, in_oOperationReq.getFileName(), in_sItemType,
                                   in_oOperationReq, in_oCounter);
			}
      }
        exportPostProcessor(in_oCounter, lStartTime, exportFileName, in_oOperationReq);
   }
   /**
    * Exports one or more metadata items when the request type is KPI. KPI export exports the
    * KPI objects.
    * @param in_oOperationReq        Operation request object has the details about the items
    * @param in_oCounter             counter object used to increment the number of items exported
    * @throws  Exception .
    */
	@SuppressWarnings("rawtypes")
public void processKpi(MetadataType in_sItemType, OperationRequest in_oOperationReq,
                          IntCounter in_oCounter) throws Exception {
      // Same flow as the other project-item types, with KPIs looked up by project and item name
      // through findKPIByName.
      long lStartTime = System.currentTimeMillis();
      List<String> reqValueList = in_oOperationReq.getRequestvalueList();
		if("Y".equals(in_oOperationReq.getAllData())) {
			RegexFilter regexFilter = new RegexFilter(m_configSession);
			reqValueList = regexFilter.filteredKpiList(false);
		}
      String strRegex = in_oOperationReq.getRegularExpression();
      String exportFileName = in_oOperationReq.getFileName();
      if(reqValueList != null && reqValueList.size() > 0) {
         for(String artifactName : reqValueList) {
            int projectIndex = artifactName.indexOf("/");
            String projectName = artifactName.substring(0,projectIndex);
            String itemName = artifactName.substring(projectIndex+1);
            KPI oBeamKpi =m_configSession.findKPIByName(projectName,itemName);
            if(oBeamKpi != null) {
               exportItemsUsingMDS(projectName, itemName, in_oOperationReq.getFileName(), in_sItemType,
                                   in_oOperationReq, in_oCounter);
            } else
                CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist", CommandUtil.getTypeName(in_sItemType),
                              itemName);
         }
      } else if(!CommandUtil.isStringEmpty(strRegex)){
			RegexFilter regexFilter = new RegexFilter(strRegex, m_configSession);
			List<String> kpis = regexFilter.filteredKpiList(true);
			if(null != kpis && kpis.size() == 0) {
				CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist.Regex",
                              CommandUtil.getTypeName(in_sItemType), strRegex);
			}
			for(String kpi : kpis) {
            int projectIndex = kpi.indexOf("/");
            String projectName = kpi.substring(0,projectIndex);
            String itemName = kpi.substring(projectIndex+1);
            exportItemsUsingMDS(projectName, itemName, in_oOperationReq.getFileName(), in_sItemType,
                                   in_oOperationReq, in_oCounter);
			}
      }
        exportPostProcessor(in_oCounter, lStartTime, exportFileName, in_oOperationReq);
   }
   /**
    * This method exports only data objects.
    * @param in_strDataObjectName    DataObject Name which need to be exported
    * @param in_strFileName          Impexp package
    * @param in_oOperationRequest    operation request object which has the details of the objects and data.
    * @param in_oCounter             Count of number of objects exported.
    * @throws  Exception .
    */
   private void exportDataObjectUsingMDS(String in_strDataObjectName, String in_strFileName,
                                               OperationRequest in_oOperationRequest, IntCounter in_oCounter) throws Exception
   {
      // The item's own elapsed time goes into its success message; the batch keeps its own start
      // time.
      long   lStartTime = System.currentTimeMillis();
      Map<String, byte[]> items = null;
      // Printed before the MDS call, so the attempt shows even if the export then fails.
      CommandUtil.print("Export.Attempting", CommandUtil.getTypeName("DataObject"), in_strDataObjectName, in_strFileName);
      try
      {
         ImportExportOption option = new ImportExportOption();
			// Dependency and owner settings come straight from the request; asking for the owner
			// forces permissions to Y whatever the permission setting says.
			option.addToImportExportOptions(ImportExportOption.Option.DEPENDENCIES, in_oOperationRequest.getDependencies());
			option.addToImportExportOptions(ImportExportOption.Option.OWNER, in_oOperationRequest.getOwner());
			// With owner Y and permission N, the option still carries PERMISSIONS=Y; with owner N,
			// the permission value is passed as given.
			if("Y".equals(in_oOperationRequest.getOwner()))
			   option.addToImportExportOptions(ImportExportOption.Option.PERMISSIONS, "Y");
			else
			   option.addToImportExportOptions(ImportExportOption.Option.PERMISSIONS, in_oOperationRequest.getPermission());
         // The item counts as exported only when the returned map is non-null and non-empty.
         items = m_oMdsClient.exportBeamObject("DataObject", in_strDataObjectName, option);
         if(null != items && items.size() > 0) {
            for(Map.Entry<String,byte[]> e : items.entrySet()) {
               // First writer wins: a path already in the shared map keeps its earlier bytes, so a
               // dependency exported with several items is stored once.
               if(!m_oExportItemList.containsKey(e.getKey()))
                  m_oExportItemList.put(e.getKey(), e.getValue());
            }
            // One increment per item, not per entry.
            in_oCounter.increment();
         }
       // Also printed when MDS returns no entries, although the counter is not raised in that
       // case.
       CommandUtil.success(ACTION_NAME, getCommandId(), "Export.Successful", "DataObject", in_strDataObjectName,
                           in_strFileName, (System.currentTimeMillis()-lStartTime));
      } catch(Throwable oThrowable) {
         // Any Throwable is caught, so one failing item does not stop the rest. The details are
         // logged only in FINER or debug mode, while the failure message always carries the
         // localized message.
         if (s_oLogger.isLoggable(Level.FINER) || "Y".equals(m_strDebug))
            s_oLogger.log(Level.INFO, Log.getExceptionLogMessage(oThrowable, "exportDataObjectUsingMDS"));
         CommandUtil.failure(ACTION_NAME, getCommandId(), "ImpExp.Exception", CommandUtil.getTypeName("DataObject"),
                                     in_strDataObjectName, oThrowable.getLocalizedMessage());
      }
   }
   /**
    * This method exports only ems objects.
    * @param in_strEmsName           Ems Name which need to be exported
    * @param in_strFileName          Impexp package
    * @param in_oOperationRequest    operation request object which has the details of the objects and data.
    * @param in_oCounter             Count of number of objects exported.
    * @throws  Exception
    */
   private void exportEmsUsingMDS(String in_strEmsName, String in_strFileName,
                                  OperationRequest in_oOperationRequest, IntCounter in_oCounter) throws Exception
   {
      // Same steps as exportDataObjectUsingMDS, with Ems as the type passed to the client and used
      // in the messages.
      long   lStartTime = System.currentTimeMillis();
      Map<String, byte[]> items = null;
      CommandUtil.print("Export.Attempting", CommandUtil.getTypeName("Ems"), in_strEmsName, in_strFileName);
      try
      {
         ImportExportOption option = new ImportExportOption();
			option.addToImportExportOptions(ImportExportOption.Option.DEPENDENCIES, in_oOperationRequest.getDependencies());
			option.addToImportExportOptions(ImportExportOption.Option.OWNER, in_oOperationRequest.getOwner());
			if("Y".equals(in_oOperationRequest.getOwner()))
			   option.addToImportExportOptions(ImportExportOption.Option.PERMISSIONS, "Y");
			else
			   option.addToImportExportOptions(ImportExportOption.Option.PERMISSIONS, in_oOperationRequest.getPermission());
         // Entries are merged with the same first-writer-wins rule, and the item counts only when
         // the map has entries.
         items = m_oMdsClient.exportBeamObject("Ems", in_strEmsName, option);
         if(null != items && items.size() > 0) {
            for(Map.Entry<String,byte[]> e : items.entrySet()) {
               if(!m_oExportItemList.containsKey(e.getKey()))
                  m_oExportItemList.put(e.getKey(), e.getValue());
            }
            in_oCounter.increment();
         }
       CommandUtil.success(ACTION_NAME, getCommandId(), "Export.Successful", CommandUtil.getTypeName("Ems"),
                              in_strEmsName, in_strFileName, (System.currentTimeMillis()-lStartTime));
      }
      catch(Throwable oThrowable)
      {
         if (s_oLogger.isLoggable(Level.FINER) || "Y".equals(m_strDebug))
            s_oLogger.log(Level.INFO, Log.getExceptionLogMessage(oThrowable, "exportEmsUsingMDS"));
         CommandUtil.failure(ACTION_NAME, getCommandId(), "ImpExp.Exception", CommandUtil.getTypeName("Ems"),
                              in_strEmsName, oThrowable.getLocalizedMessage());
      }
   }
   /**
    * This method exports project objects and project items.
    * @param in_strProjectName       Project Name which need to be exported
    * @param in_strArtifactName      Project item name, or null to export the project itself
    * @param in_strFileName          Impexp package
    * @param in_oOperationRequest    operation request object which has the details of the objects and data.
    * @param in_oCounter             Count of number of objects exported.
    * @throws  Exception .
    */
   private void exportItemsUsingMDS(String in_strProjectName, String in_strArtifactName, String in_strFileName,
                                    MetadataType in_sItemType, OperationRequest in_oOperationRequest, IntCounter in_oCounter) throws Exception
   {
      // Handles both whole projects and items inside a project; the display name is 'project' or
      // 'project/item' accordingly.
      long   lStartTime = System.currentTimeMillis();
      Map<String, byte[]> items = null;
		// Example: project 'Sales' with item 'Orders' gives 'Sales/Orders'; with a null item it
		// gives 'Sales'.
		String exportItemName = (in_strArtifactName == null) ? in_strProjectName : in_strProjectName + "/" + in_strArtifactName;
      CommandUtil.print("Export.Attempting", CommandUtil.getTypeName(in_sItemType), exportItemName, in_strFileName);
		// Read once here; it decides below whether the CSV entries of a project export are kept.
		String strContentRequired = in_oOperationRequest.getContent();
      try
      {
			ImportExportOption option = new ImportExportOption();
			option.addToImportExportOptions(ImportExportOption.Option.DEPENDENCIES, in_oOperationRequest.getDependencies());
			option.addToImportExportOptions(ImportExportOption.Option.OWNER, in_oOperationRequest.getOwner());
			if("Y".equals(in_oOperationRequest.getOwner()))
			   option.addToImportExportOptions(ImportExportOption.Option.PERMISSIONS, "Y");
			else
			   option.addToImportExportOptions(ImportExportOption.Option.PERMISSIONS, in_oOperationRequest.getPermission());

         // Only the Project type goes through exportBeamObject by name. Every other type,
         // ContinuousQuery included, needs both project and item names for exportProjectItem, and
         // the type's toString is the type name passed to the client.
         if(MetadataType.Project == in_sItemType) {
            items = m_oMdsClient.exportBeamObject(in_sItemType.toString(), in_strProjectName, option);
         } else {
            items = m_oMdsClient.exportProjectItem(in_sItemType.toString(), in_strProjectName, in_strArtifactName, option);			   
         }
         if(null != items && items.size() > 0) {
            for(Map.Entry<String,byte[]> e : items.entrySet()) {
               if(!m_oExportItemList.containsKey(e.getKey())) {
				      // An entry is kept when content is Y, when the type is not Project, or when
				      // its path does not end in .csv. So a project export without content skips
				      // paths ending in .csv and keeps the rest, while a view export keeps every
				      // entry.
				      if("Y".equals(strContentRequired) || (MetadataType.Project != in_sItemType) || 
					      !e.getKey().endsWith(".csv"))
				         m_oExportItemList.put(e.getKey(), e.getValue());
               }
            }
            // Counted once the client returned entries, even if every one was filtered out or was
            // already in the map.
            in_oCounter.increment();
         }
    CommandUtil.success(ACTION_NAME, getCommandId(), "Export.Successful", CommandUtil.getTypeName(in_sItemType),
                           exportItemName, in_strFileName, (System.currentTimeMillis()-lStartTime));
      }
      catch(Throwable oThrowable)
      {
         if (s_oLogger.isLoggable(Level.FINER) || "Y".equals(m_strDebug))
            s_oLogger.log(Level.INFO, Log.getExceptionLogMessage(oThrowable, "exportItemsUsingMDS"));
         // Uses an empty check rather than a null check, so an empty item name is shown as the
         // project name alone.
         String itemName = (CommandUtil.isStringEmpty(in_strArtifactName))?in_strProjectName: in_strProjectName + "/" + in_strArtifactName;
         CommandUtil.failure(ACTION_NAME, getCommandId(), "ImpExp.Exception", CommandUtil.getTypeName(in_sItemType),
                              itemName, oThrowable.getLocalizedMessage());
      }
   }
   /**
    * Overload for every type except data objects; passes false so the general summary messages are
    * used.
    */
   private void exportPostProcessor(final IntCounter in_oCounter, final long lStartTime, final String exportFileName,
                                          OperationRequest in_oOperationReq) throws Exception {
      exportPostProcessor(in_oCounter, lStartTime, exportFileName, in_oOperationReq, false);
   }

   /**
    * Always runs the data step first, whatever the type. The summary step is skipped entirely in
    * ALL mode, where processAll prints the combined result instead.
    */
   private void exportPostProcessor(final IntCounter in_oCounter, final long lStartTime, final String exportFileName,
                                          OperationRequest in_oOperationReq, boolean isDataObject) throws Exception {
      // Because this runs after each per-type method, in ALL mode it runs three times, over the
      // shared map as it grows.
      exportDataObjectData(in_oOperationReq);

      // Data-object batches choose between two success messages by the content flag; a zero count
      // gives the unsuccessful message in either path.
      if(isDataObject) {
        if(!m_bExportAll) {
           if(in_oCounter.getCount() > 0) {
              if("Y".equals(in_oOperationReq.getContent()))
                 CommandUtil.success(ACTION_NAME, getCommandId(), "Export.Successful.WithContent", in_oCounter.getCount(), 
                                        exportFileName, (System.currentTimeMillis()-lStartTime));
              else
                 CommandUtil.success(ACTION_NAME, getCommandId(), "Export.Successful.NoContent", in_oCounter.getCount(), 
                                        exportFileName, (System.currentTimeMillis()-lStartTime));
           } else
               CommandUtil.failure(ACTION_NAME, getCommandId(), "Export.Item.Unsuccessful");
        }
      } else if(!m_bExportAll) {
        // The count is the caller's counter, so it covers every item exported in this batch.
        if(in_oCounter.getCount() > 0) {
           CommandUtil.success(ACTION_NAME, getCommandId(), "Export.Item.Successful", in_oCounter.getCount(),
                                        exportFileName, (System.currentTimeMillis()-lStartTime));
        } else
             CommandUtil.failure(ACTION_NAME, getCommandId(), "Export.Item.Unsuccessful");
      }
   }

   /**
    * An exception is logged and thrown on, so a failure ends the export before the package is
    * written.
    */
   private void exportDataObjectData(OperationRequest in_oOperationReq) throws Exception {
      try {
         // Row data is written only when content is Y; otherwise both maps are left untouched.
         if("Y".equals(in_oOperationReq.getContent())) {
            Set<String> doNameSet = new HashSet<String>();
            for (Map.Entry<String,byte[]> entry : m_oExportItemList.entrySet()) {
                // Collects every entry path containing dataobject/, which includes entries brought
                // in as dependencies of projects or other items, not only data objects exported
                // directly.
                if (entry.getKey().contains("dataobject/")) {
                   doNameSet.add(entry.getKey());
                }
            }
            for(String doName : doNameSet) {
               // Takes the text between the first and the last slash as the data-object name:
               // 'dataobject/Orders/DataObject.xml' has slashes at 10 and 17, so substring(11, 17)
               // gives 'Orders'.
               String doNameFinal = doName.substring(doName.indexOf("/")+1,doName.lastIndexOf("/"));
               if(s_oLogger.isLoggable(Level.FINER) || "Y".equals(m_strDebug))
                  s_oLogger.log(Level.FINER, "Export the data for DataObject="+doName+",Final="+doNameFinal);
               // Writes the CSV beside the package file and returns its path, or null when the
               // name does not resolve to exactly one data object.
               String fileName = processDataExport(doNameFinal, in_oOperationReq.getFileName());
               // Only a non-empty path is recorded, under dataobject/<name>/data.csv; the same
               // name seen again overwrites the same key.
               if(!CommandUtil.isStringEmpty(fileName))
                  m_oExportFileList.put("dataobject/"+doNameFinal+"/data.csv", fileName);
				   // Layout N removes the object's DataObject.xml from the package, leaving only
				   // its data; this runs whether or not a CSV path was returned.
				   if("N".equals(in_oOperationReq.getLayout()))
					   m_oExportItemList.remove("dataobject/"+doNameFinal+"/DataObject.xml");
            }
         }
      } catch(Exception ex) {
         if(s_oLogger.isLoggable(Level.FINER) || "Y".equals(m_strDebug))
            s_oLogger.log(Level.INFO, Log.getExceptionLogMessage(ex, "exportDataObjectData"));
         throw ex;
      }
   }
   /**
    * Exports the data of the given data object to a CSV file, reading it page by page (page size of 10000 rows)
    * Invokes the method to get the query
    * 
    * @param in_strDataObjectName    data object's name 
    * @param in_strExportFileName    export file name whose parent directory receives the CSV file
    * @return                        the CSV file name, or null if the data object is not found
    * @throws Exception
    */
	@SuppressWarnings("unchecked")
	public String processDataExport(String in_strDataObjectName, String in_strExportFileName) throws Exception {
      DataObject oDataObject = null;
      List<Map<String, Object>> oEntities = null;
      // Rows end with the platform line separator, so the CSV's line endings follow the machine
      // running the export.
      String strNewLine = System.getProperty("line.separator");
      int iPageSize = 0;
      int iQueryCursor = 0;
      // Exactly one match is required; zero or several results give null and no file.
      List<DataObject> oDataObjects = m_beamPersistence.executeNamedQuery("DataObject.findByName",new Object[]{in_strDataObjectName});
      if(oDataObjects != null && oDataObjects.size() == 1) {
         oDataObject = oDataObjects.get(0);      
			File f = new File(in_strExportFileName);
			// Example: package '/tmp/pkg.zip' and data object 'Orders' give
			// '/tmp/Orders_export.csv'; a bare 'pkg.zip' has no parent, so the file is
			// 'Orders_export.csv' relative to the working directory.
			String strExportFilename= (f.getParent() != null) ? f.getParent()+File.separator+oDataObject.getName()+"_export.csv": oDataObject.getName()+"_export.csv";
         // UTF-8 is set explicitly, so the bytes do not depend on the platform default charset,
         // and an existing file with the same name is overwritten.
         BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(strExportFilename), "UTF-8"));
         StringBuilder oStringBuilder = new StringBuilder(1024);
         long lStartTime = System.currentTimeMillis();
         // The header is written just before the first row, so a data object with no rows yields
         // an empty file.
         boolean bNeedHeader = true;
         s_oLogger.log(Level.FINER, "Export Attempting for " + oDataObject.getName(), "processDataExport");
         try {
            // Pages of 10000 rows are read from the cursor until a page is empty or null. Example:
            // 25000 rows are read as 10000, 10000 and 5000, and a fourth query that returns
            // nothing ends the loop with the cursor at 25000.
            do {
               // Reset on each pass so that a null result counts as an empty page and ends the
               // loop.
               iPageSize = 0;
               // The same query is rebuilt for every page; its BEAM_ID ordering gives the rows a
               // fixed order, so each page follows on from the one before.
               oEntities = m_beamPersistence.executeQueryDynamic(constructQuery(oDataObject),
                                 10000, iQueryCursor, null);
               if(oEntities != null) {
                  iPageSize = oEntities.size();
                  if(iPageSize > 0) {
							if (s_oLogger.isLoggable(Level.FINER))
                        s_oLogger.log(Level.FINER, "Retrieved query result instances " + iQueryCursor + " to "
                                + (iQueryCursor + iPageSize - 1) + ":");
                     // The cursor advances by the rows actually returned, so a short last page
                     // still places the next query past it.
                     iQueryCursor += iPageSize;
                     for (Map<String, Object> oEntity : oEntities) {
                        if(bNeedHeader) {
                         // The header is BEAM_ID followed by each column name in the data object's
                         // column order, the same order used for the values below.
                         oStringBuilder.append("BEAM_ID");
                         for (Column oColumn: oDataObject.columnIterator()) {
                            oStringBuilder.append(",")
                                    .append(oColumn.getName());
                         }
                         oStringBuilder.append(strNewLine);
                         bufferedWriter.append(oStringBuilder.toString());
                         oStringBuilder.setLength(0);
                         bNeedHeader = false;
                        }
                        // BEAM_ID is written first without a leading comma; a null or absent id
                        // leaves that field empty.
                        if (oEntity.containsKey("BEAM_ID")) {
                           Object oValue = oEntity.get("BEAM_ID");
                           if (oValue != null) {
                                oStringBuilder.append(oValue);
                           }
                        }
                        for (Column oColumn: oDataObject.columnIterator()) {
                           if (oEntity.containsKey(oColumn.getName())) {
                              Object oValue = oEntity.get(oColumn.getName());
                              // A null value writes only the separating comma, leaving an empty
                              // field.
                              if (oValue == null) {
                                 oStringBuilder.append(",");
                                 continue;
                              }
                              // Values are turned into text by the column's own formatting before
                              // any CSV quoting.
                              String strValue = oColumn.getStringFromType(oValue);
                              // Quoting follows the usual CSV rule: 'a,b' is written as "a,b", and
                              // a value containing say "hi" is written as "say ""hi""". Values
                              // with neither a comma nor a quote are written bare.
                              if((strValue.indexOf(",") == -1) && (strValue.indexOf("\"") == -1))
                                 oStringBuilder.append(",").append(strValue);
                              else {
                                 strValue = strValue.replace("\"", "\"\"");
                                 oStringBuilder.append(",").append("\"").append(strValue).append("\"");
                              }
                           }
                        }

                        oStringBuilder.append(strNewLine);
                        // Each row is handed to the buffered writer and the builder is cleared, so
                        // the builder holds one row at a time.
                        bufferedWriter.append(oStringBuilder.toString());
                        oStringBuilder.setLength(0);
                     }
                  }
               }
            } while (iPageSize > 0);
         }
         catch (Exception ex) {
            // A failed read is logged and thrown on; the partly written file is still closed in
            // finally, and its path is not returned.
            if(s_oLogger.isLoggable(Level.FINER) || "Y".equals(m_strDebug))
               s_oLogger.log(Level.INFO, Log.getExceptionLogMessage(ex, "processDataExport"));
            s_oLogger.log(Level.FINER, "Data Export for DataObject="+oDataObject.getName()+" failed.", "processDataExport");
            throw ex;
         } finally {
            // Closed on success and on failure alike.
            bufferedWriter.close();
         }
         s_oLogger.log(Level.FINER, "Data Export for DataObject="+oDataObject.getName()+" completed in "
                 + (System.currentTimeMillis() - lStartTime) + " ms.", "processDataExport");
			// This path is what exportDataObjectData records in the file map.
			return strExportFilename;
      }
		return null;
   }

	private String constructQuery(DataObject in_oDataObject)
	{
		StringBuilder oQuery = new StringBuilder(1024);
		// For a view named OrdersView this gives 'select o from OrdersView o order by o.BEAM_ID
		// asc'.
		oQuery.append("select o from ").append(in_oDataObject.getViewName()).append(" o order by o.")
				.append("BEAM_ID").append(" asc");
		if (s_oLogger.isLoggable(Level.FINER))
			s_oLogger.log(Level.FINER, "EXPORT QUERY: " + oQuery.toString(), "constructQuery");
		return oQuery.toString();
	}
}
