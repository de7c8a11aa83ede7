// Stand-in for the server's release-12 data-object definition format (not the real library):
// data object whose rows the server stores itself (root element).
package oracle.beam.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A simple data object: a physical data object plus its storage slot totals.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "m_oFlexLimitation" })
@XmlRootElement(name = "simpleDataObject")
public class SimpleDataObject extends PhysicalDataObjectT
{
    @XmlElement(name = "flexLimitation")
    private FlexLimitationT m_oFlexLimitation;

    public FlexLimitationT getFlexLimitation()
    {
        return m_oFlexLimitation;
    }

    public void setFlexLimitation(FlexLimitationT in_oFlexLimitation)
    {
        m_oFlexLimitation = in_oFlexLimitation;
    }
}
