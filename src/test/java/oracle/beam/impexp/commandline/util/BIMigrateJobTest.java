/*
 * Exercises BAMCommand's import with -bimigrate 1, which carries the data objects and projects of
 * an export package into a BI repository that is reached over an H2 TCP port. Before each test,
 * startBIServer starts the BI server on a free port and writes a config file naming both servers;
 * stopBIServer shuts it down afterwards. biMigrate builds the command line, writePackage rewrites
 * a zip package, and repository() reads the BI tables back through JDBC as one comparable text.
 * The tests check the output and repository after a successful run, the refusal of bad options and
 * files, where the BI password may come from, and that a failing file migrates nothing.
 */
package oracle.beam.impexp.commandline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import oracle.beam.common.exceptions.BeamRuntimeException;
import oracle.beam.standin.StandInBIServer;

/**
 * Migration of an export package to BI (-cmd import -bimigrate 1) against the stand-in BI server.
 */
public class BIMigrateJobTest extends StandInServerTestBase
{
    /**
     * The password the BI server accepts; the first test also checks that it is no longer readable
     * in the config file after a run.
     */
    private static final String c_strBIPassword = "bisecret";

    private StandInBIServer m_oBIServer;
    private int m_iBIPort;

    @Before
    public void startBIServer() throws Exception
    {
        // The port is chosen before the server starts, so the server and the -biport option of
        // biMigrate use the same number.
        m_iBIPort = freePort();
        // The BI server keeps its files in a "bi" directory under the test folder.
        m_oBIServer = new StandInBIServer("biadmin", c_strBIPassword, new File(m_oFolder.getRoot(), "bi").getPath());
        m_oBIServer.start(m_iBIPort);
        // Replaces the config file, so later bam runs log in to both servers; the leading space
        // separates the attribute from biusername.
        m_oConfigFile = writeBIConfig(" bipassword=\"" + c_strBIPassword + "\"");
    }

    @After
    public void stopBIServer()
    {
        // Skips stopping when startBIServer failed before the server was assigned.
        if (m_oBIServer != null)
        {
            m_oBIServer.stop();
        }
    }

    /** A config file for both servers, with the given BI password attribute (or none). */
    private File writeBIConfig(String in_strBIPassword) throws Exception
    {
        // The argument is spliced into the element as is, so an empty string leaves out the
        // bipassword attribute altogether, and a text such as " bipassword=\"wrong\"" adds one
        // with that value.
        File oFile = new File(m_oFolder.getRoot(), "bi.xml");
        Files.write(oFile.toPath(), ("<BAMCommandConfig host=\"localhost\" port=\"" + m_iPort + "\" protocol=\"t3\""
            + " username=\"admin\" password=\"" + c_strPassword + "\" biusername=\"biadmin\"" + in_strBIPassword + "/>")
            .getBytes(StandardCharsets.UTF_8));
        return oFile;
    }

    private BamCommandRun biMigrate(String in_strFile, String... in_astrOptions) throws Exception
    {
        // Fixed arguments come first and the extra options are appended; for example,
        // biMigrate("export.zip", "-type", "project") gives 12 arguments, ending with "-type
        // project".
        String[] astrArguments = { "-cmd", "import", "-bimigrate", "1", "-file", in_strFile, "-bihost", "localhost",
            "-biport", String.valueOf(m_iBIPort) };
        // copyOf pads the array with nulls up to the full length, and the arraycopy fills that
        // tail with the options.
        String[] astrAll = java.util.Arrays.copyOf(astrArguments, astrArguments.length + in_astrOptions.length);
        System.arraycopy(in_astrOptions, 0, astrAll, astrArguments.length, in_astrOptions.length);
        return bam(astrAll);
    }

    /** A package of the entries, as name and text pairs. */
    private void writePackage(String in_strFile, Map<String, String> in_oEntries) throws Exception
    {
        // Writes the zip from scratch, so it replaces any file of that name, including the package
        // it was read from.
        try (ZipOutputStream oOut = new ZipOutputStream(new FileOutputStream(new File(m_oFolder.getRoot(), in_strFile))))
        {
            for (Map.Entry<String, String> oEntry : in_oEntries.entrySet())
            {
                oOut.putNextEntry(new ZipEntry(oEntry.getKey()));
                oOut.write(oEntry.getValue().getBytes(StandardCharsets.UTF_8));
                oOut.closeEntry();
            }
        }
    }

    /** The repository's data objects with their columns, then its projects, one a line. */
    private String repository() throws Exception
    {
        StringBuilder oText = new StringBuilder();
        // Connects directly to the BI server's "repository" database with the BI credentials, so
        // the check does not depend on the tool's own output.
        try (Connection oConnection = DriverManager.getConnection("jdbc:h2:tcp://localhost:" + m_iBIPort + "/repository",
                 "biadmin", c_strBIPassword);
             Statement oStatement = oConnection.createStatement())
        {
            // The LEFT JOIN keeps a data object that has no columns as a line ending in "null
            // null". Ordering by object name and then column position makes the text stable enough
            // to compare as a whole.
            ResultSet oRows = oStatement.executeQuery("SELECT D.NAME, D.DISPLAY_NAME, C.NAME, C.DATA_TYPE FROM BI_DATAOBJECT D"
                + " LEFT JOIN BI_COLUMN C ON C.DATAOBJECT = D.NAME ORDER BY D.NAME, C.POSITION");
            while (oRows.next())
            {
                // Each line holds the name, display name, column name and data type, separated by
                // spaces; for example, "Orders /Orders Price DECIMAL".
                oText.append(oRows.getString(1)).append(' ').append(oRows.getString(2)).append(' ')
                    .append(oRows.getString(3)).append(' ').append(oRows.getString(4)).append('\n');
            }
            // Projects come after all the data-object lines and are prefixed with "project ".
            oRows = oStatement.executeQuery("SELECT NAME FROM BI_PROJECT ORDER BY NAME");
            while (oRows.next())
            {
                oText.append("project ").append(oRows.getString(1)).append('\n');
            }
        }
        // Returns an empty string when both tables are empty, which the refusal and failure tests
        // compare against.
        return oText.toString();
    }

    /** The package that the monitoring server exports of the shop, with a project added. */
    private void exportShopWithProject() throws Exception
    {
        // Imports the shop into the monitoring server and exports everything as export.zip, so the
        // package has the real export layout. A project referring to Orders is then added to it.
        zipPackage("shop", "shop");
        assertEquals(0, bam("-cmd", "import", "-file", "shop.zip").m_iExitCode);
        assertEquals(0, bam("-cmd", "export", "-all", "1", "-file", "export").m_iExitCode);
        Map<String, String> oEntries = entries("export.zip");
        // put replaces an entry of the same name if the export already has one.
        oEntries.put("project/Sales/Project.xml", "<Project><name>Sales</name><dataObjectName>Orders</dataObjectName></Project>");
        writePackage("export.zip", oEntries);
    }

    @Test
    public void migratesTheDataObjectsAndProjectsOfAnExportedPackage() throws Exception
    {
        exportShopWithProject();

        BamCommandRun oRun = biMigrate("export.zip");

        // The output is passed as the assertion message, so a failure shows the tool's console
        // text.
        assertEquals(oRun.m_strOutput, 0, oRun.m_iExitCode);
        // After the run, the config file must not hold the BI password in plain text anywhere.
        assertFalse(new String(Files.readAllBytes(m_oConfigFile.toPath()), StandardCharsets.UTF_8).contains(c_strBIPassword));
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Orders imported from export.zip"));
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Sales imported from export.zip"));
        // Three items: the data objects Customers and Orders plus the project Sales.
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("3 item(s) imported"));
        // Customers lists its two columns and Orders its four, each in column-position order; the
        // project line comes last.
        assertEquals("Customers /Customers CustomerId VARCHAR\nCustomers /Customers City VARCHAR\n"
            + "Orders /Orders Customer VARCHAR\nOrders /Orders Quantity INT\nOrders /Orders Price DECIMAL\n"
            + "Orders /Orders Note VARCHAR\nproject Sales\n", repository());
    }

    @Test
    public void otherTypesOtherModesAndOtherFilesAreRefused() throws Exception
    {
        exportShopWithProject();

        // Each refused run exits with 1 and prints its own message; the three runs share one
        // package.
        BamCommandRun oRun = biMigrate("export.zip", "-type", "project");
        assertEquals(oRun.m_strOutput, 1, oRun.m_iExitCode);
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Option -bimigrate applies only to the type(s) all."));
        oRun = biMigrate("export.zip", "-migrate", "1");
        assertEquals(oRun.m_strOutput, 1, oRun.m_iExitCode);
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Options -bimigrate and -migrate cannot be used together."));
        oRun = biMigrate("export.txt");
        assertEquals(oRun.m_strOutput, 1, oRun.m_iExitCode);
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("File extension not valid; expected .zip."));
        // None of the three refused runs wrote anything to the BI repository.
        assertEquals("", repository());
    }

    @Test
    public void biPasswordComesOnlyFromConfigOrPromptAndIsChecked() throws Exception
    {
        zipPackage("shop", "shop");

        // The BI password is not accepted on the command line, even when it is correct.
        BamCommandRun oRun = biMigrate("shop.zip", "-bipassword", c_strBIPassword);
        assertEquals(1, oRun.m_iExitCode);
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains(CommandUtil.getResourceString("Invalid.Option", "-bipassword")));

        // Without a bipassword attribute, the tool needs a console to prompt for the password. The
        // child process started by BamCommandRun is expected to have none, so the run ends with
        // the No.Console message.
        m_oConfigFile = writeBIConfig("");
        oRun = biMigrate("shop.zip");
        assertEquals(1, oRun.m_iExitCode);
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains(CommandUtil.getResourceString("No.Console", "-bipassword")));

        // A wrong password reaches the server and fails at login. The expected text is the
        // ConnectionIsNull message with an empty argument, followed by the SQLException.
        m_oConfigFile = writeBIConfig(" bipassword=\"wrong\"");
        oRun = biMigrate("shop.zip");
        assertEquals(1, oRun.m_iExitCode);
        // The message is built through the same exception class, so the test follows its resource
        // text.
        String strConnection = new BeamRuntimeException("ConnectionIsNull", new Serializable[] { "" }).getMessage();
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains(strConnection + "java.sql.SQLException: Wrong user name or password"));
        assertEquals("", repository());
    }

    @Test
    public void fileThatFailsIsReportedAndCountsNothing() throws Exception
    {
        // Builds the shop package with Orders' definition replaced by an element that is never
        // closed, so parsing that entry fails.
        zipPackage("shop", "broken", "dataobject/Orders/DataObject.xml", "<simpleDataObject>");

        BamCommandRun oRun = biMigrate("broken.zip");

        // A failing file still gives exit code 0; the failure shows only in the output.
        assertEquals(oRun.m_strOutput, 0, oRun.m_iExitCode);
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("BI migration of file broken.zip failed"));
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains(CommandUtil.getResourceString("Import.Item.Unsuccessful")));
        // Nothing is reported as imported and the repository stays empty, so Customers, which is
        // valid, is not migrated on its own either.
        assertTrue(oRun.m_strOutput, !oRun.m_strOutput.contains("imported from"));
        assertEquals("", repository());
    }
}
