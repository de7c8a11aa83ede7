package oracle.bam11.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Data object that receives faulty messages: the switch, then DOID (the data object) and
 * DOField (its field) elements in any order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_bWriteMessageToDO", "m_oWriteTODOList" })
public class WriteToDO
{
    @XmlElement(name = "WriteMessageToDO")
    private boolean m_bWriteMessageToDO;

    @XmlElements({
        @XmlElement(name = "DOID", type = DOID.class),
        @XmlElement(name = "DOField", type = DOField.class)
    })
    private List<DODetail> m_oWriteTODOList;

    public boolean isWriteMessageToDO()
    {
        return m_bWriteMessageToDO;
    }

    /**
     * Returns the live list of DOID and DOField entries, never null.
     */
    public List<DODetail> getWriteTODOList()
    {
        if (m_oWriteTODOList == null)
        {
            m_oWriteTODOList = new ArrayList<DODetail>();
        }
        return m_oWriteTODOList;
    }
}
