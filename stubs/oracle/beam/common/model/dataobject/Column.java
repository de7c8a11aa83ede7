// Stand-in for the server client library's runtime column model (not the real library): a named
// column of a data object with the Java type of its values; it turns values into text for export
// and text into operation values for import.
package oracle.beam.common.model.dataobject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.xml.bind.DatatypeConverter;

import oracle.beam.common.model.operations.OperationColumn;

public class Column implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** Text form of date/time values: XML Schema dateTime with milliseconds and offset. */
	public static final String c_strDateTimePattern = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

	private String m_strName;
	private Class<?> m_oType;
	private int m_iMaximumLength = 0;
	private Object m_oDefaultValue = null;
	private String m_strDescription = null;
	private boolean m_bNullable = true;
	private boolean m_bKey = false;

	protected Column()
	{
	}

	/**
	 * @param in_strName column name
	 * @param in_oType Java type of the values (String, Long, Integer, Double, Float, BigDecimal,
	 *            Boolean, Date or Timestamp)
	 */
	public Column(String in_strName, Class<?> in_oType)
	{
		this(in_strName, in_oType, 0);
	}

	/**
	 * @param in_iMaximumLength the largest length of a value, 0 for no limit
	 */
	public Column(String in_strName, Class<?> in_oType, int in_iMaximumLength)
	{
		m_strName = in_strName;
		m_oType = in_oType;
		m_iMaximumLength = in_iMaximumLength;
	}

	public Column(String in_strName, Class<?> in_oType, Object in_oDefaultValue, String in_strDescription,
			boolean in_bNullable, boolean in_bKey)
	{
		this(in_strName, in_oType, 0);
		m_oDefaultValue = in_oDefaultValue;
		m_strDescription = in_strDescription;
		m_bNullable = in_bNullable;
		m_bKey = in_bKey;
	}

	public String getName()
	{
		return m_strName;
	}

	public Class<?> getType()
	{
		return m_oType;
	}

	/** The largest length of a value, 0 for no limit. */
	public int getMaximumLength()
	{
		return m_iMaximumLength;
	}

	public Object getDefaultValue()
	{
		return m_oDefaultValue;
	}

	public String getDescription()
	{
		return m_strDescription;
	}

	public boolean isNullable()
	{
		return m_bNullable;
	}

	public boolean isKey()
	{
		return m_bKey;
	}

	/**
	 * Returns the text of a value: dates as XML Schema dateTime, decimals without exponent,
	 * anything else through String.valueOf. Null gives "".
	 */
	public String getStringFromType(Object in_oValue)
	{
		if (in_oValue == null)
		{
			return "";
		}
		if (in_oValue instanceof Date)
		{
			return new SimpleDateFormat(c_strDateTimePattern, Locale.US).format((Date) in_oValue);
		}
		if (in_oValue instanceof Calendar)
		{
			return new SimpleDateFormat(c_strDateTimePattern, Locale.US).format(((Calendar) in_oValue).getTime());
		}
		if (in_oValue instanceof BigDecimal)
		{
			return ((BigDecimal) in_oValue).toPlainString();
		}

		return String.valueOf(in_oValue);
	}

	/**
	 * Returns the value of this column's type that in_strText stands for. Null stays null; for
	 * any type but String, blank text is null too. Text that does not fit the type throws
	 * IllegalArgumentException.
	 */
	public Object getTypeFromString(String in_strText)
	{
		if (in_strText == null)
		{
			return null;
		}
		if (m_oType == null || m_oType == String.class)
		{
			return in_strText;
		}

		String strText = in_strText.trim();
		if (strText.length() == 0)
		{
			return null;
		}

		try
		{
			if (m_oType == Long.class)
			{
				return Long.valueOf(new BigDecimal(strText).longValueExact());
			}
			if (m_oType == Integer.class)
			{
				return Integer.valueOf(new BigDecimal(strText).intValueExact());
			}
			if (m_oType == Double.class)
			{
				return Double.valueOf(strText);
			}
			if (m_oType == Float.class)
			{
				return Float.valueOf(strText);
			}
			if (m_oType == BigDecimal.class)
			{
				return new BigDecimal(strText);
			}
			if (m_oType == Boolean.class)
			{
				return parseBoolean(strText);
			}
			if (Date.class.isAssignableFrom(m_oType))
			{
				// A space between date and time is taken as the "T" of the XML form.
				if (strText.length() > 10 && strText.charAt(10) == ' ')
				{
					strText = strText.substring(0, 10) + "T" + strText.substring(11);
				}
				long lTime = DatatypeConverter.parseDateTime(strText).getTimeInMillis();
				return (m_oType == Date.class) ? new Date(lTime) : new Timestamp(lTime);
			}
		}
		catch (IllegalArgumentException ex)
		{
			throw new IllegalArgumentException("Invalid value '" + in_strText + "' for column " + m_strName
					+ " of type " + m_oType.getSimpleName() + ".", ex);
		}
		catch (ArithmeticException ex)
		{
			throw new IllegalArgumentException("Invalid value '" + in_strText + "' for column " + m_strName
					+ " of type " + m_oType.getSimpleName() + ".", ex);
		}

		throw new IllegalArgumentException("Unsupported type " + m_oType.getName() + " of column " + m_strName + ".");
	}

	/**
	 * Returns this column with the value that in_strText stands for (see getTypeFromString), as
	 * an operation takes it. in_strText may be null.
	 */
	public OperationColumn getOperationColumnFromString(String in_strText)
	{
		return new OperationColumn(m_strName, getTypeFromString(in_strText));
	}

	private static Boolean parseBoolean(String in_strText)
	{
		if ("true".equalsIgnoreCase(in_strText) || "1".equals(in_strText) || "Y".equalsIgnoreCase(in_strText))
		{
			return Boolean.TRUE;
		}
		if ("false".equalsIgnoreCase(in_strText) || "0".equals(in_strText) || "N".equalsIgnoreCase(in_strText))
		{
			return Boolean.FALSE;
		}

		throw new IllegalArgumentException(in_strText);
	}

	@Override
	public String toString()
	{
		return m_strName + "(" + (m_oType == null ? "?" : m_oType.getSimpleName()) + ")";
	}
}
