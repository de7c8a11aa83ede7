// Stand-in for the server client library's general utilities (not the real library): only the
// current-date factory the program uses.
package oracle.beam.common.utilities;

import java.util.Date;

public final class Utilities
{
	private Utilities()
	{
	}

	/**
	 * Returns a new Date holding the current time.
	 */
	public static Date newDate()
	{
		return new Date();
	}
}
