// Stand-in for the server's release-12 data-object definition format (not the real library):
// join between two data objects of a logical data object.
package oracle.beam.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Joins the left columns to the right columns, pairwise in list order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "logicalJoinT", propOrder = { "m_oLeftColumns", "m_oRightColumns", "m_oJoinType" })
public class LogicalJoinT
{
    @XmlElement(name = "leftColumns")
    private LogicalJoinT.LeftColumns m_oLeftColumns;

    @XmlElement(name = "rightColumns")
    private LogicalJoinT.RightColumns m_oRightColumns;

    @XmlElement(name = "joinType")
    private List<JoinTypeT> m_oJoinType;

    public LogicalJoinT.LeftColumns getLeftColumns()
    {
        return m_oLeftColumns;
    }

    public void setLeftColumns(LogicalJoinT.LeftColumns in_oLeftColumns)
    {
        m_oLeftColumns = in_oLeftColumns;
    }

    public LogicalJoinT.RightColumns getRightColumns()
    {
        return m_oRightColumns;
    }

    public void setRightColumns(LogicalJoinT.RightColumns in_oRightColumns)
    {
        m_oRightColumns = in_oRightColumns;
    }

    /**
     * @return the live list of join types
     */
    public List<JoinTypeT> getJoinType()
    {
        if (m_oJoinType == null)
        {
            m_oJoinType = new ArrayList<JoinTypeT>();
        }
        return m_oJoinType;
    }

    /**
     * Columns of the left side of the join.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "m_oColumn" })
    public static class LeftColumns
    {
        @XmlElement(name = "column")
        private List<ColumnRefBeanT> m_oColumn;

        /**
         * @return the live list of column references
         */
        public List<ColumnRefBeanT> getColumn()
        {
            if (m_oColumn == null)
            {
                m_oColumn = new ArrayList<ColumnRefBeanT>();
            }
            return m_oColumn;
        }
    }

    /**
     * Columns of the right side of the join.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "m_oColumn" })
    public static class RightColumns
    {
        @XmlElement(name = "column")
        private List<ColumnRefBeanT> m_oColumn;

        /**
         * @return the live list of column references
         */
        public List<ColumnRefBeanT> getColumn()
        {
            if (m_oColumn == null)
            {
                m_oColumn = new ArrayList<ColumnRefBeanT>();
            }
            return m_oColumn;
        }
    }
}
