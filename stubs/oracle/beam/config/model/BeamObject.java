// Stand-in for the server client library's definition model (not the real library): the common
// part of every stored definition: id, internal name, display name, description and audit fields.
package oracle.beam.config.model;

import java.io.Serializable;
import java.util.Date;

public abstract class BeamObject implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_strId;
	private String m_strName;
	private String m_strDisplayName;
	private String m_strDescription;
	private String m_strCreatedBy;
	private Date m_oCreatedDate;
	private String m_strModifiedBy;
	private Date m_oModifiedDate;

	protected BeamObject()
	{
	}

	/** The id the server knows the definition by, e.g. "/dataobject/Orders". */
	public String getId()
	{
		return m_strId;
	}

	public void setId(String in_strId)
	{
		m_strId = in_strId;
	}

	/** The internal name; it does not change when the definition is renamed. */
	public String getName()
	{
		return m_strName;
	}

	public void setName(String in_strName)
	{
		m_strName = in_strName;
	}

	/** The name shown to users, path-like for data objects (e.g. "/Samples/Orders"). */
	public String getDisplayName()
	{
		return m_strDisplayName;
	}

	public void setDisplayName(String in_strDisplayName)
	{
		m_strDisplayName = in_strDisplayName;
	}

	public String getDescription()
	{
		return m_strDescription;
	}

	public void setDescription(String in_strDescription)
	{
		m_strDescription = in_strDescription;
	}

	public String getCreatedBy()
	{
		return m_strCreatedBy;
	}

	public void setCreatedBy(String in_strCreatedBy)
	{
		m_strCreatedBy = in_strCreatedBy;
	}

	public Date getCreatedDate()
	{
		return m_oCreatedDate;
	}

	public void setCreatedDate(Date in_oCreatedDate)
	{
		m_oCreatedDate = in_oCreatedDate;
	}

	public String getModifiedBy()
	{
		return m_strModifiedBy;
	}

	public void setModifiedBy(String in_strModifiedBy)
	{
		m_strModifiedBy = in_strModifiedBy;
	}

	public Date getModifiedDate()
	{
		return m_oModifiedDate;
	}

	public void setModifiedDate(Date in_oModifiedDate)
	{
		m_oModifiedDate = in_oModifiedDate;
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "[" + m_strId + ", " + m_strName + "]";
	}
}
