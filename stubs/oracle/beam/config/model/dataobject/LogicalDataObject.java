// Stand-in for the server client library's definition model (not the real library): a data object
// that joins other data objects (e.g. a simple data object and its look-ups): the names of the data
// objects it joins, the joins, and the joined column each of its columns shows. Columns of joined
// data objects are named "<data object>.<column>".
package oracle.beam.config.model.dataobject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LogicalDataObject extends BeamDataObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * A join: each left column matches the right column at the same place.
	 */
	public static class Join implements Serializable
	{
		private static final long serialVersionUID = 1L;

		private List<String> m_leftColumns = new ArrayList<String>();
		private List<String> m_rightColumns = new ArrayList<String>();
		private List<String> m_joinTypes = new ArrayList<String>();

		public Join()
		{
		}

		/** Columns of the left side, "<data object>.<column>". */
		public List<String> getLeftColumns()
		{
			return m_leftColumns;
		}

		public void setLeftColumns(List<String> in_leftColumns)
		{
			m_leftColumns = in_leftColumns;
		}

		/** Columns of the right side, "<data object>.<column>". */
		public List<String> getRightColumns()
		{
			return m_rightColumns;
		}

		public void setRightColumns(List<String> in_rightColumns)
		{
			m_rightColumns = in_rightColumns;
		}

		/** Kinds of the join, e.g. "OUT_LEFT_JOIN" (every row of the left side is kept). */
		public List<String> getJoinTypes()
		{
			return m_joinTypes;
		}

		public void setJoinTypes(List<String> in_joinTypes)
		{
			m_joinTypes = in_joinTypes;
		}
	}

	private List<String> m_dataObjectNames = new ArrayList<String>();
	private List<Join> m_joins = new ArrayList<Join>();
	private Map<String, String> m_columnSources = new LinkedHashMap<String, String>();

	public LogicalDataObject()
	{
	}

	/** Names of the data objects it joins (its base data objects). */
	public List<String> getDataObjectNames()
	{
		return m_dataObjectNames;
	}

	public void setDataObjectNames(List<String> in_dataObjectNames)
	{
		m_dataObjectNames = in_dataObjectNames;
	}

	public List<Join> getJoins()
	{
		return m_joins;
	}

	public void setJoins(List<Join> in_joins)
	{
		m_joins = in_joins;
	}

	/** For each column name, the joined column it shows, "<data object>.<column>". */
	public Map<String, String> getColumnSources()
	{
		return m_columnSources;
	}

	public void setColumnSources(Map<String, String> in_columnSources)
	{
		m_columnSources = in_columnSources;
	}
}
