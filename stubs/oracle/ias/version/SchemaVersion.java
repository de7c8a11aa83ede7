// Stand-in for the upgrade tool's schema version registry access (not the real library):
// reads and records the version and status of a component's schema.
package oracle.ias.version;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Access to the schema version registry through a DBA connection. Registry entries are kept per
 * namespace (the MRC namespace) and component id.
 * The registry is not available here: every registry operation throws
 * UnsupportedOperationException.
 */
public class SchemaVersion
{
    /** DBA connection to the registry's database. */
    private final Connection m_oConnection;

    /** Namespace of the registry entries that later calls use. */
    private String m_strMRCNamespace;

    public SchemaVersion(Connection in_oConnection)
    {
        m_oConnection = in_oConnection;
    }

    /**
     * Sets the namespace that later registry calls use.
     *
     * @param in_strNamespace the namespace
     */
    public void setMRCNamespace(String in_strNamespace)
    {
        m_strMRCNamespace = in_strNamespace;
    }

    /**
     * @param in_strSchema schema name
     * @return the registry namespace of the schema
     */
    public String getMRCNamespaceForSchema(String in_strSchema) throws SQLException
    {
        throw unsupported("getMRCNamespaceForSchema");
    }

    /**
     * @param in_strComponent component id
     * @return the registered version, e.g. "11.1.1.6.0"
     */
    public String getVersionFromRegistry(String in_strComponent) throws SQLException
    {
        throw unsupported("getVersionFromRegistry");
    }

    /**
     * @param in_strComponent component id
     * @return the registered status, e.g. "VALID"
     */
    public String getStatusFromRegistry(String in_strComponent) throws SQLException
    {
        throw unsupported("getStatusFromRegistry");
    }

    /**
     * Marks the component as being upgraded.
     *
     * @param in_strComponent component id
     * @param in_strSchema schema name
     */
    public void setComponentUpgrading(String in_strComponent, String in_strSchema) throws SQLException
    {
        throw unsupported("setComponentUpgrading");
    }

    /**
     * Records the component as upgraded to a version.
     *
     * @param in_strComponent component id
     * @param in_strVersion new version
     */
    public void setComponentUpgraded(String in_strComponent, String in_strVersion) throws SQLException
    {
        throw unsupported("setComponentUpgraded");
    }

    /**
     * Marks the component as valid.
     *
     * @param in_strComponent component id
     */
    public void setComponentValid(String in_strComponent) throws SQLException
    {
        throw unsupported("setComponentValid");
    }

    /**
     * Marks the component as invalid.
     *
     * @param in_strComponent component id
     */
    public void setComponentInvalid(String in_strComponent) throws SQLException
    {
        throw unsupported("setComponentInvalid");
    }

    private static UnsupportedOperationException unsupported(String in_strOperation)
    {
        return new UnsupportedOperationException("Schema version registry not available: " + in_strOperation);
    }
}
