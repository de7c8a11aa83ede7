/**
 * Puts this package's XML elements in one qualified namespace and declares impexp as its prefix.
 */
@XmlSchema(elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(prefix = "impexp", namespaceURI = "http://xmlns.vendor.example/bam/impexp"))
package oracle.beam.impexp.commandline.model;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
