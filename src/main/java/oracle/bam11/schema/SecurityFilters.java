package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The security filter of one data object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strDataObjectID", "m_oSecurityFilter" })
public class SecurityFilters
{
    /** Id of the filtered data object. */
    @XmlElement(name = "DataObjectID")
    private String m_strDataObjectID;

    @XmlElement(name = "SecurityFilter")
    private SecurityFilter m_oSecurityFilter;

    public String getDataObjectID()
    {
        return m_strDataObjectID;
    }

    /**
     * Returns the filter, or null.
     */
    public SecurityFilter getSecurityFilter()
    {
        return m_oSecurityFilter;
    }
}
