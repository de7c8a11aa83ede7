package oracle.beam.impexp.commandline.util;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXB;

import oracle.beam.cmdconfig.BAMCommandConfig;
import oracle.ias.update.exception.UpgradeException;
import oracle.ias.update.plan.PlanStep;
import oracle.ias.update.plugin.UpgradePlugin;
import oracle.ias.version.SchemaVersion;

/**
 * BamUpgradePlugin extends UpgradePlugin to upgrade the BAM schema version.
 */
public class BamUpgradePlugin extends UpgradePlugin
{
    /**
     * BAM Schema Name
     */
    static String c_strSCHEMA_NAME_TAG = "BAM";

    /**
     * 11.1.1.6 bundle
     */
    private static final String c_strR1_PS5 = "11.1.1.6.0";

    /**
     * 11.1.1.7 bundle
     */
    private static final String c_strR1_PS6 = "11.1.1.7.0";

    /**
     * the value to upgrade to; this is meant as a default; the value will be looked
     * up from the version registry in a call to {@link #getUpgradeToVersion()}
     */
    private static final String c_strUPGRADE_TO_VERSION = "12.1.3.0.0";

    /**
     * the valid status value used when examining the version registry
     */
    private static final String c_strVALID_STATUS = "VALID";

    /**
     * logger object for logging
     */
    private static final Logger c_oLOGGER = Logger.getLogger(BamUpgradePlugin.class.getName());
    /**
     * the version to upgrade to; looked up in {@link #getUpgradeToVersion()}
     */
    private String m_strUpgradeToVersion;

    /**
     * Constructor to set the upgrade plugin in base class UpgradePlugin
     *
     * @param oPlanStep used to store state of the upgrade process in a plan step
     */
    public BamUpgradePlugin(PlanStep oPlanStep)
    {
        super(oPlanStep);
    }

    /**
     * Called to check the status of the BAM Component
     *
     * @return FAILURE/SUCCESS/ALREADY_UPGRADED depending on plan status
     */
    public PluginStatus examine()
    {
        // Only reads the registry; any exception, including from the edition lookup, gives FAILURE
        // without logging.
        String strCompID = c_strSCHEMA_NAME_TAG;
        String strEdition = null;

        try
        {
            strEdition = getEdition(strCompID);
            if (strEdition != null)
            {
                c_oLOGGER.log(Level.INFO, "EDITION_NAME",
                        new Object[]{ strCompID, strEdition });
            }
            SchemaVersion oSchemaVersion =
                    new SchemaVersion(getDBAConnection(strCompID));
            return checkStatus(strCompID, oSchemaVersion);
        }
        catch (Exception oException)
        {
            return PluginStatus.FAILURE;
        }
    }

    /**
     * Does the actual upgrade of the BAM Schema
     *
     * @return SUCCESS/FAILURE depending on the success of the upgrade plugin
     */
    public PluginStatus upgrade()
    {
        String strCompID = c_strSCHEMA_NAME_TAG;

        try
        {
            SchemaVersion oSchemaVersion =
                    new SchemaVersion(getDBAConnection(strCompID));
            oSchemaVersion.setMRCNamespace(oSchemaVersion.
                    getMRCNamespaceForSchema(getSchemaName(strCompID)));

            setProgressPercent(10);
            PluginStatus oPluginStatus = checkStatus(strCompID, oSchemaVersion);
            // ALREADY_UPGRADED and FAILURE are passed back as they are, so no import runs for
            // them.
            if (oPluginStatus != PluginStatus.SUCCESS)
                return oPluginStatus;
            String strSchema = getSchemaName(c_strSCHEMA_NAME_TAG);
            // The registry is marked as upgrading before the import starts, and is marked upgraded
            // or invalid only after it.
            oSchemaVersion.setComponentUpgrading(strCompID, strSchema);
            setProgressPercent(25);
            boolean bIsUpgradeSuccessful = upgradeBAM();
            setProgressPercent(75);
            if (bIsUpgradeSuccessful)
            {
                // The recorded version comes from getUpgradeToVersion, so it is the registry value
                // or the default.
                oSchemaVersion.setComponentUpgraded(strCompID,
                        getUpgradeToVersion());
                c_oLOGGER.log(Level.INFO, "BAM_UPGRADED");
                oSchemaVersion.setComponentValid(strCompID);
                c_oLOGGER.log(Level.INFO, "BAM_UPGRADE_VALID");
                setProgressPercent(100);
                return PluginStatus.SUCCESS;
            }
            else
            {
                c_oLOGGER.log(Level.SEVERE, "BAM_NOT_VALID");
                oSchemaVersion.setComponentInvalid(strCompID);
                setProgressPercent(100);
                return PluginStatus.FAILURE;
            }
        }
        catch (Exception oException)
        {
            c_oLOGGER.log(Level.SEVERE, "MDS_UPGRADE_ERROR", oException);
            return PluginStatus.FAILURE;
        }

    }

    /**
     * Imports the export files in the upgrade directory using the
     *   connection settings of the upgrade plan
     *
     * @return true if every import succeeded, false otherwise
     */
    private boolean upgradeBAM() throws UpgradeException
    {


        String strWLSHost = getWLSHost();
        String strWLSPort = getWLSPort();
        String strWLSUsername = getWLSUsername();
        String strWLSPassword = getWLSPassword();
        String strSchemaName = getSchemaName(c_strSCHEMA_NAME_TAG);
        String strSchemaPassword = getSchemaPassword(c_strSCHEMA_NAME_TAG);
        String strSchemaConnectionString = getSchemaConnectionString(c_strSCHEMA_NAME_TAG);
        // Every import uses this fixed Oracle JDBC driver class.
        String strSchemaJDBCDriver = "oracle.jdbc.OracleDriver";

        String strUpgradeDirectory = getUpgradeDirectory();

        return doImport(strWLSHost, strWLSPort, strWLSUsername, strWLSPassword,
                strSchemaName, strSchemaPassword,
                strSchemaConnectionString, strSchemaJDBCDriver,
                strUpgradeDirectory);
    }

    /**
     * Imports every ".xml" file directly in the directory, not in subdirectories, each with a new
     * client. A failing file is logged and the others still run, and the result is false if any
     * failed. A directory with no such files returns true. listFiles gives null when the path is
     * not a readable directory, and the loop then throws NullPointerException.
     */
    public static boolean doImport(String strWLSHost,
                                   String strWLSPort,
                                   String strWLSUsername,
                                   String strWLSPassword,
                                   String strSchemaName,
                                   String strSchemaPassword,
                                   String strSchemaConnectionString,
                                   String strSchemaJDBCDriver,
                                   String strUpgradeDirectory) throws UpgradeException
    {
        boolean bIsUpgradeSuccessful = true;
        File oUpgradeDirectory = new File(strUpgradeDirectory);

        // listFiles gives no order guarantee, so files are imported in no fixed order.
        for (File oFile : oUpgradeDirectory.listFiles())
        {
            if ((!oFile.isDirectory()) && oFile.getName().endsWith(".xml"))
            {
                ImportExportClient oImportExportClient = new ImportExportClient();
                String str11gExportFile = oFile.getAbsolutePath();
                try
                {
                    // The client takes passwords only from a config file.
                    File oConfigFile = Files.createTempFile("bamupgrade", ".xml").toFile();
                    oConfigFile.deleteOnExit();
                    BAMCommandConfig oConfig = new BAMCommandConfig();
                    oConfig.setPassword(strWLSPassword);
                    oConfig.setDbpassword(strSchemaPassword);
                    JAXB.marshal(oConfig, oConfigFile);
                    oImportExportClient.execute(new String[] { "-host", strWLSHost,
                            "-port", strWLSPort, "-username",
                            strWLSUsername, "-configfile",
                            oConfigFile.getAbsolutePath(), "-dbusername",
                            strSchemaName, "-dburl",
                            strSchemaConnectionString, "-dbdriver",
                            strSchemaJDBCDriver, "-cmd",
                            "import", "-file",
                            str11gExportFile, "-upgrade", "1" });
                }
                catch (Exception oException)
                {
                    c_oLOGGER.log(Level.SEVERE, "", oException);
                    bIsUpgradeSuccessful = false;
                }
            }
        }
        return bIsUpgradeSuccessful;
    }

    /**
     * Checks the version and status of the BAM Component in the schema version
     *   registry
     * Fails if the version is less than 11.1.1.6 or is higher than the version
     *   that is being upgraded to
     *
     * @param strCompID ComponentID used in the schema version registry
     * @param oSchemaVersion is the SchemaVersion object used to access the schema
     *   version registry
     *
     * @return FAILURE/SUCCESS/ALREADY_UPGRADED depending on plan status
     */
    private PluginStatus checkStatus(String strCompID,
                                     SchemaVersion oSchemaVersion)
    {
        try
        {
            oSchemaVersion.setMRCNamespace(
                    oSchemaVersion.getMRCNamespaceForSchema(getSchemaName(
                            strCompID)));

            String strVersion =
                    oSchemaVersion.getVersionFromRegistry(strCompID);
            String strStatus =
                    oSchemaVersion.getStatusFromRegistry(strCompID);


            // A status other than VALID is only logged; the version checks below still decide.
            if (!strStatus.equals(c_strVALID_STATUS))
            {
                c_oLOGGER.log(Level.INFO, "MDS_INVALID_STATUS");
            }


            // This check must come first. For a VALID component at the target version, the
            // compatibility check would fail, because a version equal to the target is not below
            // it. Checking first gives ALREADY_UPGRADED instead.
            if (checkIfAlreadyUpgraded(strVersion, strStatus))
            {
                return PluginStatus.ALREADY_UPGRADED;
            }
            if (!checkRepositoryCompatability(strVersion))
                return PluginStatus.FAILURE;
        }
        catch (Exception oException)
        {
            return PluginStatus.FAILURE;
        }

        return PluginStatus.SUCCESS;
    }

    /**
     * Checks to see if the BAM Component has already been upgraded
     *
     * @param strCurrentVersion is the current version of the BAM Component
     * @param strCurrentStatus is the current status of the BAM Component
     *
     * @return true if the BAM Component has been upgraded, false otherwise
     */
    private boolean checkIfAlreadyUpgraded(String strCurrentVersion,
                                           String strCurrentStatus)
    {
        boolean bAlreadyUpgraded = false;
        if (strCurrentVersion.equals(getUpgradeToVersion()) &&
                strCurrentStatus.equals(c_strVALID_STATUS))
        {
            c_oLOGGER.log(Level.INFO, "MDS_ALREADY_UPGRADED",
                    getUpgradeToVersion());
            bAlreadyUpgraded = true;
        }
        return bAlreadyUpgraded;
    }

    /**
     * compares two integer-like strings
     *
     * @param strNumber1 The left side of the comparison
     * @param strNumber2 The right side of the comparison
     *
     * @return returns
     *         -1 if strNumber1 is less than strNumber2;
     *         0 if they are equal;
     *         1 if strNumber1 is more than strNumber2
     */
    private int compareNumbers(String strNumber1, String strNumber2)
    {
        // An empty part counts as 0, so "12.1" equals "12.1.0"; a part that is not a number throws
        // NumberFormatException.
        Integer iInteger1 = strNumber1.equals("") ? new Integer(0) : new Integer(strNumber1);
        Integer iInteger2 = strNumber2.equals("") ? new Integer(0) : new Integer(strNumber2);
        return iInteger1.compareTo(iInteger2);
    }

    /**
     * compares two version number strings of the format:
     *   Major.Minor.Patch[.Extra]
     *
     * @param strVersion1 The left side of the comparison
     * @param strVersion2 The right side of the comparison
     * @param bLessThan the value of bLessThan is flipped if the comparison
     *   fails, so if you are just wanting to know if strVersion1 is less
     *   than strVersion2, you pass true, but wanting to know if it
     *   is greater than or equal to, you pass false
     *
     * @return returns
     *     bLessThan if strVersion1 is less than strVersion2;
     *     !bLessThan if strVersion1 is more than strVersion2;
     *     !bLessThan when strVersion1 equals strVersion2
     */
    private boolean compareVersions(String strVersion1, String strVersion2,
                                    boolean bLessThan)
    {
        String[] astrVersion1 = strVersion1.split("\\.");
        String[] astrVersion2 = strVersion2.split("\\.");
        // Walks the longer version; parts missing from the shorter one compare as empty, that is
        // 0.
        for (int i = 0; i < astrVersion1.length || i < astrVersion2.length;i++)
        {
            String strNumber1 = i < astrVersion1.length ? astrVersion1[i] : "";
            String strNumber2 = i < astrVersion2.length ? astrVersion2[i] : "";

            int iResult = compareNumbers(strNumber1,strNumber2);
            // Example: "11.1.1.7.0" against "11.1.1.6.0" first differs at the fourth part, 7 > 6,
            // so this returns !bLessThan.
            if (iResult < 0) return bLessThan;
            if (iResult > 0) return !bLessThan;
        }
        // Equal versions give !bLessThan, so with true an equal version counts as not less.
        return !bLessThan;
    }

    /**
     * Checks to see if the BAM Component version is compatible with the
     *   requested upgrade version
     *
     * @param strCurrentVersion is the current version of the BAM Component
     *
     * @return true if the BAM Component is compatible and can be upgraded,
     *         false otherwise
     */
    private boolean checkRepositoryCompatability(String strCurrentVersion)
    {
        boolean bIsCompatable = false;

        // Accepts versions at least 11.1.1.6.0 and strictly below the target. With the default
        // target 12.1.3.0.0, "11.1.1.7.0" passes, while "11.1.1.5.0" and "12.1.3.0.0" fail. A null
        // version always fails and is logged.
        if (strCurrentVersion != null)
            if (compareVersions(strCurrentVersion,c_strR1_PS5,false))
            {
                if (compareVersions(strCurrentVersion,getUpgradeToVersion(),true))
                    bIsCompatable=true;
            }
        if (!bIsCompatable)
            c_oLOGGER.log(Level.SEVERE, "MDS_INCOMPATIBLE_REPOSITORY",
                    new Object[]{ strCurrentVersion });

        return bIsCompatable;
    }

    /**
     * Looks up the version to upgrade to, falling back to the default
     *
     * @return the version to upgrade to
     */
    private String getUpgradeToVersion()
    {
        // Looked up once and cached. If getNewVersion throws or returns null, the default is used,
        // and later calls do not look it up again.
        if (m_strUpgradeToVersion == null)
        {
            try
            {
                m_strUpgradeToVersion = getNewVersion(c_strSCHEMA_NAME_TAG);
            }
            catch (Exception oException)
            {
                // the default version is used below
            }
            if (m_strUpgradeToVersion == null)
            {
                m_strUpgradeToVersion = c_strUPGRADE_TO_VERSION;
            }
        }
        return m_strUpgradeToVersion;
    }
}
