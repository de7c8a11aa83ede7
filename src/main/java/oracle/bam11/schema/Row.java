package oracle.bam11.schema;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A row of a data object: its number and its cells, one Column (ID, Value) per field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_oID", "m_oColumn" })
public class Row
{
    @XmlElement(name = "ID")
    private BigInteger m_oID;

    @XmlElement(name = "Column")
    private List<Column> m_oColumn;

    public BigInteger getID()
    {
        return m_oID;
    }

    /**
     * Returns the live list of cells, never null.
     */
    public List<Column> getColumn()
    {
        if (m_oColumn == null)
        {
            m_oColumn = new ArrayList<Column>();
        }
        return m_oColumn;
    }
}
