// Stand-in for the server client library's operation batch (not the real library): row operations
// sent to the server together, applied in order.
package oracle.beam.common.model.operations;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataObjectOperationsType")
public class DataObjectOperations implements Serializable
{
	private static final long serialVersionUID = 1L;

	@XmlElements({
		@XmlElement(name = "Insert", type = DataObjectInsertOperation.class),
		@XmlElement(name = "Upsert", type = DataObjectUpsertOperation.class)
	})
	private List<DataObjectOperation> m_operations;

	public DataObjectOperations()
	{
		m_operations = new ArrayList<DataObjectOperation>();
	}

	/**
	 * @param in_iCapacity the number of operations the batch is expected to hold
	 */
	public DataObjectOperations(int in_iCapacity)
	{
		m_operations = new ArrayList<DataObjectOperation>(Math.max(in_iCapacity, 0));
	}

	public void add(DataObjectOperation in_oOperation)
	{
		m_operations.add(in_oOperation);
	}

	public int size()
	{
		return m_operations.size();
	}

	/** The operations in the order they were added, read-only. */
	public List<DataObjectOperation> getOperations()
	{
		return Collections.unmodifiableList(m_operations);
	}

	@Override
	public String toString()
	{
		return "DataObjectOperations[" + m_operations.size() + "]";
	}
}
