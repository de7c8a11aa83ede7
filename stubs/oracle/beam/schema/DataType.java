// Stand-in for the server's release-12 data-object definition format (not the real library):
// data type of a physical column.
package oracle.beam.schema;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Data type of a column; the XML value is the constant name.
 */
@XmlType(name = "dataType")
@XmlEnum
public enum DataType
{
    VARCHAR,
    DECIMAL,
    DATETIME,
    FLOAT,
    INT
}
