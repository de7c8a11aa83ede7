package oracle.bam11.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Layout of a data object: its description, columns, dimensions and indexes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strDescription", "m_oColumn", "m_oDimensions", "m_oIndexes" })
public class Layout
{
    @XmlElement(name = "Description")
    private String m_strDescription;

    @XmlElement(name = "Column")
    private List<Column> m_oColumn;

    @XmlElement(name = "Dimensions")
    private Dimensions m_oDimensions;

    @XmlElement(name = "Indexes")
    private Indexes m_oIndexes;

    public String getDescription()
    {
        return m_strDescription;
    }

    /**
     * Returns the live list of columns, never null.
     */
    public List<Column> getColumn()
    {
        if (m_oColumn == null)
        {
            m_oColumn = new ArrayList<Column>();
        }
        return m_oColumn;
    }

    /**
     * Returns the dimensions, or null when the layout has none.
     */
    public Dimensions getDimensions()
    {
        return m_oDimensions;
    }

    /**
     * Returns the indexes, or null when the layout has none.
     */
    public Indexes getIndexes()
    {
        return m_oIndexes;
    }
}
