// Stand-in for the server's release-12 data-object definition format (not the real library):
// time hierarchy over one datetime column of a data object.
package oracle.beam.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Hierarchy of calendar levels derived from one datetime column.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "timeHierarchyT", propOrder = { "m_strId", "m_strName", "m_strDescription", "m_strColumnName",
        "m_oLevels" })
public class TimeHierarchyT
{
    @XmlElement(name = "id")
    private String m_strId;

    @XmlElement(name = "name")
    private String m_strName;

    @XmlElement(name = "description")
    private String m_strDescription;

    /** Name of the datetime column. */
    @XmlElement(name = "columnName")
    private String m_strColumnName;

    @XmlElement(name = "levels")
    private TimeHierarchyT.Levels m_oLevels;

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

    public String getDescription()
    {
        return m_strDescription;
    }

    public void setDescription(String in_strDescription)
    {
        m_strDescription = in_strDescription;
    }

    public String getColumnName()
    {
        return m_strColumnName;
    }

    public void setColumnName(String in_strColumnName)
    {
        m_strColumnName = in_strColumnName;
    }

    public TimeHierarchyT.Levels getLevels()
    {
        return m_oLevels;
    }

    public void setLevels(TimeHierarchyT.Levels in_oLevels)
    {
        m_oLevels = in_oLevels;
    }

    /**
     * Levels of the hierarchy, top level first.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "m_oLevel" })
    public static class Levels
    {
        @XmlElement(name = "level")
        private List<Level> m_oLevel;

        /**
         * @return the live list of levels
         */
        public List<Level> getLevel()
        {
            if (m_oLevel == null)
            {
                m_oLevel = new ArrayList<Level>();
            }
            return m_oLevel;
        }
    }
}
