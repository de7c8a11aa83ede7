// Stand-in for the server client library's logging helpers (not the real library): the platform
// line separator, a thread tag for log lines and a text for logging an exception.
package oracle.beam.common.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

public final class Log
{
	/** The line separator of the platform the program runs on. */
	public static final String c_strEnvironmentNewLine = System.lineSeparator();

	private Log()
	{
	}

	/**
	 * Returns a tag naming the current thread, to put in front of a log text, e.g.
	 * "[main:1] ".
	 */
	public static String tid()
	{
		Thread oThread = Thread.currentThread();

		return "[" + oThread.getName() + ":" + oThread.getId() + "] ";
	}

	/**
	 * Returns a log text for in_oThrowable: where it was caught, the arguments in play (if any)
	 * and the stack trace, with its causes.
	 */
	public static String getExceptionLogMessage(Throwable in_oThrowable, String in_strWhere, Object... in_aoArgs)
	{
		StringBuilder oBuilder = new StringBuilder(512);

		oBuilder.append("Exception in ").append(in_strWhere);
		if (in_aoArgs != null && in_aoArgs.length > 0)
		{
			oBuilder.append(" ").append(Arrays.deepToString(in_aoArgs));
		}
		oBuilder.append(": ");

		if (in_oThrowable == null)
		{
			oBuilder.append("(no exception)");
			return oBuilder.toString();
		}

		StringWriter oWriter = new StringWriter();
		PrintWriter oPrinter = new PrintWriter(oWriter);
		in_oThrowable.printStackTrace(oPrinter);
		oPrinter.flush();
		oBuilder.append(c_strEnvironmentNewLine).append(oWriter.toString());

		return oBuilder.toString();
	}
}
