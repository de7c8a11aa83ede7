package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Display name of the data object field a message field maps to, as element text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class DisplayName
{
    @XmlValue
    private String m_strValue;

    public String getValue()
    {
        return m_strValue;
    }
}
