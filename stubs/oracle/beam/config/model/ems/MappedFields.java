// Stand-in for the server client library's EMS model (not the real library): one message field
// mapped to a data object column.
package oracle.beam.config.model.ems;

import java.io.Serializable;

public class MappedFields implements Serializable
{
	private static final long serialVersionUID = 1L;

	private Boolean m_bKey;
	private String m_strType;
	private String m_strDisplayName;
	private String m_strName;

	public MappedFields()
	{
	}

	/** Whether the field is a key of the row (for upsert, update and delete). */
	public Boolean getKey()
	{
		return m_bKey;
	}

	public void setKey(Boolean in_bKey)
	{
		m_bKey = in_bKey;
	}

	/** Data type of the column, e.g. "VARCHAR". */
	public String getType()
	{
		return m_strType;
	}

	public void setType(String in_strType)
	{
		m_strType = in_strType;
	}

	/** Name of the data object column (the column's name, not its display name). */
	public String getDisplayName()
	{
		return m_strDisplayName;
	}

	public void setDisplayName(String in_strDisplayName)
	{
		m_strDisplayName = in_strDisplayName;
	}

	/** Name of the message field; none when the column takes no field. */
	public String getName()
	{
		return m_strName;
	}

	public void setName(String in_strName)
	{
		m_strName = in_strName;
	}
}
