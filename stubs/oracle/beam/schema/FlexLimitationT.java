// Stand-in for the server's release-12 data-object definition format (not the real library):
// number of storage slots per type reserved for a simple data object.
package oracle.beam.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Totals of columns per storage type of a simple data object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "flexLimitationT", propOrder = { "m_iTotalStrings", "m_iTotalLongStrings", "m_iTotalIntegers",
        "m_iTotalFloats", "m_iTotalDecimals", "m_iTotalDates" })
public class FlexLimitationT
{
    @XmlElement(name = "totalStrings")
    private int m_iTotalStrings;

    @XmlElement(name = "totalLongStrings")
    private int m_iTotalLongStrings;

    @XmlElement(name = "totalIntegers")
    private int m_iTotalIntegers;

    @XmlElement(name = "totalFloats")
    private int m_iTotalFloats;

    @XmlElement(name = "totalDecimals")
    private int m_iTotalDecimals;

    @XmlElement(name = "totalDates")
    private int m_iTotalDates;

    public int getTotalStrings()
    {
        return m_iTotalStrings;
    }

    public void setTotalStrings(int in_iTotalStrings)
    {
        m_iTotalStrings = in_iTotalStrings;
    }

    public int getTotalLongStrings()
    {
        return m_iTotalLongStrings;
    }

    public void setTotalLongStrings(int in_iTotalLongStrings)
    {
        m_iTotalLongStrings = in_iTotalLongStrings;
    }

    public int getTotalIntegers()
    {
        return m_iTotalIntegers;
    }

    public void setTotalIntegers(int in_iTotalIntegers)
    {
        m_iTotalIntegers = in_iTotalIntegers;
    }

    public int getTotalFloats()
    {
        return m_iTotalFloats;
    }

    public void setTotalFloats(int in_iTotalFloats)
    {
        m_iTotalFloats = in_iTotalFloats;
    }

    public int getTotalDecimals()
    {
        return m_iTotalDecimals;
    }

    public void setTotalDecimals(int in_iTotalDecimals)
    {
        m_iTotalDecimals = in_iTotalDecimals;
    }

    public int getTotalDates()
    {
        return m_iTotalDates;
    }

    public void setTotalDates(int in_iTotalDates)
    {
        m_iTotalDates = in_iTotalDates;
    }
}
