package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Location parts of an enterprise message source. Part4 is the destination, Part7 the
 * message type ("2" for a map message), Part8 the durable subscriber name, Part9 the
 * message selector, Part10 the display name of the target data object and Part11 the
 * operation ("2" upsert, "3" update, "4" delete, otherwise insert).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strPart4", "m_strPart7", "m_strPart8", "m_strPart9", "m_strPart10", "m_strPart11" })
public class Location
{
    @XmlElement(name = "Part4")
    private String m_strPart4;

    @XmlElement(name = "Part7")
    private String m_strPart7;

    @XmlElement(name = "Part8")
    private String m_strPart8;

    @XmlElement(name = "Part9")
    private String m_strPart9;

    @XmlElement(name = "Part10")
    private String m_strPart10;

    @XmlElement(name = "Part11")
    private String m_strPart11;

    public String getPart4()
    {
        return m_strPart4;
    }

    public String getPart7()
    {
        return m_strPart7;
    }

    public String getPart8()
    {
        return m_strPart8;
    }

    public String getPart9()
    {
        return m_strPart9;
    }

    public String getPart10()
    {
        return m_strPart10;
    }

    public String getPart11()
    {
        return m_strPart11;
    }
}
