package oracle.beam.impexp.commandline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import oracle.beam.common.modifier.QueryType;
import oracle.beam.config.model.BeamProject;
import oracle.beam.config.model.Ems;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.ExternalDataObject;
import oracle.beam.config.model.dataobject.SimpleDataObject;
import oracle.beam.config.model.ems.DataInformation;
import oracle.beam.config.model.ems.MappedFields;
import oracle.beam.config.model.parameter.ListParameter;
import oracle.beam.config.model.parameter.Parameter;
import oracle.beam.config.model.parameter.ValueParameter;
import oracle.beam.config.model.query.BusinessQuery;
import oracle.beam.config.model.query.Filter;
import oracle.beam.config.model.query.FilterEntry;
import oracle.beam.standin.StandInStore;
import oracle.ias.update.UpgradeTool;

/**
 * The upgrade jobs of BAMCommand against the stand-in server: release-11 export files upgraded
 * with -upgrade 1 (data objects with security filters, EMS, dashboards), and the upgrade plug-in
 * run by the upgrade tool over a directory of them.
 */
public class UpgradeJobsTest extends StandInServerTestBase
{
    /** Copies a release-11 file of src/test/resources/upgrade into the folder and returns its path. */
    private String copy(String in_strName, File in_oFolder) throws Exception
    {
        // The caller passes a new folder each time; Files.copy throws if the target exists, so the
        // same resource can be copied twice in one test.
        File oFile = new File(in_oFolder, in_strName);
        Files.copy(new File("src/test/resources/upgrade", in_strName).toPath(), oFile.toPath());
        return oFile.getAbsolutePath();
    }

    private StandInStore store()
    {
        // Lets tests inspect objects, filters and parameters directly rather than through an
        // export.
        return m_oServer.getStore();
    }

    /**
     * The file is passed by absolute path, and the extra options follow the six fixed arguments.
     */
    private BamCommandRun upgrade(String in_strFile, String... in_astrOptions) throws Exception
    {
        String[] astrArguments = { "-cmd", "import", "-upgrade", "1", "-file", copy(in_strFile, m_oFolder.newFolder()) };
        String[] astrAll = Arrays.copyOf(astrArguments, astrArguments.length + in_astrOptions.length);
        System.arraycopy(in_astrOptions, 0, astrAll, astrArguments.length, in_astrOptions.length);
        return ok(astrAll);
    }

    /**
     * Roles map to users: Sales has bob and alice, Managers only alice. Managers gets Springfield,
     * so Sales adds bob's Shelbyville. WCAdministrator gets no filter.
     */
    @Test
    public void upgradeOfAllConvertsDataObjectsAndGivesEachRoleTheValuesOfItsUsers() throws Exception
    {
        // Users are separated by semicolons and each user's roles by commas.
        m_oServer.setRoles("bob=Sales;alice=Sales,Managers,WCAdministrator");

        BamCommandRun oRun = upgrade("shop11.xml");

        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Security filter ByCity of data object Customers imported"));
        Map<String, String> oEntries = exportAll();
        String strOrders = oEntries.get("dataobject/Orders/DataObject.xml");
        assertTrue(strOrders, strOrders.startsWith("<?xml") && strOrders.contains("<logicalDataObject"));
        assertTrue(strOrders, strOrders.contains("<expression>Quantity*Price</expression>"));
        // Whitespace is stripped so the check does not depend on how the XML is indented.
        assertTrue(strOrders, strOrders.replaceAll("\\s", "").contains("<rightColumns><column><dataObject>Customers</dataObject>"
            + "<column>CustomerId</column></column></rightColumns>"));
        // Three parts from the split means the left outer join type appears exactly twice.
        assertEquals(strOrders, 3, strOrders.split("<joinType>OUT_LEFT_JOIN</joinType>").length);
        String strBase = oEntries.get("dataobject/Orders_BASE/DataObject.xml");
        // (?s) lets the dots cross line breaks, so the name and its type may sit on different
        // lines.
        assertTrue(strBase, strBase.matches("(?s).*<name>Price</name>.*<dataType>DECIMAL</dataType>.*"));
        assertTrue(strBase, strBase.contains("<displayName>/Shop/Orders_BASE</displayName>"));
        // Regions is also expected among the exported data objects.
        assertTrue(oEntries.containsKey("dataobject/Regions/DataObject.xml"));

        Map<String, Filter> oFilters = store().getSecurityFilters("Customers");
        assertEquals(new HashSet<String>(Arrays.asList("Sales", "Managers")), oFilters.keySet());
        FilterEntry oManagers = oFilters.get("Managers").getEntries().get(0);
        assertEquals("ByCity", oFilters.get("Managers").getName());
        assertEquals("City", oManagers.getColumn());
        assertEquals(Arrays.asList("Springfield"), oManagers.getValue());
        assertEquals(new HashSet<String>(Arrays.asList("Springfield", "Shelbyville")),
            new HashSet<String>(oFilters.get("Sales").getEntries().get(0).getValue()));
    }

    @Test
    public void upgradeOfEmsMapsTheMessageSourceOntoItsDataObject() throws Exception
    {
        upgrade("shop11.xml", "-type", "dataobject");

        // Runs on the same file again, now limited to EMS, after the data objects exist.
        BamCommandRun oRun = upgrade("shop11.xml", "-type", "ems");

        // GhostFeed names the data object Ghosts; the run reports it, and the EMS is not created.
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Data object Ghosts used by EMS GhostFeed"));
        assertNull(store().find("/ems/GhostFeed", Ems.class));
        Ems oEms = store().find("/ems/OrdersFeed", Ems.class);
        assertNotNull(oRun.m_strOutput, oEms);
        assertEquals("jms/OrdersTopic", oEms.getJMSProperties().getDestinationName());
        assertEquals("ordersSub", oEms.getJMSProperties().getDurableSubscriberName());
        DataInformation oData = oEms.getDataInformation();
        assertEquals("Customers", oData.getDataObjectName());
        assertEquals(DataInformation.EmsDataOperation.UPSERT, oData.getOperation());
        assertEquals("Regions", oData.getErrorDataObjectName());
        MappedFields oKey = oData.getMappedDataObject().get(0);
        // The message field id maps to CustomerId as the key.
        assertEquals(Arrays.asList("id", "CustomerId", Boolean.TRUE), Arrays.asList(oKey.getName(), oKey.getDisplayName(), oKey.getKey()));
        assertEquals("customers", oEms.getMessageFormatting().getXmlBatchEle());
        assertEquals("region = 'east'", oEms.getMessageClassification().getMessageSelector());

        // Uses bam instead of ok because this file must make the run exit with 1.
        oRun = bam("-cmd", "import", "-upgrade", "1", "-type", "ems", "-file", copy("brokenems11.xml", m_oFolder.newFolder()));
        assertEquals(oRun.m_strOutput, 1, oRun.m_iExitCode);
    }

    @Test
    public void upgradeOfDashboardCreatesProjectParametersAndQueries() throws Exception
    {
        // The dashboard queries and parameters refer to Orders and Customers, so those data
        // objects go in first.
        upgrade("shop11.xml", "-type", "dataobject");

        upgrade("report11.xml", "-type", "dashboard");

        BeamProject oProject = store().find("/project/Sales_Report", BeamProject.class);
        assertEquals(new HashSet<String>(Arrays.asList("Customers", "Orders")), new HashSet<String>(oProject.getDataObjectNames()));
        // Dashboard items are looked up by ids built from the project name, the item class and the
        // item name.
        BusinessQuery oGrouped = store().find(StandInStore.itemId("Sales_Report", BusinessQuery.class, "SalesReport3Query"),
            BusinessQuery.class);
        assertEquals(QueryType.GROUP, oGrouped.getType());
        assertEquals("Orders", oGrouped.getDataObjectName());
        assertEquals(Arrays.asList("Customer", "Quantity"), Arrays.asList(oGrouped.getSelectedFields()));
        assertEquals(QueryType.FLAT, store().find(StandInStore.itemId("Sales_Report", BusinessQuery.class, "SalesReport4Query"),
            BusinessQuery.class).getType());
        ListParameter oList = (ListParameter) store().find(StandInStore.itemId("Sales_Report", Parameter.class, "Pick_City"),
            Parameter.class);
        assertEquals(Arrays.asList("Pick City", "Customers", "City"),
            Arrays.asList(oList.getDisplayName(), oList.getSourceDataObjectName(), oList.getSourceColumnName()));
        assertTrue(store().find(StandInStore.itemId("Sales_Report", Parameter.class, "Min_Qty"), Parameter.class)
            instanceof ValueParameter);
        // The Day parameter is expected to produce no parameter in the project.
        assertNull(store().find(StandInStore.itemId("Sales_Report", Parameter.class, "Day"), Parameter.class));
        // The dashboard's calculation lands as a calculated field on the Orders data object
        // itself.
        assertEquals("Quantity*Price", store().find("/dataobject/Orders", BeamDataObject.class).getCalculatedFields()
            .findByName("SalesReport3TotalCost").getExpression());
    }

    @Test
    public void failedConversionStopsTheFileUnlessContinueOnErrorAndLookupsNeedTheirBase() throws Exception
    {
        // Without -continueonerror, Beta's failure leaves Alpha in place and Gamma uncreated.
        BamCommandRun oRun = upgrade("broken11.xml");
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Upgrade of data object Beta from file"));
        assertNotNull(store().find("/dataobject/Alpha", BeamDataObject.class));
        assertNull(store().find("/dataobject/Gamma", BeamDataObject.class));

        // A second run on a fresh copy continues past each error. It reports Alpha as already
        // existing and rejects Lonely for its missing base Nowhere, but now creates Gamma.
        oRun = upgrade("broken11.xml", "-continueonerror", "1");

        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Dataobject Alpha already exists."));
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Base data object Nowhere of data object Lonely in file"));
        assertNotNull(store().find("/dataobject/Gamma", BeamDataObject.class));
        assertNull(store().find("/dataobject/Beta", BeamDataObject.class));
        assertNull(store().find("/dataobject/Lonely", BeamDataObject.class));
    }

    @Test
    public void externalDataObjectStaysExternalUnlessItIsALookupBase() throws Exception
    {
        // The run reports that external data sources are not imported. Stock stays external, while
        // Suppliers, used as a lookup base, becomes a simple data object.
        BamCommandRun oRun = upgrade("external11.xml");

        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Import of External DS is not supported"));
        assertNotNull(store().find("/dataobject/Stock", ExternalDataObject.class));
        assertNotNull(store().find("/dataobject/Suppliers", SimpleDataObject.class));
        String strParts = exportAll().get("dataobject/Parts_BASE/DataObject.xml");
        assertTrue(strParts, strParts.contains("<name>SupplierId</name>"));
        // Only SupplierId of these three columns is kept in Parts_BASE.
        assertFalse(strParts, strParts.contains("<name>PartNo</name>") || strParts.contains("<name>Received</name>"));
    }

    @Test
    public void upgradePluginImportsTheDirectoryAndRecordsTheNewVersion() throws Exception
    {
        // A version inside the plug-in's accepted range, with status VALID and the right server
        // password.
        File oPlan = plan("11.1.1.7.0", "VALID", c_strPassword);

        BamCommandRun oRun = BamCommandRun.runMain(m_oFolder.getRoot(), UpgradeTool.class, oPlan.getAbsolutePath());

        assertEquals(oRun.m_strOutput, 0, oRun.m_iExitCode);
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Upgrade: SUCCESS"));
        // On success the registry row now holds 12.1.3.0.0 with status VALID.
        assertEquals("12.1.3.0.0 VALID", registry());
        assertNotNull(store().find("/dataobject/Orders", BeamDataObject.class));
        // Reruns the unchanged plan against the updated registry row; the examine step reports
        // ALREADY_UPGRADED.
        oRun = BamCommandRun.runMain(m_oFolder.getRoot(), UpgradeTool.class, oPlan.getAbsolutePath());
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Examine: ALREADY_UPGRADED"));
    }

    @Test
    public void upgradePluginRefusesVersionsOutsideItsRangeAndMarksAFailedImportInvalid() throws Exception
    {
        // One version below the range and the target version itself are both refused at the
        // examine step, and the row stays as written.
        for (String strVersion : new String[] { "11.1.1.5.0", "12.1.3.0.0" })
        {
            File oPlan = plan(strVersion, "INVALID", c_strPassword);
            BamCommandRun oRun = BamCommandRun.runMain(m_oFolder.getRoot(), UpgradeTool.class, oPlan.getAbsolutePath());
            assertEquals(oRun.m_strOutput, 1, oRun.m_iExitCode);
            assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Examine: FAILURE"));
            assertEquals(strVersion + " INVALID", registry());
        }

        // The version is in range, but the server password is wrong, so the import fails and the
        // status becomes INVALID although VALID was written.
        File oPlan = plan("11.1.1.6.0", "VALID", "not-" + c_strPassword);
        BamCommandRun oRun = BamCommandRun.runMain(m_oFolder.getRoot(), UpgradeTool.class, oPlan.getAbsolutePath());

        assertEquals(oRun.m_strOutput, 1, oRun.m_iExitCode);
        assertTrue(oRun.m_strOutput, oRun.m_strOutput.contains("Upgrade: FAILURE"));
        assertEquals("11.1.1.6.0 INVALID", registry());
    }

    private Map<String, String> exportAll() throws Exception
    {
        ok("-cmd", "export", "-all", "1", "-file", "out");
        Map<String, String> oEntries = entries("out.zip");
        // Deleted after reading so a later exportAll in the same test writes out.zip afresh; the
        // delete result is not checked.
        new File(m_oFolder.getRoot(), "out.zip").delete();
        return oEntries;
    }

    /**
     * Registers BAM of schema DEV_BAM at a version and status in the test database, and writes a
     * plan that upgrades a directory holding shop11.xml on the stand-in server.
     */
    private File plan(String in_strVersion, String in_strStatus, String in_strServerPassword) throws Exception
    {
        // Opens the same H2 database as the server, with the credentials the server was given.
        try (Connection oConnection = DriverManager.getConnection(m_strDBUrl, "bam", "bam");
                Statement oStatement = oConnection.createStatement())
        {
            oStatement.execute("CREATE TABLE IF NOT EXISTS COMPONENT_REGISTRY (MRC_NAME VARCHAR(30), COMP_ID VARCHAR(30),"
                + " OWNER VARCHAR(30), VERSION VARCHAR(30), STATUS VARCHAR(30))");
            // Emptied each time so the table holds exactly the one row that registry reads.
            oStatement.execute("DELETE FROM COMPONENT_REGISTRY");
            oStatement.execute("INSERT INTO COMPONENT_REGISTRY VALUES ('DEV', 'BAM', 'DEV_BAM', '" + in_strVersion + "', '"
                + in_strStatus + "')");
        }
        // A new directory holding only shop11.xml, the directory the plug-in imports.
        File oDirectory = m_oFolder.newFolder();
        copy("shop11.xml", oDirectory);
        List<String> oLines = Arrays.asList("plugin=" + BamUpgradePlugin.class.getName(),
            "BAM.dba.url=" + m_strDBUrl, "BAM.dba.user=bam", "BAM.dba.password=bam",
            "BAM.schema=DEV_BAM", "BAM.schema.password=bam", "BAM.schema.url=" + m_strDBUrl,
            "server.host=localhost", "server.port=" + m_iPort, "server.username=admin", "server.password=" + in_strServerPassword,
            "upgrade.directory=" + oDirectory.getAbsolutePath());
        File oPlan = new File(m_oFolder.getRoot(), "plan.properties");
        // Backslashes are doubled because the properties format treats them as escapes, which
        // keeps Windows paths intact. ISO-8859-1 is that format's byte encoding.
        Files.write(oPlan.toPath(), String.join("\n", oLines).replace("\\", "\\\\").getBytes(StandardCharsets.ISO_8859_1));
        return oPlan;
    }

    /** Version and status of BAM in the registry. */
    private String registry() throws Exception
    {
        try (Connection oConnection = DriverManager.getConnection(m_strDBUrl, "bam", "bam");
                Statement oStatement = oConnection.createStatement();
                ResultSet oResult = oStatement.executeQuery("SELECT VERSION, STATUS FROM COMPONENT_REGISTRY"))
        {
            // Reads only the first row; plan leaves exactly one.
            oResult.next();
            return oResult.getString(1) + " " + oResult.getString(2);
        }
    }
}
