// Stand-in for the server client library's definition model (not the real library): an alert (a
// rule that acts on events) of a project.
package oracle.beam.config.model;

public class Alert extends BeamProjectItem
{
	private static final long serialVersionUID = 1L;

	public Alert()
	{
	}
}
