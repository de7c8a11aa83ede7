package oracle.bam11.cmd;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * One command of a command file. Holds the attributes every kind of command has: the
 * command id, the item name and the item type. All three are optional, so the getters
 * return null for an absent attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "command")
@XmlSeeAlso({ Import.class, Export.class, Rename.class, Clear.class, Delete.class })
public abstract class Command
{
    /** Command id, passed on as the command id option. */
    @XmlAttribute(name = "id")
    private BigInteger m_oId;

    /** Item name, for example "Employees" or "project/item". */
    @XmlAttribute(name = "name")
    private String m_strName;

    /**
     * Item type word as written, for example "dataobject" or "all"; the caller lower-cases
     * it. Null when absent, the caller then applies its own default.
     */
    @XmlAttribute(name = "type")
    private String m_strType;

    /**
     * Returns the command id, or null.
     */
    public BigInteger getId()
    {
        return m_oId;
    }

    /**
     * Returns the item name, or null.
     */
    public String getName()
    {
        return m_strName;
    }

    /**
     * Returns the item type, or null.
     */
    public String getType()
    {
        return m_strType;
    }
}
