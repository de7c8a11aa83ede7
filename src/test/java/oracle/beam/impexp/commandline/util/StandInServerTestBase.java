package oracle.beam.impexp.commandline.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import oracle.beam.standin.StandInServer;

/**
 * Starts the stand-in server on a free loopback port with a database of its own, writes a config
 * file that points BAMCommand at it, and runs BAMCommand against it.
 */
public abstract class StandInServerTestBase
{
    protected static final String c_strPassword = "welcome1";

    @Rule
    public TemporaryFolder m_oFolder = new TemporaryFolder();

    protected StandInServer m_oServer;
    protected int m_iPort;
    protected File m_oConfigFile;
    protected String m_strDBUrl;

    @Before
    public void startServer() throws Exception
    {
        m_iPort = freePort();
        m_strDBUrl = "jdbc:h2:" + new File(m_oFolder.getRoot(), "db/bam").getAbsolutePath() + ";MODE=Oracle;AUTO_SERVER=TRUE";
        m_oServer = new StandInServer("admin", c_strPassword, m_strDBUrl, "bam", "bam");
        m_oServer.start(m_iPort);
        m_oConfigFile = writeConfig("config.xml", c_strPassword);
    }

    @After
    public void stopServer() throws Exception
    {
        if (m_oServer != null)
        {
            m_oServer.stop();
        }
    }

    /** Writes a config file for the running server with the given password. */
    protected File writeConfig(String in_strName, String in_strPassword) throws IOException
    {
        File oFile = new File(m_oFolder.getRoot(), in_strName);
        Files.write(oFile.toPath(), ("<BAMCommandConfig host=\"localhost\" port=\"" + m_iPort
            + "\" protocol=\"t3\" username=\"admin\" password=\"" + in_strPassword + "\"/>")
            .getBytes(StandardCharsets.UTF_8));
        return oFile;
    }

    /** Runs BAMCommand in the test folder with the server's config file. */
    protected BamCommandRun bam(String... in_astrArguments) throws Exception
    {
        List<String> oArguments = new ArrayList<String>(Arrays.asList(in_astrArguments));
        oArguments.add("-configfile");
        oArguments.add(m_oConfigFile.getAbsolutePath());
        return BamCommandRun.run(m_oFolder.getRoot(), oArguments.toArray(new String[0]));
    }

    /** Runs BAMCommand with the server's config file and expects it to succeed. */
    protected BamCommandRun ok(String... in_astrArguments) throws Exception
    {
        BamCommandRun oRun = bam(in_astrArguments);
        assertEquals(oRun.m_strOutput, 0, oRun.m_iExitCode);
        return oRun;
    }

    /** A free port on this machine. */
    protected static int freePort() throws IOException
    {
        try (ServerSocket oSocket = new ServerSocket(0))
        {
            return oSocket.getLocalPort();
        }
    }

    /**
     * Zips the files of a folder under src/test/resources into a package in the test folder; the
     * replacements give other contents for some entries, or add entries the folder does not hold.
     */
    protected File zipPackage(String in_strResourceFolder, String in_strPackage, String... in_astrReplacements) throws IOException
    {
        File oSource = new File("src/test/resources", in_strResourceFolder);
        File oZip = new File(m_oFolder.getRoot(), in_strPackage + ".zip");
        List<String> oReplacements = Arrays.asList(in_astrReplacements);
        try (ZipOutputStream oOut = new ZipOutputStream(new FileOutputStream(oZip)))
        {
            for (File oFile : Files.walk(oSource.toPath()).map(p -> p.toFile()).filter(File::isFile).sorted().toArray(File[]::new))
            {
                String strEntry = oSource.toPath().relativize(oFile.toPath()).toString().replace('\\', '/');
                int iReplacement = oReplacements.indexOf(strEntry);
                oOut.putNextEntry(new ZipEntry(strEntry));
                oOut.write(iReplacement < 0 ? Files.readAllBytes(oFile.toPath())
                    : oReplacements.get(iReplacement + 1).getBytes(StandardCharsets.UTF_8));
                oOut.closeEntry();
            }
            for (int i = 0; i < in_astrReplacements.length; i += 2)
            {
                if (!new File(oSource, in_astrReplacements[i]).isFile())
                {
                    oOut.putNextEntry(new ZipEntry(in_astrReplacements[i]));
                    oOut.write(in_astrReplacements[i + 1].getBytes(StandardCharsets.UTF_8));
                    oOut.closeEntry();
                }
            }
        }
        return oZip;
    }

    /** The entries of a zip in the test folder, as text. */
    protected Map<String, String> entries(String in_strZip) throws IOException
    {
        Map<String, String> oEntries = new TreeMap<String, String>();
        try (ZipFile oZip = new ZipFile(new File(m_oFolder.getRoot(), in_strZip)))
        {
            for (ZipEntry oEntry : Collections.list(oZip.entries()))
            {
                oEntries.put(oEntry.getName(), new String(oZip.getInputStream(oEntry).readAllBytes(), StandardCharsets.UTF_8)
                    .replace(System.lineSeparator(), "\n"));
            }
        }
        return oEntries;
    }
}
