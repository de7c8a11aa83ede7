// Stand-in for the server's release-12 data-object definition format (not the real library):
// level hierarchy of a logical data object.
package oracle.beam.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Hierarchy over columns of a logical data object, levels from top to bottom.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "logicalHierarchyT", propOrder = { "m_strId", "m_strName", "m_strDescription", "m_oColumns" })
public class LogicalHierarchyT
{
    @XmlElement(name = "id")
    private String m_strId;

    @XmlElement(name = "name")
    private String m_strName;

    @XmlElement(name = "description")
    private String m_strDescription;

    @XmlElement(name = "columns")
    private LogicalHierarchyT.Columns m_oColumns;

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

    public LogicalHierarchyT.Columns getColumns()
    {
        return m_oColumns;
    }

    public void setColumns(LogicalHierarchyT.Columns in_oColumns)
    {
        m_oColumns = in_oColumns;
    }

    /**
     * Columns of the levels, top level first.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "m_oColumnRefs" })
    public static class Columns
    {
        @XmlElement(name = "column")
        private List<ColumnRefBeanT> m_oColumnRefs;

        /**
         * @return the live list of column references
         */
        public List<ColumnRefBeanT> getColumn()
        {
            if (m_oColumnRefs == null)
            {
                m_oColumnRefs = new ArrayList<ColumnRefBeanT>();
            }
            return m_oColumnRefs;
        }
    }
}
