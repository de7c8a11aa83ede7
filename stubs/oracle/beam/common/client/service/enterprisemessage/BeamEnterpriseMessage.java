// Stand-in for the server client library's enterprise message session (not the real library): the
// remote interface that starts and stops an EMS definition.
package oracle.beam.common.client.service.enterprisemessage;

import java.util.Collections;
import java.util.Set;

public interface BeamEnterpriseMessage
{
	/** Service name the session is looked up under. */
	String SERVICE_NAME = "BeamEnterpriseMessage";

	/** Name of the bean behind the session. */
	String EJB_NAME = "BeamEnterpriseMessageBean";

	/** Methods that may be called again after a failed call: none, both change state. */
	Set<String> RETRYABLE_METHODS = Collections.emptySet();

	/**
	 * Starts the EMS of that id; true when it was started.
	 */
	boolean onStart(String in_strEmsId)
	throws Exception;

	/**
	 * Stops the EMS of that id.
	 */
	void onStop(String in_strEmsId)
	throws Exception;
}
