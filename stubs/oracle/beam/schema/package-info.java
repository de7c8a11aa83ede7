// Stand-in for the server's release-12 data-object definition format (not the real library):
// namespace of the data-object XML (dataobject/<name>/DataObject.xml entries).
/**
 * All elements are qualified in the data-object namespace, written as the default namespace.
 */
@XmlSchema(namespace = "http://xmlns.vendor.example/bam/dataobject",
           elementFormDefault = XmlNsForm.QUALIFIED,
           xmlns = @XmlNs(prefix = "", namespaceURI = "http://xmlns.vendor.example/bam/dataobject"))
package oracle.beam.schema;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
