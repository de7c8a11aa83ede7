package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Handling of faulty messages: logging (LOG) and writing them elsewhere (WRITE).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_oLOG", "m_oWRITE" })
public class Fault
{
    @XmlElement(name = "LOG")
    private LOG m_oLOG;

    @XmlElement(name = "WRITE")
    private WRITE m_oWRITE;

    /**
     * Returns the logging settings, or null.
     */
    public LOG getLOG()
    {
        return m_oLOG;
    }

    /**
     * Returns the write settings, or null.
     */
    public WRITE getWRITE()
    {
        return m_oWRITE;
    }
}
