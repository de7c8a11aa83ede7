// Part of the stand-in server (not the real server, a host program that can't be had): the
// persistence session. It reads and writes the rows of a data object's table BEAM_VIEW_<n>
// through the store, and takes only the query shapes the client builds:
//   select o from <view> o [where o.<col>='<v>' | where o.<col>=:<param>] [order by o.<col> [asc|desc]]
// with <view> the table name (DataObject.getViewName(), SimpleDataObject.getPhysicalName()).
// Only data objects with a table (simple, external) have rows here.
package oracle.beam.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.beam.common.client.service.persistence.BeamPersistence;
import oracle.beam.common.model.dataobject.DataObject;
import oracle.beam.common.model.operations.DataObjectOperations;

public class StandInPersistence implements BeamPersistence
{
	/** The only named query: the data objects of a name. */
	public static final String c_strFindByName = "DataObject.findByName";

	/** Groups: alias, view, where column, quoted value, order column, direction. */
	private static final Pattern c_oQueryPattern = Pattern.compile("\\s*select\\s+(\\w+)\\s+from\\s+(\\w+)\\s+\\1"
			+ "(?:\\s+where\\s+\\1\\.(\\w+)\\s*=\\s*'((?:[^']|'')*)')?"
			+ "(?:\\s+order\\s+by\\s+\\1\\.(\\w+)(?:\\s+(asc|desc))?)?\\s*", Pattern.CASE_INSENSITIVE);

	private final StandInStore m_oStore;

	public StandInPersistence(StandInStore in_oStore)
	{
		m_oStore = in_oStore;
	}

	/** The data object of that name, or null when none of that name has rows. */
	public DataObject getDataObjectByName(String in_strName)
	{
		return m_oStore.getRuntimeDataObject(in_strName);
	}

	@SuppressWarnings("unchecked")
	public <E> List<E> executeNamedQuery(String in_strQueryName, Object[] in_aoParameters)
	{
		if (!c_strFindByName.equals(in_strQueryName))
		{
			throw new IllegalArgumentException("Unknown named query " + in_strQueryName + ".");
		}
		if (in_aoParameters == null || in_aoParameters.length != 1)
		{
			throw new IllegalArgumentException(c_strFindByName + " takes one parameter, the name.");
		}
		List<E> result = new ArrayList<E>();
		DataObject oDataObject = (in_aoParameters[0] == null) ? null
				: m_oStore.getRuntimeDataObject(in_aoParameters[0].toString());
		if (oDataObject != null)
		{
			result.add((E) oDataObject);
		}

		return result;
	}

	public List<Map<String, Object>> executeQueryDynamic(String in_strQuery)
	throws Exception
	{
		return executeQueryDynamic(in_strQuery, 0, 0, null);
	}

	/**
	 * A in_iMaxRows below 1 returns every row from in_iFirstRow on; the client passes no query
	 * parameters.
	 */
	public List<Map<String, Object>> executeQueryDynamic(String in_strQuery, int in_iMaxRows, int in_iFirstRow,
			Map<String, Object> in_oParameters)
	throws Exception
	{
		Matcher oMatcher = (in_strQuery == null) ? null : c_oQueryPattern.matcher(in_strQuery);
		if (oMatcher == null || !oMatcher.matches())
		{
			throw new IllegalArgumentException("Unsupported query: " + in_strQuery);
		}
		String strDataObjectName = m_oStore.findDataObjectNameByTable(oMatcher.group(2));
		if (strDataObjectName == null)
		{
			throw new IllegalArgumentException("No data object has the view " + oMatcher.group(2) + ".");
		}
		Object oValue = (oMatcher.group(4) == null) ? null : oMatcher.group(4).replace("''", "'");

		return m_oStore.selectRows(strDataObjectName, oMatcher.group(3), oValue, oMatcher.group(5),
				"desc".equalsIgnoreCase(oMatcher.group(6)), in_iFirstRow, in_iMaxRows);
	}

	public void purgeAllDataObject(String in_strDataObjectName)
	throws Exception
	{
		m_oStore.purgeRows(in_strDataObjectName);
	}

	public void processDataObjectOperations(DataObjectOperations in_oOperations)
	throws Exception
	{
		m_oStore.applyOperations(in_oOperations);
	}
}
