package oracle.bam11.cmd;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Clear command: removes the rows of the named data object. It has only the common
 * attributes id, name and type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clear")
public class Clear extends Command
{
}
