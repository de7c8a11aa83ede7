/*
 * Deletes configuration artifacts through the ConfigSession handed to process, which picks a
 * handler by the request's type. Each handler builds its work list in one of three ways: from the
 * explicit request values, from every item of its type when the request's all-data flag is "Y", or
 * from a regular-expression filter. It then passes each entry to a delete helper, which reports
 * success or failure per item and increments the counter it was given. processAll runs the
 * project, EMS and data-object handlers with separate counters and raises m_bDeleteAll so that
 * only one combined result is printed. process must run before the handlers, because it stores the
 * session they all use.
 */
package oracle.beam.impexp.commandline.strategy;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.beam.common.client.service.impexp.BeamImportExport;
import oracle.beam.common.client.service.persistence.BeamPersistence;
import oracle.beam.common.logging.Log;
import oracle.beam.config.common.ConfigSession;
import oracle.beam.config.model.BeamObject;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.impexp.commandline.OperationRequest;
import oracle.beam.impexp.commandline.RequestType;
import oracle.beam.impexp.commandline.util.CommandUtil;
import oracle.beam.impexp.commandline.util.IntCounter;
import oracle.beam.impexp.commandline.util.RegexFilter;
import oracle.beam.mds.BeamMetadataNamespace.MetadataType;

public class DeleteAction implements IAction
{
  /**
   * Shared by all instances; INFO messages are written only when the debug flag is "Y", and
   * exception details are also written when FINER logging is enabled.
   */
  private static Logger s_oLogger = Logger.getLogger(DeleteAction.class.getName());
  private BeamPersistence m_beamPersistence = null;
  /**
   * Stored by process and used for every lookup, filter and delete below, so the handlers need
   * process to have run first on this instance.
   */
  private ConfigSession m_configSession = null;
  /**
   * When true, the per-type handlers skip their own summary message so processAll can print a
   * single combined result; only processAll sets it.
   */
  private boolean m_bDeleteAll = false;
  /**
   * Action label passed as the first argument to every CommandUtil success and failure report from
   * this class.
   */
  private static final String ACTION_NAME = "Delete";
  /**
   * Command id echoed in every report, so each message can be tied to the request that produced
   * it.
   */
  private int m_iCmdId;
  /**
   * Debug is on only when this equals "Y" exactly; any other value, including null, leaves debug
   * logging off.
   */
  private String m_strDebug;
  
  /**
   * Constructor
   * @param in_iCmdId command Id for a request.
   * @param in_strDebug flag which indicated if this operation will log on debug mode.
   */
  public DeleteAction(int in_iCmdId, String in_strDebug)
  {
    m_iCmdId = in_iCmdId;
    m_strDebug = in_strDebug;
  }
  
  /**
   * Returns the command id for a request
   * @return command id for a request.
   */
  public int getCommandId()
  {
    return m_iCmdId;
  }
  
  @Override
  public int process(BeamPersistence in_beamPersistence, ConfigSession in_oConfigSession,
                     BeamImportExport in_oMdsClient, OperationRequest in_oOperationReq) throws Exception
  {
    // Kept in fields so the handlers and delete helpers can reach the session without passing it
    // along.
    m_beamPersistence = in_beamPersistence;
    m_configSession = in_oConfigSession;
    RequestType requestType = in_oOperationReq.getRequestType();
    // A new counter for each call, so counts from an earlier request never carry over into this
    // one.
    IntCounter intCounter = new IntCounter();
    
    // Project-scoped types (view, business query, alert, dashboard, parameter, KPI) all go to
    // processProjectArtifact with their matching MetadataType; a type outside this chain does
    // nothing and returns 0.
    if (RequestType.ALL == requestType)
      processAll(in_oOperationReq, intCounter);
    else if (RequestType.EMS == requestType)
      processEms(MetadataType.Ems, in_oOperationReq, intCounter);
    else if (RequestType.DATAOBJECT == requestType)
      processDataObject(MetadataType.DataObject, in_oOperationReq, intCounter);
    else if (RequestType.PROJECT == requestType)
      processProjectArtifact(MetadataType.Project, in_oOperationReq, intCounter);
    else if (RequestType.VIEW == requestType)
      processProjectArtifact(MetadataType.View, in_oOperationReq, intCounter);
    else if (RequestType.BUSINESSQUERY == requestType)
      processProjectArtifact(MetadataType.BusinessQuery, in_oOperationReq, intCounter);
    else if (RequestType.ALERT == requestType)
      processProjectArtifact(MetadataType.Alert, in_oOperationReq, intCounter);
    else if (RequestType.DASHBOARD == requestType)
      processProjectArtifact(MetadataType.Dashboard, in_oOperationReq, intCounter);
    else if (RequestType.PARAMETER == requestType)
      processProjectArtifact(MetadataType.Parameter, in_oOperationReq, intCounter);
    else if (RequestType.KPI == requestType)
      processProjectArtifact(MetadataType.KPI, in_oOperationReq, intCounter);
    
    // Returns how many items the chosen handler counted as deleted.
    return intCounter.getCount();
  }
  
  /**
   * Delete all the EMS, Projects and DataObjects.
   * @param in_oOperationReq operation request object.
   * @param in_oCounter counter to count of the items deleted.
   * @throws Exception
   */
  public void processAll(OperationRequest in_oOperationReq, IntCounter in_oCounter) throws Exception
  {
    // Start time for the elapsed milliseconds shown in the combined success message.
    long lStartTime = System.currentTimeMillis();
    // With all-data set to "Y", each handler below replaces the request values with the full list
    // of items of its own type.
    in_oOperationReq.setAllData("Y");
    // Separate counters per type, so the results can be tested together and summed after all three
    // runs.
    IntCounter doCount = new IntCounter();
    IntCounter projectCount = new IntCounter();
    IntCounter emsCount = new IntCounter();
    //Setting this flag to true for suppressing success/failure message
    m_bDeleteAll = true;
    //delete all the Projects.
    if ("Y".equals(m_strDebug))
      s_oLogger.log(Level.INFO, "Process Delete operation for all the Projects");
    // Runs in this order: projects first, then EMS, then data objects.
    processProjectArtifact(MetadataType.Project, in_oOperationReq, projectCount);
    
    //delete all the EMS
    if ("Y".equals(m_strDebug))
      s_oLogger.log(Level.INFO, "Process Delete operation for all the EMS.");
    processEms(MetadataType.Ems, in_oOperationReq, emsCount);
    
    //delete all the DataObjects.
    if ("Y".equals(m_strDebug))
      s_oLogger.log(Level.INFO, "Process Delete operation for all the DataObjects.");
    processDataObject(MetadataType.DataObject, in_oOperationReq, doCount);
    
    // Reports failure only when all three counts are zero; for example, 2 projects, 0 EMS and 3
    // data objects give success with a total of 5.
    if ((doCount.getCount() == 0 ) && (projectCount.getCount() == 0) && (emsCount.getCount() == 0) )
    {
      if ("Y".equals(m_strDebug))
        s_oLogger.log(Level.INFO, "Delete operation was not successful.");
      CommandUtil.failure(ACTION_NAME, getCommandId(), "Delete.Item.Unsuccessful");
    }
    else
    {
      int totalDeletedItems = doCount.getCount() +projectCount.getCount() + emsCount.getCount();
      if ("Y".equals(m_strDebug))
        s_oLogger.log(Level.INFO, "Deleted "+totalDeletedItems+" artifacts.");
      // The final argument is the elapsed time since lStartTime, covering all three handler runs.
      CommandUtil.success(ACTION_NAME, getCommandId(), "Delete.Item.Successful.Count", totalDeletedItems, CommandUtil.getTypeName("Items"), System.currentTimeMillis() - lStartTime);
    }
  }
  
  /**
   * Process and delete the DataObjects.
   * @param in_sItemType type of the items to delete.
   * @param in_oOperationReq operation request object
   * @param in_oCounter counter to count the number of the items deleted.
   * @throws Exception
   */
  public void processDataObject(MetadataType in_sItemType, OperationRequest in_oOperationReq, IntCounter in_oCounter) throws Exception
  {
    long lStartTime = System.currentTimeMillis();
    // By default, the explicit names from the request are the items to delete.
    List<String> reqValueList = in_oOperationReq.getRequestvalueList();
    // In all-data mode, the list is replaced by every data object returned by a filter built
    // without a pattern.
    if ("Y".equals(in_oOperationReq.getAllData()))
    {
      RegexFilter<String> regexFilter = new RegexFilter<String>(m_configSession);
      reqValueList = regexFilter.filteredDOList(false);
    }
    // Read even when a name list exists, but used only if that list turns out null or empty.
    String strRegex = in_oOperationReq.getRegularExpression();
    // A non-empty name list wins over the regex; for example, names ["A","B"] with regex "X.*"
    // delete only A and B.
    if ((reqValueList != null) && (reqValueList.size() > 0))
        {
          for (String itemName : reqValueList)
          {
            deleteDataObject(itemName, in_oCounter);
    }
        }
    else if (!CommandUtil.isStringEmpty(strRegex))
    {              
      // With no names given, the regex selects which data objects to delete.
      RegexFilter<String> regexFilter = new RegexFilter<String>(strRegex, m_configSession, true);
	 	     List<String> dataObjects = regexFilter.filteredDOList(true);
	 	     // An empty match list reports a failure that names the regex; the loop below then
	 	     // runs zero times.
	 	     if(null  != dataObjects && dataObjects.size() == 0)
	 	     {
		       if ("Y".equals(m_strDebug))
			        s_oLogger.log(Level.INFO, "No Dataobject exists for the regular expression="+strRegex);
		       CommandUtil.failure(ACTION_NAME, getCommandId(), "DataObjectDoesNotExist.Regex",strRegex);
	 	     }
	 	     // Each match goes through the same lookup-and-delete path as an explicit name.
	 	     for (String dataObject : dataObjects){
		       deleteDataObject(dataObject,  in_oCounter);
		     }   
    }
    
    // Outside processAll, prints a per-call summary based on the counter's total, which covers
    // every item counted into this counter.
    if(!m_bDeleteAll)
    {
      // Unlike the project and EMS summaries, this message key carries no type name.
      if (in_oCounter.getCount() > 0)
        CommandUtil.success(ACTION_NAME, getCommandId(), "Delete.Successful.Count", in_oCounter.getCount(), System.currentTimeMillis() - lStartTime);
      else
        CommandUtil.failure(ACTION_NAME, getCommandId(), "Delete.Item.Unsuccessful");
    }
  }
  
  /**
   * Process and delete the items from Project folder.
   * @param in_sItemType type of the items to delete.
   * @param in_oOperationReq operation request object.
   * @param in_oCounter counter to count the number of the items deleted.
   * @throws Exception
   */
  @SuppressWarnings("unchecked")
  public void processProjectArtifact(MetadataType in_sItemType, OperationRequest in_oOperationReq, IntCounter in_oCounter) throws Exception
  {
    // Typed as Object because the finders return different types; it is cast to BeamObject only
    // when handed to deleteBeamObject.
    Object beamObject;
    long lStartTime = System.currentTimeMillis();
    List<String> reqValueList = in_oOperationReq.getRequestvalueList();
    // In all-data mode, the filter method matching the item type supplies every item of that type.
    if ("Y".equals(in_oOperationReq.getAllData()))
    {
      RegexFilter<String> regexFilter = new RegexFilter<String>(m_configSession);
      if (MetadataType.Project == in_sItemType)
        reqValueList = regexFilter.filteredProjectList(false);
      else if (MetadataType.View == in_sItemType)
        reqValueList = regexFilter.filteredViewList(false);
      else if (MetadataType.BusinessQuery == in_sItemType)
        reqValueList = regexFilter.filteredQueryList(false);
      else if (MetadataType.Alert == in_sItemType)
        reqValueList = regexFilter.filteredAlertList(false);
      else if (MetadataType.Dashboard == in_sItemType)
        reqValueList = regexFilter.filteredDashboardList(false);
      else if (MetadataType.Parameter == in_sItemType)
        reqValueList = regexFilter.filteredParameterList(false);
      else if (MetadataType.KPI == in_sItemType)
        reqValueList = regexFilter.filteredKpiList(false);
    }
    String strRegex = in_oOperationReq.getRegularExpression();
    // As with data objects, a non-empty name list takes precedence over the regex.
    if((reqValueList != null) && (reqValueList.size() > 0))
    {
      for (String projItemName : reqValueList)
      {
        // Reset on each pass, so a failed lookup can never reuse the object found for the previous
        // name.
        beamObject = null;  
        String projectName = projItemName;
        String itemName = null;
        // Names of non-project items take the form "project/item" and are split at the first
        // slash; for example, "Sales/Orders" gives project "Sales" and item "Orders", and "A/B/C"
        // gives "A" and "B/C".
        if (MetadataType.Project != in_sItemType)
        {
          int projectIndex = projItemName.indexOf("/");
          projectName = projItemName.substring(0, projectIndex);
          itemName = projItemName.substring(projectIndex+1);
        }
        // A failed lookup leaves beamObject null, which deleteBeamObject reports as a missing item
        // without counting it.
        if (MetadataType.Project == in_sItemType)
          beamObject = m_configSession.findProjectByName(projectName);
        else if (MetadataType.View == in_sItemType)
          beamObject = m_configSession.findBusinessViewByName(projectName, itemName);
        else if (MetadataType.BusinessQuery == in_sItemType)
        {
          beamObject = m_configSession.findBusinessQueryByName(projectName, itemName);
          // A business query name that is not found is tried again as a continuous query with the
          // same project and item names.
          if (null == beamObject)
            beamObject = m_configSession.findContinousQueryByName(projectName, itemName);
        }
        else if (MetadataType.Alert == in_sItemType)
          beamObject = m_configSession.findAlertByName(projectName, itemName);
        else if (MetadataType.Dashboard == in_sItemType)
          beamObject = m_configSession.findDashboardByName(projectName, itemName);
        else if (MetadataType.Parameter == in_sItemType)
          beamObject = m_configSession.findParameterByName(projectName, itemName);
        else if (MetadataType.KPI == in_sItemType)
          beamObject = m_configSession.findKPIByName(projectName, itemName);
        
        // The original "project/item" string is passed along so that failure messages show the
        // name the user typed.
        deleteBeamObject((BeamObject) beamObject, in_sItemType, projItemName, in_oCounter);
      }
    }
    else if (!CommandUtil.isStringEmpty(strRegex))
    {              
      // The regex path yields item ids rather than names, so these go straight to
      // deleteProjectItem with no lookup.
      RegexFilter<String> regexFilter = new RegexFilter<String>(strRegex, m_configSession, true);
      List<String> itemIds = null;
      if (MetadataType.Project == in_sItemType)
        itemIds = regexFilter.filteredProjectList(true);
      else if (MetadataType.View == in_sItemType)
        itemIds = regexFilter.filteredViewList(true);
      else if (MetadataType.BusinessQuery == in_sItemType)
        itemIds = regexFilter.filteredQueryList(true);
      else if (MetadataType.Alert == in_sItemType)
        itemIds = regexFilter.filteredAlertList(true);
      else if (MetadataType.Dashboard == in_sItemType)
        itemIds = regexFilter.filteredDashboardList(true);
      else if (MetadataType.Parameter == in_sItemType)
        itemIds = regexFilter.filteredParameterList(true);
      else if (MetadataType.KPI == in_sItemType)
        itemIds = regexFilter.filteredKpiList(true);

      // An empty match list reports a type-specific failure naming the regex; the loop then does
      // nothing.
      if(null != itemIds && itemIds.size() == 0)
        CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist.Regex", CommandUtil.getTypeName(in_sItemType.toString()),strRegex);
      for (String itemId : itemIds)
      {
        // Each id is deleted independently; a failure on one is reported and the loop continues.
        deleteProjectItem(in_sItemType, itemId, in_oCounter);
      }
    }
    if(!m_bDeleteAll)
    {
      // This summary includes the item type's display name and the elapsed time for this call.
      if (in_oCounter.getCount() > 0)
        CommandUtil.success(ACTION_NAME, getCommandId(), "Delete.Item.Successful.Count", in_oCounter.getCount(), CommandUtil.getTypeName(in_sItemType), System.currentTimeMillis() - lStartTime);
      else
        CommandUtil.failure(ACTION_NAME, getCommandId(), "Delete.Item.Unsuccessful");
    }
  }
  
  /**
   * Process and delete items from EMS folder.
   * @param in_sItemType type of the items to delete.
   * @param in_oOperationReq operation request object.
   * @param in_oCounter counter to count the number of the items deleted.
   * @throws Exception
   */
  public void processEms(MetadataType in_sItemType, OperationRequest in_oOperationReq, IntCounter in_oCounter) throws Exception
  {
    long lStartTime = System.currentTimeMillis();
    // EMS items are looked up by plain name, with no project prefix.
    List<String> reqValueList = in_oOperationReq.getRequestvalueList();
    if ("Y".equals(in_oOperationReq.getAllData()))
    {
      RegexFilter<String> regexFilter = new RegexFilter<String>(m_configSession);
      reqValueList = regexFilter.filteredEmsList(false);
    }
    String strRegex = in_oOperationReq.getRegularExpression();

    // Explicit names win over the regex; a name that is not found is skipped without any failure
    // message, unlike the project path.
    if((null != reqValueList) && (reqValueList.size() > 0))
    {
        for (String itemName : reqValueList)
        {
          BeamObject beamObject = m_configSession.findEmsByName(itemName);
          if(null != beamObject)
          {
            deleteBeamObject(beamObject, in_sItemType, itemName, in_oCounter);
          }
        }
    }
    else if (!CommandUtil.isStringEmpty(strRegex))
    {
      // EMS regex matches are names, so each one is looked up again before it is deleted.
      RegexFilter<String> regexFilter = new RegexFilter<String>(strRegex, m_configSession, true);
      List<String> emsList = regexFilter.filteredEmsList(true);
      if(null != emsList && emsList.size() == 0)
        CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist.Regex",CommandUtil.getTypeName(in_sItemType.toString()),strRegex);
      for (String itemId : emsList)
      {
        BeamObject beamObject = m_configSession.findEmsByName(itemId);
        if(null != beamObject)
        {
          deleteBeamObject(beamObject, in_sItemType, itemId, in_oCounter);
        }
      }
    }
    // The summary is skipped inside processAll; otherwise it reports the counter's total, or
    // failure when that total is zero.
    if(!m_bDeleteAll)
    {
      if (in_oCounter.getCount() > 0)
      {
        if ("Y".equals(m_strDebug))
          s_oLogger.log(Level.INFO, "Deleted "+in_oCounter.getCount()+" "+CommandUtil.getTypeName(in_sItemType));
        CommandUtil.success(ACTION_NAME, getCommandId(), "Delete.Item.Successful.Count", in_oCounter.getCount(), CommandUtil.getTypeName(in_sItemType), System.currentTimeMillis() - lStartTime);
      }
      else
      {
        if ("Y".equals(m_strDebug))
          s_oLogger.log(Level.INFO, "No items deleted.");
        CommandUtil.failure(ACTION_NAME, getCommandId(), "Delete.Item.Unsuccessful");
      }
    }
  }
  
  /**
   * Delete the DataObject.
   * @param in_strDataobjectName DO to delete
   * @param in_oCounter counter object to count the number of the items deleted.
   * @throws Exception
   */
  private void deleteDataObject(String in_strDataobjectName, IntCounter in_oCounter) throws Exception
  {
	 	// Catches Throwable, so one failing data object is reported and the caller's loop goes on
	 	// to the next name.
	 	try
	 	{
	 		if ("Y".equals(m_strDebug))
			  s_oLogger.log(Level.FINEST, "Attempting to delete the Data object="+in_strDataobjectName);
	 		BeamDataObject oDataObject = m_configSession.findDataObjectByName(in_strDataobjectName);
	 		// A missing data object reports a failure naming it and leaves the counter unchanged.
	 		if (oDataObject == null)
	 		{
         if ("Y".equals(m_strDebug))
	         s_oLogger.log(Level.INFO, "Delete operation failed because Data object="+in_strDataobjectName+" does not exists.");
	 			CommandUtil.failure(ACTION_NAME, getCommandId(), "DataObjectDoesNotExist",in_strDataobjectName);
	 		}
	 		else
	 		{
	 			// The elapsed time measures only the delete itself, not the lookup.
	 			long lStartTime = System.currentTimeMillis();
	 			CommandUtil.print("Delete.Attempting", in_strDataobjectName);
          // Deletion is by the object's id, not by the name used to find it.
          m_configSession.delete(oDataObject.getId());
          if ("Y".equals(m_strDebug))
            s_oLogger.log(Level.INFO, "Delete operation Successful for Data object="+in_strDataobjectName);
	 			CommandUtil.success(ACTION_NAME, getCommandId(), "Delete.Successful", in_strDataobjectName, System.currentTimeMillis() - lStartTime);
	 			// The counter is incremented only after the delete returns, so an exception skips
	 			// the count.
	 			in_oCounter.increment();
        }
	 	} catch (Throwable oThrowable)
	 	{
	 		// Exception details are logged at INFO, but only when FINER is enabled or debug is on.
	 		if (s_oLogger.isLoggable(Level.FINER) || "Y".equals(m_strDebug))
	 			s_oLogger.log(Level.INFO, Log.getExceptionLogMessage(oThrowable, "deleteDataObject"));
	 		// The failure message carries the exception's localized message next to the data
	 		// object name.
	 		CommandUtil.failure(ACTION_NAME, getCommandId(), "ImpExp.Exception", CommandUtil.getTypeName("DataObject"),in_strDataobjectName, oThrowable.getLocalizedMessage());
	 	}
	}
  
  /**
   * Delete items from Project folder.
   * @param in_sItemType type of the items to delete.
   * @param in_strItemId item id of the items to delete.
   * @param in_oCounter counter to count the number of the items deleted.
   * @throws Exception
   */
  private void deleteProjectItem(MetadataType in_sItemType, String in_strItemId, IntCounter in_oCounter) throws Exception
  {
    // Deletes by the given id with no existence check first; anything thrown is reported as a
    // failure for that id, and the counter is left as it was.
    try
    {
      long lStartTime = System.currentTimeMillis();
      CommandUtil.print("Delete.Item.Attempting", in_strItemId);
      m_configSession.delete(in_strItemId);
      CommandUtil.success(ACTION_NAME, getCommandId(), "Delete.Item.Successful", in_strItemId, System.currentTimeMillis() - lStartTime);
      if ("Y".equals(m_strDebug))
        s_oLogger.log(Level.INFO, "Delete operation Successful for Project="+in_strItemId);
      // Counted only after the delete and its success report complete without throwing.
      in_oCounter.increment();
    } catch (Throwable oThrowable)
    {
      if (s_oLogger.isLoggable(Level.FINER) || "Y".equals(m_strDebug))
        s_oLogger.log(Level.INFO, Log.getExceptionLogMessage(oThrowable, "deleteProjectItem"));
      CommandUtil.failure(ACTION_NAME, getCommandId(), "ImpExp.Exception", CommandUtil.getTypeName(in_sItemType), in_strItemId, oThrowable.getLocalizedMessage());
    }
  }
  
  /**
   * delete the item from the respective folder.
   * @param beamObject item to delete
   * @param in_sItemType type of the items to delete.
   * @param in_sItemName name of the items to delete.
   * @param in_oCounter counter to count the number of the items deleted.
   * @throws Exception
   */
  private void deleteBeamObject(BeamObject beamObject, MetadataType in_sItemType, String in_sItemName, IntCounter in_oCounter) throws Exception
  {
    // A null beamObject means the caller's lookup found nothing; that case is reported as a
    // missing item rather than thrown.
    try
    {
      long lStartTime = System.currentTimeMillis();
      if (beamObject != null)
      {
        // Messages use the object's own name, while the failure paths use the name the caller
        // passed in.
        CommandUtil.print("Delete.Item.Attempting", beamObject.getName());
        // Deletes by the object's id; if this throws, the counter stays unchanged and the catch
        // reports the failure.
        m_configSession.delete(beamObject.getId());
        if ("Y".equals(m_strDebug))
          s_oLogger.log(Level.INFO, "Delete operation Successful for "+in_sItemType+"="+in_sItemName);
        CommandUtil.success(ACTION_NAME, getCommandId(), "Delete.Item.Successful", beamObject.getName(), System.currentTimeMillis() - lStartTime);
        in_oCounter.increment();
      }
      else
      {
        if ("Y".equals(m_strDebug))
          s_oLogger.log(Level.INFO, "Delete operation failed because "+in_sItemType+"="+in_sItemName+" does not exists.");
        // Reports failure with the type's display name and the requested name; nothing is counted.
        CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist", CommandUtil.getTypeName(in_sItemType.toString()), in_sItemName);
      }
    } catch (Throwable oThrowable)
    {
      if (s_oLogger.isLoggable(Level.FINER) || "Y".equals(m_strDebug))
        s_oLogger.log(Level.INFO, Log.getExceptionLogMessage(oThrowable, "deleteBeamObject"));
      // A Throwable from the lookup result or the delete is turned into a failure report, so the
      // handler's loop keeps going.
      CommandUtil.failure(ACTION_NAME, getCommandId(), "ImpExp.Exception", CommandUtil.getTypeName(in_sItemType), in_sItemName, oThrowable.getLocalizedMessage());
    }
  }
}
