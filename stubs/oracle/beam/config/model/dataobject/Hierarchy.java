// Stand-in for the server client library's definition model (not the real library): a hierarchy of
// a data object, i.e. its levels as column names from the top down (e.g. Region, Country, City).
package oracle.beam.config.model.dataobject;

import java.util.ArrayList;
import java.util.List;

import oracle.beam.config.model.BeamObject;

public class Hierarchy extends BeamObject
{
	private static final long serialVersionUID = 1L;

	private List<String> m_columnNames = new ArrayList<String>();

	public Hierarchy()
	{
	}

	public List<String> getColumnNames()
	{
		return m_columnNames;
	}

	public void setColumnNames(List<String> in_columnNames)
	{
		m_columnNames = in_columnNames;
	}
}
