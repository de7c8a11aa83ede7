// Stand-in for the server client library's definition model (not the real library): a parameter
// whose value users type in.
// Root element of the package entry "project/<project>/parameter/<name>/Parameter.xml".
package oracle.beam.config.model.parameter;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ValueParameter")
public class ValueParameter extends Parameter
{
	private static final long serialVersionUID = 1L;

	public ValueParameter()
	{
	}
}
