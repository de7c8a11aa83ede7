// Stand-in for the server client library's definition model (not the real library): a data object
// that joins other data objects (e.g. a simple data object and its look-ups).
package oracle.beam.config.model.dataobject;

public class LogicalDataObject extends BeamDataObject
{
	private static final long serialVersionUID = 1L;

	public LogicalDataObject()
	{
	}
}
