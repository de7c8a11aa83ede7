/*
 * Starts or stops each EMS named in an operation request and reports every outcome through
 * CommandUtil success or failure calls. process keeps both sessions in fields, then, for each
 * name, looks the EMS up by name in the config session and calls onStart or onStop on the
 * enterprise message session with its id. Request types other than EMS get one "not supported"
 * failure per name. Debug messages are logged only when the debug flag is exactly "Y". Exceptions
 * from the sessions leave process at once, so any later names are not handled.
 */
package oracle.beam.impexp.commandline.strategy;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.beam.common.client.service.enterprisemessage.BeamEnterpriseMessage;
import oracle.beam.config.common.ConfigSession;
import oracle.beam.config.model.BeamObject;
import oracle.beam.impexp.commandline.OperationRequest;
import oracle.beam.impexp.commandline.OperationType;
import oracle.beam.impexp.commandline.RequestType;
import oracle.beam.impexp.commandline.util.CommandUtil;

public class StartStopAction
{

    private static Logger s_oLogger = Logger.getLogger(StartStopAction.class.getName());
    private BeamEnterpriseMessage m_emsSession = null;
    private ConfigSession   m_configSession = null;
    private int m_iCmdId = 0;
    private String m_strDebug = null;


    public StartStopAction(int in_iCmdId, String in_strDebug)
    {
        m_iCmdId =  in_iCmdId;
        m_strDebug = in_strDebug;
    }

    public int getCommandId()
    {
        return  m_iCmdId;
    }

    public int process(BeamEnterpriseMessage in_emsSession,
                       ConfigSession in_oConfigSession,
                       OperationRequest in_oOperationReq) throws Exception
    {
        // The fields are replaced on every call, so one instance holds the sessions of its most
        // recent call.
        m_configSession = in_oConfigSession;
        m_emsSession =  in_emsSession;
        RequestType requestType = in_oOperationReq.getRequestType();
        List<String> artifactNames = in_oOperationReq.getRequestvalueList();
        // This text is used only as the action label in reported messages and debug logs; the
        // branch below compares the enum itself.
        String actionName = in_oOperationReq.getOperationType().get();

        // Each name is handled on its own, so a missing name does not end the loop; an empty list
        // reports nothing and still returns 0.
        for (String artifactName: artifactNames)
        {
            BeamObject beamObject = null;
            boolean isEMSStartOperationSuccessful = false;
            boolean isEMSStopOperationSuccessful = false;
            if(RequestType.EMS == requestType){
                beamObject = m_configSession.findEmsByName(artifactName);
                String typeName = CommandUtil.getTypeName(requestType.toString());
                if(beamObject != null){
                    if("Y".equals(m_strDebug)){
                        s_oLogger.log(Level.INFO, "Starting "+CommandUtil.getTypeName(requestType.toString())+" '"+artifactName+"' .");
                    }
                    // If the operation type is neither START nor STOP, both flags stay false and
                    // the name is reported below as unsuccessful.
                    if(in_oOperationReq.getOperationType() == OperationType.START){
                        isEMSStartOperationSuccessful = m_emsSession.onStart(beamObject.getId());
                    } else if(in_oOperationReq.getOperationType() == OperationType.STOP){
                        // The flag below is reached only if onStop returns without throwing.
                        m_emsSession.onStop(beamObject.getId());
                        isEMSStopOperationSuccessful = true; //EMS.onStop() does not return boolean
                    }
                } else {
                    if("Y".equals(m_strDebug)){
                        s_oLogger.log(Level.INFO, actionName+" Operation failed because "+typeName+" '"+artifactName+"' does not exists.");
                    }
                    CommandUtil.failure(actionName, getCommandId(), "ItemDoesNotExist", typeName, artifactName);
                }
                // A missing EMS was already reported above, so the beamObject check keeps it from
                // being reported twice; a found EMS fails here when onStart returns false or the
                // type was neither START nor STOP.
                if(isEMSStartOperationSuccessful || isEMSStopOperationSuccessful){
                    CommandUtil.success(actionName, getCommandId(), "Opeartion.Successful", actionName, CommandUtil.getTypeName(requestType.toString()), artifactName);
                } else if(beamObject != null){
                    if("Y".equals(m_strDebug)){
                        s_oLogger.log(Level.INFO, actionName+" operation failed for "+typeName+" '"+artifactName+"'.");
                    }
                    CommandUtil.failure(actionName, getCommandId(), "Operation.Unsuccessful", actionName, typeName, artifactName);
                }
            } else {
                CommandUtil.failure(actionName, getCommandId(), "Operation.Notsupported", actionName, requestType);
            }
        }



        // Per-name results go only through CommandUtil, so callers always get 0 whether or not
        // anything succeeded.
        return 0;

    }
}
