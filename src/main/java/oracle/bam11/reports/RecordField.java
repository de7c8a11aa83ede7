/*
 * JAXB fills the single field from the DatasetField child element. The getter returns null when
 * that element is missing.
 */
package oracle.bam11.reports;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A dataset field shown by a modifier.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class RecordField
{
    @XmlElement(name = "DatasetField")
    private String m_strDatasetField;

    public String getDatasetField()
    {
        return m_strDatasetField;
    }
}
