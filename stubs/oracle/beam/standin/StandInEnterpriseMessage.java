// Part of the stand-in server (not the real server, a host program that can't be had): the
// enterprise message session. Starting or stopping an EMS sets its row in the data object
// EmsStatus (columns EMS_ID and STATUS, "Start" or "Stop"), made the first time it is needed;
// import reads that row to refuse replacing a running EMS. No message is read.
package oracle.beam.standin;

import oracle.beam.common.client.service.enterprisemessage.BeamEnterpriseMessage;
import oracle.beam.common.model.operations.DataObjectOperations;
import oracle.beam.common.model.operations.DataObjectUpsertOperation;
import oracle.beam.common.model.operations.OperationColumn;
import oracle.beam.config.ConfigurationException;
import oracle.beam.config.model.Ems;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.DataType;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.config.model.dataobject.SimpleDataObject;

public class StandInEnterpriseMessage implements BeamEnterpriseMessage
{
	public static final String c_strStatusDataObject = "EmsStatus";
	public static final String c_strEmsIdColumn = "EMS_ID";
	public static final String c_strStatusColumn = "STATUS";

	private final StandInStore m_oStore;

	public StandInEnterpriseMessage(StandInStore in_oStore)
	{
		m_oStore = in_oStore;
	}

	/** Starts the EMS of that id; false when there is none. */
	public boolean onStart(String in_strEmsId)
	throws Exception
	{
		if (m_oStore.find(in_strEmsId, Ems.class) == null)
		{
			return false;
		}
		setStatus(in_strEmsId, "Start");
		return true;
	}

	/** Stops the EMS of that id; an unknown id throws. */
	public void onStop(String in_strEmsId)
	throws Exception
	{
		if (m_oStore.find(in_strEmsId, Ems.class) == null)
		{
			throw new ConfigurationException("No EMS has the id " + in_strEmsId + ".");
		}
		setStatus(in_strEmsId, "Stop");
	}

	private synchronized void setStatus(String in_strEmsId, String in_strStatus)
	throws Exception
	{
		if (m_oStore.find(BeamDataObject.c_strIdPrefix + c_strStatusDataObject, BeamDataObject.class) == null)
		{
			SimpleDataObject oStatus = SimpleDataObject.create(c_strStatusDataObject);
			for (String strColumn : new String[] { c_strEmsIdColumn, c_strStatusColumn })
			{
				PhysicalDataObject.SingleColumn oColumn = new PhysicalDataObject.SingleColumn();
				oColumn.setName(strColumn);
				oColumn.setDataType(DataType.VARCHAR);
				oStatus.getColumns().add(oColumn);
			}
			m_oStore.create(oStatus);
		}
		DataObjectUpsertOperation oUpsert = new DataObjectUpsertOperation(c_strStatusDataObject);
		oUpsert.addFilterColumn(new OperationColumn(c_strEmsIdColumn, in_strEmsId));
		oUpsert.addInsertColumn(new OperationColumn(c_strEmsIdColumn, in_strEmsId));
		oUpsert.addInsertColumn(new OperationColumn(c_strStatusColumn, in_strStatus));
		oUpsert.addUpdateColumn(new OperationColumn(c_strStatusColumn, in_strStatus));
		DataObjectOperations oOperations = new DataObjectOperations();
		oOperations.add(oUpsert);
		m_oStore.applyOperations(oOperations);
	}
}
