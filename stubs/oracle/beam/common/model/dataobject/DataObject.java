// Stand-in for the server client library's runtime data object (not the real library): a data
// object's name, the name of the view its rows are queried through, and its user columns.
package oracle.beam.common.model.dataobject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataObject implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** Limits of a string column: longer strings go to a long-string column. */
	public static final Column STRING_COLUMN = new Column("STRING", String.class, 4000);

	/** Limits of a long-string column: the longest string a data object stores. */
	public static final Column LONGSTRING_COLUMN = new Column("LONGSTRING", String.class, 32767);

	private String m_strName;
	private String m_strViewName;
	private List<Column> m_columns = new ArrayList<Column>();

	public DataObject()
	{
	}

	public DataObject(String in_strName, String in_strViewName)
	{
		m_strName = in_strName;
		m_strViewName = in_strViewName;
	}

	public String getName()
	{
		return m_strName;
	}

	public void setName(String in_strName)
	{
		m_strName = in_strName;
	}

	/** Name to select the rows from in a query: "select o from <view name> o". */
	public String getViewName()
	{
		return m_strViewName;
	}

	public void setViewName(String in_strViewName)
	{
		m_strViewName = in_strViewName;
	}

	/**
	 * Adds a user column. The system columns (BEAM_ID, DATAOBJECT_CREATED, DATAOBJECT_MODIFIED)
	 * are not held here.
	 */
	public void addColumn(Column in_oColumn)
	{
		m_columns.add(in_oColumn);
	}

	/**
	 * The user columns in their order (system columns excluded), read-only.
	 */
	public Iterable<Column> columnIterator()
	{
		return Collections.unmodifiableList(m_columns);
	}

	/**
	 * Returns the user column of that name: an exact match first, else one that matches in
	 * another case; null when there is none.
	 */
	public Column getColumn(String in_strName)
	{
		if (in_strName == null)
		{
			return null;
		}
		for (Column oColumn : m_columns)
		{
			if (in_strName.equals(oColumn.getName()))
			{
				return oColumn;
			}
		}
		for (Column oColumn : m_columns)
		{
			if (in_strName.equalsIgnoreCase(oColumn.getName()))
			{
				return oColumn;
			}
		}

		return null;
	}

	@Override
	public String toString()
	{
		return "DataObject[" + m_strName + ", view=" + m_strViewName + ", columns=" + m_columns + "]";
	}
}
