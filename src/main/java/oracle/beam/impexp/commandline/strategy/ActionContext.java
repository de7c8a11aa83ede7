package oracle.beam.impexp.commandline.strategy;

import oracle.beam.common.client.service.impexp.BeamImportExport;
import oracle.beam.common.client.service.persistence.BeamPersistence;
import oracle.beam.config.common.ConfigSession;
import oracle.beam.impexp.commandline.OperationRequest;

/**
 * Strategy holder that forwards each request to the attached IAction; setAction can swap the
 * action between calls.
 */
public class ActionContext
{
    /*
     * The action to process this request.
     */
    private IAction m_oAction;

    /**
     * Construct the instance without an action.
     */
    public ActionContext()
    {
    }

    public ActionContext(IAction in_oAction)
    {
        m_oAction = in_oAction;
    }

    /**
     * Processes the input operation request based on the attached action instance.
     *
     * @param in_oOperationReq
     * @return
     * @throws Exception
     */
    public int process(BeamPersistence in_oEjbSession, ConfigSession in_oConfigSession, BeamImportExport in_oMdsClient,
                       OperationRequest in_oOperationReq)
        throws Exception
    {
        // An action must have been given to the constructor or to setAction first, otherwise
        // m_oAction is null and this throws NullPointerException.
        return m_oAction.process(in_oEjbSession, in_oConfigSession, in_oMdsClient, in_oOperationReq);
    }

    /**
     * Sets the action.
     *
     * @param in_oAction
     */
    public void setAction(IAction in_oAction)
    {
        m_oAction = in_oAction;
    }
}
