package oracle.beam.impexp.commandline.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs BAMCommand in a process of its own, as bin/bamcommand does, and keeps its exit code and
 * console output.
 */
public class BamCommandRun
{
    public final int m_iExitCode;
    public final String m_strOutput;
    /** The time zone (TZ) the runs take when set; else this machine's. */
    public static String s_strTimeZone = null;

    private BamCommandRun(int in_iExitCode, String in_strOutput)
    {
        m_iExitCode = in_iExitCode;
        m_strOutput = in_strOutput;
    }

    public static BamCommandRun run(File in_oDirectory, String... in_astrArguments) throws Exception
    {
        return runMain(in_oDirectory, ImportExportClient.class, in_astrArguments);
    }

    /** Runs another main class of the class path the same way. */
    public static BamCommandRun runMain(File in_oDirectory, Class<?> in_oMain, String... in_astrArguments) throws Exception
    {
        List<String> oCommand = new ArrayList<String>();
        oCommand.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        oCommand.add("-cp");
        oCommand.add(System.getProperty("java.class.path"));
        oCommand.add(in_oMain.getName());
        oCommand.addAll(Arrays.asList(in_astrArguments));

        ProcessBuilder oBuilder = new ProcessBuilder(oCommand).directory(in_oDirectory).redirectErrorStream(true);
        if (s_strTimeZone != null)
        {
            oBuilder.environment().put("TZ", s_strTimeZone);
        }
        Process oProcess = oBuilder.start();
        oProcess.getOutputStream().close();
        ByteArrayOutputStream oOutput = new ByteArrayOutputStream();
        try (InputStream oInput = oProcess.getInputStream())
        {
            oInput.transferTo(oOutput);
        }
        if (!oProcess.waitFor(120, TimeUnit.SECONDS))
        {
            oProcess.destroyForcibly();
            throw new IllegalStateException("BAMCommand did not end: " + oOutput);
        }
        return new BamCommandRun(oProcess.exitValue(), oOutput.toString("UTF-8"));
    }
}
