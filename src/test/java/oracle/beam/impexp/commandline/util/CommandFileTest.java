/*
 * Exercises command files, log files and the config file's password handling against the test
 * server. Each test writes its XML into the test folder with write, runs BAMCommand through bam,
 * and checks the result through the exit code, the console output, exported zips read by entries,
 * or files read back with read. The command-file tests run several commands in one process and
 * judge their order and error handling by what a later export contains.
 */
package oracle.beam.impexp.commandline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;

/**
 * The command file (-cmdfile), the log file (-logfile) and the config file (-configfile) with its
 * password encryption, against the stand-in server.
 */
public class CommandFileTest extends StandInServerTestBase
{
    /**
     * Writes UTF-8 text to a file in the test folder, replacing any existing file.
     */
    private void write(String in_strName, String in_strText) throws Exception
    {
        Files.write(new File(m_oFolder.getRoot(), in_strName).toPath(), in_strText.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String in_strName) throws Exception
    {
        return new String(Files.readAllBytes(new File(m_oFolder.getRoot(), in_strName).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void commandFileRunsEachCommandInTurn() throws Exception
    {
        zipPackage("shop", "shop");
        // The ids give the order. The final export can only show the renamed display name and the
        // cleared rows if each command ran after the one before it.
        write("cmds.xml", "<OracleBAMCommands continueonerror=\"0\">"
            + "<Import id=\"1\" file=\"shop.zip\"/>"
            + "<Rename id=\"2\" type=\"dataobject\" name=\"Customers\" newdisplayname=\"/Clients\"/>"
            + "<Clear id=\"3\" type=\"dataobject\" name=\"Orders\"/>"
            + "<Export id=\"4\" file=\"out\" all=\"1\"/>"
            + "</OracleBAMCommands>");

        // The name is given without an extension; the tool is expected to find cmds.xml.
        BamCommandRun oRun = bam("-cmdfile", "cmds");

        assertEquals(oRun.m_strOutput, 0, oRun.m_iExitCode);
        Map<String, String> oEntries = entries("out.zip");
        assertTrue(oEntries.get("dataobject/Customers/DataObject.xml").contains("<displayName>/Clients</displayName>"));
        assertTrue(oEntries.containsKey("dataobject/Customers/data.csv"));
        // The cleared object is exported without a data.csv entry.
        assertFalse(oEntries.containsKey("dataobject/Orders/data.csv"));
    }

    @Test
    public void aFailingCommandEndsTheFileUnlessContinueOnError() throws Exception
    {
        zipPackage("shop", "shop");
        // The first command names a file that does not exist, and the second is valid; both
        // command files share this list.
        String strCommands = "<Import id=\"1\" file=\"missing.zip\"/><Import id=\"2\" file=\"shop.zip\"/></OracleBAMCommands>";
        write("stop.xml", "<OracleBAMCommands continueonerror=\"0\">" + strCommands);
        write("go.xml", "<OracleBAMCommands continueonerror=\"1\">" + strCommands);

        // With continueonerror 0, the run stops at the failing import and exits with 1, so Orders
        // never arrives, as the following export's output shows.
        assertEquals(1, bam("-cmdfile", "stop.xml").m_iExitCode);
        assertFalse(bam("-cmd", "export", "-all", "1", "-file", "none").m_strOutput.contains("Orders"));

        // With continueonerror 1, the second import still runs and the run exits with 0 despite
        // the first failure.
        assertEquals(0, bam("-cmdfile", "go.xml").m_iExitCode);
        assertTrue(bam("-cmd", "export", "-all", "1", "-file", "all").m_strOutput.contains("Orders"));
    }

    @Test
    public void logFileTakesTheResultsAndErrorsOfEachCommand() throws Exception
    {
        zipPackage("shop", "shop");
        write("cmds.xml", "<OracleBAMCommands continueonerror=\"1\">"
            + "<Import id=\"1\" file=\"shop.zip\"/><Delete id=\"2\" type=\"dataobject\" name=\"Nope\"/></OracleBAMCommands>");

        // With -logfile, results go to log.xml rather than the console, which is why the console
        // has no mention of Orders.
        BamCommandRun oRun = bam("-cmdfile", "cmds", "-logfile", "log");

        assertEquals(oRun.m_strOutput, 0, oRun.m_iExitCode);
        assertFalse(oRun.m_strOutput, oRun.m_strOutput.contains("Orders"));
        String strLog = read("log.xml");
        // There must be a Results element with the command name and id as attributes, whose text
        // mentions Orders and contains no nested element; the Delete of a missing object is logged
        // as an Error in the same way.
        assertTrue(strLog, strLog.matches("(?s).*<Results Command=\"Import\" ID=\"1\">[^<]*Orders[^<]*</Results>.*"));
        assertTrue(strLog, strLog.matches("(?s).*<Error Command=\"Delete\" ID=\"2\">[^<]*Nope[^<]*</Error>.*"));
    }

    @Test
    public void configFilePasswordIsStoredEncryptedAndStillLogsIn() throws Exception
    {
        // The first run rewrites the config file, so the password no longer appears as a quoted
        // attribute value.
        assertEquals(0, bam("-cmd", "export", "-all", "1", "-file", "first").m_iExitCode);
        String strConfig = read(m_oConfigFile.getName());
        assertFalse(strConfig, strConfig.contains("\"" + c_strPassword + "\""));

        BamCommandRun oRun = bam("-cmd", "export", "-all", "1", "-file", "second");

        assertEquals(oRun.m_strOutput, 0, oRun.m_iExitCode);
        // The second run logs in with the stored form and leaves the file byte for byte as it was.
        assertEquals(strConfig, read(m_oConfigFile.getName()));
    }
}
