package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A level of a hierarchy: the id of its field and, for a date-time field, its time levels.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strID", "m_oTimeLevels" })
public class Level
{
    /** Id of the field of this level. */
    @XmlElement(name = "ID")
    private String m_strID;

    @XmlElement(name = "TimeLevels")
    private TimeLevels m_oTimeLevels;

    public String getID()
    {
        return m_strID;
    }

    /**
     * Returns the time levels, or null for a level that is not a time level.
     */
    public TimeLevels getTimeLevels()
    {
        return m_oTimeLevels;
    }
}
