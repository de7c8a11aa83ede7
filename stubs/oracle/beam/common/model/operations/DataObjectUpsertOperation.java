// Stand-in for the server client library's upsert operation (not the real library): updates the
// rows the filter columns select with the update values, or inserts a row with the insert values
// when none is selected.
package oracle.beam.common.model.operations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataObjectUpsertOperationType")
public class DataObjectUpsertOperation extends DataObjectOperation
{
	private static final long serialVersionUID = 1L;

	@XmlElement(name = "insertColumn")
	private List<OperationColumn> m_insertColumns = new ArrayList<OperationColumn>();

	@XmlElement(name = "updateColumn")
	private List<OperationColumn> m_updateColumns = new ArrayList<OperationColumn>();

	@XmlElement(name = "filterColumn")
	private List<OperationColumn> m_filterColumns = new ArrayList<OperationColumn>();

	protected DataObjectUpsertOperation()
	{
	}

	public DataObjectUpsertOperation(String in_strDataObjectName)
	{
		super(in_strDataObjectName);
	}

	public void addInsertColumn(OperationColumn in_oColumn)
	{
		m_insertColumns.add(in_oColumn);
	}

	public void addUpdateColumn(OperationColumn in_oColumn)
	{
		m_updateColumns.add(in_oColumn);
	}

	public void addFilterColumn(OperationColumn in_oColumn)
	{
		m_filterColumns.add(in_oColumn);
	}

	/** Values of the row inserted when the filter selects none, read-only. */
	public List<OperationColumn> getInsertColumns()
	{
		return Collections.unmodifiableList(m_insertColumns);
	}

	/** Values set on the selected rows, read-only. */
	public List<OperationColumn> getUpdateColumns()
	{
		return Collections.unmodifiableList(m_updateColumns);
	}

	/** Column values that select the rows to update (all must match), read-only. */
	public List<OperationColumn> getFilterColumns()
	{
		return Collections.unmodifiableList(m_filterColumns);
	}

	@Override
	public String toString()
	{
		return "Upsert[" + getDataObjectName() + ", filter=" + m_filterColumns + ", insert=" + m_insertColumns
				+ ", update=" + m_updateColumns + "]";
	}
}
