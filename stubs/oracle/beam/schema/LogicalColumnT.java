// Stand-in for the server's release-12 data-object definition format (not the real library):
// column of a logical data object.
package oracle.beam.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A column of a logical data object, taken from a column of one of its physical data objects.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "logicalColumnT", propOrder = { "m_strName", "m_strDisplayName", "m_strDescription",
        "m_oColumnRef", "m_strModifiedBy", "m_oModifiedDate" })
public class LogicalColumnT
{
    @XmlElement(name = "name")
    private String m_strName;

    @XmlElement(name = "displayName")
    private String m_strDisplayName;

    @XmlElement(name = "description")
    private String m_strDescription;

    /** The physical column shown by this column. */
    @XmlElement(name = "columnRef")
    private ColumnRefBeanT m_oColumnRef;

    @XmlElement(name = "modifiedBy")
    private String m_strModifiedBy;

    @XmlElement(name = "modifiedDate")
    @XmlSchemaType(name = "dateTime")
    private XMLGregorianCalendar m_oModifiedDate;

    public String getName()
    {
        return m_strName;
    }

    public void setName(String in_strName)
    {
        m_strName = in_strName;
    }

    public String getDisplayName()
    {
        return m_strDisplayName;
    }

    public void setDisplayName(String in_strDisplayName)
    {
        m_strDisplayName = in_strDisplayName;
    }

    public String getDescription()
    {
        return m_strDescription;
    }

    public void setDescription(String in_strDescription)
    {
        m_strDescription = in_strDescription;
    }

    public ColumnRefBeanT getColumnRef()
    {
        return m_oColumnRef;
    }

    public void setColumnRef(ColumnRefBeanT in_oColumnRef)
    {
        m_oColumnRef = in_oColumnRef;
    }

    public String getModifiedBy()
    {
        return m_strModifiedBy;
    }

    public void setModifiedBy(String in_strModifiedBy)
    {
        m_strModifiedBy = in_strModifiedBy;
    }

    public XMLGregorianCalendar getModifiedDate()
    {
        return m_oModifiedDate;
    }

    public void setModifiedDate(XMLGregorianCalendar in_oModifiedDate)
    {
        m_oModifiedDate = in_oModifiedDate;
    }
}
