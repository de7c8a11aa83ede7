// Stand-in for the monitoring server (not the real server, a host program that can't be had): a
// plain Java RMI server on loopback that accepts one user and password and serves the four
// sessions the client library asks for: ConfigSession (definitions, kept in memory),
// BeamPersistence (rows, in a JDBC database), BeamImportExport (packages) and
// BeamEnterpriseMessage (EMS start/stop).
//
// Start: java oracle.beam.standin.StandInServer [-port 7001] [-username admin]
//        [-password welcome1] [-dburl jdbc:h2:./bamserver/bam;MODE=Oracle;AUTO_SERVER=TRUE]
//        [-dbusername bam] [-dbpassword bam] [-roles "carol=Dispatch,Audit;dave=Audit"]
// -roles gives users their roles (none by default), which security filters are kept by.
package oracle.beam.standin;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.login.LoginException;

import oracle.beam.common.client.service.enterprisemessage.BeamEnterpriseMessage;
import oracle.beam.common.client.service.impexp.BeamImportExport;
import oracle.beam.common.client.service.persistence.BeamPersistence;
import oracle.beam.config.common.ConfigSession;

public class StandInServer implements BeamServerGateway
{
	public static final int c_iDefaultPort = 7001;
	public static final String c_strDefaultUserName = "admin";
	public static final String c_strDefaultPassword = "welcome1";
	public static final String c_strDefaultDBUrl = "jdbc:h2:./bamserver/bam;MODE=Oracle;AUTO_SERVER=TRUE";
	public static final String c_strDefaultDBUserName = "bam";
	public static final String c_strDefaultDBPassword = "bam";

	/** Accepts connections on the loopback address only. */
	private static class LoopbackSocketFactory implements RMIServerSocketFactory, Serializable
	{
		private static final long serialVersionUID = 1L;

		public ServerSocket createServerSocket(int in_iPort)
		throws IOException
		{
			return new ServerSocket(in_iPort, 50, InetAddress.getLoopbackAddress());
		}
	}

	/** The user of the call the current thread serves, for the owner of what it creates. */
	private static final ThreadLocal<String> s_oCaller = new ThreadLocal<String>();

	private final String m_strUserName;
	private final char[] m_acPassword;
	private final StandInStore m_oStore;
	private final Map<String, Object> m_oSessions = new HashMap<String, Object>();
	private Registry m_oRegistry;

	public StandInServer(String in_strUserName, String in_strPassword, String in_strDBUrl, String in_strDBUserName,
			String in_strDBPassword)
	throws Exception
	{
		m_strUserName = in_strUserName;
		m_acPassword = in_strPassword.toCharArray();
		m_oStore = new StandInStore(in_strDBUrl, in_strDBUserName, in_strDBPassword);
		StandInConfigSession oConfigSession = new StandInConfigSession(m_oStore);
		m_oSessions.put(ConfigSession.SERVICE_NAME, oConfigSession);
		m_oSessions.put(BeamPersistence.SERVICE_NAME, new StandInPersistence(m_oStore));
		m_oSessions.put(BeamImportExport.SERVICE_NAME, new StandInImportExport(oConfigSession));
		m_oSessions.put(BeamEnterpriseMessage.SERVICE_NAME, new StandInEnterpriseMessage(m_oStore));
	}

	/**
	 * Binds the gateway in a registry of its own at the port, on loopback.
	 */
	public void start(int in_iPort)
	throws Exception
	{
		System.setProperty("java.rmi.server.hostname", InetAddress.getLoopbackAddress().getHostAddress());
		LoopbackSocketFactory oFactory = new LoopbackSocketFactory();
		m_oRegistry = LocateRegistry.createRegistry(in_iPort, null, oFactory);
		m_oRegistry.rebind(c_strBindName, UnicastRemoteObject.exportObject(this, in_iPort, null, oFactory));
	}

	public void stop()
	throws Exception
	{
		UnicastRemoteObject.unexportObject(this, true);
		UnicastRemoteObject.unexportObject(m_oRegistry, true);
		m_oStore.close();
	}

	public Object invoke(String in_strUserName, char[] in_acPassword, String in_strServiceName,
			String in_strMethodName, Class<?>[] in_aoParameterTypes, Object[] in_aoArguments)
	throws Exception
	{
		if (!m_strUserName.equals(in_strUserName) || !Arrays.equals(m_acPassword, in_acPassword))
		{
			throw new LoginException("The user name or password is not valid.");
		}
		Object oSession = m_oSessions.get(in_strServiceName);
		if (oSession == null)
		{
			throw new IllegalArgumentException("No service " + in_strServiceName + ".");
		}
		Method oMethod = oSession.getClass().getMethod(in_strMethodName, in_aoParameterTypes);
		try
		{
			s_oCaller.set(in_strUserName);
			return oMethod.invoke(oSession, in_aoArguments);
		}
		catch (InvocationTargetException ex)
		{
			if (ex.getCause() instanceof Exception)
			{
				throw (Exception) ex.getCause();
			}
			throw ex;
		}
		finally
		{
			s_oCaller.remove();
		}
	}

	/** The store the sessions share, for a test that runs the server in its own JVM. */
	public StandInStore getStore()
	{
		return m_oStore;
	}

	/** Gives users their roles, written "user=role,role;user=role". */
	public void setRoles(String in_strRoles)
	{
		for (String strUserRoles : in_strRoles.split(";"))
		{
			String[] astrUserRoles = strUserRoles.split("=", 2);
			if (astrUserRoles.length == 2)
			{
				m_oStore.setRolesForUser(astrUserRoles[0].trim(), astrUserRoles[1].trim().split("\\s*,\\s*"));
			}
		}
	}

	/** The user whose call the current thread serves, or null outside a call. */
	public static String getCaller()
	{
		return s_oCaller.get();
	}

	public static void main(String[] in_Arguments)
	throws Exception
	{
		int iPort = c_iDefaultPort;
		String strUserName = c_strDefaultUserName;
		String strPassword = c_strDefaultPassword;
		String strDBUrl = c_strDefaultDBUrl;
		String strDBUserName = c_strDefaultDBUserName;
		String strDBPassword = c_strDefaultDBPassword;
		String strRoles = "";
		for (int i = 0; i + 1 < in_Arguments.length; i += 2)
		{
			String strValue = in_Arguments[i + 1];
			switch (in_Arguments[i])
			{
				case "-port": iPort = Integer.parseInt(strValue); break;
				case "-username": strUserName = strValue; break;
				case "-password": strPassword = strValue; break;
				case "-dburl": strDBUrl = strValue; break;
				case "-dbusername": strDBUserName = strValue; break;
				case "-dbpassword": strDBPassword = strValue; break;
				case "-roles": strRoles = strValue; break;
				default: throw new IllegalArgumentException("Unknown option " + in_Arguments[i]);
			}
		}
		StandInServer oServer = new StandInServer(strUserName, strPassword, strDBUrl, strDBUserName, strDBPassword);
		oServer.setRoles(strRoles);
		oServer.start(iPort);
		System.out.println("Stand-in server listening on localhost:" + iPort + " for user " + strUserName
				+ ", database " + strDBUrl);
	}
}
