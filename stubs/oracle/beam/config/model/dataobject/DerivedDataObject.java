// Stand-in for the server client library's definition model (not the real library): a data object
// whose rows a query over another data object gives.
package oracle.beam.config.model.dataobject;

public class DerivedDataObject extends BeamDataObject
{
	private static final long serialVersionUID = 1L;

	public DerivedDataObject()
	{
	}
}
