// Stand-in for the server client library's definition model (not the real library): a continuous
// query (a query evaluated on arriving data) of a project.
// Root element of the package entry "project/<project>/continuousquery/<name>/ContinuousQuery.xml".
package oracle.beam.config.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ContinuousQuery")
public class ContinuousQuery extends BeamProjectItem
{
	private static final long serialVersionUID = 1L;

	public ContinuousQuery()
	{
	}
}
