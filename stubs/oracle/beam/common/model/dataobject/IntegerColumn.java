// Stand-in for the server client library's integer column (not the real library): a column whose
// values are Long.
package oracle.beam.common.model.dataobject;

public class IntegerColumn extends Column
{
	private static final long serialVersionUID = 1L;

	protected IntegerColumn()
	{
	}

	/**
	 * @param in_strName column name
	 * @param in_lDefaultValue default value, or null
	 * @param in_strDescription description
	 * @param in_bNullable whether the column takes null
	 * @param in_bKey whether the column is the key of the data object
	 */
	public IntegerColumn(String in_strName, Long in_lDefaultValue, String in_strDescription, boolean in_bNullable,
			boolean in_bKey)
	{
		super(in_strName, Long.class, in_lDefaultValue, in_strDescription, in_bNullable, in_bKey);
	}
}
