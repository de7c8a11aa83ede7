/*
 * Collects every CalculatedField child element into one list, in document order. The getter hands
 * the list out and creates it on first use.
 */
package oracle.bam11.reports;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Calculated fields of a modifier.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class CalculatedFields
{
    @XmlElement(name = "CalculatedField")
    private List<CalculatedField> m_oCalculatedField;

    /**
     * Returns the live list of calculated fields, never null.
     */
    public List<CalculatedField> getCalculatedField()
    {
        // A CalculatedFields element with no children leaves this field null. The empty list made
        // here is kept, so anything added to it afterwards is written out.
        if (m_oCalculatedField == null)
        {
            m_oCalculatedField = new ArrayList<CalculatedField>();
        }
        return m_oCalculatedField;
    }
}
