// Stand-in for the BI server's repository manager (not the real library): JDBC access to the
// metadata repository of a BI server, here the database that the stand-in BI server
// (oracle.beam.standin.StandInBIServer) serves at host:port, in its plain layout:
//   BI_DATAOBJECT  NAME (key), DISPLAY_NAME, DESCRIPTION
//   BI_COLUMN      DATAOBJECT, POSITION (key together), NAME, DISPLAY_NAME, DATA_TYPE
//   BI_PROJECT     NAME (key)
package oracle.beam.extra.bi.xudml.spi.skeleton;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Manages the metadata repository of the BI server at host:port for one user. The constructor
 * logs in, so a wrong login or an unreachable server fails there. Changes are kept until commit.
 */
public class RepositoryManagerJdbcImpl
{
    /** Name of the repository database on the BI server. */
    public static final String c_strRepository = "repository";

    /** Session with the repository. */
    private final Connection m_oConnection;

    /**
     * @param in_strHost BI server host
     * @param in_iPort BI server port
     * @param in_strUser BI user
     * @param in_strPassword BI password
     * @throws SQLException if the BI server refuses the login or cannot be reached
     */
    public RepositoryManagerJdbcImpl(String in_strHost, int in_iPort, String in_strUser, String in_strPassword)
        throws SQLException
    {
        try
        {
            m_oConnection = DriverManager.getConnection("jdbc:h2:tcp://" + in_strHost + ":" + in_iPort + "/" + c_strRepository,
                                                        in_strUser, in_strPassword);
        }
        catch (SQLException ex)
        {
            // The driver's text carries the server's stack; the message alone is enough.
            throw new SQLException(ex.getMessage(), ex.getSQLState(), ex);
        }
        m_oConnection.setAutoCommit(false);
    }

    /**
     * Puts a data object in place of one of the same name.
     *
     * @param in_astrColumns per column: name, display name, data type (null for a logical column)
     */
    public void putDataObject(String in_strName, String in_strDisplayName, String in_strDescription,
                              List<String[]> in_astrColumns)
        throws SQLException
    {
        update("DELETE FROM BI_COLUMN WHERE DATAOBJECT = ?", in_strName);
        update("DELETE FROM BI_DATAOBJECT WHERE NAME = ?", in_strName);
        update("INSERT INTO BI_DATAOBJECT (NAME, DISPLAY_NAME, DESCRIPTION) VALUES (?, ?, ?)", in_strName,
               in_strDisplayName, in_strDescription);
        for (int i = 0; i < in_astrColumns.size(); i++)
        {
            String[] astrColumn = in_astrColumns.get(i);
            update("INSERT INTO BI_COLUMN (DATAOBJECT, POSITION, NAME, DISPLAY_NAME, DATA_TYPE) VALUES (?, ?, ?, ?, ?)",
                   in_strName, i + 1, astrColumn[0], astrColumn[1], astrColumn[2]);
        }
    }

    /**
     * Puts a project in the repository unless it is there.
     */
    public void putProject(String in_strName)
        throws SQLException
    {
        update("MERGE INTO BI_PROJECT (NAME) KEY (NAME) VALUES (?)", in_strName);
    }

    /** Makes the changes since the last commit or rollback lasting. */
    public void commit()
        throws SQLException
    {
        m_oConnection.commit();
    }

    /** Drops the changes since the last commit or rollback. */
    public void rollback()
        throws SQLException
    {
        m_oConnection.rollback();
    }

    private void update(String in_strSql, Object... in_aoValues)
        throws SQLException
    {
        try (PreparedStatement oStatement = m_oConnection.prepareStatement(in_strSql))
        {
            for (int i = 0; i < in_aoValues.length; i++)
            {
                oStatement.setObject(i + 1, in_aoValues[i]);
            }
            oStatement.executeUpdate();
        }
    }
}
