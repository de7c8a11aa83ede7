// Stand-in for the server client library's exception message look-up (not the real library):
// turns a message key and its arguments into a text, shared by BeamException and
// BeamRuntimeException.
package oracle.beam.common.exceptions;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class BeamExceptionMessage
{
	private BeamExceptionMessage()
	{
	}

	/**
	 * Returns the text of in_strKey, formatted with in_aArgs. A key with no text gives the key
	 * itself, followed by the arguments if there are any.
	 */
	static String format(String in_strKey, Serializable[] in_aArgs)
	{
		if (in_strKey == null)
		{
			return null;
		}

		String strPattern;
		try
		{
			strPattern = ResourceBundle.getBundle(BeamExceptionResources.BUNDLE_NAME).getString(in_strKey);
		}
		catch (MissingResourceException ex)
		{
			return (in_aArgs == null || in_aArgs.length == 0) ? in_strKey : in_strKey + " " + Arrays.toString(in_aArgs);
		}

		if (in_aArgs == null || in_aArgs.length == 0)
		{
			return strPattern;
		}

		return MessageFormat.format(strPattern, (Object[]) in_aArgs);
	}
}
