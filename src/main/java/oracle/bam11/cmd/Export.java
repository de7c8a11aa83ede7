package oracle.bam11.cmd;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Export command. The flags (all, contents, dependencies, append, layout) are integers,
 * 0 for off. Every getter returns null for an absent attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "export")
public class Export extends Command
{
    /** File to write. */
    @XmlAttribute(name = "file")
    private String m_strFile;

    @XmlAttribute(name = "all")
    private BigInteger m_oAll;

    /** Regular expression selecting the item names. */
    @XmlAttribute(name = "regex")
    private String m_strRegex;

    /** Wildcard pattern selecting the item names. */
    @XmlAttribute(name = "match")
    private String m_strMatch;

    @XmlAttribute(name = "contents")
    private BigInteger m_oContents;

    @XmlAttribute(name = "dependencies")
    private BigInteger m_oDependencies;

    @XmlAttribute(name = "append")
    private BigInteger m_oAppend;

    @XmlAttribute(name = "layout")
    private BigInteger m_oLayout;

    /**
     * Returns the file name, or null.
     */
    public String getFile()
    {
        return m_strFile;
    }

    /**
     * Returns the all flag, or null.
     */
    public BigInteger getAll()
    {
        return m_oAll;
    }

    /**
     * Returns the regular expression, or null.
     */
    public String getRegex()
    {
        return m_strRegex;
    }

    /**
     * Returns the match pattern, or null.
     */
    public String getMatch()
    {
        return m_strMatch;
    }

    /**
     * Returns the contents flag (export the data too), or null.
     */
    public BigInteger getContents()
    {
        return m_oContents;
    }

    /**
     * Returns the dependencies flag, or null.
     */
    public BigInteger getDependencies()
    {
        return m_oDependencies;
    }

    /**
     * Returns the append flag, or null.
     */
    public BigInteger getAppend()
    {
        return m_oAppend;
    }

    /**
     * Returns the layout flag, or null.
     */
    public BigInteger getLayout()
    {
        return m_oLayout;
    }
}
