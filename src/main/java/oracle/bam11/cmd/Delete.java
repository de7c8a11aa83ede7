package oracle.bam11.cmd;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Delete command. The flags (all, continueonerror) are integers, 0 for off; each getter
 * returns null for an absent attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "delete")
public class Delete extends Command
{
    @XmlAttribute(name = "all")
    private BigInteger m_oAll;

    @XmlAttribute(name = "continueonerror")
    private BigInteger m_oContinueonerror;

    /**
     * Returns the all flag, or null.
     */
    public BigInteger getAll()
    {
        return m_oAll;
    }

    /**
     * Returns the continueonerror flag of this command, or null.
     */
    public BigInteger getContinueonerror()
    {
        return m_oContinueonerror;
    }
}
