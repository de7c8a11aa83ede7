// Stand-in for the server's release-12 data-object definition format (not the real library):
// kind of join of a logical data object.
package oracle.beam.schema;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Join kind; the XML value is the constant name.
 */
@XmlType(name = "joinTypeT")
@XmlEnum
public enum JoinTypeT
{
    /** Left outer join: every row of the left data object is kept. */
    OUT_LEFT_JOIN
}
