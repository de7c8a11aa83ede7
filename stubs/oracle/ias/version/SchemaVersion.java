// Stand-in for the upgrade tool's schema version registry access (not the real library):
// reads and records the version and status of a component's schema.
package oracle.ias.version;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Access to the schema version registry through a DBA connection. The registry is the table
 * COMPONENT_REGISTRY (MRC_NAME, COMP_ID, OWNER, VERSION, STATUS) of that database, one row per
 * namespace (the MRC namespace) and component id; OWNER is the component's schema.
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
        return query("SELECT MRC_NAME FROM COMPONENT_REGISTRY WHERE UPPER(OWNER) = UPPER(?)", in_strSchema);
    }

    /**
     * @param in_strComponent component id
     * @return the registered version, e.g. "11.1.1.6.0"
     */
    public String getVersionFromRegistry(String in_strComponent) throws SQLException
    {
        return query("SELECT VERSION FROM COMPONENT_REGISTRY WHERE MRC_NAME = ? AND COMP_ID = ?",
                m_strMRCNamespace, in_strComponent);
    }

    /**
     * @param in_strComponent component id
     * @return the registered status, e.g. "VALID"
     */
    public String getStatusFromRegistry(String in_strComponent) throws SQLException
    {
        return query("SELECT STATUS FROM COMPONENT_REGISTRY WHERE MRC_NAME = ? AND COMP_ID = ?",
                m_strMRCNamespace, in_strComponent);
    }

    /**
     * Marks the component as being upgraded.
     *
     * @param in_strComponent component id
     * @param in_strSchema schema name
     */
    public void setComponentUpgrading(String in_strComponent, String in_strSchema) throws SQLException
    {
        update("UPDATE COMPONENT_REGISTRY SET STATUS = 'UPGRADING' WHERE MRC_NAME = ? AND COMP_ID = ?"
                + " AND UPPER(OWNER) = UPPER(?)", m_strMRCNamespace, in_strComponent, in_strSchema);
    }

    /**
     * Records the component as upgraded to a version.
     *
     * @param in_strComponent component id
     * @param in_strVersion new version
     */
    public void setComponentUpgraded(String in_strComponent, String in_strVersion) throws SQLException
    {
        update("UPDATE COMPONENT_REGISTRY SET VERSION = ?, STATUS = 'UPGRADED' WHERE MRC_NAME = ? AND COMP_ID = ?",
                in_strVersion, m_strMRCNamespace, in_strComponent);
    }

    /**
     * Marks the component as valid.
     *
     * @param in_strComponent component id
     */
    public void setComponentValid(String in_strComponent) throws SQLException
    {
        update("UPDATE COMPONENT_REGISTRY SET STATUS = 'VALID' WHERE MRC_NAME = ? AND COMP_ID = ?",
                m_strMRCNamespace, in_strComponent);
    }

    /**
     * Marks the component as invalid.
     *
     * @param in_strComponent component id
     */
    public void setComponentInvalid(String in_strComponent) throws SQLException
    {
        update("UPDATE COMPONENT_REGISTRY SET STATUS = 'INVALID' WHERE MRC_NAME = ? AND COMP_ID = ?",
                m_strMRCNamespace, in_strComponent);
    }

    /** The first column of the first row; no row throws. */
    private String query(String in_strSQL, String... in_astrParameters) throws SQLException
    {
        try (PreparedStatement oStatement = prepare(in_strSQL, in_astrParameters);
                ResultSet oResult = oStatement.executeQuery())
        {
            if (!oResult.next())
            {
                throw new SQLException("Not in the registry: " + String.join(", ", in_astrParameters));
            }
            return oResult.getString(1);
        }
    }

    /** Changes one registry row; no row throws. */
    private void update(String in_strSQL, String... in_astrParameters) throws SQLException
    {
        try (PreparedStatement oStatement = prepare(in_strSQL, in_astrParameters))
        {
            if (oStatement.executeUpdate() == 0)
            {
                throw new SQLException("Not in the registry: " + String.join(", ", in_astrParameters));
            }
        }
    }

    private PreparedStatement prepare(String in_strSQL, String... in_astrParameters) throws SQLException
    {
        PreparedStatement oStatement = m_oConnection.prepareStatement(in_strSQL);
        for (int i = 0; i < in_astrParameters.length; i++)
        {
            oStatement.setString(i + 1, in_astrParameters[i]);
        }
        return oStatement;
    }
}
