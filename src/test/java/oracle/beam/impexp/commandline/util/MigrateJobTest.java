package oracle.beam.impexp.commandline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

/**
 * The data migration -cmd import -migrate 1: release-11 rows, from an export XML or a zip of CSV
 * files, written over JDBC into the tables of data objects the server already has.
 */
public class MigrateJobTest extends StandInServerTestBase
{
    /**
     * Relative to the working directory, as copy reads resources from here directly.
     */
    private static final String c_strResources = "src/test/resources/migrate/";
    /**
     * Entry of the Orders rows in an exported zip; zipPackage also takes it as the name of the
     * entry to replace.
     */
    private static final String c_strOrdersCsv = "dataobject/Orders/data.csv";
    private static final String c_strHeader = "BEAM_ID,Customer,Quantity,Price,Note\n";
    /**
     * Every expected Orders export starts with these two rows. Quotes inside the quoted Note are
     * doubled, and the second row's Note is empty.
     */
    private static final String c_strShopOrders = c_strHeader
        + "1,acme,3,12.5,\"fragile, handle \"\"with care\"\"\"\n2,globex,1,99.99,\n";

    /** The database password comes from the config file: the command line refuses it. */
    @Before
    public void writeMigrateConfig() throws Exception
    {
        // Replaces the config file the base class wrote; it differs only by the dbpassword
        // attribute that the migration's JDBC connection needs.
        m_oConfigFile = new File(m_oFolder.getRoot(), "migrate.xml");
        Files.write(m_oConfigFile.toPath(), ("<BAMCommandConfig host=\"localhost\" port=\"" + m_iPort
            + "\" protocol=\"t3\" username=\"admin\" password=\"" + c_strPassword + "\" dbpassword=\"bam\"/>")
            .getBytes(StandardCharsets.UTF_8));
        zipPackage("shop", "shop");
        ok("-cmd", "import", "-file", "shop.zip");
    }

    /**
     * Builds 12 fixed arguments pointing the migration at the server's own H2 database, then
     * appends the options. For example, migrate("rows", "-datamode", "update") gives 14 arguments.
     */
    private BamCommandRun migrate(String in_strFile, String... in_astrOptions) throws Exception
    {
        String[] astrArguments = { "-cmd", "import", "-migrate", "1", "-file", in_strFile, "-dburl", m_strDBUrl,
            "-dbdriver", "org.h2.Driver", "-dbusername", "bam" };
        // copyOf pads the tail with nulls, and the arraycopy below fills it with the options.
        String[] astrAll = Arrays.copyOf(astrArguments, astrArguments.length + in_astrOptions.length);
        System.arraycopy(in_astrOptions, 0, astrAll, astrArguments.length, in_astrOptions.length);
        // ok asserts exit code 0, so every migration here, even one that rejects rows under
        // -continueonerror, must end successfully.
        return ok(astrAll);
    }

    /** Copies a file of the migrate resources into the test folder, with text replaced. */
    private void copy(String in_strResource, String in_strFile, String... in_astrReplacements) throws Exception
    {
        String strText = new String(Files.readAllBytes(new File(c_strResources + in_strResource).toPath()), StandardCharsets.UTF_8);
        // Replacements come in pairs: search text at even indexes, new text after it.
        // String.replace changes every occurrence, in pair order.
        for (int i = 0; i < in_astrReplacements.length; i += 2)
        {
            strText = strText.replace(in_astrReplacements[i], in_astrReplacements[i + 1]);
        }
        // Written under the bare name in the test folder, which is where BAMCommand runs, so
        // migrate can pass the name alone.
        Files.write(new File(m_oFolder.getRoot(), in_strFile).toPath(), strText.getBytes(StandardCharsets.UTF_8));
    }

    /** The server adds a row of its own to Orders, then Orders is exported with its rows. */
    private String serverInsertThenExportOrders() throws Exception
    {
        // No BEAM_ID column, so the server picks the id. The tests expect it one past the largest
        // migrated id, such as 5 after 3 and 4.
        Files.write(new File(m_oFolder.getRoot(), "Orders.csv").toPath(),
            "Customer,Quantity,Price,Note\nserver,1,1,\n".getBytes(StandardCharsets.UTF_8));
        ok("-cmd", "import", "-type", "dataobject", "-file", "Orders.csv");
        ok("-cmd", "export", "-name", "Orders", "-file", "out");
        return entries("out.zip").get(c_strOrdersCsv);
    }

    /** The only bad file of a data object, checked to carry the time of the run in 24-hour form. */
    private String badFile(String in_strPrefix, String in_strFrom, String in_strTo) throws Exception
    {
        // Exactly one file may start with the prefix, so each data object must produce a single
        // bad file per test.
        File[] aoFiles = m_oFolder.getRoot().listFiles((d, n) -> n.startsWith(in_strPrefix));
        assertEquals(Arrays.toString(aoFiles), 1, aoFiles.length);
        // Keeps the 12 digits between _BAD_ and the extension. If the name does not match, the
        // whole name is returned and the range check below fails.
        String strStamp = aoFiles[0].getName().replaceAll("^.*_BAD_(\\d{12})\\..*$", "$1");
        // Same-length digit strings compare in time order. A run at 14:05 must stamp 1405, while a
        // 12-hour 0205 would fall before strFrom.
        assertTrue(strStamp, strStamp.compareTo(in_strFrom) >= 0 && strStamp.compareTo(in_strTo) <= 0);
        return new String(Files.readAllBytes(aoFiles[0].toPath()), StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n");
    }

    private static String now()
    {
        // Minute precision in the JVM's default zone, the same layout as the stamp checked in
        // badFile.
        return new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
    }

    @Test
    public void migratedRowsShowThroughTheServerAndItsNewRowsTakeLaterIds() throws Exception
    {
        copy("shop11.xml", "shop11.xml");

        migrate("shop11.xml");

        assertEquals(c_strShopOrders + "3,initech,2,3.75,from 11\n4,umbrella,5,0.5,\n5,server,1,1,\n",
            serverInsertThenExportOrders());
        ok("-cmd", "export", "-name", "Customers", "-file", "customers");
        assertTrue(entries("customers.zip").get("dataobject/Customers/data.csv").endsWith("\n3,initech,Austin\n"));
    }

    @Test
    public void csvZipNamedWithoutExtensionKeepsItsBeamIdsAndUpdateMergesOnThemWhereverTheColumnStands() throws Exception
    {
        zipPackage("migrate/csv", "rows");
        migrate("rows");

        zipPackage("migrate/csv", "changed", c_strOrdersCsv,
            "Customer,Quantity,Price,Note,BEAM_ID\numbrella,6,0.5,changed,11\nhooli,1,2,,12\n");
        migrate("changed.zip", "-datamode", "update");

        assertEquals(c_strShopOrders + "10,initech,2,3.75,\n11,umbrella,6,0.5,changed\n12,hooli,1,2,\n13,server,1,1,\n",
            serverInsertThenExportOrders());
    }

    @Test
    public void updateMatchesTheAutoIncrementFieldAndMovesTheCounterPastTheLargestOne() throws Exception
    {
        copy("autoincr11.xml", "autoincr11.xml");

        migrate("autoincr11.xml", "-datamode", "update");

        assertEquals(c_strHeader + "1,acme,3,12.5,\"fragile, handle \"\"with care\"\"\"\n2,globex,4,99.99,changed in 11\n"
            + "3,initech,2,3.75,\n4,server,1,1,\n", serverInsertThenExportOrders());
    }

    @Test
    public void continueOnErrorWritesOnlyTheRejectedRowsToABadFile() throws Exception
    {
        String strLong = "n".repeat(201);
        String strId = "c".repeat(41);
        zipPackage("migrate/csv", "clean");
        String strHeader = c_strHeader.replace("\n", ",BEAM_OPTLOCK\n");
        zipPackage("migrate/csv", "bad", c_strOrdersCsv, strHeader + "40,a,1,1,,1\n41,b,1,1," + strLong + ",1\n42,c,1,1,,1\n");
        // Swaps the initech value in the release-11 XML for the 41-character id, which the test
        // expects to be the one rejected Customers row.
        copy("shop11.xml", "bad11.xml", "<Value>initech</Value></Column><Column><ID>_City",
            "<Value>" + strId + "</Value></Column><Column><ID>_City");

        BamCommandRun oRun = migrate("clean.zip", "-continueonerror", "1");
        assertFalse(oRun.m_strOutput, oRun.m_strOutput.contains("_BAD_"));
        String strFrom = now();
        // With batch size 1 each row commits alone, so rows 40 and 42 stay while 41 is rejected.
        migrate("bad.zip", "-continueonerror", "1", "-batchsize", "1");
        migrate("bad11.xml", "-continueonerror", "1");
        String strTo = now();

        // The bad file repeats the CSV header, BEAM_OPTLOCK included, and then only the rejected
        // row.
        assertEquals(strHeader + "41,b,1,1," + strLong + ",1", badFile("Orders_BAD_", strFrom, strTo).trim());
        String strBad = badFile("Customers_BAD_", strFrom, strTo);
        // Splitting on <Row> gives two parts only when the bad XML holds exactly one row.
        assertTrue(strBad, strBad.contains("<OracleBAMExport>") && strBad.contains(strId) && strBad.split("<Row>").length == 2);
        ok("-cmd", "export", "-name", "Orders", "-file", "out");
        String strOrders = entries("out.zip").get(c_strOrdersCsv);
        // The Orders rows of bad11.xml still go in after the rejected Customers row, getting id 43
        // onward.
        assertTrue(strOrders, strOrders.contains("\n40,a,1,1,\n42,c,1,1,\n43,initech,"));
    }

    @Test
    public void timestampsKeepTheirFractionAndZone() throws Exception
    {
        // Clears everything so Orders can be imported again with a changed column type.
        ok("-cmd", "delete", "-all", "1");
        // Every VARCHAR attribute declared with exactly this text becomes DATETIME; the rows below
        // put timestamps in Note.
        String strXml = new String(Files.readAllBytes(new File("src/test/resources/shop/dataobject/Orders/DataObject.xml").toPath()),
            StandardCharsets.UTF_8).replace("VARCHAR</dataType><columnType>ATTRIBUTE", "DATETIME</dataType><columnType>ATTRIBUTE");
        // The Orders data entry holds only the header, so the redefined object starts empty.
        zipPackage("shop", "dated", c_strOrdersCsv, c_strHeader, "dataobject/Orders/DataObject.xml", strXml);
        ok("-cmd", "import", "-file", "dated.zip");
        zipPackage("migrate/csv", "rows", c_strOrdersCsv, c_strHeader
            + "1,a,1,1,2024-01-02T03:04:05.678\n2,b,1,1,2024-01-02T03:04:05PST\n3,c,1,1,2024-01-02 03:04:05.678\n");

        migrate("rows.zip");

        ok("-cmd", "export", "-name", "Orders", "-file", "out");
        // Values come back in UTC with milliseconds. The PST value 03:04:05 moves 8 hours to
        // 11:04:05, and values without a zone come back with their clock time and Z.
        assertEquals(c_strHeader + "1,a,1,1,2024-01-02T03:04:05.678Z\n2,b,1,1,2024-01-02T11:04:05.000Z\n"
            + "3,c,1,1,2024-01-02T03:04:05.678Z\n", entries("out.zip").get(c_strOrdersCsv));

        // A trailing Z is read as UTC in the space form as in the T form, wherever the client runs.
        zipPackage("migrate/csv", "utc", c_strOrdersCsv, c_strHeader + "4,d,1,1,2024-01-02 03:04:05Z\n5,e,1,1,2024-01-02T03:04:05Z\n");
        // A static field that the client run picks up; the finally resets it so a failed migration
        // leaves no zone for later tests.
        BamCommandRun.s_strTimeZone = "Asia/Tokyo";
        try
        {
            migrate("utc.zip");
        }
        finally
        {
            BamCommandRun.s_strTimeZone = null;
        }
        ok("-cmd", "export", "-name", "Orders", "-file", "utc");
        String[] astrRows = entries("utc.zip").get(c_strOrdersCsv).split("\n");
        // Index 0 is the header, so indexes 4 and 5 are the rows with ids 4 and 5. From index 9
        // on, the id and letter are left out, and equal text means both timestamps came out the
        // same.
        assertEquals(astrRows[4].substring(9), astrRows[5].substring(9));
    }

    @Test
    public void appendRunsResumeAfterTheLastCommittedBatch() throws Exception
    {
        String[] astrRows = { "10,a,1,1,\n", "11,b,1,1,\n", "12,c,1,1,\n", "13,d,1,1,\n" };
        // Run 1 breaks row 11 and run 2 breaks row 12. Run 3 breaks nothing and must finish the
        // remaining rows.
        for (int iBad = 1; iBad <= 3; iBad++)
        {
            String[] astrRun = astrRows.clone();
            if (iBad < 3)
            {
                // Puts x in Quantity so that row is rejected.
                astrRun[iBad] = astrRun[iBad].replace(",1,1,", ",x,1,");
            }
            zipPackage("migrate/csv", "rows", c_strOrdersCsv, c_strHeader + String.join("", astrRun));
            BamCommandRun oRun = migrate("rows.zip", "-datamode", "append", "-batchsize", "1");
            // With batch size 1, the bad row at index iBad is batch iBad+1. That marker must
            // appear in runs 1 and 2 and be absent in run 3.
            assertEquals(oRun.m_strOutput, iBad < 3, oRun.m_strOutput.contains("[" + (iBad + 1) + "]"));
        }

        ok("-cmd", "export", "-name", "Orders", "-file", "out");
        // Each of rows 10 to 13 appears once, so runs that resume do not insert committed rows
        // again.
        assertEquals(c_strShopOrders + String.join("", astrRows), entries("out.zip").get(c_strOrdersCsv));
    }
}
