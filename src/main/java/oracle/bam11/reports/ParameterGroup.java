/*
 * Binds one Parameter element followed by any number of ParameterValue elements, in the order
 * propOrder requires. The definition goes into a single field and the values into a list, which
 * the getter creates on demand.
 */
package oracle.bam11.reports;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A report parameter with its values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_oParameter", "m_oParameterValue" })
public class ParameterGroup
{
    @XmlElement(name = "Parameter")
    private Parameter m_oParameter;

    @XmlElement(name = "ParameterValue")
    private List<ParameterValue> m_oParameterValue;

    public Parameter getParameter()
    {
        return m_oParameter;
    }

    /**
     * Returns the live list of parameter values, never null.
     */
    public List<ParameterValue> getParameterValue()
    {
        // When there are no ParameterValue children the list stays null after reading. Storing a
        // new list here lets callers iterate over it or add to it without a null check.
        if (m_oParameterValue == null)
        {
            m_oParameterValue = new ArrayList<ParameterValue>();
        }
        return m_oParameterValue;
    }
}
