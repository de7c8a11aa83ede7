package oracle.bam11.schema;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A data object of an export file. A top-level data object carries its id, name and folder
 * path as the attributes ID, Name and Path (the getters with the Attr suffix); a data object
 * referenced by a lookup column carries its id as the child element ID.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strID", "m_oExternal", "m_strExternalDataSource",
        "m_strExternalName", "m_oLayout", "m_oContents" })
public class DataObject
{
    /** Id, for example "_Orders". */
    @XmlAttribute(name = "ID")
    private String m_strIDAttr;

    /** Display name without the folder. */
    @XmlAttribute(name = "Name")
    private String m_strNameAttr;

    /** Folder path, for example "/Samples". */
    @XmlAttribute(name = "Path")
    private String m_strPathAttr;

    /** Id given as a child element, in a lookup reference. */
    @XmlElement(name = "ID")
    private String m_strID;

    /** 1 for an external data object. */
    @XmlElement(name = "External")
    private BigInteger m_oExternal;

    /** Data source name of an external data object. */
    @XmlElement(name = "ExternalDataSource")
    private String m_strExternalDataSource;

    /** Table name of an external data object. */
    @XmlElement(name = "ExternalName")
    private String m_strExternalName;

    @XmlElement(name = "Layout")
    private Layout m_oLayout;

    /** Rows of the data object, if exported with its data. */
    @XmlElement(name = "Contents")
    private Contents m_oContents;

    public String getIDAttr()
    {
        return m_strIDAttr;
    }

    public String getNameAttr()
    {
        return m_strNameAttr;
    }

    public String getPathAttr()
    {
        return m_strPathAttr;
    }

    public String getID()
    {
        return m_strID;
    }

    public BigInteger getExternal()
    {
        return m_oExternal;
    }

    public String getExternalDataSource()
    {
        return m_strExternalDataSource;
    }

    public String getExternalName()
    {
        return m_strExternalName;
    }

    public Layout getLayout()
    {
        return m_oLayout;
    }

    public Contents getContents()
    {
        return m_oContents;
    }

    public void setContents(Contents in_oContents)
    {
        m_oContents = in_oContents;
    }
}
