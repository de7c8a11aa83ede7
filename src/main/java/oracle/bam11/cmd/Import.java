package oracle.bam11.cmd;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Import command. The flags (continueonerror, migrate, upgrade) are integers, 0 for off;
 * mode and datamode hold a mode word (update, overwrite, error, append) passed on as is.
 * Every getter returns null for an absent attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "import")
public class Import extends Command
{
    /** Export file to read. */
    @XmlAttribute(name = "file")
    private String m_strFile;

    @XmlAttribute(name = "continueonerror")
    private BigInteger m_oContinueonerror;

    @XmlAttribute(name = "migrate")
    private BigInteger m_oMigrate;

    @XmlAttribute(name = "batchsize")
    private BigInteger m_oBatchsize;

    @XmlAttribute(name = "upgrade")
    private BigInteger m_oUpgrade;

    @XmlAttribute(name = "mode")
    private String m_strMode;

    @XmlAttribute(name = "datamode")
    private String m_strDatamode;

    /**
     * Returns the file name, or null.
     */
    public String getFile()
    {
        return m_strFile;
    }

    /**
     * Returns the continueonerror flag of this command, or null.
     */
    public BigInteger getContinueonerror()
    {
        return m_oContinueonerror;
    }

    /**
     * Returns the migrate flag, or null.
     */
    public BigInteger getMigrate()
    {
        return m_oMigrate;
    }

    /**
     * Returns the batch size, or null.
     */
    public BigInteger getBatchsize()
    {
        return m_oBatchsize;
    }

    /**
     * Returns the upgrade flag, or null.
     */
    public BigInteger getUpgrade()
    {
        return m_oUpgrade;
    }

    /**
     * Returns the mode word, or null.
     */
    public String getMode()
    {
        return m_strMode;
    }

    /**
     * Returns the data mode word, or null.
     */
    public String getDatamode()
    {
        return m_strDatamode;
    }
}
