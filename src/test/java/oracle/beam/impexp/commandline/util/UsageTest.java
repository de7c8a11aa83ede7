/*
 * Tests how the command line answers a bare call and an unknown option. Each test runs
 * BamCommandRun with a fresh temporary folder and given arguments, then checks the exit code and
 * the captured output. The output is also each assertion's message, so a failure shows what was
 * printed.
 */
package oracle.beam.impexp.commandline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;


public class UsageTest
{
    /**
     * JUnit makes a new folder before each test and deletes it afterwards, so the tests share no
     * files.
     */
    @Rule
    public TemporaryFolder m_oFolder = new TemporaryFolder();

    @Test
    public void noArgumentsPrintsBannerAndUsage() throws Exception
    {
        BamCommandRun oRun = BamCommandRun.run(m_oFolder.getRoot());

        assertEquals(oRun.m_strOutput, 0, oRun.m_iExitCode);
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Import/Export"));
        // The expected texts come from CommandUtil's resources, so rewording a resource does not
        // break these checks.
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains(CommandUtil.getString("Syntax")));
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("-cmd <" + CommandUtil.getString("Cmd.Value") + ">"));
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains(CommandUtil.getString("Example")));
    }

    @Test
    public void unknownOptionIsRefused() throws Exception
    {
        BamCommandRun oRun = BamCommandRun.run(m_oFolder.getRoot(), "-cmd", "export", "-bogus", "x");

        // Exit code 1 marks the refusal, unlike the 0 of the bare call.
        assertEquals(oRun.m_strOutput, 1, oRun.m_iExitCode);
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains(
            CommandUtil.getResourceString("Invalid.Option", "-bogus")));
    }
}
