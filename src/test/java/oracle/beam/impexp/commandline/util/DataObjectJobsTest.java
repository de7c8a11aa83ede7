/*
 * Exercises BAMCommand's data-object jobs against the test server: export, import, delete, clear
 * and rename, with their selection and data-mode options. Most tests start with importShop, which
 * zips the "shop" resource package into shop.zip and imports it, and then check the outcome
 * through exportAll, which exports everything and returns the zip entries by name. The expected
 * CSV constants show the export format: BEAM_ID as the first column, quoting of values that hold a
 * comma or quote, and ids that continue after existing rows. The error-path tests read the exit
 * code and output of bam directly.
 */
package oracle.beam.impexp.commandline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;

import oracle.beam.common.exceptions.BeamRuntimeException;

/**
 * The data-object jobs of BAMCommand against the stand-in server: export, import, delete, clear
 * and rename.
 */
public class DataObjectJobsTest extends StandInServerTestBase
{
    /**
     * Rows as the export writes them. The Note with a comma and quotes is quoted, with the inner
     * quotes doubled, and an empty Note leaves nothing after the last comma.
     */
    private static final String c_strOrders = "BEAM_ID,Customer,Quantity,Price,Note\n"
        + "1,acme,3,12.5,\"fragile, handle \"\"with care\"\"\"\n2,globex,1,99.99,\n";
    /**
     * The City holding a comma is quoted.
     */
    private static final String c_strCustomers = "BEAM_ID,CustomerId,City\n1,acme,Springfield\n2,globex,\"Cypress Creek, OR\"\n";
    private static final String c_strOrdersCsv = "dataobject/Orders/data.csv";
    private static final String c_strCustomersCsv = "dataobject/Customers/data.csv";
    private static final String c_strOrdersXml = "dataobject/Orders/DataObject.xml";

    /**
     * The options are appended after the basic import arguments, so importShop("-datamode",
     * "overwrite") runs the same import in that mode.
     */
    private void importShop(String... in_astrOptions) throws Exception
    {
        zipPackage("shop", "shop");
        String[] astrArguments = new String[] { "-cmd", "import", "-file", "shop.zip" };
        String[] astrAll = java.util.Arrays.copyOf(astrArguments, astrArguments.length + in_astrOptions.length);
        System.arraycopy(in_astrOptions, 0, astrAll, astrArguments.length, in_astrOptions.length);
        ok(astrAll);
    }

    /**
     * ".zip" is added because an export given a bare name writes name.zip.
     */
    private Map<String, String> exportAll(String in_strFile) throws Exception
    {
        ok("-cmd", "export", "-all", "1", "-file", in_strFile);
        return entries(in_strFile + ".zip");
    }

    @Test
    public void importedPackageExportsTheSameDefinitionsAndRows() throws Exception
    {
        importShop();

        Map<String, String> oEntries = exportAll("out");
        assertEquals(c_strOrders, oEntries.get(c_strOrdersCsv));
        assertEquals(c_strCustomers, oEntries.get(c_strCustomersCsv));
        String strOrders = oEntries.get(c_strOrdersXml);
        assertTrue(strOrders, strOrders.contains("<description>Orders of the shop</description>"));
        assertTrue(strOrders, strOrders.matches("(?s).*<name>Price</name>.*<dataType>DECIMAL</dataType>.*<name>Note</name>.*"));
        assertTrue(oEntries.containsKey("dataobject/Customers/DataObject.xml"));
    }

    @Test
    public void packageExportedWithoutZipExtensionImportsItsRows() throws Exception
    {
        importShop();
        ok("-cmd", "export", "-all", "1", "-file", "pkg");
        ok("-cmd", "delete", "-all", "1");

        // Imports by the bare name "pkg", which must find the pkg.zip written by the export above.
        ok("-cmd", "import", "-file", "pkg");

        assertEquals(c_strOrders, exportAll("again").get(c_strOrdersCsv));
    }

    @Test
    public void dataModeUpdateUpsertsRowsByBeamId() throws Exception
    {
        importShop();
        // Replaces Orders' rows with a changed row 1 and a new row 7.
        zipPackage("shop", "changed", c_strOrdersCsv, "BEAM_ID,Customer,Quantity,Price,Note\n1,acme,5,12.5,opened\n7,initech,2,3,\n");

        ok("-cmd", "import", "-file", "changed.zip", "-datamode", "update");

        // Update matches rows by BEAM_ID: row 1 is replaced, row 2 is untouched and row 7 is
        // added.
        assertEquals("BEAM_ID,Customer,Quantity,Price,Note\n1,acme,5,12.5,opened\n2,globex,1,99.99,\n7,initech,2,3,\n",
            exportAll("out").get(c_strOrdersCsv));
    }

    @Test
    public void dataModeOverwritePurgesBeforeLoading() throws Exception
    {
        importShop();

        importShop("-datamode", "overwrite");

        // Overwrite purges the rows first and reloads the same two, which get the new ids 3 and 4
        // instead of 1 and 2; the replace calls rewrite only the id after each line break.
        assertEquals(c_strOrders.replace("\n1,", "\n3,").replace("\n2,", "\n4,"), exportAll("out").get(c_strOrdersCsv));
    }

    @Test
    public void dataSplitOverSeveralEntriesIsLoadedWhole() throws Exception
    {
        importShop();
        String strHeader = "BEAM_ID,Customer,Quantity,Price,Note\n";
        // Orders' rows are split over two CSV entries, data.csv and data2.csv, each with its own
        // header.
        zipPackage("shop", "chunks", c_strOrdersCsv, strHeader + "1,acme,3,12.5,\n", "dataobject/Orders/data2.csv",
            strHeader + "2,globex,1,9.5,\n");

        // After overwrite, both chunks load with ids 3 and 4, after the 1 and 2 of the earlier
        // import.
        ok("-cmd", "import", "-file", "chunks.zip", "-datamode", "overwrite");
        assertEquals("BEAM_ID,Customer,Quantity,Price,Note\n3,acme,3,12.5,\n4,globex,1,9.5,\n", exportAll("out").get(c_strOrdersCsv));
        ok("-cmd", "delete", "-all", "1");
        // After everything is deleted, the same package loads into new objects, and the rows take
        // ids 1 and 2.
        ok("-cmd", "import", "-file", "chunks.zip");
        assertEquals("BEAM_ID,Customer,Quantity,Price,Note\n1,acme,3,12.5,\n2,globex,1,9.5,\n", exportAll("again").get(c_strOrdersCsv));
    }

    /**
     * The timeout is 120000 milliseconds.
     */
    @Test(timeout = 120000)
    public void failedRowsAreNotReportedAsLoaded() throws Exception
    {
        // A value longer than its column fails in the server, on the only batch or on an early one
        // of many.
        StringBuilder oRows = new StringBuilder("Customer,Quantity,Price,Note\n" + "x".repeat(150) + ",1,1.0,\n");
        // Adds 900 valid rows after the oversized first row, so the second variant is a long file
        // in which the failing row comes first.
        for (int i = 0; i < 900; i++)
        {
            oRows.append("c").append(i).append(",1,1.0,\n");
        }
        // The first variant cuts the text at "c0", keeping only the header and the oversized row;
        // the second keeps all 901 rows.
        for (String strRows : new String[] { oRows.substring(0, oRows.indexOf("c0")), oRows.toString() })
        {
            Files.write(new File(m_oFolder.getRoot(), "Orders.csv").toPath(), strRows.getBytes(StandardCharsets.UTF_8));
            // The run itself is expected to pass through ok; only the claim that the data was
            // loaded must be absent.
            BamCommandRun oRun = ok("-cmd", "import", "-type", "dataobject", "-file", "Orders.csv");
            assertFalse(oRun.m_strOutput, oRun.m_strOutput.contains("Data of data object Orders loaded"));
        }
    }

    @Test
    public void dataModeErrorLoadsNoRowsIntoObjectsThatExisted() throws Exception
    {
        importShop();

        // A second import without -datamode leaves the rows as they were, so the export still has
        // just the two original rows with ids 1 and 2.
        importShop();

        assertEquals(c_strOrders, exportAll("out").get(c_strOrdersCsv));
    }

    @Test
    public void looseCsvLoadsIntoTheExistingObject() throws Exception
    {
        importShop();
        // This loose CSV has no BEAM_ID column; its row is appended to the existing Orders and
        // takes the next id, 3.
        Files.write(new File(m_oFolder.getRoot(), "Orders.csv").toPath(),
            "Customer,Quantity,Price,Note\nzeta,7,1.25,\"a,b\"\n".getBytes(StandardCharsets.UTF_8));

        ok("-cmd", "import", "-type", "dataobject", "-file", "Orders.csv");

        assertEquals(c_strOrders + "3,zeta,7,1.25,\"a,b\"\n", exportAll("out").get(c_strOrdersCsv));
    }

    @Test
    public void selectiveImportTakesOnlyTheNamedObjectAndSetcolRewritesAColumn() throws Exception
    {
        zipPackage("shop", "shop");

        // -name limits the import to Orders, and -setcol Note/NULL empties Note in every row, so
        // both exported rows end with a comma.
        ok("-cmd", "import", "-type", "dataobject", "-name", "Orders", "-file", "shop.zip", "-setcol", "Note/NULL");

        Map<String, String> oEntries = exportAll("out");
        assertEquals("BEAM_ID,Customer,Quantity,Price,Note\n1,acme,3,12.5,\n2,globex,1,99.99,\n", oEntries.get(c_strOrdersCsv));
        assertFalse(oEntries.containsKey(c_strCustomersCsv));
    }

    @Test
    public void layoutAndContentChooseTheEntriesOfTheExport() throws Exception
    {
        importShop();

        // -layout 0 leaves out the definition and -content 0 leaves out the rows, as the checks
        // below confirm for each zip.
        ok("-cmd", "export", "-name", "Orders", "-layout", "0", "-file", "rows");
        ok("-cmd", "export", "-name", "Orders", "-content", "0", "-file", "layout");

        assertTrue(entries("rows.zip").containsKey(c_strOrdersCsv));
        assertFalse(entries("rows.zip").containsKey(c_strOrdersXml));
        assertTrue(entries("layout.zip").containsKey(c_strOrdersXml));
        assertFalse(entries("layout.zip").containsKey(c_strOrdersCsv));
    }

    @Test
    public void updateLayoutZeroKeepsTheDefinitionsThatModeUpdateWouldReplace() throws Exception
    {
        importShop();
        // Takes Orders' definition from the resource package with its description changed, and
        // zips it in place of the original.
        zipPackage("shop", "renewed", c_strOrdersXml, new String(Files.readAllBytes(new File("src/test/resources/shop", c_strOrdersXml)
            .toPath()), StandardCharsets.UTF_8).replace("Orders of the shop", "Orders, renewed"));

        // -mode update would replace the definition, but -updatelayout 0 keeps the existing one,
        // so the old description survives.
        ok("-cmd", "import", "-file", "renewed.zip", "-mode", "update", "-updatelayout", "0");

        assertTrue(exportAll("out").get(c_strOrdersXml).contains("<description>Orders of the shop</description>"));
    }

    @Test
    public void matchRegexAndAppendSelectWhatIsExportedButNotWithNames() throws Exception
    {
        importShop();

        // The pattern "Ord*" selects Orders and not Customers.
        ok("-cmd", "export", "-match", "Ord*", "-file", "pkg.zip");
        assertFalse(entries("pkg.zip").containsKey(c_strCustomersCsv));
        // -append adds Customers to the existing pkg.zip and keeps the Orders entries.
        ok("-cmd", "export", "-regex", "Cust.*", "-append", "1", "-file", "pkg.zip");

        Map<String, String> oEntries = entries("pkg.zip");
        assertEquals(c_strOrders, oEntries.get(c_strOrdersCsv));
        assertEquals(c_strCustomers, oEntries.get(c_strCustomersCsv));
        // Appending Orders again gives the same set of entry names, with no duplicates, and leaves
        // Customers' rows unchanged.
        ok("-cmd", "export", "-name", "Orders", "-append", "1", "-file", "pkg.zip");
        assertEquals(oEntries.keySet(), entries("pkg.zip").keySet());
        assertEquals(c_strCustomers, entries("pkg.zip").get(c_strCustomersCsv));
        // The first 1000 bytes of the package make a cut zip. Appending to it must fail with 1 and
        // leave the file exactly as it was.
        byte[] abCut = java.util.Arrays.copyOf(Files.readAllBytes(new File(m_oFolder.getRoot(), "pkg.zip").toPath()), 1000);
        Files.write(new File(m_oFolder.getRoot(), "cut.zip").toPath(), abCut);
        assertEquals(1, bam("-cmd", "export", "-name", "Orders", "-append", "1", "-file", "cut.zip").m_iExitCode);
        assertTrue(java.util.Arrays.equals(abCut, Files.readAllBytes(new File(m_oFolder.getRoot(), "cut.zip").toPath())));

        // -name and -regex together are refused, as the test name states.
        BamCommandRun oRun = bam("-cmd", "export", "-name", "Orders", "-regex", "Ord.*", "-file", "both.zip");
        assertEquals(oRun.m_strOutput, 1, oRun.m_iExitCode);
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Options -name and -regex cannot be used together."));
    }

    @Test
    public void clearEmptiesTheNamedObject() throws Exception
    {
        importShop();

        ok("-cmd", "clear", "-type", "dataobject", "-name", "Customers");

        Map<String, String> oEntries = exportAll("out");
        // Clear removes Customers' rows, so no data.csv is exported for it, while Orders keeps its
        // rows.
        assertFalse(oEntries.containsKey(c_strCustomersCsv));
        assertEquals(c_strOrders, oEntries.get(c_strOrdersCsv));
    }

    @Test
    public void renameSetsTheDisplayName() throws Exception
    {
        importShop();

        ok("-cmd", "rename", "-type", "dataobject", "-name", "Customers", "-newdisplayname", "/Clients");

        assertTrue(exportAll("out").get("dataobject/Customers/DataObject.xml").contains("<displayName>/Clients</displayName>"));
    }

    @Test
    public void deleteByRegexRemovesOnlyTheMatches() throws Exception
    {
        importShop();

        // The regex matches Customers only, so Orders' definition remains.
        ok("-cmd", "delete", "-type", "dataobject", "-regex", "Cust.*");

        Map<String, String> oEntries = exportAll("out");
        assertFalse(oEntries.containsKey("dataobject/Customers/DataObject.xml"));
        assertTrue(oEntries.containsKey(c_strOrdersXml));
    }

    @Test
    public void wrongPasswordAndStoppedServerGiveTheirMessages() throws Exception
    {
        // Both expected messages carry this URL, built from the t3 protocol and the server's port.
        String strURL = "t3://localhost:" + m_iPort;
        // A config file with the wrong password makes the login fail with the invalid-credentials
        // message.
        m_oConfigFile = writeConfig("wrong.xml", "not-" + c_strPassword);
        BamCommandRun oRun = bam("-cmd", "export", "-all", "1", "-file", "out");
        assertEquals(1, oRun.m_iExitCode);
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains(
            new BeamRuntimeException("ImpExp.InvalidCredentials", new Serializable[] { strURL }).getMessage()));

        // With the server stopped, even the right password ends in the connection-refused message;
        // the field is nulled after the stop.
        m_oServer.stop();
        m_oServer = null;
        m_oConfigFile = writeConfig("right.xml", c_strPassword);
        oRun = bam("-cmd", "export", "-all", "1", "-file", "out");
        assertEquals(1, oRun.m_iExitCode);
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains(
            new BeamRuntimeException("ImpExp.ConnectionRefused", new Serializable[] { strURL }).getMessage()));
    }

    @Test
    public void ownerIsWrittenOnlyWithOwnerAndKeptOnlyWithPreserveOwner() throws Exception
    {
        importShop();
        // Orders is exported twice, without and with -owner 1; only the owner export includes a
        // createdBy element.
        ok("-cmd", "export", "-name", "Orders", "-file", "plain");
        ok("-cmd", "export", "-name", "Orders", "-owner", "1", "-file", "owned");
        assertFalse(entries("plain.zip").get(c_strOrdersXml).contains("<createdBy>"));
        String strOwned = entries("owned.zip").get(c_strOrdersXml);
        assertTrue(strOwned, strOwned.contains("<createdBy>admin</createdBy>"));

        // A package whose Orders definition names alice as the owner.
        zipPackage("shop", "alice", c_strOrdersXml, strOwned.replace("admin", "alice"));
        // An update without -preserveowner keeps admin as the owner.
        ok("-cmd", "import", "-file", "alice.zip", "-mode", "update");
        ok("-cmd", "export", "-name", "Orders", "-owner", "1", "-file", "updated");
        assertTrue(entries("updated.zip").get(c_strOrdersXml).contains("<createdBy>admin</createdBy>"));
        ok("-cmd", "delete", "-all", "1");
        // After everything is deleted, an import with -preserveowner 1 keeps alice from the
        // package.
        ok("-cmd", "import", "-file", "alice.zip", "-preserveowner", "1");
        ok("-cmd", "export", "-name", "Orders", "-owner", "1", "-file", "kept");
        assertTrue(entries("kept.zip").get(c_strOrdersXml).contains("<createdBy>alice</createdBy>"));
    }
}
