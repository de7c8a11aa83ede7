// Stand-in for the server client library's import/export client (not the real library): a client
// of the BeamImportExport session, named by that interface's static fields.
package oracle.beam.common.client.service.impexp;

import java.util.Set;
import java.util.logging.Logger;

import oracle.beam.common.client.BeamClient;

public class BeamImportExportClient extends BeamClient<BeamImportExport>
{
	private static final Logger s_oLogger = Logger.getLogger(BeamImportExportClient.class.getName());

	public BeamImportExportClient()
	{
		setLogger(s_oLogger);
	}

	/**
	 * A null logger falls back to the class logger.
	 */
	public BeamImportExportClient(String in_strUserName,
			char[] in_acPassword,
			String in_strHost,
			int in_iPort,
			String in_strProtocol,
			Logger in_oLogger)
	{
		super(in_strUserName, in_acPassword, in_strHost, in_iPort, in_strProtocol,
				in_oLogger != null ? in_oLogger : s_oLogger);
	}

	@Override
	protected Class<?> getEjbInterface()
	throws Exception
	{
		return BeamImportExport.class;
	}

	@Override
	protected String getServiceName()
	throws Exception
	{
		return BeamImportExport.SERVICE_NAME;
	}

	@Override
	protected String getEjbName()
	throws Exception
	{
		return BeamImportExport.EJB_NAME;
	}

	@Override
	protected Set<String> getEjbRetryableMethods()
	throws Exception
	{
		return BeamImportExport.RETRYABLE_METHODS;
	}
}
