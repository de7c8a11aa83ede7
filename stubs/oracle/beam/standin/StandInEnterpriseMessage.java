// Part of the stand-in server (not the real server, a host program that can't be had): the
// enterprise message session. Starting and stopping an EMS is written in a later issue; until then
// both calls throw.
package oracle.beam.standin;

import oracle.beam.common.client.service.enterprisemessage.BeamEnterpriseMessage;

public class StandInEnterpriseMessage implements BeamEnterpriseMessage
{
	/** The store the EMS status will be kept in. */
	private final StandInStore m_oStore;

	public StandInEnterpriseMessage(StandInStore in_oStore)
	{
		m_oStore = in_oStore;
	}

	public boolean onStart(String in_strEmsId)
	{
		throw new UnsupportedOperationException("Starting an EMS comes in a later issue.");
	}

	public void onStop(String in_strEmsId)
	{
		throw new UnsupportedOperationException("Stopping an EMS comes in a later issue.");
	}
}
