package oracle.bam11.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An index: its id, description and the ids of its fields, one FieldName element each.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strID", "m_strDescription", "m_oFieldName" })
public class Index
{
    @XmlElement(name = "ID")
    private String m_strID;

    @XmlElement(name = "Description")
    private String m_strDescription;

    @XmlElement(name = "FieldName")
    private List<String> m_oFieldName;

    public String getID()
    {
        return m_strID;
    }

    public String getDescription()
    {
        return m_strDescription;
    }

    /**
     * Returns the live list of field ids, never null.
     */
    public List<String> getFieldName()
    {
        if (m_oFieldName == null)
        {
            m_oFieldName = new ArrayList<String>();
        }
        return m_oFieldName;
    }
}
