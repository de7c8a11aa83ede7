/*
 * Runs the import command: reads the zip or CSV files named in an OperationRequest, finds the
 * items in them from their entry names, checks through the ConfigSession whether each already
 * exists, and then imports the definition, re-imports it when a layout update is requested, or
 * only loads its data rows. process sets the shared persistence, config session and client fields,
 * and then dispatches on the request type to processAll, processBeamObject, processProjectArtifact
 * or the migration path, which all read those fields. CSV rows are parsed by processImport into
 * insert or upsert operations, and a WorkProcessorThread applies them through BeamPersistence in
 * batches of 100 while parsing goes on. Outcomes are reported as CommandUtil success or failure
 * messages and counted in an IntCounter, which keeps separate totals for new items and for
 * updates.
 */
package oracle.beam.impexp.commandline.strategy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.management.MBeanServerConnection;

import oracle.beam.common.client.service.impexp.BeamImportExport;
import oracle.beam.common.client.service.impexp.ImportExportOption;
import oracle.beam.common.client.service.impexp.ImportExportResult;
import oracle.beam.common.client.service.persistence.BeamPersistence;
import oracle.beam.common.exceptions.BeamException;
import oracle.beam.common.logging.Log;
import oracle.beam.common.model.dataobject.Column;
import oracle.beam.common.model.dataobject.DataObject;
import oracle.beam.common.model.dataobject.IntegerColumn;
import oracle.beam.common.model.operations.DataObjectInsertOperation;
import oracle.beam.common.model.operations.DataObjectOperation;
import oracle.beam.common.model.operations.DataObjectOperations;
import oracle.beam.common.model.operations.DataObjectUpsertOperation;
import oracle.beam.config.ConfigurationException;
import oracle.beam.config.common.ConfigSession;
import oracle.beam.config.model.BeamProject;
import oracle.beam.config.model.Ems;
import oracle.beam.config.model.dataobject.SimpleDataObject;
import oracle.beam.impexp.commandline.Mode;
import oracle.beam.impexp.commandline.OperationRequest;
import oracle.beam.impexp.commandline.RequestType;
import oracle.beam.impexp.commandline.util.CommandUtil;
import oracle.beam.impexp.commandline.util.IntCounter;
import oracle.beam.impexp.commandline.util.UpgradeDO;
import oracle.beam.impexp.commandline.util.UpgradeReport;
import oracle.beam.impexp.xporter.CSVParser;
import oracle.beam.mds.BeamMetadataNamespace;

/**
 * Each instance serves one command id; the fields below carry state from process into the helper
 * methods, so process must run before they are used.
 */
public class ImportAction implements IAction {
	private static Logger                       s_oLogger                   = Logger.getLogger(ImportAction.class.getName());
	/**
	 * Static, so it is shared by every instance and thread; each WorkItem takes the next value,
	 * and that value appears only in the item's toString text in the queue logs.
	 */
	private static final AtomicInteger          c_iWorkItemSequence         = new AtomicInteger(0);
	private BeamPersistence                     m_beamPersistence           = null;
	private ConfigSession                       m_configSession             = null;
	private BeamImportExport                    m_oMdsClient;
	/**
	 * The JDBC connection and the MBean connection are only handed to UpgradeDO;
	 * migrate11gDoDataTo12C closes the connection when it finishes.
	 */
	private Connection							m_oConnection;
	private MBeanServerConnection 				m_oMBeanCon;
	private int                                 m_iCmdId;
	/**
	 * True means processBeamObject and processProjectArtifact print the summary count themselves;
	 * processAll and the upgrade-all path set it false, so the summary is printed once at the end
	 * of process instead.
	 */
	private boolean                             m_bImportNotAll             = true;
	/**
	 * Both helpers are created in process only when the migrate or upgrade flag is "Y"; in other
	 * requests they stay null and the upgrade branches that use them are not reached.
	 */
	private UpgradeDO                           m_oUpgradeDO                = null;
	private UpgradeReport                       m_UpgradeReport             = null;
	private static final String                 ACTION_NAME                 = "Import";
	/**
	 * When this is "Y", exception details are logged at INFO level even if FINER logging is off.
	 */
	private String                              m_strDebug;
	/**
	 * Maps a data object name found in the import files to whether it already existed in the
	 * configuration when process started; importDataInChuncks reads it to decide whether to load
	 * rows in ERROR mode and marks objects TRUE after loading.
	 */
	private Map<String, Boolean>                m_oDataObjectExistsMap      = new HashMap<String, Boolean>();


	/**
	 * The connection constructor serves the migration path, the MBean constructor the upgrade
	 * helpers; the no-argument constructor leaves the command id at 0 and the debug flag null.
	 */
	public ImportAction(Connection in_oConnection ,int in_iCmdId, String in_strDebug){
		m_oConnection = in_oConnection;
		m_iCmdId  = in_iCmdId;
		m_strDebug = in_strDebug;
	}
	public ImportAction(MBeanServerConnection in_oMBeamCon ,int in_iCmdId, String in_strDebug){
		m_oMBeanCon= in_oMBeamCon;
		m_iCmdId  = in_iCmdId;
		m_strDebug = in_strDebug;
	}
	public ImportAction(){

	}
	public ImportAction(int in_iCmdId, String in_strDebug) {
		m_iCmdId = in_iCmdId;
		m_strDebug = in_strDebug;
	}

	public int getCommandId() {
		return m_iCmdId;
	}

	/**
	 * Returns the number of newly imported items; updates are counted separately and are not part
	 * of the return value.
	 */
	@Override
	public int process(BeamPersistence in_beamPersistence, ConfigSession in_oConfigSession,
	        BeamImportExport in_oMdsClient, OperationRequest in_oOperationReq) throws Exception {
		long lStartTime = System.currentTimeMillis();
		this.m_beamPersistence = in_beamPersistence;
		this.m_configSession = in_oConfigSession;
		this.m_oMdsClient   = in_oMdsClient;
		m_bImportNotAll = true;
		RequestType requestType = in_oOperationReq.getRequestType();
		IntCounter intCounter = new IntCounter();
		String migrateField = in_oOperationReq.getMigrate();
		String upgradeField = in_oOperationReq.getUpgrade();
		// The flags are compared with "Y" ignoring case, and a null flag counts as "not set".
		if ("Y".equalsIgnoreCase(migrateField) || "Y".equalsIgnoreCase(upgradeField)) {
			m_oUpgradeDO = new UpgradeDO(m_beamPersistence, m_configSession,m_oConnection,m_oMBeanCon);
			m_UpgradeReport = new UpgradeReport(m_beamPersistence, m_configSession);
		} else {
			//Get the list of Items from the zipper
			Map<String, Set> itemMap = getItemListFromZip(in_oOperationReq);
			populateDataObjectExistsMap(itemMap);
		}
		if (RequestType.ALL == requestType) {
			if ("Y".equalsIgnoreCase(migrateField)) {
				migrate11gDoDataTo12C(in_oOperationReq, intCounter);
			} else if ("Y".equalsIgnoreCase(upgradeField)) {
				// In the upgrade-all path data objects are converted and imported before EMS
				// items, and the summary is left to the end of this method.
				m_bImportNotAll = false;
				processBeamObject(BeamMetadataNamespace.MetadataType.DataObject, in_oOperationReq, intCounter);
				processBeamObject(BeamMetadataNamespace.MetadataType.Ems, in_oOperationReq, intCounter);
			} else {
				processAll( in_oOperationReq, intCounter);
			}
		} else if (RequestType.EMS == requestType) {
			processBeamObject(BeamMetadataNamespace.MetadataType.Ems, in_oOperationReq, intCounter);
		} else if (RequestType.DATAOBJECT == requestType) {
			if ("Y".equalsIgnoreCase(migrateField)) {
				migrate11gDoDataTo12C(in_oOperationReq, intCounter);
			}else{
				processBeamObject(BeamMetadataNamespace.MetadataType.DataObject, in_oOperationReq, intCounter);
			}
		} else if (RequestType.PROJECT == requestType) {
			processBeamObject(BeamMetadataNamespace.MetadataType.Project, in_oOperationReq, intCounter);
		} else if (RequestType.VIEW == requestType) {
			processProjectArtifact(BeamMetadataNamespace.MetadataType.View,in_oOperationReq, intCounter);
		} else if (RequestType.BUSINESSQUERY == requestType) {
			processProjectArtifact(BeamMetadataNamespace.MetadataType.BusinessQuery,in_oOperationReq, intCounter);
		} else if (RequestType.ALERT == requestType) {
			processProjectArtifact(BeamMetadataNamespace.MetadataType.Alert,in_oOperationReq, intCounter);
		} else if (RequestType.DASHBOARD == requestType) {
			// Only the first file of the request is converted as a dashboard report, with errors
			// not allowed to continue.
			if ("Y".equalsIgnoreCase(upgradeField)) {
				boolean continueOnError = false;
				m_UpgradeReport.convertBam11gReportTO12C(in_oOperationReq.getFileNames().get(0), false, continueOnError);
			} else
				processProjectArtifact(BeamMetadataNamespace.MetadataType.Dashboard,in_oOperationReq, intCounter);
		}else if (RequestType.PARAMETER == requestType) {
			processProjectArtifact(BeamMetadataNamespace.MetadataType.Parameter,in_oOperationReq, intCounter);
		} else if (RequestType.KPI == requestType) {
			processProjectArtifact(BeamMetadataNamespace.MetadataType.KPI,in_oOperationReq, intCounter);
		}
		// Summary for all-mode: for example 3 new items gives a success message with count 3 and
		// the elapsed milliseconds; 0 new items and 0 updates gives a failure; 0 new items with at
		// least one update prints nothing.
		if (!m_bImportNotAll) {
			if (intCounter.getCount() > 0) {
				CommandUtil.success(ACTION_NAME, getCommandId(), "Import.Item.Successful.Count", intCounter.getCount(),
				        +(System.currentTimeMillis() - lStartTime));
			} else {
				if (intCounter.getUpdateCounter() == 0)
					CommandUtil.failure(ACTION_NAME, getCommandId(), "Import.Item.Unsuccessful");
			}
		}
		// Counts only new items, so a run that updated items but created none returns 0.
		return intCounter.getCount();
	}

	/**
	 * Imports a full export in a fixed order, projects first, then their artifacts, then EMS
	 * items, then data objects, and skips later steps once an earlier one has imported, updated or
	 * failed.
	 */
	public void processAll(OperationRequest in_oOperationReq, IntCounter in_oCounter) throws Exception {
		long lStartTime = System.currentTimeMillis();
		List<String> importFileNames = in_oOperationReq.getFileNames();
		IntCounter intCounter = in_oCounter;
		String upgradeField = in_oOperationReq.getUpgrade();
		// Set before any work so the per-type methods below leave the summary to process.
		m_bImportNotAll = false;// Flag specific for Import All command option
		if ("Y".equalsIgnoreCase(upgradeField)) {
			processBeamObject(BeamMetadataNamespace.MetadataType.DataObject, in_oOperationReq, intCounter);
			processBeamObject(BeamMetadataNamespace.MetadataType.Ems, in_oOperationReq, intCounter);
			return;
		}else{
			//Get the list of Items from the zipper
			Map<String, Set> itemMap = getItemListFromZip(in_oOperationReq);
	
			//Full Import in sequence of Project,Ems etc and terminate.
			boolean isProjectImportDone = false;
			boolean isEmsImportDone = false;
			// The project step runs first; its return code is 0 unless an item failed and
			// continue-on-error was not allowed.
			int iRC = processBeamObject(BeamMetadataNamespace.MetadataType.Project, in_oOperationReq, intCounter);
			// Artifacts are imported one by one only when the project step created nothing,
			// updated nothing and did not fail; for example, one new project gives a count of 1,
			// so this block is skipped and the project step counts as done.
			if((intCounter.getCount()==0 && intCounter.getUpdateCounter() == 0) && iRC == 0){
			processProjectArtifact(BeamMetadataNamespace.MetadataType.View, in_oOperationReq, intCounter);
			processProjectArtifact(BeamMetadataNamespace.MetadataType.BusinessQuery, in_oOperationReq, intCounter);
			processProjectArtifact(BeamMetadataNamespace.MetadataType.Alert, in_oOperationReq, intCounter);
			processProjectArtifact(BeamMetadataNamespace.MetadataType.Dashboard, in_oOperationReq, intCounter);
			processProjectArtifact(BeamMetadataNamespace.MetadataType.Parameter, in_oOperationReq, intCounter);
			processProjectArtifact(BeamMetadataNamespace.MetadataType.KPI, in_oOperationReq, intCounter);
			}else{
				isProjectImportDone = true;
			}

			// The EMS step runs only when the zip scan found entries whose first segment is "ems".
			if(itemMap.get("ems") != null && itemMap.get("ems").size()>0){
				iRC = processBeamObject(BeamMetadataNamespace.MetadataType.Ems, in_oOperationReq, intCounter);
				// The counters are cumulative across steps, so any count left by the project step
				// also marks the EMS step as done here.
				if(intCounter.getCount()!=0 || intCounter.getUpdateCounter() != 0 || iRC != 0){
					isEmsImportDone = true;
				}
			}
			// Data objects are imported on their own only when neither the project step nor the
			// EMS step produced a count or an error.
			if (!isEmsImportDone && !isProjectImportDone){
				processBeamObject(BeamMetadataNamespace.MetadataType.DataObject, in_oOperationReq, intCounter);
			}
		}

	}

	/**
	 * Builds a map from the first path segment of each zip entry (the type) to the sorted set of
	 * item names of that type, merged over all files of the request.
	 */
	private Map<String, Set> getItemListFromZip(OperationRequest in_oOperationReq) throws Exception {
		Map<String, Set> itemMap = new HashMap<String, Set>();
		Set<String> itemSet = new TreeSet<String>();
		for (String fileName : in_oOperationReq.getFileNames()) {
			Map<String, byte[]> zipData = CommandUtil.readZipFile(fileName);
			Set<String> zipDataKey = zipData.keySet();
			Iterator<String> iter = zipDataKey.iterator();
			while (iter.hasNext()) {
				String itemName = iter.next();
				// Entries without a "/" or starting with "/" have no type segment and are skipped.
				if (itemName.indexOf("/") <= 0) {
					continue;
				}
				String type = itemName.substring(0, itemName.indexOf("/"));
				String[] items = itemName.split("/");
				// Only three-segment names such as "type/name/file" are taken; for
				// "ems/Feed1/x.xml" the type is "ems" and the name is worked out by
				// CommandUtil.getItemName.
				if (items != null && items.length == 3 && !itemSet.contains(itemName)) {
					String item = CommandUtil.getItemName(type, itemName);
					if (!CommandUtil.isStringEmpty(item)) {
						// Per-type sets are TreeSets, so a name that appears in several files is
						// kept once and the names stay sorted.
						Set itemList = itemMap.get(type);
						if (null != itemList) {
							itemList.add(item);
							itemMap.put(type, itemList);
						} else {
							TreeSet newItemSet = new TreeSet();
							newItemSet.add(item);
							itemMap.put(type, newItemSet);
						}
					}
				}
			}
		}
		return itemMap;
	}

	/**
	 * Imports the items of the given type from the files of the request.
	 * 
	 * @param in_sItemType
	 * @param in_oOperationReq
	 * @param in_oCounter
	 * @throws Exception
	 */
	public int processBeamObject(BeamMetadataNamespace.MetadataType in_sItemType, OperationRequest in_oOperationReq,
	        IntCounter in_oCounter) throws Exception {
		// Holds the return code of the last item imported; it stays 0 when the files hold no
		// matching item.
		int iRC = 0;
		long lStartTime = System.currentTimeMillis();
		boolean selectiveImport = false;
		List<String> importFileNames = in_oOperationReq.getFileNames();
		String upgradeField = in_oOperationReq.getUpgrade();
		for (String fileName : importFileNames) {
			String importFileName = fileName;
			byte[] bytes = CommandUtil.emptyArray();
			boolean isDataInBytes = false;
			// In upgrade mode each file is first converted by the upgrade helper into zip bytes,
			// and the import reads those bytes instead of the file; a null or empty result skips
			// the file.
			if ("Y".equalsIgnoreCase(upgradeField)) {
				isDataInBytes = true;
				boolean continueOnError = false;
				// The continue-on-error flag is read from the request as "Y" ignoring case and
				// passed to the converter.
				if ("Y".equalsIgnoreCase(in_oOperationReq.getContinueOnError()))
					continueOnError = true;
				if (in_sItemType == BeamMetadataNamespace.MetadataType.DataObject) {
					bytes = m_oUpgradeDO.convertBam11gDOTO12C(importFileName, false, continueOnError);
				} else if (in_sItemType == BeamMetadataNamespace.MetadataType.Ems) {
					bytes = m_oUpgradeDO.convertBam11gEMSTO12C(importFileName, false, continueOnError);
				} else if (in_sItemType == BeamMetadataNamespace.MetadataType.Dashboard) {
					bytes = m_UpgradeReport.convertBam11gReportTO12C(importFileName, false, continueOnError);
				}
				if (bytes == null || bytes.length == 0) {
					continue;
				}
			}
			Map<String, byte[]> zipData = new HashMap<String, byte[]>();
			String extName = CommandUtil.getFileExtension(fileName);
			// A ".csv" file holds rows for one data object and is used only when data objects are
			// being imported; for any other type it is skipped.
			if (".csv".equalsIgnoreCase("." + extName)) {
				if (BeamMetadataNamespace.MetadataType.DataObject != in_sItemType) {
					continue;
				}
				File file = new File(fileName);
				// The ".csv" text is removed from the file name in any case.
				String itemName = file.getName().replaceAll("(?i)\\.csv", "").trim();

				// A name such as "Orders_BAD_" followed by a twelve-digit stamp is cut back to
				// "Orders" when the text after the last "_BAD_" parses with the pattern
				// yyyyMMddhhmm; if parsing fails the whole name is kept.
				if (!CommandUtil.isStringEmpty(itemName) && itemName.indexOf("_BAD_") > 0) {
					int index = itemName.lastIndexOf("_BAD_");
					String datStr = itemName.substring(index + 5, itemName.length());

					DateFormat formatter = new SimpleDateFormat("yyyyMMddhhmm", CommandUtil.DEFAULT_LOCALE);
					Date aTrueDate = null;
					try {
                        aTrueDate = formatter.parse(datStr);
                        itemName = itemName.substring(0, index);
                    } catch (ParseException e) {

                    }
				}

				// Rows are loaded only into a data object that already exists; a missing one is
				// reported and the next file is tried.
				Object oBeamObject = m_configSession.findDataObjectByName(itemName);

				if (oBeamObject == null) {
					CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist",
					        CommandUtil.getTypeName("DataObject"), itemName);
					continue;
				}
				int rc;
				// try-with-resources closes the CSV stream after processData, which returns 0 on
				// success and -1 on any failure.
				try (FileInputStream oCsvStream = new FileInputStream(fileName)) {
					rc = processData(oCsvStream, itemName, in_oOperationReq);
				}
				// A successful CSV load counts as an update, not as a new item.
				if(0 == rc ){
					CommandUtil.success(ACTION_NAME, getCommandId(), "Update.Data.Successful", itemName, importFileName,
			                System.currentTimeMillis() - lStartTime);
					in_oCounter.updateCounterIncrement();
				}
			} else {
				// Converted upgrade bytes are read as a zip in memory; otherwise the zip is read
				// from the file.
				if(isDataInBytes){
					zipData = CommandUtil.readZipFile(bytes);
				}else{
					zipData = CommandUtil.readZipFile(fileName);
				}
				Set<String> zipDataKey = zipData.keySet();
				Iterator<String> iter = zipDataKey.iterator();
				Set<String> itemSet = new TreeSet<String>();
				while (iter.hasNext()) {
					String itemName = iter.next();
					String[] items = itemName.split("/");
					// Keeps three-segment entries whose name starts with the lower-cased type, for
					// example "dataobject/..." for DataObject; the item names go into a TreeSet,
					// so they are imported in sorted order.
					if (items != null && items.length == 3 && itemName.startsWith(in_sItemType.toString().toLowerCase())
					        && !itemSet.contains(itemName)) {
						String item = CommandUtil.getItemName(in_sItemType.toString(), itemName);
						if (!CommandUtil.isStringEmpty(item)) {
							itemSet.add(item);
						}
					}
				}
				// A non-empty list of requested names switches to selective import, which imports
				// only those names and reports each name missing from the file.
				List<String> reqValueList = in_oOperationReq.getRequestvalueList();
				if (null != reqValueList && reqValueList.size() > 0) {
					selectiveImport = true;
				}

				if (selectiveImport) {
					if (s_oLogger.isLoggable(Level.FINER)) {
						s_oLogger.log(Level.FINER, "Selective Import[ItemType,FileName]==[" + in_sItemType + ","
						        + importFileName);
					}
					for (String itemName : reqValueList) {
						if (!CommandUtil.isStringEmpty(itemName) && itemSet.contains(itemName)) {
							iRC = importBeamArtifact(in_sItemType, in_oCounter, lStartTime, in_oOperationReq, fileName,
							        importFileName, itemName,bytes);
							// The first failing item ends the method with its code unless
							// CommandUtil allows continuing on error.
							if (!CommandUtil.isContinueOnErrorAllowed(iRC, in_oOperationReq)) {
								return iRC;
							}
						} else {
							CommandUtil.failure(ACTION_NAME, getCommandId(), "Import.Item.NotPresentInFile", itemName,
							        importFileName);
						}

					}
				} else {
					Iterator<String> itemSetIter = itemSet.iterator();
					if (itemSetIter != null) {
						while (itemSetIter.hasNext()) {
							String itemName = itemSetIter.next();
							iRC = importBeamArtifact(in_sItemType, in_oCounter, lStartTime, in_oOperationReq, fileName,
							        importFileName, itemName,bytes);
							if (!CommandUtil.isContinueOnErrorAllowed(iRC, in_oOperationReq)) {
								return iRC;
							}
						}
					} else {
						CommandUtil.failure(ACTION_NAME, getCommandId(), "Import.Type.NotPresentInFile",
						        CommandUtil.getTypeName(in_sItemType), importFileName);
					}
				}

			}

		}
		// After upgraded data objects are imported, the upgrade helper processes security filters
		// for every request file, in file order.
		if ("Y".equalsIgnoreCase(upgradeField)){
			if(in_sItemType == BeamMetadataNamespace.MetadataType.DataObject){
				for (String fileName : importFileNames){
					m_oUpgradeDO.processSecurityFilters(fileName,in_oCounter);
				}
			}
		}
		// The summary is printed here only outside all-mode.
		if (m_bImportNotAll) {
			if (in_oCounter.getCount() > 0) {
				CommandUtil.success(ACTION_NAME, getCommandId(), "Import.Item.Successful.Count", in_oCounter.getCount(),
				        +(System.currentTimeMillis() - lStartTime));
			} else {
				if (in_oCounter.getUpdateCounter() == 0)
					CommandUtil.failure(ACTION_NAME, getCommandId(), "Import.Item.Unsuccessful");
			}
		}
		return iRC;
	}

	/**
	 * Imports one Project, DataObject or Ems item and returns 0, or -1 when any Throwable occurs.
	 * A new item is imported with its data and counted as new. An existing item is reported, then
	 * refused if it is a running EMS, re-imported when updateLayout is "Y", or otherwise only has
	 * its data loaded.
	 */
	private int importBeamArtifact(BeamMetadataNamespace.MetadataType in_sItemType, IntCounter in_oCounter, long lStartTime, OperationRequest in_oOperationRequest, String fileName,
            String importFileName, String itemName ,byte[] in_oBytes) {
		String updateLayout = in_oOperationRequest.getUpdateLayout();
		ScheduledExecutorService service = null;
		boolean isEmsRunning = false;
		try {
			Object oBeamObject = null;

		    if(s_oLogger.isLoggable(Level.FINER)){
		    	s_oLogger.log(Level.FINER, "Invoke Config API for "+in_sItemType+" Name="+itemName);
		    }
		    
		    // Only these three types are looked up; for any other type the object stays null and
		    // the item goes down the new-import path.
		    if (BeamMetadataNamespace.MetadataType.Project == in_sItemType) {
		        oBeamObject = m_configSession.findProjectByName(itemName);
		    } else if (BeamMetadataNamespace.MetadataType.DataObject == in_sItemType) {
		        oBeamObject = m_configSession.findDataObjectByName(itemName);
		    } else if (BeamMetadataNamespace.MetadataType.Ems == in_sItemType) {
	            oBeamObject = m_configSession.findEmsByName(itemName);
	        }

			if (oBeamObject == null) {
				// A single-thread scheduler prints progress dots while the import call runs; it is
				// stopped on success and again in the catch block.
				service = Executors.newSingleThreadScheduledExecutor();
				printStartImporting(importFileName, service);
				if (s_oLogger.isLoggable(Level.FINER)) {
					s_oLogger.log(Level.FINER, "Invoke Import API for " + in_sItemType + " Name=" + itemName);
				}
				ImportExportOption option = new ImportExportOption();
				// Mode is upper-cased, and when preserveowner is exactly "Y" the permissions
				// option is forced to "Y" instead of taking the request's permission value.
				option.addToImportExportOptions(ImportExportOption.Option.MODE, in_oOperationRequest.getMode().toString().toUpperCase(CommandUtil.DEFAULT_LOCALE));
				option.addToImportExportOptions(ImportExportOption.Option.DEPENDENCIES, in_oOperationRequest.getDependencies());
				option.addToImportExportOptions(ImportExportOption.Option.PRESERVEOWNER, in_oOperationRequest.getPreserveowner());
				if("Y".equals(in_oOperationRequest.getPreserveowner())){
					option.addToImportExportOptions(ImportExportOption.Option.PERMISSIONS, "Y");
				}else{
					option.addToImportExportOptions(ImportExportOption.Option.PERMISSIONS, in_oOperationRequest.getPermission());
				}
				// The item's bytes come from the converted bytes when they are non-empty; in other
				// requests they come from the zip file itself.
				ImportExportResult result = m_oMdsClient.importBeamObject(in_sItemType.toString(), itemName,
						CommandUtil.readAllFromZipFile(fileName, in_sItemType, itemName,in_oBytes), option);
				// Data rows for the item are loaded right after the definition call;
				// isErrorWhileImporting then throws if any result entry failed, and the catch
				// returns -1.
				importDataInChuncks(fileName, in_sItemType, itemName, in_oOperationRequest);
				isErrorWhileImporting(result);
				printStopImporting(service);
				CommandUtil.success(ACTION_NAME, getCommandId(), "Import.Item.Successful", itemName, importFileName,
						System.currentTimeMillis() - lStartTime);
				if (s_oLogger.isLoggable(Level.FINER)) {
					s_oLogger.log(Level.FINER, "Import API call successful for " + in_sItemType + " Name=" + itemName);
				}
				// The new-item counter is advanced only after the result check has passed.
				in_oCounter.increment();
			} else {
				if (s_oLogger.isLoggable(Level.FINER)) {
					s_oLogger.log(Level.FINER, "[Selective Import] " + in_sItemType + " Name=" + itemName
					        + " already exits.");
				}
				// An existing item is always reported with ItemAlreadyExist, even when an update
				// or a data load follows.
				CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemAlreadyExist",
				        CommandUtil.getTypeName(in_sItemType), itemName);
				if (BeamMetadataNamespace.MetadataType.Ems == in_sItemType) {
					// For an EMS, the status row in the EmsStatus data object decides; "Start" in
					// any case blocks both the layout update and the data load.
					String emsstatus = getStatusFromDO(((Ems) oBeamObject).getId());
					if ("Start".equalsIgnoreCase(emsstatus))
						isEmsRunning = true;
				}
				if (isEmsRunning) {
					CommandUtil.failure(ACTION_NAME, getCommandId(), "Ems.AlreadyRunningState", itemName);
				} else if ("Y".equalsIgnoreCase(updateLayout)) {
					ImportExportOption option = new ImportExportOption();
					option.addToImportExportOptions(ImportExportOption.Option.MODE, in_oOperationRequest.getMode().toString().toUpperCase(CommandUtil.DEFAULT_LOCALE));
					option.addToImportExportOptions(ImportExportOption.Option.DEPENDENCIES, in_oOperationRequest.getDependencies());
					option.addToImportExportOptions(ImportExportOption.Option.PRESERVEOWNER, in_oOperationRequest.getPreserveowner());
					if("Y".equals(in_oOperationRequest.getPreserveowner())){
						option.addToImportExportOptions(ImportExportOption.Option.PERMISSIONS, "Y");
					}else{
						option.addToImportExportOptions(ImportExportOption.Option.PERMISSIONS, in_oOperationRequest.getPermission());
					}
					ImportExportResult result = m_oMdsClient.importBeamObject(in_sItemType.toString(), itemName,
							CommandUtil.readAllFromZipFile(fileName, in_sItemType, itemName,in_oBytes), option);
					importDataInChuncks(fileName, in_sItemType, itemName, in_oOperationRequest);
					isErrorWhileImporting(result);
					CommandUtil.success(ACTION_NAME, getCommandId(), "Update.Definition.Successful",
					        CommandUtil.getTypeName(in_sItemType), itemName, importFileName,
					        System.currentTimeMillis() - lStartTime);
					in_oCounter.updateCounterIncrement();
				} else {
					// With no layout update only data is loaded, and it counts as an update only
					// when importDataInChuncks returns 0.
					int iRC = importDataInChuncks(fileName, in_sItemType, itemName, in_oOperationRequest);
					if(0 == iRC ){
						in_oCounter.updateCounterIncrement();
					}
				}
			}
		} catch (Throwable oThrowable) {
			// The service is still null if the failure came before it was created;
			// printStopImporting ignores null.
			printStopImporting(service);
			// The full exception text is logged only at FINER or in debug mode; the localized
			// message always goes into the failure message.
			if (s_oLogger.isLoggable(Level.FINER) || "Y".equals(m_strDebug)) {
				s_oLogger.log(Level.INFO, Log.getExceptionLogMessage(oThrowable, "Import/Export"));
			}
			CommandUtil.failure(ACTION_NAME, getCommandId(), "ImpExp.Exception",
			        CommandUtil.getTypeName(in_sItemType), itemName, oThrowable.getLocalizedMessage());
			return -1;
		}
		return 0;
	}

	/**
	 * Stops the progress printer: shutdownNow interrupts the scheduled task, the loop spins until
	 * the executor reports it has terminated, and the println ends the line of dots.
	 */
	private void printStopImporting(ScheduledExecutorService service) {
		if (service != null) {
			service.shutdownNow();
			while (true) {
				if (service.isTerminated())
					break;
			}
			System.out.println();
		}
	}

	/**
	 * Prints the attempting message, then schedules a dot at once and every 5 seconds after that;
	 * it returns the same executor it was given.
	 */
	private ScheduledExecutorService printStartImporting(String importFileName, ScheduledExecutorService service) {
		CommandUtil.printF("Import.Item.Attempting", importFileName);
		service.scheduleAtFixedRate(new ProgressIndicator(), 0, 5, TimeUnit.SECONDS);
		return service;
	}

	/**
	 * Imports one kind of project artifact from every request file, either the requested
	 * "project/artifact" names or all of them, and stops at the first failure unless
	 * continue-on-error is allowed.
	 */
	public void processProjectArtifact(BeamMetadataNamespace.MetadataType in_sItemType,
	        OperationRequest in_oOperationReq, IntCounter in_oCounter) throws Exception {
		long lStartTime = System.currentTimeMillis();
		boolean selectiveImport = false;
		List<String> importFileNames = in_oOperationReq.getFileNames();
		List<String> reqValueList = in_oOperationReq.getRequestvalueList();
		if (null != reqValueList && reqValueList.size() > 0) {
			selectiveImport = true;
		}
		// The requested type is kept so each file starts from it again, since the fallback below
		// may switch to ContinuousQuery for one file.
		BeamMetadataNamespace.MetadataType requestedItemType = in_sItemType;
		for (String fileName : importFileNames) {
			in_sItemType = requestedItemType;
			Map<String, byte[]> zipData = CommandUtil.readZipFile(fileName);
			Set<String> zipDataKey = zipData.keySet();
			Set<String> itemSet = getItemList(in_sItemType.toString(), zipDataKey);
			// A file with no BusinessQuery entries falls back to ContinuousQuery, decided again for
			// each file.
			if ((in_sItemType == BeamMetadataNamespace.MetadataType.BusinessQuery)
			        && (itemSet == null || itemSet.size() == 0)) {
				itemSet = getItemList(BeamMetadataNamespace.MetadataType.ContinuousQuery.toString(), zipDataKey);
				in_sItemType = (itemSet != null && itemSet.size() > 0) ? BeamMetadataNamespace.MetadataType.ContinuousQuery
				        : in_sItemType;
			}

			// Requested names must have the same "project/artifact" form as the set, for example
			// "Sales/View1", or they are reported as not present.
			if (selectiveImport) {
				for (String projItemName : reqValueList) {
					if (itemSet.contains(projItemName)) {
						int iRC = importBeamProjectArtifact(in_sItemType, projItemName, fileName, lStartTime,
						        in_oCounter, in_oOperationReq);
						// Only an import failure returns -1; a missing project or an existing
						// artifact returns 0 and the loop continues.
						if (!CommandUtil.isContinueOnErrorAllowed(iRC, in_oOperationReq)) {
							return;
						}
					} else {
						CommandUtil.failure(ACTION_NAME, getCommandId(), "Import.Item.NotPresentInFile", projItemName,
						        fileName);
					}
				}
			} else {
				// Without a request list every artifact found in the file is imported, in the
				// set's iteration order.
				Iterator<String> itemSetIter = itemSet.iterator();
				if (itemSetIter != null) {
					while (itemSetIter.hasNext()) {
						String projItemName = itemSetIter.next();
						int iRC = importBeamProjectArtifact(in_sItemType, projItemName, fileName, lStartTime,
						        in_oCounter, in_oOperationReq);
						if (!CommandUtil.isContinueOnErrorAllowed(iRC, in_oOperationReq)) {
							return;
						}
					}
				} else {
					CommandUtil.failure(ACTION_NAME, getCommandId(), "Import.Type.NotPresentInFile",
					        CommandUtil.getTypeName(in_sItemType), fileName);
				}

			}
		}
		// The summary is printed here only outside all-mode.
		if (m_bImportNotAll) {
			if (in_oCounter.getCount() > 0) {
				CommandUtil.success(ACTION_NAME, getCommandId(), "Import.Item.Successful.Count", in_oCounter.getCount(),
				        +(System.currentTimeMillis() - lStartTime));
			} else {
				if (in_oCounter.getUpdateCounter() == 0)
					CommandUtil.failure(ACTION_NAME, getCommandId(), "Import.Item.Unsuccessful");
			}
		}
	}

	/**
	 * Collects the "project/artifact" names of the given artifact type found
	 * under the project folders of the zip entries.
	 * 
	 * @param in_sItemType
	 * @param in_oZipEntrySet
	 * @return the set of project/artifact names
	 */
	private Set<String> getItemList(String in_sItemType, Set<String> in_oZipEntrySet) {
		// A HashSet is used, so duplicate entries collapse and the order is not sorted.
		Set<String> itemSet = new HashSet<String>();
		Set<String> dataObjectSet = new HashSet<String>();
		Iterator<String> iter = in_oZipEntrySet.iterator();
		String itemName;
		// Business queries need the data object names from the "dataobject/" entries, because
		// CommandUtil.getQueryName maps each query file name through them.
		if ("BusinessQuery".equalsIgnoreCase(in_sItemType)) {
			// Get the list of DataObjects as the file name refers to object id
			// that needs to be mapped to dataobject.{Filename}
			Iterator<String> iterDO = in_oZipEntrySet.iterator();
			while (iterDO.hasNext()) {
				itemName = iterDO.next();
				if (itemName.startsWith("dataobject/")) {
					String doName = CommandUtil.getItemName("DataObject", itemName);
					dataObjectSet.add(doName);
				}
			}
		}
		while (iter.hasNext()) {
			itemName = iter.next();// project/emsstatus/AQ1.xml
			// An entry matches when it starts with "project" and holds the lower-cased type as a
			// path segment; for type KPI the segment looked for is "/kpi/".
			if (itemName.startsWith("project")
			        && itemName.contains("/" + in_sItemType.toLowerCase(CommandUtil.DEFAULT_LOCALE) + "/")) {
				String projectName = CommandUtil.getItemName("Project", itemName);
				String artifactName = null;
				if ("BusinessQuery".equalsIgnoreCase(in_sItemType)) {
					artifactName = CommandUtil.getQueryName(in_sItemType, itemName, dataObjectSet);
				} else {
					artifactName = CommandUtil.getItemName(in_sItemType, itemName);
				}

				// Both parts must be non-empty; they are joined as "project/artifact" and trimmed
				// before being added.
				if (!CommandUtil.isStringEmpty(projectName) && !CommandUtil.isStringEmpty(artifactName)) {
					String projArtifactName = projectName + "/" + artifactName;// View/View1
					itemSet.add(projArtifactName.trim());
				}
			}
		}
		return itemSet;
	}

	/**
	 * Splits "project/artifact", looks the artifact up only when its project exists, and then
	 * imports it, updates it, or reports it. It returns -1 only when a new import fails.
	 * Exceptions from the update branch are not caught here and reach the caller.
	 */
	private int importBeamProjectArtifact(BeamMetadataNamespace.MetadataType in_sItemType, String projItemName,
	        String fileName, long lStartTime, IntCounter in_oCounter, OperationRequest in_oOperationReq)
	        throws Exception {

		String projectName = CommandUtil.getProjectName(projItemName);
		String itemName = CommandUtil.getItemName(projItemName);
		String updateLayout = in_oOperationReq.getUpdateLayout();
		if (s_oLogger.isLoggable(Level.FINER)) {
			s_oLogger.log(Level.FINER, "Invoke Config API for Project Name=" + projectName);
		}
		// A missing project is reported with ItemDoesNotExist and the method returns 0 without
		// importing.
		BeamProject oBeamproject = m_configSession.findProjectByName(projectName);
		Object beamObject = null;
		if (oBeamproject != null) {
			if (s_oLogger.isLoggable(Level.FINER)) {
				s_oLogger.log(Level.FINER, "Invoke Config API for " + in_sItemType + " Name=" + itemName);
			}
			// Each artifact type has its own finder; ContinuousQuery is reached only through the
			// BusinessQuery fallback in processProjectArtifact.
			if (BeamMetadataNamespace.MetadataType.View == in_sItemType) {
				beamObject = m_configSession.findBusinessViewByName(projectName, itemName);
			} else if (BeamMetadataNamespace.MetadataType.BusinessQuery == in_sItemType) {
				beamObject = m_configSession.findBusinessQueryByName(projectName, itemName);
			} else if (BeamMetadataNamespace.MetadataType.ContinuousQuery == in_sItemType) {
				beamObject = m_configSession.findContinousQueryByName(projectName, itemName);
			} else if (BeamMetadataNamespace.MetadataType.Alert == in_sItemType) {
				beamObject = m_configSession.findAlertByName(projectName, itemName);
			} else if (BeamMetadataNamespace.MetadataType.Dashboard == in_sItemType) {
				beamObject = m_configSession.findDashboardByName(projectName, itemName);
			} else if (BeamMetadataNamespace.MetadataType.Parameter == in_sItemType) {
				beamObject = m_configSession.findParameterByName(projectName, itemName);
			} else if (BeamMetadataNamespace.MetadataType.KPI == in_sItemType) {
				beamObject = m_configSession.findKPIByName(projectName, itemName);
			}
			if (beamObject == null) {
				// Unlike importBeamArtifact, no progress printer is started here.
				CommandUtil.print("Import.Item.Attempting", fileName);
				try {

					if (s_oLogger.isLoggable(Level.FINER)) {
						s_oLogger.log(Level.FINER, "Invoke IMP API for ProjectName=" + projectName + " and "
						        + in_sItemType + "Name=" + itemName);
					}
					ImportExportOption option = new ImportExportOption();
					option.addToImportExportOptions(ImportExportOption.Option.MODE, in_oOperationReq.getMode().toString().toUpperCase(CommandUtil.DEFAULT_LOCALE));
					option.addToImportExportOptions(ImportExportOption.Option.DEPENDENCIES, in_oOperationReq.getDependencies());
					option.addToImportExportOptions(ImportExportOption.Option.PRESERVEOWNER, in_oOperationReq.getPreserveowner());
					if("Y".equals(in_oOperationReq.getPreserveowner())){
						option.addToImportExportOptions(ImportExportOption.Option.PERMISSIONS, "Y");
					}else{
						option.addToImportExportOptions(ImportExportOption.Option.PERMISSIONS, in_oOperationReq.getPermission());
					}
					// An empty byte array is passed, so the artifact is read from the zip file
					// itself.
					m_oMdsClient.importProjectItem(in_sItemType.toString(), projectName, itemName,
					        CommandUtil.readAllFromZipFile(fileName, in_sItemType, itemName, CommandUtil.emptyArray()),option);
					CommandUtil.success(ACTION_NAME, getCommandId(), "Import.Item.Successful", projItemName, fileName,
					        System.currentTimeMillis() - lStartTime);
					in_oCounter.increment();
				} catch (Throwable oThrowable) {
					if (s_oLogger.isLoggable(Level.FINER)) {
						s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(oThrowable, "Import/Export"));
					}
					CommandUtil.failure(ACTION_NAME, getCommandId(), "ImpExp.Exception",
					        CommandUtil.getTypeName(in_sItemType), itemName, oThrowable.getLocalizedMessage());
					return -1;
				}

			} else {
				// An existing artifact is reported, then re-imported only when updateLayout is
				// "Y", which counts as an update.
				CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemAlreadyExist",
				        CommandUtil.getTypeName(in_sItemType), projItemName);
				if ("Y".equalsIgnoreCase(updateLayout)) {
					ImportExportOption option = new ImportExportOption();
					option.addToImportExportOptions(ImportExportOption.Option.MODE, in_oOperationReq.getMode().toString().toUpperCase(CommandUtil.DEFAULT_LOCALE));
					option.addToImportExportOptions(ImportExportOption.Option.DEPENDENCIES, in_oOperationReq.getDependencies());
					option.addToImportExportOptions(ImportExportOption.Option.PRESERVEOWNER, in_oOperationReq.getPreserveowner());
					if("Y".equals(in_oOperationReq.getPreserveowner())){
						option.addToImportExportOptions(ImportExportOption.Option.PERMISSIONS, "Y");
					}else{
						option.addToImportExportOptions(ImportExportOption.Option.PERMISSIONS, in_oOperationReq.getPermission());
					}
					m_oMdsClient.importProjectItem(in_sItemType.toString(), projectName, itemName,
					        CommandUtil.readAllFromZipFile(fileName, in_sItemType, itemName, CommandUtil.emptyArray()),option);
					CommandUtil.success(ACTION_NAME, getCommandId(), "Update.Definition.Successful",
					        CommandUtil.getTypeName(in_sItemType), itemName, fileName,
					        System.currentTimeMillis() - lStartTime);
					in_oCounter.updateCounterIncrement();
				}
			}
		} else {
			CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist", CommandUtil.getTypeName("Project"),
			        projectName);
		}
		// 0 covers a new import, an update, an existing artifact left alone and a missing project.
		return 0;
	}

	/**
	 * Reads the STATUS of the first row of the EmsStatus data object's view whose EMS_ID matches;
	 * any exception is printed and ignored.
	 */
	private String getStatusFromDO(String in_strEmsId) {
		String emsStatus = null;
		try {
			DataObject oDataObj = m_beamPersistence.getDataObjectByName("EmsStatus");
			StringBuilder oQuery = new StringBuilder(1024);
			oQuery.append(" select o from ");
			oQuery.append(oDataObj.getViewName());
			oQuery.append(" o where o.EMS_ID='" + in_strEmsId + "'");
			List<Map<String, Object>> oEntities = m_beamPersistence.executeQueryDynamic(oQuery.toString());
			Iterator<Map<String, Object>> iterator = oEntities.iterator();
			if (iterator.hasNext()) {
				Map<String, Object> oEntity = iterator.next();
				emsStatus = (String) oEntity.get("STATUS");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// "Stop" is returned when no row matched, the status was null or the query failed, so only
		// a stored "Start" blocks an update.
		return (emsStatus == null) ? "Stop" : emsStatus;
	}

	/**
	 * Joins the messages of all failed result entries and throws them as one
	 * ConfigurationException; for two failures "A" and "B" the message is "A | B | ".
	 */
	private boolean isErrorWhileImporting(ImportExportResult result) throws Exception {
		StringBuilder sb = new StringBuilder("");

		if (result.getResults() != null && result.getResults().size() > 0) {
			List<ImportExportResult.ImportExportResultEntry> errMsgs = result.getResults();
			for (ImportExportResult.ImportExportResultEntry errMsg : errMsgs) {
				if (!errMsg.isSuccess())
					sb.append(errMsg.getMessage() + " | ");
			}
		}
		// With no results or no failures nothing is thrown and true is returned.
		if (!sb.toString().isEmpty())
			throw new ConfigurationException(sb.toString());
		return true;
	}

	/**
	 * Migrates data from each request file through UpgradeDO, using the XML or the CSV path, and
	 * reports a per-file failure without stopping the loop.
	 */
	private void migrate11gDoDataTo12C(OperationRequest in_oOperationReq, IntCounter in_iIntCounter) throws Exception {
		List<String> importFileNames = in_oOperationReq.getFileNames();
		// A batch size that is not a number throws NumberFormatException here, before any file is
		// touched.
		int batchSize = Integer.parseInt(in_oOperationReq.getBatchSize());
		boolean continueOnError = false;
		if ("Y".equalsIgnoreCase(in_oOperationReq.getContinueOnError()))
			continueOnError = true;
		String fileName;
		Mode mode = in_oOperationReq.getDataMode();
		String dataTruncate = in_oOperationReq.getDataTruncate();
		try{
			// For example "orders.xml" goes to XML migration, while "orders" with an "orders.zip"
			// next to it goes to CSV migration.
			for (int i = 0; i < importFileNames.size(); i++) {
				fileName = importFileNames.get(i);
				try {
	
					boolean isXMLImportFile = true;
					CommandUtil.print("Import.Attempting", fileName);
					// Names ending in ".zip" go to CSV migration. So does a name with no ".xml" or
					// ".zip" ending when a sibling "<name>.zip" exists (migrateCSVData adds the
					// suffix). Everything else goes to XML migration.
					if (fileName.endsWith(".zip")) {
						isXMLImportFile = false;
					} else {
						if (!fileName.endsWith(".xml") && !fileName.endsWith(".zip")) {
							String importFileName = fileName + ".zip";
							File file = new File(importFileName);
							if (file.exists())
								isXMLImportFile = false;
						}
					}
					if (isXMLImportFile) {
						m_oUpgradeDO.migrateXMLData(fileName, batchSize, continueOnError, mode,dataTruncate);
					} else {
						m_oUpgradeDO.migrateCSVData(fileName, batchSize, continueOnError, mode);
					}
	
				} catch (Throwable oThrowable) {
					// Each file's error is reported as a failure message whatever the
					// continue-on-error flag says; the flag only reaches UpgradeDO.
					if (s_oLogger.isLoggable(Level.FINER) || "Y".equals(m_strDebug)) {
						s_oLogger.log(Level.INFO, Log.getExceptionLogMessage(oThrowable, "migrate11gDoDataTo12C"));
					}
					CommandUtil.failure(ACTION_NAME, getCommandId(), "ImpExp.Exception", CommandUtil.getTypeName("File"), fileName,
					        oThrowable.getLocalizedMessage());
				}
			}
		}finally{
			// The connection is closed after every file has been handled, including when an error
			// escapes the loop, so it cannot serve a second migration on this instance.
			if(m_oConnection != null)
			m_oConnection.close();
		}
	}

	/**
	 * Records for each name under the "dataobject" type whether the configuration already has it,
	 * for example Orders present gives TRUE and Returns absent gives FALSE.
	 */
	private void populateDataObjectExistsMap(Map<String, Set> itemMap) throws Exception {
		// A new map replaces the old one on each call, so entries from an earlier command do not
		// carry over.
		m_oDataObjectExistsMap = new HashMap<String, Boolean>();
		// Without a config session the map stays empty, and in ERROR mode importDataInChuncks then
		// skips every object.
		if (m_configSession != null) {
			for (Map.Entry<String, Set> item : itemMap.entrySet()) {
				String key = item.getKey();
				if ("dataobject".equals(key)) {
					Set dataobjNames = item.getValue();
					for (Object dataobjName : dataobjNames) {
						String doName = (String) dataobjName;
						Object oBeamObject = m_configSession.findDataObjectByName(doName);
						if (oBeamObject == null) {
							m_oDataObjectExistsMap.put(doName, Boolean.FALSE);
						} else {
							m_oDataObjectExistsMap.put(doName, Boolean.TRUE);
						}
					}
				}

			}
		}
	}

	/**
	 * Streams the zip and loads each ".csv" entry into its data object when the request's content
	 * flag is "Y"; it returns 0, or the code of the last entry loaded, or -1 when reading the zip
	 * fails.
	 */
	public int importDataInChuncks(String in_sImportFileName, BeamMetadataNamespace.MetadataType in_sItemType,
			String in_strItemName, OperationRequest in_oOperationReq) throws Exception {
		int iRC = 0;
		long lStartTime = System.currentTimeMillis();
		ZipInputStream zin = null;
		Set<String> loadedDataObjects = new HashSet<String>();
		try {
			if ("Y".equals(in_oOperationReq.getContent())) {
				// if the file name does not end with .zip then append, as the other zip readers do
				zin = new ZipInputStream(new FileInputStream(in_sImportFileName.endsWith(CommandUtil.ZIP_FILE_EXTENSION)
						? in_sImportFileName : in_sImportFileName + CommandUtil.ZIP_FILE_EXTENSION));
				// The zip is read in one pass, entry by entry, so a single open stream serves
				// every data object in the file.
				ZipEntry entry = zin.getNextEntry();
				while (entry != null) {
					String key = "";
					// A leading "/" is dropped so names written with or without it are parsed the
					// same way.
					if (entry.getName().startsWith("/")) {
						key = entry.getName().substring(1);
					} else {
						key = entry.getName();
					}
					if (!key.endsWith(".csv")) {
						entry = zin.getNextEntry();
						continue;
					}
					// The data object name is the text between the first and the last "/", for
					// example "dataobject/Orders/part1.csv" gives "Orders".
					String strDataObjectName = key.substring(key.indexOf("/") + 1, key.lastIndexOf("/"));
					// BAM_ENTITY entries are never loaded.
					if ("BAM_ENTITY".equalsIgnoreCase(strDataObjectName)) {
						entry = zin.getNextEntry();
						continue;
					}
					if (s_oLogger.isLoggable(Level.FINER)) {
						s_oLogger.log(Level.FINER, "Start data import for DataObject=" + strDataObjectName);
					}
					// When a single data object is imported, only its own CSV entries are used;
					// for other item types every data object's CSV in the zip is considered.
					if (in_sItemType == BeamMetadataNamespace.MetadataType.DataObject
							&& !(in_strItemName.equals(strDataObjectName))) {
						entry = zin.getNextEntry();
						continue;
					}
					// Loads data when the data mode is not ERROR, or when the object was absent
					// before this import (FALSE), or when an earlier entry of it was loaded by
					// this call. Objects missing from the map are skipped in ERROR mode. The ==
					// works because only the Boolean constants are stored.
					if (m_oDataObjectExistsMap.get(strDataObjectName) == Boolean.FALSE
							|| in_oOperationReq.getDataMode() != Mode.ERROR
							|| loadedDataObjects.contains(strDataObjectName)) {
						Object oBeamObject = m_configSession.findDataObjectByName(strDataObjectName);
						if (null != oBeamObject) {
							// The purge runs once per object, before its first CSV entry, so the
							// rows of its earlier entries are kept.
							if (loadedDataObjects.add(strDataObjectName)
									&& in_oOperationReq.getDataMode() == Mode.OVERWRITE && oBeamObject instanceof SimpleDataObject) {
								m_beamPersistence.purgeAllDataObject(strDataObjectName);
							}
							// ZipInputStream ends reads at the close of the current entry, so
							// processData reads only this CSV, and the stream stays open for the
							// next getNextEntry.
							iRC = processData(zin, strDataObjectName, in_oOperationReq);
							// Once loaded, the object is marked TRUE. In ERROR mode a later call
							// then skips its entries.
							m_oDataObjectExistsMap.put(strDataObjectName, Boolean.TRUE);
							// In ERROR mode no per-object success message is printed, and iRC
							// keeps the result of the last entry loaded.
							if (in_oOperationReq.getDataMode() != Mode.ERROR && 0 == iRC) {
								CommandUtil.success(ACTION_NAME, getCommandId(), "Update.Data.Successful",
										strDataObjectName, in_sImportFileName, System.currentTimeMillis() - lStartTime);
							}
						}

					}
					entry = zin.getNextEntry();
				}
			}
		} catch (Exception ex) {
			// Any exception ends the remaining entries and returns -1; it is logged only at FINER
			// or in debug mode.
			iRC = -1;
			if (s_oLogger.isLoggable(Level.FINER) || "Y".equals(m_strDebug)) {
				s_oLogger.log(Level.INFO, Log.getExceptionLogMessage(ex, "importDataInChuncks"));
			}
		} finally {
			if (zin != null) {
				zin.close();
			}
		}
		return iRC;
	}

	/**
	 * Wraps the stream as UTF-8 text without closing it and converts any exception from the load
	 * into -1.
	 */
	private int processData(InputStream zin, String in_strDataObjectName, OperationRequest in_oOperationReq) {
		int iRC = 0;
		try {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(zin, "UTF-8"));
		processImport(in_strDataObjectName, bufferedReader, in_oOperationReq);
		} catch (Exception ex) {
			iRC = -1;
			if (s_oLogger.isLoggable(Level.FINER) || "Y".equals(m_strDebug)) {
				s_oLogger.log(Level.INFO, Log.getExceptionLogMessage(ex, "processData"));
			}
		}
		return iRC;
	}

	private int processImport(String in_strDataObjectName, BufferedReader in_bufferedReader,
			OperationRequest in_oOperationReq) throws Exception {
		int iRC = 0;
		// Each work item holds 100 operations, and at most 5 items wait in the queue, so the
		// parser runs at most 500 operations ahead of the database.
		int iBatchSize = 100;
		DataObject oDataObject = null;
		List<DataObject> oDataObjects = m_beamPersistence.executeNamedQuery("DataObject.findByName",
				new Object[] { in_strDataObjectName });
		// When the name does not match exactly one data object, a message is printed before the
		// first match is used.
		if (oDataObjects == null || oDataObjects.size() != 1) {
			CommandUtil.print("DataObjectDoesNotExist", in_strDataObjectName);
		}
		oDataObject = oDataObjects.get(0);
		long lStartTime = System.currentTimeMillis();
		long lTotalOperations = 0;

		/**
		 * Launch the operations processor to perform actual import
		 */
		WorkProcessorThread oWorkProcessor = new WorkProcessorThread(5);
		// The worker starts before parsing, so batches are applied while later rows are still
		// being read.
		oWorkProcessor.start();
		try {
			DataObjectOperations oOperations = new DataObjectOperations(iBatchSize);
			Object operation = null;
			int iLineNumber = 0;
			Column oColumns[] = null;
			Column oColumn;
			CSVParser oCSVParser = new CSVParser(in_bufferedReader);

			while (true) {
				// The first row is the header; iLineNumber becomes 1 there, so the first data row
				// is counted as row 2 in error messages.
				if (iLineNumber++ == 0) {
					/**
					 * Read in our header row in order to create our column
					 * metadata.
					 */
					String strColumnNames[] = oCSVParser.nextRow();
					// A stream with no header row queues nothing, and the worker is shut down
					// normally below.
					if (strColumnNames != null) {
						oColumns = new Column[strColumnNames.length];
						for (int i = 0; i < strColumnNames.length; i++) {
							String strColumn = strColumnNames[i];
							Object column;
							// BEAM_ID gets a fresh integer column, since it is not looked up in
							// the data object; every other header name must be a column of the
							// data object or an InvalidHeader exception is thrown.
							if (strColumn.equalsIgnoreCase("BEAM_ID")) {
								column = new IntegerColumn("BEAM_ID", (Long) null, "", false, true);
							} else {
								column = oDataObject.getColumn(strColumn);
								if (column == null)
									CommandUtil.throwIllegalArgumentException("InvalidHeader", strColumnNames[i],
											oDataObject.getName());
							}
							oColumns[i] = (Column) column;
						}
					} else {
						// No header row, nothing to import
						break;
					}
				} else {
					/**
					 * Now we read in rows of data and process them in batches.
					 */
					String strColumnValues[] = oCSVParser.nextRow();
					if (strColumnValues != null) {
						// When the request names update columns, CommandUtil reshapes the row
						// values before the count check.
						List<String> updatedColumns = in_oOperationReq.getUpdateColumns();
						if (updatedColumns != null && updatedColumns.size() > 0)
							strColumnValues = CommandUtil.getupdatedColumnValues(updatedColumns, oColumns,
									strColumnValues);
						// A row with a different number of values than the header aborts the whole
						// load, naming the row number and both counts.
						if (oColumns.length != strColumnValues.length) {
							CommandUtil.throwIllegalArgumentException("InvalidValueCount", strColumnValues.length,
									iLineNumber, in_strDataObjectName, oColumns.length);
						}
						// Outside UPDATE mode each row becomes an insert that leaves out BEAM_ID.
						if (Mode.UPDATE != in_oOperationReq.getDataMode()) {
							operation = new DataObjectInsertOperation(oDataObject.getName());

							for (int i = 0; i < oColumns.length; i++) {

								if (!oColumns[i].getName().equals("BEAM_ID"))
									((DataObjectInsertOperation) operation).addInsertColumn(
											oColumns[i].getOperationColumnFromString(strColumnValues[i]));
							}
						} else if (Mode.UPDATE == in_oOperationReq.getDataMode()) {
							// In UPDATE mode each row becomes an upsert: BEAM_ID is the filter,
							// and every other column is both inserted and updated.
							operation = new DataObjectUpsertOperation(oDataObject.getName());

							for (int i = 0; i < oColumns.length; i++) {

								if (!oColumns[i].getName().equals("BEAM_ID")) {
									((DataObjectUpsertOperation) operation).addInsertColumn(
											oColumns[i].getOperationColumnFromString(strColumnValues[i]));
									((DataObjectUpsertOperation) operation).addUpdateColumn(
											oColumns[i].getOperationColumnFromString(strColumnValues[i]));
								} else
									((DataObjectUpsertOperation) operation).addFilterColumn(
											oColumns[i].getOperationColumnFromString(strColumnValues[i]));
							}
						}

						oOperations.add((DataObjectOperation) operation);
						// Full batches are queued at once; for example 250 rows queue batches of
						// 100 and 100, the last 50 are queued at end of input, and
						// lTotalOperations ends at 250.
						if (oOperations.size() == iBatchSize) {
							lTotalOperations += oOperations.size();
							oWorkProcessor.queueWorkItem(oOperations);
							oOperations = new DataObjectOperations(iBatchSize);
						}
					} else {
						// At end of input the partial batch is queued, if any rows are in it.
						if (oOperations.size() > 0) {
							lTotalOperations += oOperations.size();
							oWorkProcessor.queueWorkItem(oOperations);
						}
						break;
					}
				}
			}

			/**
			 * Tell our operations processor to shutdown.
			 */
			oWorkProcessor.shutdown();
			if (s_oLogger.isLoggable(Level.FINER)) {
				s_oLogger.log(Level.FINER, Log.tid() + "Waiting for work processor shutdown...", "processImport");
			}
			// The SHUTDOWN item sits behind every batch in the FIFO queue, so join returns only
			// after all batches have been applied or the worker has failed.
			oWorkProcessor.join();
			/** A batch that failed after the last queueing is reported too. */
			oWorkProcessor.assertNoException();
			/**
			 * All done.
			 */

			if (s_oLogger.isLoggable(Level.FINER)) {
				s_oLogger.log(Level.FINER, "Data imported Successfully for DataObject=" + oDataObject.getName()
						+ "[operations=" + lTotalOperations + "] in " + (System.currentTimeMillis() - lStartTime) + " ms. ");
			}
			return iRC;
		} catch (Exception oException) {
			try {
				// If the worker has already failed, shutdown throws at once and join is skipped;
				// errors here are swallowed so the original exception is the one rethrown.
				oWorkProcessor.shutdown();
				oException.printStackTrace();
				if (s_oLogger.isLoggable(Level.FINER)) {
					s_oLogger.log(Level.FINER, Log.tid() + "Waiting for work processor shutdown...", "processImport");
				}
				oWorkProcessor.join();
			} catch (Exception oError) {

			}
			throw oException;
		}
	}

	/**
	 * SHUTDOWN ends the worker loop; OPERATIONS carries one batch to apply.
	 */
	public enum WorkType {
		SHUTDOWN, OPERATIONS
	}

	/**
	 * A single consumer thread that takes work items from a bounded FIFO list guarded by the
	 * list's monitor. The producer in processImport blocks while the list is full, and the worker
	 * blocks while it is empty. A worker failure is kept, the worker stops, and the producer sees
	 * the failure at its next call.
	 */
	public class WorkProcessorThread extends Thread {
		/**
		 * Capacity of the queue; 5 in processImport.
		 */
		private int m_iQueueSize = 0;
		private ArrayList<WorkItem> m_oWorkItemQueue = null;
		/**
		 * Set once by the worker when processing fails; assertNoException throws whenever it is
		 * set.
		 */
		private Throwable m_oThrowable = null;

		public WorkProcessorThread(int in_iQueueSize) {
			super("BeamOperationsProcessor");
			m_iQueueSize = in_iQueueSize;
			m_oWorkItemQueue = new ArrayList<WorkItem>(m_iQueueSize);
		}

		/**
		 * The shutdown marker is queued like any batch, so it waits for a free slot and is taken
		 * only after the batches ahead of it.
		 */
		public void shutdown() throws Exception {
			if (s_oLogger.isLoggable(Level.FINE)) {
				s_oLogger.log(Level.FINE, Log.tid() + "Work processor shutdown signalled.");
			}
			queueWorkItem(new WorkItem(WorkType.SHUTDOWN));
		}

		public void queueWorkItem(DataObjectOperations in_oOperations) throws Exception {
			queueWorkItem(new WorkItem(in_oOperations));
		}

		/**
		 * Checks for a worker failure first, then adds the item or waits; the check is repeated
		 * after each wake-up.
		 */
		public void queueWorkItem(WorkItem in_oWorkItem) throws Exception {
			/** Halt if any exceptions happened. */
			assertNoException();
			synchronized (m_oWorkItemQueue) {
				while (true) {
					if (m_oWorkItemQueue.size() < m_iQueueSize) {
						m_oWorkItemQueue.add(in_oWorkItem);
						if (s_oLogger.isLoggable(Level.FINER)) {
							s_oLogger.log(Level.FINER, Log.tid() + "QUEUED: " + in_oWorkItem.toString() + ".");
						}
						// Wakes the worker if it is waiting on an empty queue.
						m_oWorkItemQueue.notifyAll();
						break;
					}
					/**
					 * Queue is full - wait for a slot to become
					 * available, unless the worker has failed and ended.
					 */
					assertNoException();
					m_oWorkItemQueue.wait();
				}
			}
		}

		/**
		 * Wraps the stored failure in a BeamException so the producer sees the worker's error as
		 * its own.
		 */
		public void assertNoException() throws Exception {
			if (m_oThrowable != null) {
				throw new BeamException(m_oThrowable, "NeedResourceForThisOne");
			}
		}

		/**
		 * One queue entry: either a shutdown marker or one batch of data object operations.
		 */
		public class WorkItem {
			private int m_iSequenceID = 0;
			private WorkType m_eWorkType = null;
			private DataObjectOperations m_oOperations = null;

			public int getSequenceID() {
				return m_iSequenceID;
			}

			public WorkType getType() {
				return m_eWorkType;
			}

			public DataObjectOperations getOperations() {
				return m_oOperations;
			}

			public WorkItem(WorkType in_eWorkType) {
				m_eWorkType = in_eWorkType;
				// The id comes from the static counter shared by all workers, so ids keep
				// increasing across imports.
				m_iSequenceID = c_iWorkItemSequence.incrementAndGet();
			}

			public WorkItem(DataObjectOperations in_oOperations) {
				m_eWorkType = WorkType.OPERATIONS;
				m_iSequenceID = c_iWorkItemSequence.incrementAndGet();
				m_oOperations = in_oOperations;
			}

			@Override
			public String toString() {
				return "WORKITEM[" + getSequenceID() + ":" + getType() + "]";
			}
		}

		/**
		 * Takes items in FIFO order and applies each batch outside the lock, so the producer can
		 * queue the next batch in the meantime.
		 */
		@Override
		public void run() {
			try {
				WorkItem oWorkItem = null;
				if (s_oLogger.isLoggable(Level.FINE)) {
					s_oLogger.log(Level.FINE, Log.tid() + "Work processor running.");
				}
				while (true) {
					/**
					 * Retrieve the next work item. Wait for a work item to
					 * become available.
					 */
					synchronized (m_oWorkItemQueue) {
						while (true) {
							if (!m_oWorkItemQueue.isEmpty()) {
								// Removing from the head keeps batches in the order they were
								// queued.
								oWorkItem = m_oWorkItemQueue.remove(0);
								// Wakes a producer waiting for a free slot.
								m_oWorkItemQueue.notifyAll();
								break;
							}
							m_oWorkItemQueue.wait();
						}
					}
					/**
					 * Process the work item. Our WorkType will indicate what to
					 * do.
					 */
					if (s_oLogger.isLoggable(Level.FINER)) {
						s_oLogger.log(Level.FINER, Log.tid() + "DEQUEUED: " + oWorkItem.toString() + ".");
					}
					switch (oWorkItem.getType()) {
					case SHUTDOWN:
						/** Our event loop shuts down. */
						return;
					case OPERATIONS:
						// A failing batch throws out of the loop into the catch below, and no
						// later batch is applied.
						m_beamPersistence.processDataObjectOperations(oWorkItem.getOperations());
						break;
					}
				}
			} catch (Throwable oThrowable) {
				// Kept for assertNoException, and the worker thread then ends. A producer waiting
				// for a free slot is woken to see it.
				m_oThrowable = oThrowable;
				synchronized (m_oWorkItemQueue) {
					m_oWorkItemQueue.notifyAll();
				}
			} finally {
				if (s_oLogger.isLoggable(Level.FINE)) {
					s_oLogger.log(Level.FINE, Log.tid() + "Work processor shutdown.");
				}
			}
		}
	}

	/**
	 * Each run prints one dot with no newline; printStopImporting ends the line.
	 */
	static class ProgressIndicator implements Runnable {
		@Override
		public void run() {
			System.out.print(".");
		}
	}
}
