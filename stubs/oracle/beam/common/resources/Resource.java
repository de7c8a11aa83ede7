// Stand-in for the server client library's resource look-up (not the real library): reads a
// message from a resource bundle found on the class path, and formats it when arguments are given.
package oracle.beam.common.resources;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public final class Resource
{
	private Resource()
	{
	}

	/**
	 * Returns the text of in_strKey in bundle in_strBundle. A missing bundle or key throws
	 * MissingResourceException.
	 */
	public static String getString(String in_strBundle, String in_strKey)
	{
		return ResourceBundle.getBundle(in_strBundle).getString(in_strKey);
	}

	/**
	 * Returns the text of in_strKey, formatted with MessageFormat when in_aoArgs is non-empty.
	 * With no arguments the text is returned as it is, so quotes and braces are left alone.
	 */
	public static String getString(String in_strBundle, String in_strKey, Object... in_aoArgs)
	{
		String strText = getString(in_strBundle, in_strKey);

		if (in_aoArgs == null || in_aoArgs.length == 0)
		{
			return strText;
		}

		return MessageFormat.format(strText, in_aoArgs);
	}
}
