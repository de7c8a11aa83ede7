/*
 * Imports each file named in the request into a BI repository over a shared repository connection,
 * one file at a time, and reports per-item and overall results through CommandUtil. process maps
 * the request type to a metadata type. For each file, importBAMArtifactToBI starts a dot-printing
 * progress thread, runs the migration, stops the thread and lists the data objects and projects
 * the file holds, adding each one to a counter shared across files. The counter's final value
 * chooses between the success summary and the failure message, and process returns it.
 */
package oracle.beam.impexp.commandline.strategy;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.beam.common.client.service.impexp.BeamImportExport;
import oracle.beam.common.client.service.persistence.BeamPersistence;
import oracle.beam.common.logging.Log;
import oracle.beam.config.common.ConfigSession;
import oracle.beam.extra.bi.xudml.spi.skeleton.RepositoryManagerJdbcImpl;
import oracle.beam.impexp.BIMigrator;
import oracle.beam.impexp.commandline.OperationRequest;
import oracle.beam.impexp.commandline.RequestType;
import oracle.beam.impexp.commandline.util.CommandUtil;
import oracle.beam.impexp.commandline.util.IntCounter;
import oracle.beam.mds.BeamMetadataNamespace;

/**
 * Action that migrates the artifacts of the import files to the BI repository.
 */
public class BIMigrateAction
    implements IAction
{
    private static Logger s_oLogger = Logger.getLogger(RenameAction.class.getName());
    private int m_iCmdId;
    /**
     * Debug flag; detailed failure logging is turned on by the exact value "Y" (case-sensitive) or
     * by FINER logging.
     */
    private String m_strDebug;
    private static final String ACTION_NAME = "Import";
    
    /*
     * BI Repository connection
     */
    private RepositoryManagerJdbcImpl m_oBIConnection;

    public BIMigrateAction(RepositoryManagerJdbcImpl in_oBICon, int in_iCmdId, String in_strDebug)
    {
        m_oBIConnection = in_oBICon;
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
        long lStartTime = System.currentTimeMillis();
        RequestType requestType = in_oOperationReq.getRequestType();
        IntCounter intCounter = new IntCounter();
        // Request types other than PROJECT and DATAOBJECT leave NONE, and NONE is still passed to
        // the migrator.
        BeamMetadataNamespace.MetadataType itemType = oracle.beam.mds.BeamMetadataNamespace.MetadataType.NONE;

        if (RequestType.PROJECT == requestType)
        {
            itemType = oracle.beam.mds.BeamMetadataNamespace.MetadataType.Project;
        }
        else if (RequestType.DATAOBJECT == requestType)
        {
            itemType = oracle.beam.mds.BeamMetadataNamespace.MetadataType.DataObject;
        }

        List<String> importFileNames = in_oOperationReq.getFileNames();
        // The result of each per-file import is not checked, so a file that fails does not stop
        // the remaining files.
        for (String fileName : importFileNames)
        {
            importBAMArtifactToBI(in_oOperationReq, itemType, fileName, intCounter);

        }
        // The count is of listed items across all files, not of files; for example, two files
        // holding 3 and 0 data objects or projects give 3 and the success summary.
        if (intCounter.getCount() > 0)
        {
            CommandUtil.success(ACTION_NAME, getCommandId(), "Import.Item.Successful.Count",
                                intCounter.getCount(), (System.currentTimeMillis() - lStartTime));
        }
        else
        {
            CommandUtil.failure(ACTION_NAME, getCommandId(), "Import.Item.Unsuccessful");
        }
        return intCounter.getCount();
    }

    /**
     * Returns 0 after listing the file's items, or -1 when anything inside the try throws; errors
     * raised while listing items are outside the try and propagate to process.
     */
    private int importBAMArtifactToBI(OperationRequest in_oOperationReq, BeamMetadataNamespace.MetadataType in_sItemType,
                                      String in_sFileName, IntCounter in_intCounter)
        throws Exception
    {
        long lStartTime = System.currentTimeMillis();
        ScheduledExecutorService service = null;
        try
        {
            service = Executors.newSingleThreadScheduledExecutor();
            printStartImporting(in_sFileName, service);

            // When the request's BI-migrate flag is not "Y" (in any case), no migration runs, but
            // the file's items are still listed and counted below.
            if ("Y".equalsIgnoreCase(in_oOperationReq.getBIMigrate()))
            {
                BIMigrator.migrate(m_oBIConnection, in_sItemType, in_sFileName);
            }

            printStopImporting(service);
        }
        catch (Throwable oThrowable)
        {
            // Stops the dots before the failure line is printed; service is null here only if
            // creating the executor failed.
            printStopImporting(service);
            // Full exception detail is logged only when FINER is enabled or the debug flag is "Y";
            // the console always gets the localized message.
            if (s_oLogger.isLoggable(Level.FINER) || "Y".equals(m_strDebug))
            {
                s_oLogger.log(Level.INFO, Log.getExceptionLogMessage(oThrowable, "Import/Export", new Object[] {}));
            }
            CommandUtil.failure(ACTION_NAME, getCommandId(), "BI.ImpExp.Exception", in_sFileName,
                                oThrowable.getLocalizedMessage());
            return -1;
        }
        printImportedArtifacts(in_sFileName, lStartTime, in_intCounter);
        return 0;
    }

    public void printImportedArtifacts(String in_sFileName, long in_lStartTime, IntCounter in_intCounter)
        throws Exception
    {
        String itemName;
        // Items come grouped by type key, and only the "dataobject" and "project" keys are
        // reported; for example, {project:[A,B], alert:[X]} prints A and B and adds 2 to the
        // counter.
        Map<String, Set> itemMap = CommandUtil.getItemListBasedOnTypes(in_sFileName);
        Set iValues;
        for (Map.Entry<String, Set> entry : itemMap.entrySet())
        {
            String key = entry.getKey();

            if (!"dataobject".equals(key) && !"project".equals(key))
            {
                continue;
            }
            iValues = entry.getValue();

            Iterator iterator = iValues.iterator();
            while (iterator.hasNext())
            {
                itemName = (String)iterator.next();
                // Elapsed time is measured from the start of this file's import, so later items
                // show larger times.
                CommandUtil.success(ACTION_NAME, getCommandId(), "Import.Item.Successful", itemName, in_sFileName,
                                    (System.currentTimeMillis() - in_lStartTime));
                in_intCounter.increment();
            }
        }
    }

    private void printStopImporting(ScheduledExecutorService service)
    {
        if (service != null)
        {
            // shutdownNow cancels the repeating task, and the loop spins until the worker thread
            // has ended, so no dot can be printed after the newline.
            service.shutdownNow();
            while (!service.isTerminated())
            {
            }
            // for the extra dots.
            System.out.println();
        }
    }

    private ScheduledExecutorService printStartImporting(String importFileName, ScheduledExecutorService service)
    {
        CommandUtil.printF("Import.Item.Attempting", importFileName);
        // The first dot prints at once, then one more every 5 seconds until printStopImporting
        // runs.
        service.scheduleAtFixedRate(new ProgressIndicator(), 0, 5, TimeUnit.SECONDS);
        return service;
    }

    /**
     * An simple process indicator.
     */
    static class ProgressIndicator
        implements Runnable
    {
        @Override
        public void run()
        {
            System.out.print(".");
        }
    } // End class ProgressIndicator.
}
