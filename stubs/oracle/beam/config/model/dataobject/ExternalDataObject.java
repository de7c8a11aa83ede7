// Stand-in for the server client library's definition model (not the real library): a data object
// whose rows live in a table of an outside data source.
package oracle.beam.config.model.dataobject;

public class ExternalDataObject extends PhysicalDataObject
{
	private static final long serialVersionUID = 1L;

	public ExternalDataObject()
	{
	}
}
