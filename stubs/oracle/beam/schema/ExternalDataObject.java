// Stand-in for the server's release-12 data-object definition format (not the real library):
// data object over a table of an outside data source (root element).
package oracle.beam.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An external data object: a physical data object read from the table named by physicalName in
 * the data source sourceName, reached through jndiName.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "m_strSourceName", "m_strJndiName", "m_bFactDO" })
@XmlRootElement(name = "externalDataObject")
public class ExternalDataObject extends PhysicalDataObjectT
{
    /** Name of the outside data source. */
    @XmlElement(name = "sourceName")
    private String m_strSourceName;

    /** JNDI name of the data source. */
    @XmlElement(name = "jndiName")
    private String m_strJndiName;

    /** Whether the table is a fact table. */
    @XmlElement(name = "factDO")
    private Boolean m_bFactDO;

    public String getSourceName()
    {
        return m_strSourceName;
    }

    public void setSourceName(String in_strSourceName)
    {
        m_strSourceName = in_strSourceName;
    }

    public String getJndiName()
    {
        return m_strJndiName;
    }

    public void setJndiName(String in_strJndiName)
    {
        m_strJndiName = in_strJndiName;
    }

    public Boolean isFactDO()
    {
        return m_bFactDO;
    }

    public void setFactDO(Boolean in_bFactDO)
    {
        m_bFactDO = in_bFactDO;
    }
}
