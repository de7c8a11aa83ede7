// Stand-in for the server client library's definition model (not the real library): one condition
// of a filter: a column compared with values by an operator, or an expression.
package oracle.beam.config.model.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oracle.beam.common.expressions.ComparisonOperator;

public class FilterEntry implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_strName;
	private String m_strColumn;
	private ComparisonOperator m_eOperator;
	private List<String> m_value = new ArrayList<String>();
	private String m_strExpression;

	public FilterEntry()
	{
	}

	public String getName()
	{
		return m_strName;
	}

	public void setName(String in_strName)
	{
		m_strName = in_strName;
	}

	/** Name of the column compared. */
	public String getColumn()
	{
		return m_strColumn;
	}

	public void setColumn(String in_strColumn)
	{
		m_strColumn = in_strColumn;
	}

	public ComparisonOperator getOperator()
	{
		return m_eOperator;
	}

	public void setOperator(ComparisonOperator in_eOperator)
	{
		m_eOperator = in_eOperator;
	}

	/** The values compared with; several for INLIST. */
	public List<String> getValue()
	{
		return m_value;
	}

	public void setValue(List<String> in_value)
	{
		m_value = in_value;
	}

	/** An expression used in place of column, operator and values; null when not used. */
	public String getExpression()
	{
		return m_strExpression;
	}

	public void setExpression(String in_strExpression)
	{
		m_strExpression = in_strExpression;
	}
}
