// Stand-in for the server client library's definition model (not the real library): a key
// performance indicator of a project.
// Root element of the package entry "project/<project>/kpi/<name>/KPI.xml".
package oracle.beam.config.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "KPI")
public class KPI extends BeamProjectItem
{
	private static final long serialVersionUID = 1L;

	public KPI()
	{
	}
}
