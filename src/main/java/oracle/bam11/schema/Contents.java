package oracle.bam11.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Rows of a data object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class Contents
{
    @XmlElement(name = "Row")
    private List<Row> m_oRow;

    /**
     * Returns the live list of rows, never null; rows added to it are written out.
     */
    public List<Row> getRow()
    {
        if (m_oRow == null)
        {
            m_oRow = new ArrayList<Row>();
        }
        return m_oRow;
    }
}
