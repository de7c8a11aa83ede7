// Stand-in for the server's release-12 data-object definition format (not the real library):
// level of a time hierarchy.
package oracle.beam.schema;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Time-hierarchy level; the XML value is the constant name.
 * The upgrade maps five release-11 level types by name and passes any other one upper-cased,
 * so the plain calendar units are listed too.
 */
@XmlType(name = "level")
@XmlEnum
public enum Level
{
    YEAR,
    QUARTER,
    MONTH,
    WEEK_OF_YEAR,
    DAY_OF_YEAR,
    DAY_OF_MONTH,
    DAY_OF_WEEK,
    HOUR,
    MINUTE,
    SECOND;

    /**
     * @return the XML value of this level
     */
    public String value()
    {
        return name();
    }

    /**
     * Returns the level of an XML value.
     *
     * @param in_strValue the XML value
     * @return the level
     * @throws IllegalArgumentException if no level has this value
     */
    public static Level fromValue(String in_strValue)
    {
        for (Level oLevel : Level.values())
        {
            if (oLevel.value().equals(in_strValue))
            {
                return oLevel;
            }
        }
        throw new IllegalArgumentException(in_strValue);
    }
}
