// Stand-in for the server client library's definition model (not the real library): a business
// query of a project: the data object it reads, flat or grouped, and the fields it selects.
// Root element of the package entry "project/<project>/businessquery/<name>/BusinessQuery.xml".
package oracle.beam.config.model.query;

import javax.xml.bind.annotation.XmlRootElement;

import oracle.beam.common.modifier.QueryType;
import oracle.beam.config.model.BeamProjectItem;

@XmlRootElement(name = "BusinessQuery")
public class BusinessQuery extends BeamProjectItem
{
	private static final long serialVersionUID = 1L;

	private String m_strDataObjectName;
	private QueryType m_eType = QueryType.FLAT;
	private String[] m_astrSelectedFields = new String[0];

	public BusinessQuery()
	{
	}

	public String getDataObjectName()
	{
		return m_strDataObjectName;
	}

	public void setDataObjectName(String in_strDataObjectName)
	{
		m_strDataObjectName = in_strDataObjectName;
	}

	public QueryType getType()
	{
		return m_eType;
	}

	public void setType(QueryType in_eType)
	{
		m_eType = in_eType;
	}

	/** Names of the selected fields, in order (a copy). */
	public String[] getSelectedFields()
	{
		return m_astrSelectedFields.clone();
	}

	public void setSelectedFields(String[] in_astrSelectedFields)
	{
		m_astrSelectedFields = (in_astrSelectedFields == null) ? new String[0] : in_astrSelectedFields.clone();
	}
}
