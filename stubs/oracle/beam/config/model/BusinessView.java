// Stand-in for the server client library's definition model (not the real library): a business
// view (a visual presentation of query results) of a project.
package oracle.beam.config.model;

public class BusinessView extends BeamProjectItem
{
	private static final long serialVersionUID = 1L;

	public BusinessView()
	{
	}
}
