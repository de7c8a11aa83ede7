// Stand-in for the server client library's definition model (not the real library): an alert (a
// rule that acts on events) of a project.
// Root element of the package entry "project/<project>/alert/<name>/Alert.xml".
package oracle.beam.config.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Alert")
public class Alert extends BeamProjectItem
{
	private static final long serialVersionUID = 1L;

	public Alert()
	{
	}
}
