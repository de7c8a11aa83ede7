package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field of the data object that receives the text of faulty messages.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class DOField extends DODetail
{
    @XmlElement(name = "DataObjectField")
    private String m_strDataObjectField;

    public String getDataObjectField()
    {
        return m_strDataObjectField;
    }
}
