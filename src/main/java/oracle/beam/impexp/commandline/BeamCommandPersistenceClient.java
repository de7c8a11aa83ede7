package oracle.beam.impexp.commandline;

import java.util.Set;
import java.util.logging.Logger;

import oracle.beam.common.client.service.persistence.BeamPersistence;

public class BeamCommandPersistenceClient
		extends BeamCommandClient<BeamPersistence>
{    
	private final static Logger c_oLogger = Logger.getLogger ("oracle.beam.common.client.service.persistence");
	
	//
	// Method must be implemented to supply the EJB3 interface.
	//
	protected Class getEjbInterface ()
	throws Exception
	{
		return BeamPersistence.class;
	}
	
	//
	// Method must be implemented to supply the EJB3 interface's service name.
	//
	protected String getServiceName ()
	throws Exception
	{
		// The field is static, so get takes null; a missing field throws NoSuchFieldException to
		// the caller.
		return (String) BeamPersistence.class.getField("SERVICE_NAME").get (null);
	}

	//
	// Method must be implemented to supply the EJB3 interface's EJB name.
	//
	protected String getEjbName ()
	throws Exception
	{
		return (String) BeamPersistence.class.getField("EJB_NAME").get (null);
	}
	
    //
    // Method must be implemented to supply the Set of 
    // EJB3 interface's RETRYABLE_METHODS
    //
    protected Set<String> getEjbRetryableMethods ()
        throws Exception
    {
        return (Set<String>) BeamPersistence.class.getField("RETRYABLE_METHODS").get(null);
    }   	

	protected BeamCommandPersistenceClient ()
	{
		// The no-argument constructor passes no logger up, so the class logger is set here.
		setLogger (c_oLogger);
	}
	
	public BeamCommandPersistenceClient (
			String in_strUserName,
			char[] in_acPassword,
			String in_strHost,
			int in_iPort,
			String in_strProtocol,
			Logger in_oLogger)
	throws Exception
	{
		// A null logger falls back to the class logger, so the base class never receives a null
		// logger.
		super (in_strUserName, in_acPassword, in_strHost, in_iPort, in_strProtocol, in_oLogger != null ? in_oLogger : c_oLogger);
	}
}
