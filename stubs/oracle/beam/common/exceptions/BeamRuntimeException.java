// Stand-in for the server client library's unchecked exception (not the real library): carries a
// message key and arguments, and optionally the cause.
package oracle.beam.common.exceptions;

import java.io.Serializable;

public class BeamRuntimeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	private final String m_strKey;
	private final Serializable[] m_aArgs;

	public BeamRuntimeException(String in_strKey)
	{
		this(null, in_strKey, null);
	}

	public BeamRuntimeException(String in_strKey, Serializable[] in_aArgs)
	{
		this(null, in_strKey, in_aArgs);
	}

	public BeamRuntimeException(Throwable in_oCause, String in_strKey, Serializable[] in_aArgs)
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
