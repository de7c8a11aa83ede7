// Stand-in for the server client library's import/export options (not the real library): the
// option values sent with an export or import call.
package oracle.beam.common.client.service.impexp;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class ImportExportOption implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The options. Values are texts: "Y"/"N" for the flags, and "ERROR", "UPDATE" or
	 * "OVERWRITE" for MODE.
	 */
	public enum Option
	{
		/** Whether the objects an item depends on go with it. */
		DEPENDENCIES,
		/** Whether the owner is exported. */
		OWNER,
		/** Whether permissions are exported or imported. */
		PERMISSIONS,
		/** What an import does with an item that exists. */
		MODE,
		/** Whether an import keeps the exported owner. */
		PRESERVEOWNER
	}

	private final Map<Option, String> m_options = new EnumMap<Option, String>(Option.class);

	public ImportExportOption()
	{
	}

	/**
	 * Sets an option; a later value for the same option replaces the earlier one. The value may
	 * be null.
	 */
	public void addToImportExportOptions(Option in_eOption, String in_strValue)
	{
		m_options.put(in_eOption, in_strValue);
	}

	/** The value of an option, or null when it was not set. */
	public String getImportExportOption(Option in_eOption)
	{
		return m_options.get(in_eOption);
	}

	/** Every option set, read-only. */
	public Map<Option, String> getImportExportOptions()
	{
		return Collections.unmodifiableMap(m_options);
	}

	@Override
	public String toString()
	{
		return "ImportExportOption" + m_options;
	}
}
