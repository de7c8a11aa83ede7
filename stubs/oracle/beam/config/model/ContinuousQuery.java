// Stand-in for the server client library's definition model (not the real library): a continuous
// query (a query evaluated on arriving data) of a project.
package oracle.beam.config.model;

public class ContinuousQuery extends BeamProjectItem
{
	private static final long serialVersionUID = 1L;

	public ContinuousQuery()
	{
	}
}
