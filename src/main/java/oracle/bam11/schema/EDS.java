package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * External data sources of an export file. They cannot be upgraded, so only the presence of
 * the element matters and its content is not bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class EDS
{
}
