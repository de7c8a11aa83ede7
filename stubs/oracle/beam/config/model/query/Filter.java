// Stand-in for the server client library's definition model (not the real library): a named filter,
// whose entries must all hold for a row to pass (e.g. a security filter on a data object).
package oracle.beam.config.model.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Filter implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_strName;
	private List<FilterEntry> m_entries = new ArrayList<FilterEntry>();

	public Filter()
	{
	}

	public String getName()
	{
		return m_strName;
	}

	public void setName(String in_strName)
	{
		m_strName = in_strName;
	}

	public void addEntry(FilterEntry in_oEntry)
	{
		m_entries.add(in_oEntry);
	}

	/** The entries in the order they were added. */
	public List<FilterEntry> getEntries()
	{
		return m_entries;
	}

	public void setEntries(List<FilterEntry> in_entries)
	{
		m_entries = in_entries;
	}
}
