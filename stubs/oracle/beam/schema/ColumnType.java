// Stand-in for the server's release-12 data-object definition format (not the real library):
// analytic role of a physical column.
package oracle.beam.schema;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Role of a column in queries; the XML value is the constant name.
 */
@XmlType(name = "columnType")
@XmlEnum
public enum ColumnType
{
    MEASURE,
    DIMENSION,
    ATTRIBUTE
}
