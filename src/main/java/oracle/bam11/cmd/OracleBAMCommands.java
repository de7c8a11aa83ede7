package oracle.bam11.cmd;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of a command file: the commands to run, in document order, and the file-wide
 * continueonerror flag. Each command is a child element named after its class
 * (Import, Export, Rename, Clear, Delete); every setting is an attribute.
 */
@XmlRootElement(name = "OracleBAMCommands")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "m_oCommands" })
public class OracleBAMCommands
{
    /** Commands in document order. */
    @XmlElements({
        @XmlElement(name = "Import", type = Import.class),
        @XmlElement(name = "Export", type = Export.class),
        @XmlElement(name = "Rename", type = Rename.class),
        @XmlElement(name = "Clear", type = Clear.class),
        @XmlElement(name = "Delete", type = Delete.class)
    })
    private List<Command> m_oCommands;

    /** Non-zero: a failing command does not stop the later ones. */
    @XmlAttribute(name = "continueonerror")
    private BigInteger m_oContinueonerror;

    /**
     * Returns the live list of commands, never null; empty when the file holds none.
     */
    public List<Command> getCommands()
    {
        if (m_oCommands == null)
        {
            m_oCommands = new ArrayList<Command>();
        }
        return m_oCommands;
    }

    /**
     * Returns the file-wide continueonerror value; 0 when the attribute is absent, so the
     * result is never null.
     */
    public BigInteger getContinueonerror()
    {
        return (m_oContinueonerror == null) ? BigInteger.ZERO : m_oContinueonerror;
    }
}
