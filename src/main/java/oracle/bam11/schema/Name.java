/*
 * JAXB binding that maps the whole text content of a Name element to one string, with no
 * attributes or children.
 */
package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Name of a message field, as element text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class Name
{
    @XmlValue
    private String m_strValue;

    public String getValue()
    {
        return m_strValue;
    }
}
