// Stand-in for the server client library's client base (not the real library): holds the login
// (user, password, provider URL) and the logger, and names the remote session through the hooks a
// subclass supplies. getEjbSession() reaches the stand-in server over Java RMI (see
// oracle.beam.standin).
package oracle.beam.common.client;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Set;
import java.util.logging.Logger;

import oracle.beam.standin.BeamServerGateway;

public abstract class BeamClient<T>
{
	/** Build number shown in the banner when the jar manifest gives none. */
	public static final String c_strDefaultBuildNumber = "12.0";

	/** Version of the server schema this client is written for. */
	public static final String c_strSchemaVersion = "12.0";

	private static final Logger s_oLogger = Logger.getLogger(BeamClient.class.getName());

	private Logger m_oLogger = s_oLogger;
	private String m_strUserName = null;
	private char[] m_acPassword = null;
	private String m_strURL = null;

	public BeamClient()
	{
	}

	/**
	 * Stores the logger (a null one keeps the class logger) and the login, with the URL made by
	 * formatURL.
	 */
	public BeamClient(String in_strUserName,
			char[] in_acPassword,
			String in_strHost,
			int in_iPort,
			String in_strProtocol,
			Logger in_oLogger)
	{
		if (in_oLogger != null)
		{
			m_oLogger = in_oLogger;
		}
		initialize(in_strUserName, in_acPassword, formatURL(in_strHost, in_iPort, in_strProtocol));
	}

	/**
	 * Stores the login used to reach the server. The password is copied.
	 */
	public void initialize(String in_strUserName, char[] in_acPassword, String in_strURL)
	{
		m_strUserName = in_strUserName;
		m_acPassword = (in_acPassword == null) ? null : in_acPassword.clone();
		m_strURL = in_strURL;
	}

	/**
	 * Returns the provider URL, e.g. "http://localhost:9001".
	 */
	public String formatURL(String in_strHost, int in_iPort, String in_strProtocol)
	{
		return in_strProtocol + "://" + in_strHost + ":" + in_iPort;
	}

	public Logger getLogger()
	{
		return m_oLogger;
	}

	public void setLogger(Logger in_oLogger)
	{
		m_oLogger = in_oLogger;
	}

	/** The user name given to initialize, or null. */
	protected String getUserName()
	{
		return m_strUserName;
	}

	/** A copy of the password given to initialize, or null. */
	protected char[] getPassword()
	{
		return (m_acPassword == null) ? null : m_acPassword.clone();
	}

	/** The provider URL given to initialize, or null. */
	protected String getURL()
	{
		return m_strURL;
	}

	/**
	 * Returns the build number: the implementation version of the jar holding this class, or
	 * the default when the manifest gives none.
	 */
	public String getBuildNumber()
	{
		Package oPackage = BeamClient.class.getPackage();
		String strVersion = (oPackage == null) ? null : oPackage.getImplementationVersion();

		return (strVersion == null) ? c_strDefaultBuildNumber : strVersion;
	}

	public String getSchemaVersion()
	{
		return c_strSchemaVersion;
	}

	/**
	 * Name of the command shown in the usage text; null shows none.
	 */
	protected String getCommandName()
	{
		return null;
	}

	/**
	 * Name shown in the banner.
	 */
	protected String getBannerName()
	throws Exception
	{
		return getClass().getSimpleName();
	}

	/** The remote business interface of the session. */
	protected abstract Class<?> getEjbInterface()
	throws Exception;

	/** The service name the session is looked up under. */
	protected abstract String getServiceName()
	throws Exception;

	/** The name of the bean behind the session. */
	protected abstract String getEjbName()
	throws Exception;

	/** Names of the session methods that may be called again after a failed call. */
	protected abstract Set<String> getEjbRetryableMethods()
	throws Exception;

	/**
	 * Returns the remote session for the stored login: a proxy of the session interface that
	 * looks the server up at the URL's host and port on its first call, so a stopped server or a
	 * wrong login shows at the first call, not here.
	 */
	@SuppressWarnings("unchecked")
	public T getEjbSession()
	throws Exception
	{
		final URI oURI = new URI(m_strURL);
		final String strServiceName = getServiceName();
		final Class<?> oInterface = getEjbInterface();
		return (T) Proxy.newProxyInstance(oInterface.getClassLoader(), new Class<?>[] { oInterface },
				new InvocationHandler()
				{
					private BeamServerGateway m_oGateway;

					private synchronized BeamServerGateway gateway()
					throws Exception
					{
						if (m_oGateway == null)
						{
							Registry oRegistry = LocateRegistry.getRegistry(oURI.getHost(), oURI.getPort());
							m_oGateway = (BeamServerGateway) oRegistry.lookup(BeamServerGateway.c_strBindName);
						}
						return m_oGateway;
					}

					public Object invoke(Object in_oProxy, Method in_oMethod, Object[] in_aoArguments)
					throws Throwable
					{
						if (in_oMethod.getDeclaringClass() == Object.class)
						{
							return in_oMethod.invoke(this, in_aoArguments);
						}
						return gateway().invoke(m_strUserName, m_acPassword, strServiceName, in_oMethod.getName(),
								in_oMethod.getParameterTypes(), in_aoArguments);
					}
				});
	}
}
