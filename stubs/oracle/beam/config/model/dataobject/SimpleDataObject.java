// Stand-in for the server client library's definition model (not the real library): a data object
// whose rows the server stores in a table of its own, named by the physical name.
package oracle.beam.config.model.dataobject;

public class SimpleDataObject extends PhysicalDataObject
{
	private static final long serialVersionUID = 1L;

	private String m_strPhysicalName;

	public SimpleDataObject()
	{
	}

	/**
	 * Returns a new, not yet stored simple data object with name in_strName, display name
	 * "/<name>", id "/dataobject/<name>" and no columns.
	 */
	public static SimpleDataObject create(String in_strName)
	{
		SimpleDataObject oDataObject = new SimpleDataObject();
		oDataObject.setName(in_strName);
		oDataObject.setDisplayName("/" + in_strName);
		oDataObject.setId(c_strIdPrefix + in_strName);
		return oDataObject;
	}

	/** Name of the table or view the rows are selected from; the server gives it. */
	public String getPhysicalName()
	{
		return m_strPhysicalName;
	}

	public void setPhysicalName(String in_strPhysicalName)
	{
		m_strPhysicalName = in_strPhysicalName;
	}
}
