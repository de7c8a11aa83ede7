package oracle.bam11.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields of an enterprise message source. Inside a packing specification, Type tells
 * whether the message fields are XML attributes ("Attributes") or tags.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strType", "m_oField" })
public class Fields
{
    @XmlElement(name = "Type")
    private String m_strType;

    @XmlElement(name = "Field")
    private List<Field> m_oField;

    public String getType()
    {
        return m_strType;
    }

    /**
     * Returns the live list of fields, never null.
     */
    public List<Field> getField()
    {
        if (m_oField == null)
        {
            m_oField = new ArrayList<Field>();
        }
        return m_oField;
    }
}
