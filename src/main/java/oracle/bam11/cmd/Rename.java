package oracle.bam11.cmd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Rename command: sets a new display name on the named item.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rename")
public class Rename extends Command
{
    @XmlAttribute(name = "newdisplayname")
    private String m_strNewdisplayname;

    /**
     * Returns the new display name, or null.
     */
    public String getNewdisplayname()
    {
        return m_strNewdisplayname;
    }
}
