/*
 * JAXB binding that wraps a single Description element, through which callers reach the location,
 * fields and fault settings; getDescription returns null when Description is absent.
 */
package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Definition of an enterprise message source.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class EnterpriseMessageSource
{
    @XmlElement(name = "Description")
    private Description m_oDescription;

    public Description getDescription()
    {
        return m_oDescription;
    }
}
