// Stand-in for the server client library's definition model (not the real library): a dashboard (a
// page of views) of a project.
package oracle.beam.config.model;

public class Dashboard extends BeamProjectItem
{
	private static final long serialVersionUID = 1L;

	public Dashboard()
	{
	}
}
