// Stand-in for the server client library's definition model (not the real library): a parameter
// whose value users choose from the values of a data object column.
// Root element of the package entry "project/<project>/parameter/<name>/Parameter.xml".
package oracle.beam.config.model.parameter;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ListParameter")
public class ListParameter extends Parameter
{
	private static final long serialVersionUID = 1L;

	private String m_strSourceDataObjectName;
	private String m_strSourceColumnName;

	public ListParameter()
	{
	}

	/** Data object the choices come from. */
	public String getSourceDataObjectName()
	{
		return m_strSourceDataObjectName;
	}

	public void setSourceDataObjectName(String in_strSourceDataObjectName)
	{
		m_strSourceDataObjectName = in_strSourceDataObjectName;
	}

	/** Column of that data object whose values are the choices. */
	public String getSourceColumnName()
	{
		return m_strSourceColumnName;
	}

	public void setSourceColumnName(String in_strSourceColumnName)
	{
		m_strSourceColumnName = in_strSourceColumnName;
	}
}
