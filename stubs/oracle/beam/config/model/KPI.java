// Stand-in for the server client library's definition model (not the real library): a key
// performance indicator of a project.
package oracle.beam.config.model;

public class KPI extends BeamProjectItem
{
	private static final long serialVersionUID = 1L;

	public KPI()
	{
	}
}
