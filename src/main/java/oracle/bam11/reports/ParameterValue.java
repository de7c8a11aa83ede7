package oracle.bam11.reports;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A value of a report parameter. Its content is not used, so it is not bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class ParameterValue
{
}
