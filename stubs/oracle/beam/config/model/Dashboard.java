// Stand-in for the server client library's definition model (not the real library): a dashboard (a
// page of views) of a project.
// Root element of the package entry "project/<project>/dashboard/<name>/Dashboard.xml".
package oracle.beam.config.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Dashboard")
public class Dashboard extends BeamProjectItem
{
	private static final long serialVersionUID = 1L;

	public Dashboard()
	{
	}
}
