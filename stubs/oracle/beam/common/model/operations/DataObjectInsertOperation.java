// Stand-in for the server client library's insert operation (not the real library): inserts one
// row with the given column values.
package oracle.beam.common.model.operations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataObjectInsertOperationType")
public class DataObjectInsertOperation extends DataObjectOperation
{
	private static final long serialVersionUID = 1L;

	@XmlElement(name = "insertColumn")
	private List<OperationColumn> m_insertColumns = new ArrayList<OperationColumn>();

	protected DataObjectInsertOperation()
	{
	}

	public DataObjectInsertOperation(String in_strDataObjectName)
	{
		super(in_strDataObjectName);
	}

	public void addInsertColumn(OperationColumn in_oColumn)
	{
		m_insertColumns.add(in_oColumn);
	}

	/** The values of the new row, read-only. */
	public List<OperationColumn> getInsertColumns()
	{
		return Collections.unmodifiableList(m_insertColumns);
	}

	@Override
	public String toString()
	{
		return "Insert[" + getDataObjectName() + ", " + m_insertColumns + "]";
	}
}
