package oracle.bam11.reports;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A group of a modifier: its aggregates.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class Group
{
    @XmlElement(name = "Aggregate")
    private List<Aggregate> m_oAggregate;

    /**
     * Returns the live list of aggregates, never null.
     */
    public List<Aggregate> getAggregate()
    {
        if (m_oAggregate == null)
        {
            m_oAggregate = new ArrayList<Aggregate>();
        }
        return m_oAggregate;
    }
}
