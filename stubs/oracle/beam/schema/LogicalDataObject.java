// Stand-in for the server's release-12 data-object definition format (not the real library):
// data object made by joining other data objects (root element).
package oracle.beam.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A logical data object: the data objects it joins (by name), the joins, and its columns, each
 * taken from a column of one of those data objects.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "m_oDataObjects", "m_oJoins", "m_oColumns", "m_oHierarchies" })
@XmlRootElement(name = "logicalDataObject")
public class LogicalDataObject extends BeamDataObjectT
{
    @XmlElement(name = "dataObjects")
    private LogicalDataObject.DataObjects m_oDataObjects;

    @XmlElement(name = "joins")
    private LogicalDataObject.Joins m_oJoins;

    @XmlElement(name = "columns")
    private LogicalDataObject.Columns m_oColumns;

    @XmlElement(name = "hierarchies")
    private LogicalDataObject.Hierarchies m_oHierarchies;

    public LogicalDataObject.DataObjects getDataObjects()
    {
        return m_oDataObjects;
    }

    public void setDataObjects(LogicalDataObject.DataObjects in_oDataObjects)
    {
        m_oDataObjects = in_oDataObjects;
    }

    public LogicalDataObject.Joins getJoins()
    {
        return m_oJoins;
    }

    public void setJoins(LogicalDataObject.Joins in_oJoins)
    {
        m_oJoins = in_oJoins;
    }

    public LogicalDataObject.Columns getColumns()
    {
        return m_oColumns;
    }

    public void setColumns(LogicalDataObject.Columns in_oColumns)
    {
        m_oColumns = in_oColumns;
    }

    public LogicalDataObject.Hierarchies getHierarchies()
    {
        return m_oHierarchies;
    }

    public void setHierarchies(LogicalDataObject.Hierarchies in_oHierarchies)
    {
        m_oHierarchies = in_oHierarchies;
    }

    /**
     * Names of the joined data objects.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "m_oDataObject" })
    public static class DataObjects
    {
        @XmlElement(name = "dataObject")
        private List<String> m_oDataObject;

        /**
         * @return the live list of data object names
         */
        public List<String> getDataObject()
        {
            if (m_oDataObject == null)
            {
                m_oDataObject = new ArrayList<String>();
            }
            return m_oDataObject;
        }
    }

    /**
     * Joins between the data objects.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "m_oJoin" })
    public static class Joins
    {
        @XmlElement(name = "join")
        private List<LogicalJoinT> m_oJoin;

        /**
         * @return the live list of joins
         */
        public List<LogicalJoinT> getJoin()
        {
            if (m_oJoin == null)
            {
                m_oJoin = new ArrayList<LogicalJoinT>();
            }
            return m_oJoin;
        }
    }

    /**
     * Columns of the logical data object.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "m_oColumn" })
    public static class Columns
    {
        @XmlElement(name = "column")
        private List<LogicalColumnT> m_oColumn;

        /**
         * @return the live list of columns
         */
        public List<LogicalColumnT> getColumn()
        {
            if (m_oColumn == null)
            {
                m_oColumn = new ArrayList<LogicalColumnT>();
            }
            return m_oColumn;
        }
    }

    /**
     * Level hierarchies of the logical data object.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "m_oHierarchy" })
    public static class Hierarchies
    {
        @XmlElement(name = "hierarchy")
        private List<LogicalHierarchyT> m_oHierarchy;

        /**
         * @return the live list of hierarchies
         */
        public List<LogicalHierarchyT> getHierarchy()
        {
            if (m_oHierarchy == null)
            {
                m_oHierarchy = new ArrayList<LogicalHierarchyT>();
            }
            return m_oHierarchy;
        }
    }
}
