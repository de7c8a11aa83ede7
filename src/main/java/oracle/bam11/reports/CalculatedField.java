/*
 * JAXB fills each CalculatedField element's two fields directly. The propOrder sets the child
 * order to CalculatedFieldName, then CalculatedExpression. Each getter returns null when its
 * element is absent.
 */
package oracle.bam11.reports;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A calculated field of a modifier: its name and expression.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strCalculatedFieldName", "m_strCalcExpression" })
public class CalculatedField
{
    @XmlElement(name = "CalculatedFieldName")
    private String m_strCalculatedFieldName;

    // Comes second in propOrder, so when the object is written this element follows the name
    // element.
    @XmlElement(name = "CalcExpression")
    private String m_strCalcExpression;

    public String getCalculatedFieldName()
    {
        return m_strCalculatedFieldName;
    }

    public String getCalcExpression()
    {
        return m_strCalcExpression;
    }
}
