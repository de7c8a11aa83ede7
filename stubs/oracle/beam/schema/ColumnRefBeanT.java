// Stand-in for the server's release-12 data-object definition format (not the real library):
// reference to a column of a data object.
package oracle.beam.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Names a column and the data object (by name) that holds it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "columnRefBeanT", propOrder = { "m_strDataObject", "m_strColumn" })
public class ColumnRefBeanT
{
    /** Name of the data object holding the column. */
    @XmlElement(name = "dataObject")
    private String m_strDataObject;

    /** Name of the column. */
    @XmlElement(name = "column")
    private String m_strColumn;

    public String getDataObject()
    {
        return m_strDataObject;
    }

    public void setDataObject(String in_strDataObject)
    {
        m_strDataObject = in_strDataObject;
    }

    public String getColumn()
    {
        return m_strColumn;
    }

    public void setColumn(String in_strColumn)
    {
        m_strColumn = in_strColumn;
    }
}
