// Stand-in for the server client library's definition model (not the real library): the
// definition of a data object: its columns (system columns included), calculated fields, category
// and hierarchies. The kinds are SimpleDataObject and ExternalDataObject (physical),
// LogicalDataObject and DerivedDataObject.
package oracle.beam.config.model.dataobject;

import oracle.beam.config.model.BeamObject;
import oracle.beam.config.model.BeamObjectList;
import oracle.beam.config.model.dataobject.calculated.CalculatedField;

public abstract class BeamDataObject extends BeamObject
{
	private static final long serialVersionUID = 1L;

	/** Folder of data object ids: "/dataobject/<name>". */
	public static final String c_strIdPrefix = "/dataobject/";

	/**
	 * What every column of a data object tells.
	 */
	public interface IColumn
	{
		String getName();

		String getDisplayName();

		DataType getDataType();
	}

	private BeamObjectList<PhysicalDataObject.SingleColumn> m_columns = BeamObjectList.create();
	private BeamObjectList<CalculatedField> m_calculatedFields = BeamObjectList.create();
	private String m_strCategory;
	private BeamObjectList<Hierarchy> m_hierarchies = BeamObjectList.create();

	protected BeamDataObject()
	{
	}

	/** The stored column list itself, system columns included. */
	public BeamObjectList<PhysicalDataObject.SingleColumn> getColumns()
	{
		return m_columns;
	}

	public void setColumns(BeamObjectList<PhysicalDataObject.SingleColumn> in_columns)
	{
		m_columns = in_columns;
	}

	/**
	 * Returns a new list of every column, hidden and system columns (BEAM_ID,
	 * DATAOBJECT_CREATED, DATAOBJECT_MODIFIED) included, typed as the caller needs; every element
	 * is a PhysicalDataObject.SingleColumn.
	 */
	@SuppressWarnings("unchecked")
	public <C extends IColumn> BeamObjectList<C> getAllColumns()
	{
		return (BeamObjectList<C>) new BeamObjectList<PhysicalDataObject.SingleColumn>(m_columns);
	}

	public BeamObjectList<CalculatedField> getCalculatedFields()
	{
		return m_calculatedFields;
	}

	public void setCalculatedFields(BeamObjectList<CalculatedField> in_calculatedFields)
	{
		m_calculatedFields = in_calculatedFields;
	}

	public void addCalculatedField(CalculatedField in_oCalculatedField)
	{
		m_calculatedFields.add(in_oCalculatedField);
	}

	public String getCategory()
	{
		return m_strCategory;
	}

	public void setCategory(String in_strCategory)
	{
		m_strCategory = in_strCategory;
	}

	public BeamObjectList<Hierarchy> getHierarchies()
	{
		return m_hierarchies;
	}

	public void setHierarchies(BeamObjectList<Hierarchy> in_hierarchies)
	{
		m_hierarchies = in_hierarchies;
	}
}
