// Stand-in for the server client library's operation value (not the real library): a column name
// with the value an insert, update or filter gives it.
package oracle.beam.common.model.operations;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OperationColumnType")
public class OperationColumn implements Serializable
{
	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "name", required = true)
	private String m_strName;

	/** The value, of the column's Java type (String, Long, Double, BigDecimal, Boolean, Date...) or null. */
	@XmlElement(name = "value", nillable = true)
	private Object m_oValue;

	protected OperationColumn()
	{
	}

	public OperationColumn(String in_strName, Object in_oValue)
	{
		m_strName = in_strName;
		m_oValue = in_oValue;
	}

	public String getName()
	{
		return m_strName;
	}

	public Object getValue()
	{
		return m_oValue;
	}

	@Override
	public String toString()
	{
		return m_strName + "=" + m_oValue;
	}
}
