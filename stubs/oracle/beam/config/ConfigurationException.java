// Stand-in for the server client library's configuration exception (not the real library): a
// definition could not be read, stored or imported.
package oracle.beam.config;

public class ConfigurationException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ConfigurationException(String in_strMessage)
	{
		super(in_strMessage);
	}

	public ConfigurationException(String in_strMessage, Throwable in_oCause)
	{
		super(in_strMessage, in_oCause);
	}
}
