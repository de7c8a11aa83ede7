// Stand-in for the server's release-12 data-object definition format (not the real library):
// common part of every data object definition.
package oracle.beam.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Identity, dates, calculated fields and time hierarchies shared by physical and logical data
 * objects. Its elements come before those of the subclasses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "beamDataObjectT", propOrder = { "m_strId", "m_strName", "m_strDisplayName", "m_strDescription",
        "m_strCreatedBy", "m_oCreatedDate", "m_oModifiedDate", "m_oCalculatedFields", "m_oTimeHierarchies" })
@XmlSeeAlso({ PhysicalDataObjectT.class, LogicalDataObject.class })
public abstract class BeamDataObjectT
{
    /** Object id, "/dataobject/" + name. */
    @XmlElement(name = "id")
    private String m_strId;

    /** Unique name. */
    @XmlElement(name = "name")
    private String m_strName;

    /** Name shown to users, with its folder path. */
    @XmlElement(name = "displayName")
    private String m_strDisplayName;

    @XmlElement(name = "description")
    private String m_strDescription;

    /** Owner (user who created the definition); optional, written only when the owner is exported. */
    @XmlElement(name = "createdBy")
    private String m_strCreatedBy;

    @XmlElement(name = "createdDate")
    @XmlSchemaType(name = "dateTime")
    private XMLGregorianCalendar m_oCreatedDate;

    @XmlElement(name = "modifiedDate")
    @XmlSchemaType(name = "dateTime")
    private XMLGregorianCalendar m_oModifiedDate;

    @XmlElement(name = "calculatedFields")
    private BeamDataObjectT.CalculatedFields m_oCalculatedFields;

    @XmlElement(name = "timeHierarchies")
    private BeamDataObjectT.TimeHierarchies m_oTimeHierarchies;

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

    public XMLGregorianCalendar getModifiedDate()
    {
        return m_oModifiedDate;
    }

    public void setModifiedDate(XMLGregorianCalendar in_oModifiedDate)
    {
        m_oModifiedDate = in_oModifiedDate;
    }

    public BeamDataObjectT.CalculatedFields getCalculatedFields()
    {
        return m_oCalculatedFields;
    }

    public void setCalculatedFields(BeamDataObjectT.CalculatedFields in_oCalculatedFields)
    {
        m_oCalculatedFields = in_oCalculatedFields;
    }

    public BeamDataObjectT.TimeHierarchies getTimeHierarchies()
    {
        return m_oTimeHierarchies;
    }

    public void setTimeHierarchies(BeamDataObjectT.TimeHierarchies in_oTimeHierarchies)
    {
        m_oTimeHierarchies = in_oTimeHierarchies;
    }

    /**
     * Calculated fields of the data object.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "m_oCalculatedField" })
    public static class CalculatedFields
    {
        @XmlElement(name = "calculatedField")
        private List<CalculatedFieldT> m_oCalculatedField;

        /**
         * @return the live list of calculated fields
         */
        public List<CalculatedFieldT> getCalculatedField()
        {
            if (m_oCalculatedField == null)
            {
                m_oCalculatedField = new ArrayList<CalculatedFieldT>();
            }
            return m_oCalculatedField;
        }
    }

    /**
     * Time hierarchies of the data object.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "m_oTimeHierarchy" })
    public static class TimeHierarchies
    {
        @XmlElement(name = "timeHierarchy")
        private List<TimeHierarchyT> m_oTimeHierarchy;

        /**
         * @return the live list of time hierarchies
         */
        public List<TimeHierarchyT> getTimeHierarchy()
        {
            if (m_oTimeHierarchy == null)
            {
                m_oTimeHierarchy = new ArrayList<TimeHierarchyT>();
            }
            return m_oTimeHierarchy;
        }
    }
}
