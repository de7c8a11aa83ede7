// Stand-in for the server's remote entry point (not the real server): the one Java RMI object the
// stand-in server binds at its port; the client library's BeamClient forwards every session call
// through it with the login it holds.
package oracle.beam.standin;

import java.rmi.Remote;

public interface BeamServerGateway extends Remote
{
	/** Name the gateway is bound under in the server's RMI registry. */
	String c_strBindName = "BeamServer";

	/**
	 * Checks the login, then calls the method of the session named by its service name; the
	 * session's own exception reaches the caller as it was thrown.
	 */
	Object invoke(String in_strUserName, char[] in_acPassword, String in_strServiceName,
			String in_strMethodName, Class<?>[] in_aoParameterTypes, Object[] in_aoArguments)
	throws Exception;
}
