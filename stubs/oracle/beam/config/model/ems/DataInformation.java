// Stand-in for the server client library's EMS model (not the real library): where the messages of
// an enterprise message source go: the data object, the operation, the field mapping and the error
// data object.
package oracle.beam.config.model.ems;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataInformation implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** What a message does to the data object. */
	public enum EmsDataOperation
	{
		INSERT,
		UPSERT,
		UPDATE,
		DELETE
	}

	private String m_strDataObjectName;
	private EmsDataOperation m_eOperation = EmsDataOperation.INSERT;
	private String m_strErrorDataObjectField;
	private String m_strErrorDataObjectName;
	private List<MappedFields> m_mappedDataObject = new ArrayList<MappedFields>();
	private boolean m_bSelfDescribedFormat = false;

	public DataInformation()
	{
	}

	public String getDataObjectName()
	{
		return m_strDataObjectName;
	}

	public void setDataObjectName(String in_strDataObjectName)
	{
		m_strDataObjectName = in_strDataObjectName;
	}

	public EmsDataOperation getOperation()
	{
		return m_eOperation;
	}

	public void setOperation(EmsDataOperation in_eOperation)
	{
		m_eOperation = in_eOperation;
	}

	/** Column of the error data object that takes the faulty message. */
	public String getErrorDataObjectField()
	{
		return m_strErrorDataObjectField;
	}

	public void setErrorDataObjectField(String in_strErrorDataObjectField)
	{
		m_strErrorDataObjectField = in_strErrorDataObjectField;
	}

	/** Data object that faulty messages are written to. */
	public String getErrorDataObjectName()
	{
		return m_strErrorDataObjectName;
	}

	public void setErrorDataObjectName(String in_strErrorDataObjectName)
	{
		m_strErrorDataObjectName = in_strErrorDataObjectName;
	}

	/** The field-to-column mapping. */
	public List<MappedFields> getMappedDataObject()
	{
		return m_mappedDataObject;
	}

	public void setMappedDataObject(List<MappedFields> in_mappedDataObject)
	{
		m_mappedDataObject = in_mappedDataObject;
	}

	/** Whether messages describe their own fields, so no mapping is needed. */
	public boolean isSelfDescribedFormat()
	{
		return m_bSelfDescribedFormat;
	}

	public void setSelfDescribedFormat(boolean in_bSelfDescribedFormat)
	{
		m_bSelfDescribedFormat = in_bSelfDescribedFormat;
	}
}
