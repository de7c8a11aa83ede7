package oracle.bam11.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Time levels of a date-time hierarchy level.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class TimeLevels
{
    @XmlElement(name = "TimeLevel")
    private List<TimeLevel> m_oTimeLevel;

    /**
     * Returns the live list of time levels, never null.
     */
    public List<TimeLevel> getTimeLevel()
    {
        if (m_oTimeLevel == null)
        {
            m_oTimeLevel = new ArrayList<TimeLevel>();
        }
        return m_oTimeLevel;
    }
}
