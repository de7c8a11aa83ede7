// Stand-in for the server's release-12 data-object definition format (not the real library):
// calculated field of a data object.
package oracle.beam.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A field computed from an expression over the other fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "calculatedFieldT", propOrder = { "m_strName", "m_strExpression" })
public class CalculatedFieldT
{
    /** Field name. */
    @XmlElement(name = "name")
    private String m_strName;

    /** Expression text. */
    @XmlElement(name = "expression")
    private String m_strExpression;

    public String getName()
    {
        return m_strName;
    }

    public void setName(String in_strName)
    {
        m_strName = in_strName;
    }

    public String getExpression()
    {
        return m_strExpression;
    }

    public void setExpression(String in_strExpression)
    {
        m_strExpression = in_strExpression;
    }
}
