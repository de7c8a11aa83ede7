package oracle.bam11.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * A field of an enterprise message source. Its children, in document order, are
 * PackingSpec, DisplayName and Name elements, held as instances of those classes. The Key
 * attribute ("true"/"false") marks a key field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class Field
{
    @XmlElements({
        @XmlElement(name = "PackingSpec", type = PackingSpec.class),
        @XmlElement(name = "DisplayName", type = DisplayName.class),
        @XmlElement(name = "Name", type = Name.class)
    })
    private List<Object> m_oFieldList;

    @XmlAttribute(name = "Key")
    private String m_strKeyAttr;

    /**
     * Returns the live list of child elements, never null.
     */
    public List<Object> getFieldList()
    {
        if (m_oFieldList == null)
        {
            m_oFieldList = new ArrayList<Object>();
        }
        return m_oFieldList;
    }

    /**
     * Returns the Key attribute, or null.
     */
    public String getKeyAttr()
    {
        return m_strKeyAttr;
    }
}
