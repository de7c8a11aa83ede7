// Stand-in for the server client library's definition model (not the real library): a parameter of
// a project, a value that users give to queries; ListParameter and ValueParameter are its kinds.
package oracle.beam.config.model.parameter;

import oracle.beam.config.model.BeamProjectItem;
import oracle.beam.config.model.dataobject.DataType;

public abstract class Parameter extends BeamProjectItem
{
	private static final long serialVersionUID = 1L;

	private DataType m_eDataType = DataType.VARCHAR;

	protected Parameter()
	{
	}

	/** Data type of the parameter's values. */
	public DataType getDataType()
	{
		return m_eDataType;
	}

	public void setDataType(DataType in_eDataType)
	{
		m_eDataType = in_eDataType;
	}
}
