// Stand-in for the server's release-12 data-object definition format (not the real library):
// column of a physical (simple or external) data object.
package oracle.beam.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A stored column. Optional numbers and flags are objects: null leaves the element out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "singleColumnT", propOrder = { "m_strId", "m_strName", "m_strDisplayName", "m_strDescription",
        "m_strPhysicalName", "m_oDataType", "m_oColumnType", "m_iLength", "m_iPrecision", "m_iScale",
        "m_bNullable", "m_bHidden", "m_strCreatedBy", "m_oCreatedDate", "m_strModifiedBy", "m_oModifiedDate" })
public class SingleColumnT
{
    @XmlElement(name = "id")
    private String m_strId;

    @XmlElement(name = "name")
    private String m_strName;

    @XmlElement(name = "displayName")
    private String m_strDisplayName;

    @XmlElement(name = "description")
    private String m_strDescription;

    /** Column name in the external source (external data objects only). */
    @XmlElement(name = "physicalName")
    private String m_strPhysicalName;

    @XmlElement(name = "dataType")
    private DataType m_oDataType;

    @XmlElement(name = "columnType")
    private ColumnType m_oColumnType;

    @XmlElement(name = "length")
    private Integer m_iLength;

    @XmlElement(name = "precision")
    private Integer m_iPrecision;

    @XmlElement(name = "scale")
    private Integer m_iScale;

    @XmlElement(name = "nullable")
    private Boolean m_bNullable;

    @XmlElement(name = "hidden")
    private Boolean m_bHidden;

    @XmlElement(name = "createdBy")
    private String m_strCreatedBy;

    @XmlElement(name = "createdDate")
    @XmlSchemaType(name = "dateTime")
    private XMLGregorianCalendar m_oCreatedDate;

    @XmlElement(name = "modifiedBy")
    private String m_strModifiedBy;

    @XmlElement(name = "modifiedDate")
    @XmlSchemaType(name = "dateTime")
    private XMLGregorianCalendar m_oModifiedDate;

    public String getId()
    {
        return m_strId;
    }

    public void setId(String in_strId)
    {
        m_strId = in_strId;
    }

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

    public String getPhysicalName()
    {
        return m_strPhysicalName;
    }

    public void setPhysicalName(String in_strPhysicalName)
    {
        m_strPhysicalName = in_strPhysicalName;
    }

    public DataType getDataType()
    {
        return m_oDataType;
    }

    public void setDataType(DataType in_oDataType)
    {
        m_oDataType = in_oDataType;
    }

    public ColumnType getColumnType()
    {
        return m_oColumnType;
    }

    public void setColumnType(ColumnType in_oColumnType)
    {
        m_oColumnType = in_oColumnType;
    }

    public Integer getLength()
    {
        return m_iLength;
    }

    public void setLength(Integer in_iLength)
    {
        m_iLength = in_iLength;
    }

    public Integer getPrecision()
    {
        return m_iPrecision;
    }

    public void setPrecision(Integer in_iPrecision)
    {
        m_iPrecision = in_iPrecision;
    }

    public Integer getScale()
    {
        return m_iScale;
    }

    public void setScale(Integer in_iScale)
    {
        m_iScale = in_iScale;
    }

    public Boolean isNullable()
    {
        return m_bNullable;
    }

    public void setNullable(Boolean in_bNullable)
    {
        m_bNullable = in_bNullable;
    }

    public Boolean isHidden()
    {
        return m_bHidden;
    }

    public void setHidden(Boolean in_bHidden)
    {
        m_bHidden = in_bHidden;
    }

    public String getCreatedBy()
    {
        return m_strCreatedBy;
    }

    public void setCreatedBy(String in_strCreatedBy)
    {
        m_strCreatedBy = in_strCreatedBy;
    }

    public XMLGregorianCalendar getCreatedDate()
    {
        return m_oCreatedDate;
    }

    public void setCreatedDate(XMLGregorianCalendar in_oCreatedDate)
    {
        m_oCreatedDate = in_oCreatedDate;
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
