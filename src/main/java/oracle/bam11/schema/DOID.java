/*
 * Binds the DataObjectID child element of a DOID entry, one of the two kinds of DODetail, by field
 * access. The getter returns null when the element is absent.
 */
package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Id of the data object that receives faulty messages.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class DOID extends DODetail
{
    @XmlElement(name = "DataObjectID")
    private String m_strDataObjectID;

    public String getDataObjectID()
    {
        return m_strDataObjectID;
    }
}
