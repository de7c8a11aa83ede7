// Stand-in for the server client library's exception messages (not the real library): the texts
// of the message keys the program hands to BeamException and BeamRuntimeException.
package oracle.beam.common.exceptions;

import java.util.ListResourceBundle;

public class BeamExceptionResources extends ListResourceBundle
{
	/** Bundle name used by the exceptions to look their keys up. */
	public static final String BUNDLE_NAME = BeamExceptionResources.class.getName();

	private static final Object[][] s_aaoContents =
	{
		{ "NeedResourceForThisOne", "The operation failed." },
		{ "ImpExp.InvalidCredentials", "Invalid user name or password for server {0}." },
		{ "ImpExp.ConnectionRefused", "Cannot connect to server {0}." },
		{ "ImpExp.ConnectionFailed", "Connection to the server failed: {0}" },
		{ "ConnectionIsNull", "The connection could not be made: {0}" },
	};

	@Override
	protected Object[][] getContents()
	{
		return s_aaoContents;
	}
}
