// Stand-in for the BI server's repository manager (not the real library): JDBC access to the
// metadata repository of a BI server.
package oracle.beam.extra.bi.xudml.spi.skeleton;

/**
 * Manages the metadata repository of the BI server at host:port for one user. The constructor
 * only keeps the settings; the repository access itself is not available here.
 */
public class RepositoryManagerJdbcImpl
{
    /** BI server host. */
    private final String m_strHost;

    /** BI server port. */
    private final int m_iPort;

    /** BI user. */
    private final String m_strUser;

    /** BI password. */
    private final String m_strPassword;

    /**
     * @param in_strHost BI server host
     * @param in_iPort BI server port
     * @param in_strUser BI user
     * @param in_strPassword BI password
     */
    public RepositoryManagerJdbcImpl(String in_strHost, int in_iPort, String in_strUser, String in_strPassword)
    {
        m_strHost = in_strHost;
        m_iPort = in_iPort;
        m_strUser = in_strUser;
        m_strPassword = in_strPassword;
    }
}
