// Stand-in for the server's release-12 data-object definition format (not the real library):
// data object whose rows are stored (simple) or read from an outside table (external).
package oracle.beam.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Columns, indexes and level hierarchies of a physical data object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "physicalDataObjectT", propOrder = { "m_strPhysicalName", "m_bCqArchived", "m_oColumns",
        "m_oIndexes", "m_oHierarchies" })
@XmlSeeAlso({ SimpleDataObject.class, ExternalDataObject.class })
public abstract class PhysicalDataObjectT extends BeamDataObjectT
{
    /** Name of the outside table (external data objects only). */
    @XmlElement(name = "physicalName")
    private String m_strPhysicalName;

    /** Whether continuous queries over the data object are archived. */
    @XmlElement(name = "cqArchived")
    private Boolean m_bCqArchived;

    @XmlElement(name = "columns")
    private PhysicalDataObjectT.Columns m_oColumns;

    @XmlElement(name = "indexes")
    private PhysicalDataObjectT.Indexes m_oIndexes;

    @XmlElement(name = "hierarchies")
    private PhysicalDataObjectT.Hierarchies m_oHierarchies;

    public String getPhysicalName()
    {
        return m_strPhysicalName;
    }

    public void setPhysicalName(String in_strPhysicalName)
    {
        m_strPhysicalName = in_strPhysicalName;
    }

    public Boolean isCqArchived()
    {
        return m_bCqArchived;
    }

    public void setCqArchived(Boolean in_bCqArchived)
    {
        m_bCqArchived = in_bCqArchived;
    }

    public PhysicalDataObjectT.Columns getColumns()
    {
        return m_oColumns;
    }

    public void setColumns(PhysicalDataObjectT.Columns in_oColumns)
    {
        m_oColumns = in_oColumns;
    }

    public PhysicalDataObjectT.Indexes getIndexes()
    {
        return m_oIndexes;
    }

    public void setIndexes(PhysicalDataObjectT.Indexes in_oIndexes)
    {
        m_oIndexes = in_oIndexes;
    }

    public PhysicalDataObjectT.Hierarchies getHierarchies()
    {
        return m_oHierarchies;
    }

    public void setHierarchies(PhysicalDataObjectT.Hierarchies in_oHierarchies)
    {
        m_oHierarchies = in_oHierarchies;
    }

    /**
     * Columns of the data object.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "m_oColumn" })
    public static class Columns
    {
        @XmlElement(name = "column")
        private List<SingleColumnT> m_oColumn;

        /**
         * @return the live list of columns
         */
        public List<SingleColumnT> getColumn()
        {
            if (m_oColumn == null)
            {
                m_oColumn = new ArrayList<SingleColumnT>();
            }
            return m_oColumn;
        }
    }

    /**
     * Indexes of the data object.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "m_oIndex" })
    public static class Indexes
    {
        @XmlElement(name = "index")
        private List<IndexT> m_oIndex;

        /**
         * @return the live list of indexes
         */
        public List<IndexT> getIndex()
        {
            if (m_oIndex == null)
            {
                m_oIndex = new ArrayList<IndexT>();
            }
            return m_oIndex;
        }
    }

    /**
     * Level hierarchies of the data object.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "m_oHierarchy" })
    public static class Hierarchies
    {
        @XmlElement(name = "hierarchy")
        private List<HierarchyT> m_oHierarchy;

        /**
         * @return the live list of hierarchies
         */
        public List<HierarchyT> getHierarchy()
        {
            if (m_oHierarchy == null)
            {
                m_oHierarchy = new ArrayList<HierarchyT>();
            }
            return m_oHierarchy;
        }
    }
}
