/*
 * Exercises BAMCommand's EMS, project, project-item and all-type jobs against the test server.
 * importShopfloor first imports the shop's data objects and then only the chosen type from the
 * "shopfloor" package. Each test then runs a round trip of export, rename or delete, and import,
 * or start and stop, and checks the zip entries or the console text. Item names are given as
 * project/item, such as Sales/Revenue, and the entry paths below follow the same nesting.
 */
package oracle.beam.impexp.commandline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/**
 * The EMS, project, project item and all-type jobs of BAMCommand against the stand-in server:
 * export, import, delete, rename, start and stop.
 */
public class EmsProjectJobsTest extends StandInServerTestBase
{
    private static final String c_strEms = "ems/OrdersFeed/Ems.xml";
    private static final String c_strKpi = "project/Sales/kpi/Revenue/KPI.xml";
    /**
     * Entry paths relative to project/Sales/, one for the project and one for each kind of item
     * that the full export is checked for.
     */
    private static final String[] c_astrProject = { "Project.xml", "view/OrderList/View.xml",
        "businessquery/OpenOrders/BusinessQuery.xml", "continuousquery/BigOrders/ContinuousQuery.xml", "alert/LowStock/Alert.xml",
        "dashboard/Overview/Dashboard.xml", "parameter/Region/Parameter.xml", "kpi/Revenue/KPI.xml" };

    /** Imports the shop's data objects, then from the EMS and project package the given type. */
    private void importShopfloor(String in_strType) throws Exception
    {
        zipPackage("shop", "shop");
        zipPackage("shopfloor", "floor");
        // The shop's data objects go in first, then only the given type from floor.zip.
        ok("-cmd", "import", "-file", "shop.zip");
        ok("-cmd", "import", "-type", in_strType, "-file", "floor.zip");
    }

    @Test
    public void emsIsExportedWithItsDataObjectAndRenamedDeletedAndImportedBack() throws Exception
    {
        importShopfloor("ems");
        // The rename happens before the export, so the re-imported EMS can be checked for the new
        // display name.
        ok("-cmd", "rename", "-type", "ems", "-name", "OrdersFeed", "-newdisplayname", "Feed");

        ok("-cmd", "export", "-type", "ems", "-name", "OrdersFeed", "-file", "ems");
        ok("-cmd", "delete", "-type", "ems", "-name", "OrdersFeed");
        // After the delete, exporting all EMS reports that nothing was exported.
        assertTrue(ok("-cmd", "export", "-type", "ems", "-all", "1", "-file", "none").m_strOutput.contains("No items were exported."));
        ok("-cmd", "import", "-type", "ems", "-file", "ems.zip");

        ok("-cmd", "export", "-type", "ems", "-name", "OrdersFeed", "-file", "again");
        Map<String, String> oEntries = entries("again.zip");
        assertTrue(oEntries.get(c_strEms).contains("<displayName>Feed</displayName>"));
        // The EMS export carries its data object's rows with it.
        assertTrue(oEntries.get("dataobject/Orders/data.csv").startsWith("BEAM_ID,Customer,Quantity,Price,Note\n1,acme,"));
    }

    @Test
    public void runningEmsIsNotReplacedUntilStoppedOrDeleted() throws Exception
    {
        importShopfloor("ems");

        assertTrue(ok("-cmd", "start", "-type", "ems", "-name", "OrdersFeed").m_strOutput.contains("OrdersFeed: start succeeded."));
        // While the EMS is running, an update import does not replace it and says so, yet the run
        // still passes through ok.
        assertTrue(ok("-cmd", "import", "-type", "ems", "-file", "floor.zip", "-mode", "update").m_strOutput.contains("is running"));
        assertTrue(ok("-cmd", "stop", "-type", "ems", "-name", "OrdersFeed").m_strOutput.contains("OrdersFeed: stop succeeded."));
        assertTrue(ok("-cmd", "import", "-type", "ems", "-file", "floor.zip", "-mode", "update").m_strOutput.contains("Ems OrdersFeed updated"));
        // Runs through bam rather than ok, because starting a missing EMS need not succeed; only
        // the message is checked.
        assertTrue(bam("-cmd", "start", "-type", "ems", "-name", "Nope").m_strOutput.contains("Ems Nope does not exist."));

        // A running EMS can still be deleted, after which it is imported anew and can be updated
        // again.
        ok("-cmd", "start", "-type", "ems", "-name", "OrdersFeed");
        ok("-cmd", "delete", "-type", "ems", "-name", "OrdersFeed");
        ok("-cmd", "import", "-type", "ems", "-file", "floor.zip");
        assertTrue(ok("-cmd", "import", "-type", "ems", "-file", "floor.zip", "-mode", "update").m_strOutput.contains("Ems OrdersFeed updated"));
    }

    @Test
    public void projectAndItemsAreExportedRenamedDeletedAndImportedBack() throws Exception
    {
        importShopfloor("project");
        // Items are named with their project, as Sales/OrderList.
        ok("-cmd", "rename", "-type", "view", "-name", "Sales/OrderList", "-newdisplayname", "Orders");
        ok("-cmd", "export", "-type", "project", "-name", "Sales", "-file", "sales");

        // After Revenue is deleted, importing only the kpi type from the project package brings it
        // back.
        ok("-cmd", "delete", "-type", "kpi", "-name", "Sales/Revenue");
        assertTrue(ok("-cmd", "import", "-type", "kpi", "-file", "sales.zip").m_strOutput.contains("Sales/Revenue imported"));
        assertTrue(ok("-cmd", "import", "-type", "alert", "-file", "sales.zip", "-mode", "update").m_strOutput.contains("Alert LowStock updated"));
        // The whole project is deleted and re-imported from the export. It must come back with
        // every item, the renamed view, and the Customers data object in its export.
        ok("-cmd", "delete", "-type", "project", "-name", "Sales");
        ok("-cmd", "import", "-type", "project", "-file", "sales.zip");

        ok("-cmd", "export", "-type", "project", "-name", "Sales", "-file", "again");
        Map<String, String> oEntries = entries("again.zip");
        for (String strEntry : c_astrProject)
        {
            assertTrue(strEntry, oEntries.containsKey("project/Sales/" + strEntry));
        }
        assertTrue(oEntries.get("project/Sales/view/OrderList/View.xml").contains("<displayName>Orders</displayName>"));
        assertTrue(oEntries.containsKey("dataobject/Customers/DataObject.xml"));
        ok("-cmd", "export", "-type", "kpi", "-name", "Sales/Revenue", "-file", "kpi");
        assertTrue(entries("kpi.zip").containsKey(c_strKpi));
    }

    @Test
    public void everythingIsExportedDeletedAndImportedBack() throws Exception
    {
        importShopfloor("all");
        ok("-cmd", "export", "-type", "all", "-file", "first");

        // Deletes every type at once without -all.
        ok("-cmd", "delete", "-type", "all");
        assertTrue(ok("-cmd", "export", "-type", "all", "-file", "none").m_strOutput.contains("No items were exported."));
        ok("-cmd", "import", "-type", "all", "-file", "first.zip");

        ok("-cmd", "export", "-type", "all", "-file", "second");
        Map<String, String> oFirst = entries("first.zip");
        Map<String, String> oSecond = entries("second.zip");
        // The second export has the same entry names and the same rows as the first, so the round
        // trip lost nothing.
        assertEquals(oFirst.keySet(), oSecond.keySet());
        assertTrue(oFirst.containsKey(c_strEms));
        assertEquals(oFirst.get("dataobject/Orders/data.csv"), oSecond.get("dataobject/Orders/data.csv"));
        assertEquals(oFirst.get("dataobject/Customers/data.csv"), oSecond.get("dataobject/Customers/data.csv"));
    }

    @Test
    public void businessQueryNamesFallBackToContinuousQueriesOneByOne() throws Exception
    {
        importShopfloor("project");

        // BigOrders is a continuous query and is found through the fallback, while Nope is
        // reported missing without failing the run.
        String strOutput = ok("-cmd", "export", "-type", "businessquery", "-name", "Sales/BigOrders", "Sales/Nope", "-file", "q").m_strOutput;
        assertTrue(strOutput, strOutput.contains("Continuous query Sales/BigOrders exported"));
        assertTrue(strOutput, strOutput.contains("Businessquery Nope does not exist."));
        // Rename takes the same fallback.
        assertTrue(ok("-cmd", "rename", "-type", "businessquery", "-name", "Sales/BigOrders", "-newdisplayname", "Big")
            .m_strOutput.contains("set to Big."));
        // Delete falls back too, so the later export of all business queries no longer contains
        // BigOrders.
        ok("-cmd", "delete", "-type", "businessquery", "-name", "Sales/BigOrders");
        ok("-cmd", "export", "-type", "businessquery", "-all", "1", "-file", "left");
        assertFalse(entries("left.zip").containsKey("project/Sales/continuousquery/BigOrders/ContinuousQuery.xml"));

        ok("-cmd", "delete", "-type", "businessquery", "-name", "Sales/OpenOrders");
        // With two files, q.zip supplies BigOrders and left.zip supplies OpenOrders, which was
        // deleted after that export, giving 2 items.
        strOutput = ok("-cmd", "import", "-type", "businessquery", "-file", "q.zip", "left.zip").m_strOutput;
        assertTrue(strOutput, strOutput.contains("2 item(s) imported"));
    }

    @Test
    public void kpiPatternsMatchTheNameNotTheId() throws Exception
    {
        importShopfloor("project");

        // "^Rev" matches the name Revenue. "Sales" matches nothing, because it appears only in the
        // id Sales/Revenue.
        ok("-cmd", "export", "-type", "kpi", "-regex", "^Rev", "-file", "kpi");
        assertTrue(entries("kpi.zip").containsKey(c_strKpi));
        assertTrue(ok("-cmd", "delete", "-type", "kpi", "-regex", "Sales").m_strOutput.contains("No item of type Kpi matches Sales."));
    }
}
