// Stand-in for the server client library's definition model (not the real library): a data object
// whose rows are stored in a table of its own (simple) or an outside one (external), and the
// definition of one stored column.
package oracle.beam.config.model.dataobject;

import oracle.beam.config.model.BeamObject;

public abstract class PhysicalDataObject extends BeamDataObject
{
	private static final long serialVersionUID = 1L;

	/**
	 * A stored column: name, data type, role, length and visibility.
	 */
	public static class SingleColumn extends BeamObject implements BeamDataObject.IColumn
	{
		private static final long serialVersionUID = 1L;

		private DataType m_eDataType;
		private ColumnType m_eColumnType;
		private int m_iLength = 0;
		private boolean m_bHidden = false;

		public SingleColumn()
		{
		}

		@Override
		public DataType getDataType()
		{
			return m_eDataType;
		}

		public void setDataType(DataType in_eDataType)
		{
			m_eDataType = in_eDataType;
		}

		public ColumnType getColumnType()
		{
			return m_eColumnType;
		}

		public void setColumnType(ColumnType in_eColumnType)
		{
			m_eColumnType = in_eColumnType;
		}

		/** Length of a string column, 0 when not given. */
		public int getLength()
		{
			return m_iLength;
		}

		public void setLength(int in_iLength)
		{
			m_iLength = in_iLength;
		}

		public boolean isHidden()
		{
			return m_bHidden;
		}

		public void setHidden(boolean in_bHidden)
		{
			m_bHidden = in_bHidden;
		}
	}

	protected PhysicalDataObject()
	{
	}
}
