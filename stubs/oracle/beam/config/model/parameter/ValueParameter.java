// Stand-in for the server client library's definition model (not the real library): a parameter
// whose value users type in.
package oracle.beam.config.model.parameter;

public class ValueParameter extends Parameter
{
	private static final long serialVersionUID = 1L;

	public ValueParameter()
	{
	}
}
