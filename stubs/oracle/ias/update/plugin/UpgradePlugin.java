// Stand-in for the upgrade tool's plug-in interface (not the real library): base class of a
// component upgrade plug-in, run by the upgrade tool.
package oracle.ias.update.plugin;

import java.sql.Connection;

import oracle.ias.update.exception.UpgradeException;
import oracle.ias.update.plan.PlanStep;

/**
 * Base class of an upgrade plug-in. The host constructs the plug-in with its plan step, calls
 * examine() and then upgrade(); the helpers read the plan's settings for a component.
 * The host side is not available here: every helper throws UnsupportedOperationException.
 */
public abstract class UpgradePlugin
{
    /**
     * Result of examine() and upgrade().
     */
    public enum PluginStatus
    {
        /** Examine: upgrade needed and possible. Upgrade: done. */
        SUCCESS,
        /** Examine or upgrade failed. */
        FAILURE,
        /** The component is already at the target version. */
        ALREADY_UPGRADED
    }

    /** Plan step this plug-in runs. */
    private final PlanStep m_oPlanStep;

    protected UpgradePlugin(PlanStep in_oPlanStep)
    {
        m_oPlanStep = in_oPlanStep;
    }

    /**
     * Checks whether the component needs and allows an upgrade.
     *
     * @return SUCCESS, ALREADY_UPGRADED or FAILURE
     */
    public abstract PluginStatus examine();

    /**
     * Upgrades the component.
     *
     * @return SUCCESS, ALREADY_UPGRADED or FAILURE
     */
    public abstract PluginStatus upgrade();

    /**
     * @param in_strComponent component id, e.g. "BAM"
     * @return the edition of the component
     */
    protected String getEdition(String in_strComponent) throws UpgradeException
    {
        throw unsupported("getEdition");
    }

    /**
     * @param in_strComponent component id
     * @return a DBA connection to the database of the component's schema
     */
    protected Connection getDBAConnection(String in_strComponent) throws UpgradeException
    {
        throw unsupported("getDBAConnection");
    }

    /**
     * @param in_strComponent component id
     * @return the schema name of the component
     */
    protected String getSchemaName(String in_strComponent) throws UpgradeException
    {
        throw unsupported("getSchemaName");
    }

    /**
     * @param in_strComponent component id
     * @return the schema password of the component
     */
    protected String getSchemaPassword(String in_strComponent) throws UpgradeException
    {
        throw unsupported("getSchemaPassword");
    }

    /**
     * @param in_strComponent component id
     * @return the JDBC URL of the component's schema
     */
    protected String getSchemaConnectionString(String in_strComponent) throws UpgradeException
    {
        throw unsupported("getSchemaConnectionString");
    }

    /**
     * @return host of the application server
     */
    protected String getWLSHost() throws UpgradeException
    {
        throw unsupported("getWLSHost");
    }

    /**
     * @return port of the application server
     */
    protected String getWLSPort() throws UpgradeException
    {
        throw unsupported("getWLSPort");
    }

    /**
     * @return administrator user of the application server
     */
    protected String getWLSUsername() throws UpgradeException
    {
        throw unsupported("getWLSUsername");
    }

    /**
     * @return administrator password of the application server
     */
    protected String getWLSPassword() throws UpgradeException
    {
        throw unsupported("getWLSPassword");
    }

    /**
     * @return directory holding the files to upgrade
     */
    protected String getUpgradeDirectory() throws UpgradeException
    {
        throw unsupported("getUpgradeDirectory");
    }

    /**
     * @param in_strComponent component id
     * @return the version the component is upgraded to
     */
    protected String getNewVersion(String in_strComponent) throws UpgradeException
    {
        throw unsupported("getNewVersion");
    }

    /**
     * Reports the progress of the running step to the host.
     *
     * @param in_iPercent 0 to 100
     */
    protected void setProgressPercent(int in_iPercent)
    {
        throw unsupported("setProgressPercent");
    }

    private static UnsupportedOperationException unsupported(String in_strOperation)
    {
        return new UnsupportedOperationException("Upgrade tool host not available: " + in_strOperation);
    }
}
