// Stand-in for the server client library's import/export session (not the real library): the
// remote interface that turns definitions into package entries and back.
package oracle.beam.common.client.service.impexp;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public interface BeamImportExport
{
	/** Service name the session is looked up under. */
	String SERVICE_NAME = "BeamImportExport";

	/** Name of the bean behind the session. */
	String EJB_NAME = "BeamImportExportBean";

	/** Methods that only read, so they may be called again after a failed call. */
	Set<String> RETRYABLE_METHODS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
			"exportBeamObject", "exportProjectItem")));

	/**
	 * Exports a top-level object (type "DataObject", "Ems" or "Project") and returns the package
	 * entries, keyed by entry path (e.g. "dataobject/Orders/DataObject.xml").
	 */
	Map<String, byte[]> exportBeamObject(String in_strType, String in_strName, ImportExportOption in_oOption)
	throws Exception;

	/**
	 * Exports an item of a project (type "View", "BusinessQuery", "ContinuousQuery", "Alert",
	 * "Dashboard", "Parameter" or "KPI") and returns the package entries.
	 */
	Map<String, byte[]> exportProjectItem(String in_strType, String in_strProjectName, String in_strItemName,
			ImportExportOption in_oOption)
	throws Exception;

	/**
	 * Imports a top-level object from in_abZip, a zip holding the package entries; never returns
	 * null.
	 */
	ImportExportResult importBeamObject(String in_strType, String in_strName, byte[] in_abZip,
			ImportExportOption in_oOption)
	throws Exception;

	/**
	 * Imports an item of a project from in_abZip; never returns null.
	 */
	ImportExportResult importProjectItem(String in_strType, String in_strProjectName, String in_strItemName,
			byte[] in_abZip, ImportExportOption in_oOption)
	throws Exception;
}
