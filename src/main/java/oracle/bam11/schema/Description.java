package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Settings of an enterprise message source: where messages come from (Location), how they
 * map to fields (Fields) and what happens to faulty messages (Fault).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_bEMSIsDurableSubscribed", "m_oLocation", "m_oFields", "m_oFault" })
public class Description
{
    @XmlElement(name = "EMSIsDurableSubscribed")
    private boolean m_bEMSIsDurableSubscribed;

    @XmlElement(name = "Location")
    private Location m_oLocation;

    @XmlElement(name = "Fields")
    private Fields m_oFields;

    @XmlElement(name = "Fault")
    private Fault m_oFault;

    public boolean isEMSIsDurableSubscribed()
    {
        return m_bEMSIsDurableSubscribed;
    }

    public Location getLocation()
    {
        return m_oLocation;
    }

    public Fields getFields()
    {
        return m_oFields;
    }

    /**
     * Returns the fault handling, or null.
     */
    public Fault getFault()
    {
        return m_oFault;
    }
}
