/*
 * Purges the stored data of named data objects through the persistence service passed to process.
 * process keeps that service in a field for clearDataObject, and only DATAOBJECT requests do any
 * work; other types return 0. Each requested name is looked up and purged only when exactly one
 * data object matches. A shared counter counts the purges, and a summary is printed only when at
 * least one succeeded.
 */
package oracle.beam.impexp.commandline.strategy;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.beam.common.client.service.impexp.BeamImportExport;
import oracle.beam.common.client.service.persistence.BeamPersistence;
import oracle.beam.common.model.dataobject.DataObject;
import oracle.beam.config.common.ConfigSession;
import oracle.beam.impexp.commandline.OperationRequest;
import oracle.beam.impexp.commandline.RequestType;
import oracle.beam.impexp.commandline.util.CommandUtil;
import oracle.beam.impexp.commandline.util.IntCounter;

public class ClearAction
    implements IAction
{
    private static Logger s_oLogger = Logger.getLogger(ClearAction.class.getName());

    /**
     * Set on each process call; clearDataObject relies on it, so it must not run before process.
     */
    private BeamPersistence m_beamPersistence = null;

    private int m_iCmdId;

    private static final String ACTION_NAME = "Clear";
    private String m_strDebug;

    public ClearAction(int in_iCmdId, String in_strDebug)
    {
        m_iCmdId = in_iCmdId;
        m_strDebug = in_strDebug;
    }

    /**
     * Gets the command Id.
     *
     * @return command Id.
     */
    public int getCommandId()
    {
        return m_iCmdId;
    }

    /**
     * Processes the request.
     *
     * @param in_oOperationReq
     * @return the number of items been processed.
     * @throws Exception
     */
    @Override
    public int process(BeamPersistence in_beamPersistence, ConfigSession in_oConfigSession,
                       BeamImportExport in_oMdsClient, OperationRequest in_oOperationReq)
        throws Exception
    {
        m_beamPersistence = in_beamPersistence;

        RequestType requestType = in_oOperationReq.getRequestType();
        IntCounter intCounter = new IntCounter();

        // Other request types fall through and return 0 without printing anything.
        if (RequestType.DATAOBJECT == requestType)
        {
            processDataObject(in_oOperationReq, intCounter);
        }

        return intCounter.getCount();
    }

    private void processDataObject(OperationRequest in_oOperationReq, IntCounter in_oCounter)
        throws Exception
    {
        long lStartTime = System.currentTimeMillis();
        // get reqname
        List<String> reqValueList = in_oOperationReq.getRequestvalueList();

        // A null or empty name list clears nothing and prints no summary.
        if (reqValueList != null && reqValueList.size() > 0)
        {
            for (String reqName : reqValueList)
            {
                clearDataObject(reqName, in_oCounter);
            }
        }
        // With no successful clears, no summary is printed; each failed name has already reported
        // its own failure.
        if (in_oCounter.getCount() > 0)
        {
            CommandUtil.success(ACTION_NAME, getCommandId(), "Clear.Successful.Count", in_oCounter.getCount(),
                                (System.currentTimeMillis() - lStartTime));
        }
    }

    private void clearDataObject(String in_strDataobjectName, IntCounter in_oCounter)
        throws Exception
    {
        List<DataObject> oDataObjects =
            m_beamPersistence.executeNamedQuery("DataObject.findByName", new Object[] { in_strDataobjectName });

        // Zero matches and more than one match are both reported as not existing, so a duplicated
        // name is never purged or counted.
        if ((oDataObjects == null) || (oDataObjects.size() != 1))
        {
            if ("Y".equals(m_strDebug))
            {
                s_oLogger.log(Level.INFO,
                              "Clear operation failed because Dataobject=" + in_strDataobjectName + " does not exists.");
            }
            CommandUtil.failure(ACTION_NAME, getCommandId(), "DataObjectDoesNotExist", in_strDataobjectName);
        }
        else
        {
            // Per-item timer, separate from the overall start time in processDataObject, so each
            // success line shows only its own purge time.
            long lStartTime = System.currentTimeMillis();
            CommandUtil.print("Clear.Attempting", in_strDataobjectName);
            m_beamPersistence.purgeAllDataObject(in_strDataobjectName);

            if ("Y".equals(m_strDebug))
            {
                s_oLogger.log(Level.INFO, "Clear operation is successful for Dataobject=" + in_strDataobjectName + ".");
            }
            CommandUtil.success(ACTION_NAME, getCommandId(), "Clear.Successful", in_strDataobjectName,
                                (System.currentTimeMillis() - lStartTime));

            // The counter is incremented only after the purge returns; an exception from
            // purgeAllDataObject propagates out of process with earlier purges already done.
            in_oCounter.increment();
        }
    }

}
