package oracle.bam11.reports;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An aggregate of a group. Its content is not used, so it is not bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class Aggregate
{
}
