// Stand-in for the server client library's definition model (not the real library): a business
// view (a visual presentation of query results) of a project.
// Root element of the package entry "project/<project>/view/<name>/View.xml".
package oracle.beam.config.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "View")
public class BusinessView extends BeamProjectItem
{
	private static final long serialVersionUID = 1L;

	public BusinessView()
	{
	}
}
