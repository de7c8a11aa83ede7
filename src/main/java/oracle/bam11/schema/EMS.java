/*
 * JAXB binding of one EMS element of an export file, pairing the Name text with the
 * EnterpriseMessageSource element that holds its Description; propOrder puts Name first when the
 * object is written.
 */
package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An enterprise message source of an export file: its name and definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strName", "m_oEnterpriseMessageSource" })
public class EMS
{
    @XmlElement(name = "Name")
    private String m_strName;

    @XmlElement(name = "EnterpriseMessageSource")
    private EnterpriseMessageSource m_oEnterpriseMessageSource;

    public String getName()
    {
        return m_strName;
    }

    // Returns null when the EnterpriseMessageSource element is absent.
    public EnterpriseMessageSource getEnterpriseMessageSource()
    {
        return m_oEnterpriseMessageSource;
    }
}
