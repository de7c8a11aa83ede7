package oracle.bam11.cmd;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * One command of a command file. Holds the attributes every kind of command has: the
 * command id, the item names and the item type. All three are optional: the id and type
 * getters return null for an absent attribute, the name getter an empty list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "command")
@XmlSeeAlso({ Import.class, Export.class, Rename.class, Clear.class, Delete.class })
public abstract class Command
{
    /** Command id, passed on as the command id option. */
    @XmlAttribute(name = "id")
    private BigInteger m_oId;

    /** Item names, separated by blanks, for example "Employees" or "project/item". */
    @XmlAttribute(name = "name")
    private List<String> m_oNames;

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
     * Returns the item names, empty when none is given.
     */
    public List<String> getName()
    {
        if (m_oNames == null)
        {
            m_oNames = new ArrayList<String>();
        }
        return m_oNames;
    }

    /**
     * Returns the item type, or null.
     */
    public String getType()
    {
        return m_strType;
    }
}
