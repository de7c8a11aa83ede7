// Stand-in for the server client library's definition model (not the real library): a calculated
// field of a data object, a column whose value an expression gives.
package oracle.beam.config.model.dataobject.calculated;

import oracle.beam.config.model.BeamObject;

public class CalculatedField extends BeamObject
{
	private static final long serialVersionUID = 1L;

	private String m_strExpression;

	public CalculatedField()
	{
	}

	public CalculatedField(String in_strName, String in_strDisplayName)
	{
		setName(in_strName);
		setDisplayName(in_strDisplayName);
	}

	public String getExpression()
	{
		return m_strExpression;
	}

	public void setExpression(String in_strExpression)
	{
		m_strExpression = in_strExpression;
	}
}
