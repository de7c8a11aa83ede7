/*
 * Renames a single artifact by changing its display name. process takes the first request value,
 * finds the object in the ConfigSession according to the request type, sets the new display name,
 * writes the object back with update and reports the result. It returns 1 when the object was
 * found and updated, and 0 when it was not found.
 */
package oracle.beam.impexp.commandline.strategy;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.beam.common.client.service.impexp.BeamImportExport;
import oracle.beam.common.client.service.persistence.BeamPersistence;
import oracle.beam.config.common.ConfigSession;
import oracle.beam.config.model.BeamObject;
import oracle.beam.impexp.commandline.OperationRequest;
import oracle.beam.impexp.commandline.RequestType;
import oracle.beam.impexp.commandline.util.CommandUtil;
import oracle.beam.impexp.commandline.util.IntCounter;

/**
 * Responsible for rename action.
 */
public class RenameAction implements IAction
{
  /**
   * INFO messages are logged only when the debug flag equals "Y".
   */
  private static Logger s_oLogger = Logger.getLogger(RenameAction.class.getName());
  private BeamPersistence m_beamPersistence = null;
  /**
   * Stored by process and used for both the lookup and the update.
   */
  private ConfigSession m_configSession = null;
  private int m_iCmdId;
  private String m_strDebug;
  /**
   * Action label passed to the CommandUtil success and failure reports.
   */
  private static final String ACTION_NAME = "Rename";
  
  /**
   * Constructor
   * @param in_iCmdId command Id of the request.
   * @param in_strDebug flag which indicates wheather it has to work in debug mode or not. 
   */
  public RenameAction(int in_iCmdId, String in_strDebug)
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
  
  /**
   * Processes the rename request.
   * @param beamPersistence persistence service.
   * @param configSession config session object.
   * @param oMdsClient Mds client.
   * @param in_oOperationReq OperationRequest.
   * @return number of the items renamed.
   * @throws Exception
   */
  @Override
  public int process(BeamPersistence beamPersistence, ConfigSession configSession, BeamImportExport oMdsClient, OperationRequest in_oOperationReq) throws Exception
  {
    m_beamPersistence = beamPersistence;
    m_configSession = configSession;
    RequestType requestType = in_oOperationReq.getRequestType();
    // Only the first request value is renamed; the list must hold at least one entry, or get(0)
    // throws.
    String artifactName = in_oOperationReq.getRequestvalueList().get(0);
    IntCounter intCounter = new IntCounter();
    
    Object beamObject = null;  
    // For EMS, data objects and projects, the whole value is the name and itemName stays null.
    String projectName = artifactName;
    String newDisplayName=in_oOperationReq.getNewDisplayName();
    String itemName = null;
    // Other types expect "project/item", split at the first slash; for example, "Sales/Alert1"
    // gives project "Sales" and item "Alert1".
    if (RequestType.DATAOBJECT != requestType && RequestType.PROJECT != requestType && RequestType.EMS != requestType)
    {
      int projectIndex = artifactName.indexOf("/");
      projectName = artifactName.substring(0, projectIndex);
      itemName = artifactName.substring(projectIndex+1);
    }
    if (RequestType.EMS == requestType)
      beamObject = m_configSession.findEmsByName(artifactName);
    else if (RequestType.DATAOBJECT == requestType)
      beamObject = m_configSession.findDataObjectByName(artifactName);
    else if (RequestType.PROJECT == requestType)
      beamObject = m_configSession.findProjectByName(projectName);
    else if (RequestType.VIEW == requestType)
      beamObject = m_configSession.findBusinessViewByName(projectName, itemName);
    else if (RequestType.BUSINESSQUERY == requestType)
    {
      beamObject = m_configSession.findBusinessQueryByName(projectName, itemName);
      // A business query name that is not found is retried as a continuous query.
      if (null == beamObject)
        beamObject = m_configSession.findContinousQueryByName(projectName, itemName);
    }
    else if (RequestType.ALERT == requestType)
      beamObject = m_configSession.findAlertByName(projectName, itemName);
    else if (RequestType.DASHBOARD == requestType)
      beamObject = m_configSession.findDashboardByName(projectName, itemName);
    else if (RequestType.PARAMETER == requestType)
      beamObject = m_configSession.findParameterByName(projectName, itemName);
    else if (RequestType.KPI == requestType)
      beamObject = m_configSession.findKPIByName(projectName, itemName);
    
    // Only the display name is changed here; the object is otherwise written back as it was found.
    if(beamObject != null)
    {
        if ("Y".equals(m_strDebug))
          s_oLogger.log(Level.INFO,  "Renaming "+CommandUtil.getTypeName(requestType.toString())+" '"+itemName+"' to '"+newDisplayName+"' .");
        ((BeamObject) beamObject).setDisplayName(newDisplayName);
        // Any exception from update is not caught here, so it propagates out of process and the
        // counter is never incremented.
        m_configSession.update((BeamObject) beamObject);
        intCounter.increment();
    }
    else
    {
      if ("Y".equals(m_strDebug))
        s_oLogger.log(Level.INFO, "Rename operation failed because "+CommandUtil.getTypeName(requestType.toString())+" '"+itemName+"' does not exists.");
      // The failure message shows the full artifact value as the user supplied it, including any
      // project prefix.
      CommandUtil.failure(ACTION_NAME, getCommandId(), "ItemDoesNotExist", CommandUtil.getTypeName(requestType.toString()), artifactName);
    }
    // Success is reported only when the counter shows the rename went through.
    if (intCounter.getCount() > 0)
      CommandUtil.success(ACTION_NAME, getCommandId(), "Rename.Item.Successful", CommandUtil.getTypeName(requestType.toString()),artifactName, newDisplayName);
    // Returns 1 after a successful rename, or 0 when no object was found.
    return intCounter.getCount();
  }
}
