package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Logging of faulty messages: whether they are logged and whether the payload is included.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_bIncludeLog", "m_oIncludePayload" })
public class LOG
{
    @XmlElement(name = "IncludeLog")
    private boolean m_bIncludeLog;

    @XmlElement(name = "IncludePayload")
    private IncludePayload m_oIncludePayload;

    public boolean isIncludeLog()
    {
        return m_bIncludeLog;
    }

    /**
     * Returns the payload setting, or null.
     */
    public IncludePayload getIncludePayload()
    {
        return m_oIncludePayload;
    }

    /**
     * Whether the payload is logged with the message.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class IncludePayload
    {
        @XmlElement(name = "IncludePayloadValue")
        private boolean m_bIncludePayloadValue;

        public boolean isIncludePayloadValue()
        {
            return m_bIncludePayloadValue;
        }
    }
}
