package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Writing of faulty messages: the overall switch and the data object and JMS targets.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_bWriteMessage", "m_oWriteToDO", "m_oWriteToJMS" })
public class WRITE
{
    @XmlElement(name = "WriteMessage")
    private boolean m_bWriteMessage;

    @XmlElement(name = "WriteToDO")
    private WriteToDO m_oWriteToDO;

    @XmlElement(name = "WriteToJMS")
    private WriteToJMS m_oWriteToJMS;

    public boolean isWriteMessage()
    {
        return m_bWriteMessage;
    }

    /**
     * Returns the data object target, or null.
     */
    public WriteToDO getWriteToDO()
    {
        return m_oWriteToDO;
    }

    /**
     * Returns the JMS target, or null.
     */
    public WriteToJMS getWriteToJMS()
    {
        return m_oWriteToJMS;
    }
}
