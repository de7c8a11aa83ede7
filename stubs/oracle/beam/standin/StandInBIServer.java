// Stand-in for the BI server (not the real server, a host program that can't be had): it serves its
// metadata repository, an H2 database named "repository" in a folder of its own, over H2's TCP
// server at a port, to one user and password, and to connections from this machine only. The
// repository layout is the one RepositoryManagerJdbcImpl writes (BI_DATAOBJECT, BI_COLUMN,
// BI_PROJECT); on start the repository is made anew, empty.
//
// Start: java oracle.beam.standin.StandInBIServer [-port 9703] [-username biadmin]
//        [-password welcome1] [-dir ./biserver]
package oracle.beam.standin;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.h2.tools.DeleteDbFiles;
import org.h2.tools.Server;

import oracle.beam.extra.bi.xudml.spi.skeleton.RepositoryManagerJdbcImpl;

public class StandInBIServer
{
    public static final int c_iDefaultPort = 9703;
    public static final String c_strDefaultUserName = "biadmin";
    public static final String c_strDefaultPassword = "welcome1";
    public static final String c_strDefaultDir = "./biserver";

    private final String m_strDir;
    private Server m_oServer;

    /**
     * Makes an empty repository in the folder, owned by the user.
     */
    public StandInBIServer(String in_strUserName, String in_strPassword, String in_strDir)
        throws Exception
    {
        m_strDir = new File(in_strDir).getAbsolutePath();
        DeleteDbFiles.execute(m_strDir, RepositoryManagerJdbcImpl.c_strRepository, true);
        try (Connection oConnection = DriverManager.getConnection("jdbc:h2:" + m_strDir + "/"
                + RepositoryManagerJdbcImpl.c_strRepository, in_strUserName, in_strPassword);
             Statement oStatement = oConnection.createStatement())
        {
            oStatement.execute("CREATE TABLE BI_DATAOBJECT (NAME VARCHAR(400) PRIMARY KEY, DISPLAY_NAME VARCHAR(400),"
                + " DESCRIPTION VARCHAR(4000))");
            oStatement.execute("CREATE TABLE BI_COLUMN (DATAOBJECT VARCHAR(400) NOT NULL REFERENCES BI_DATAOBJECT,"
                + " POSITION INT NOT NULL, NAME VARCHAR(400) NOT NULL, DISPLAY_NAME VARCHAR(400), DATA_TYPE VARCHAR(20),"
                + " PRIMARY KEY (DATAOBJECT, POSITION))");
            oStatement.execute("CREATE TABLE BI_PROJECT (NAME VARCHAR(400) PRIMARY KEY)");
        }
    }

    /** Serves the repository at the port. */
    public void start(int in_iPort)
        throws Exception
    {
        m_oServer = Server.createTcpServer("-tcpPort", String.valueOf(in_iPort), "-baseDir", m_strDir).start();
    }

    public void stop()
    {
        m_oServer.stop();
    }

    public static void main(String[] in_Arguments)
        throws Exception
    {
        int iPort = c_iDefaultPort;
        String strUserName = c_strDefaultUserName;
        String strPassword = c_strDefaultPassword;
        String strDir = c_strDefaultDir;
        for (int i = 0; i + 1 < in_Arguments.length; i += 2)
        {
            String strValue = in_Arguments[i + 1];
            switch (in_Arguments[i])
            {
                case "-port": iPort = Integer.parseInt(strValue); break;
                case "-username": strUserName = strValue; break;
                case "-password": strPassword = strValue; break;
                case "-dir": strDir = strValue; break;
                default: throw new IllegalArgumentException("Unknown option " + in_Arguments[i]);
            }
        }
        new StandInBIServer(strUserName, strPassword, strDir).start(iPort);
        System.out.println("Stand-in BI server listening on localhost:" + iPort + " for user " + strUserName
            + ", repository in " + strDir);
    }
}
