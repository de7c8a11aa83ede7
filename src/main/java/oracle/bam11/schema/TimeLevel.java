package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A time level, for example MonthNumber, WeekoftheYear, DayoftheYear, DayoftheMonth or
 * WeekdayNumber.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class TimeLevel
{
    @XmlElement(name = "Type")
    private String m_strType;

    public String getType()
    {
        return m_strType;
    }
}
