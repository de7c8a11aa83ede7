// Stand-in for the server client library's checked exception (not the real library): carries a
// message key and arguments, and the cause.
package oracle.beam.common.exceptions;

import java.io.Serializable;

public class BeamException extends Exception
{
	private static final long serialVersionUID = 1L;

	private final String m_strKey;
	private final Serializable[] m_aArgs;

	public BeamException(String in_strKey)
	{
		this(null, in_strKey, null);
	}

	public BeamException(String in_strKey, Serializable[] in_aArgs)
	{
		this(null, in_strKey, in_aArgs);
	}

	public BeamException(Throwable in_oCause, String in_strKey)
	{
		this(in_oCause, in_strKey, null);
	}

	public BeamException(Throwable in_oCause, String in_strKey, Serializable[] in_aArgs)
	{
		super(BeamExceptionMessage.format(in_strKey, in_aArgs), in_oCause);
		m_strKey = in_strKey;
		m_aArgs = (in_aArgs == null) ? new Serializable[0] : in_aArgs.clone();
	}

	/** The message key. */
	public String getKey()
	{
		return m_strKey;
	}

	/** The message arguments (never null). */
	public Serializable[] getArguments()
	{
		return m_aArgs.clone();
	}
}
