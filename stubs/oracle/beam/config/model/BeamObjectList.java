// Stand-in for the server client library's definition list (not the real library): an ordered list
// of definitions or columns that can be searched by name.
package oracle.beam.config.model;

import java.util.ArrayList;
import java.util.Collection;

public class BeamObjectList<T> extends ArrayList<T>
{
	private static final long serialVersionUID = 1L;

	public BeamObjectList()
	{
	}

	public BeamObjectList(Collection<? extends T> in_elements)
	{
		super(in_elements);
	}

	/**
	 * Returns a new empty list.
	 */
	public static <T> BeamObjectList<T> create()
	{
		return new BeamObjectList<T>();
	}

	/**
	 * Returns the first element whose internal name equals in_strName, or null. Only elements
	 * that are BeamObjects have a name.
	 */
	public T findByName(String in_strName)
	{
		if (in_strName == null)
		{
			return null;
		}
		for (T oElement : this)
		{
			if (oElement instanceof BeamObject && in_strName.equals(((BeamObject) oElement).getName()))
			{
				return oElement;
			}
		}

		return null;
	}
}
