/*
 * JAXB binding of an Indexes element, holding each Index child in document order.
 */
package oracle.bam11.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Indexes of a layout.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class Indexes
{
    @XmlElement(name = "Index")
    private List<Index> m_oIndex;

    /**
     * Returns the live list of indexes, never null.
     */
    public List<Index> getIndex()
    {
        // Absent Index children leave the field null; creating the list here gives an empty,
        // writable result instead.
        if (m_oIndex == null)
        {
            m_oIndex = new ArrayList<Index>();
        }
        return m_oIndex;
    }
}
