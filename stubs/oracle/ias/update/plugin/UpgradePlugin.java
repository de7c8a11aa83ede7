// Stand-in for the upgrade tool's plug-in interface (not the real library): base class of a
// component upgrade plug-in, run by the upgrade tool.
package oracle.ias.update.plugin;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.ias.update.exception.UpgradeException;
import oracle.ias.update.plan.PlanStep;

/**
 * Base class of an upgrade plug-in. The host constructs the plug-in with its plan step, calls
 * examine() and then upgrade(); the helpers read the plan step's settings: for a component C,
 * C.edition, C.dba.url, C.dba.user, C.dba.password, C.schema, C.schema.password, C.schema.url
 * and C.version (the version to upgrade to); and server.host, server.port, server.username, server.password
 * and upgrade.directory. A missing setting gives null.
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
        return setting(in_strComponent + ".edition");
    }

    /**
     * @param in_strComponent component id
     * @return a DBA connection to the database of the component's schema
     */
    protected Connection getDBAConnection(String in_strComponent) throws UpgradeException
    {
        try
        {
            return DriverManager.getConnection(setting(in_strComponent + ".dba.url"),
                    setting(in_strComponent + ".dba.user"), setting(in_strComponent + ".dba.password"));
        }
        catch (SQLException ex)
        {
            throw new UpgradeException("No DBA connection for " + in_strComponent, ex);
        }
    }

    /**
     * @param in_strComponent component id
     * @return the schema name of the component
     */
    protected String getSchemaName(String in_strComponent) throws UpgradeException
    {
        return setting(in_strComponent + ".schema");
    }

    /**
     * @param in_strComponent component id
     * @return the schema password of the component
     */
    protected String getSchemaPassword(String in_strComponent) throws UpgradeException
    {
        return setting(in_strComponent + ".schema.password");
    }

    /**
     * @param in_strComponent component id
     * @return the JDBC URL of the component's schema
     */
    protected String getSchemaConnectionString(String in_strComponent) throws UpgradeException
    {
        return setting(in_strComponent + ".schema.url");
    }

    /**
     * @return host of the application server
     */
    protected String getWLSHost() throws UpgradeException
    {
        return setting("server.host");
    }

    /**
     * @return port of the application server
     */
    protected String getWLSPort() throws UpgradeException
    {
        return setting("server.port");
    }

    /**
     * @return administrator user of the application server
     */
    protected String getWLSUsername() throws UpgradeException
    {
        return setting("server.username");
    }

    /**
     * @return administrator password of the application server
     */
    protected String getWLSPassword() throws UpgradeException
    {
        return setting("server.password");
    }

    /**
     * @return directory holding the files to upgrade
     */
    protected String getUpgradeDirectory() throws UpgradeException
    {
        return setting("upgrade.directory");
    }

    /**
     * @param in_strComponent component id
     * @return the version the component is upgraded to
     */
    protected String getNewVersion(String in_strComponent) throws UpgradeException
    {
        return setting(in_strComponent + ".version");
    }

    /**
     * Reports the progress of the running step to the host, which prints it.
     *
     * @param in_iPercent 0 to 100
     */
    protected void setProgressPercent(int in_iPercent)
    {
        System.out.println("Progress: " + in_iPercent + "%");
    }

    private String setting(String in_strKey)
    {
        return m_oPlanStep.getSetting(in_strKey);
    }
}
