/*
 * JAXB binding of a Hierarchy element: ID, Name and Description are text children read as strings,
 * and each Level child becomes one entry of an ordered list. propOrder fixes the written order as
 * ID, Name, Description, then the levels.
 */
package oracle.bam11.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A hierarchy of a dimension: its levels, each naming a field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strID", "m_strName", "m_strDescription", "m_oLevel" })
public class Hierarchy
{
    @XmlElement(name = "ID")
    private String m_strID;

    @XmlElement(name = "Name")
    private String m_strName;

    @XmlElement(name = "Description")
    private String m_strDescription;

    @XmlElement(name = "Level")
    private List<Level> m_oLevel;

    public String getID()
    {
        return m_strID;
    }

    public String getName()
    {
        return m_strName;
    }

    public String getDescription()
    {
        return m_strDescription;
    }

    /**
     * Returns the live list of levels, never null.
     */
    public List<Level> getLevel()
    {
        // No Level children leave the field null; the first call replaces it with an empty list,
        // so entries added later stay on this hierarchy.
        if (m_oLevel == null)
        {
            m_oLevel = new ArrayList<Level>();
        }
        return m_oLevel;
    }
}
