// Stand-in for the server client library's data operation (not the real library): the common base
// of the row operations on one data object.
package oracle.beam.common.model.operations;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;

@XmlTransient
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class DataObjectOperation implements Serializable
{
	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "dataObject", required = true)
	private String m_strDataObjectName;

	protected DataObjectOperation()
	{
	}

	protected DataObjectOperation(String in_strDataObjectName)
	{
		m_strDataObjectName = in_strDataObjectName;
	}

	/** Name of the data object the operation works on. */
	public String getDataObjectName()
	{
		return m_strDataObjectName;
	}
}
