/*
 * JAXB binding of a Dimension element, holding each Hierarchy child as one entry of an ordered
 * list.
 */
package oracle.bam11.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A dimension: its hierarchies.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class Dimension
{
    @XmlElement(name = "Hierarchy")
    private List<Hierarchy> m_oHierarchy;

    /**
     * Returns the live list of hierarchies, never null.
     */
    public List<Hierarchy> getHierarchy()
    {
        // A dimension with no Hierarchy children leaves the field null, so the list is created
        // here and callers need no null check.
        if (m_oHierarchy == null)
        {
            m_oHierarchy = new ArrayList<Hierarchy>();
        }
        return m_oHierarchy;
    }
}
