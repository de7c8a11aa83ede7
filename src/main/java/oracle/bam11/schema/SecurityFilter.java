package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A row-level security filter: the security data object (path and name) mapping users to
 * values, its user and value fields, and the field of the filtered data object matched
 * against those values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strName", "m_strSecurityDOPath", "m_strSecurityDO", "m_strSecurityDOUserColumn",
        "m_strSecurityDOMatchColumn", "m_strFilteredDOMatchColumn" })
public class SecurityFilter
{
    @XmlElement(name = "Name")
    private String m_strName;

    @XmlElement(name = "SecurityDOPath")
    private String m_strSecurityDOPath;

    @XmlElement(name = "SecurityDO")
    private String m_strSecurityDO;

    @XmlElement(name = "SecurityDOUserColumn")
    private String m_strSecurityDOUserColumn;

    @XmlElement(name = "SecurityDOMatchColumn")
    private String m_strSecurityDOMatchColumn;

    @XmlElement(name = "FilteredDOMatchColumn")
    private String m_strFilteredDOMatchColumn;

    public String getName()
    {
        return m_strName;
    }

    public String getSecurityDOPath()
    {
        return m_strSecurityDOPath;
    }

    public String getSecurityDO()
    {
        return m_strSecurityDO;
    }

    public String getSecurityDOUserColumn()
    {
        return m_strSecurityDOUserColumn;
    }

    public String getSecurityDOMatchColumn()
    {
        return m_strSecurityDOMatchColumn;
    }

    public String getFilteredDOMatchColumn()
    {
        return m_strFilteredDOMatchColumn;
    }
}
