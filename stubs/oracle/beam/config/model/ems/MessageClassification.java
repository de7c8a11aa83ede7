// Stand-in for the server client library's EMS model (not the real library): how an enterprise
// message source reads its messages (message type, date format, selector) and what it does with
// faulty ones (log, error data object, fault JMS destination).
package oracle.beam.config.model.ems;

import java.io.Serializable;

public class MessageClassification implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** JMS message type read. */
	public enum EmsMessageType
	{
		MapMessage,
		TextMessage
	}

	private boolean m_bDateTimeSpec = false;
	private String m_strPattern;
	private String m_strCountry;
	private String m_strLanguage;
	private String m_strVariant;
	private EmsMessageType m_eJmsMessageType = EmsMessageType.TextMessage;
	private boolean m_bMessageToJMS = false;
	private String m_strConnectionFactoryName;
	private String m_strDestinationName;
	private String m_strInitialContextFactory;
	private String m_strJmsUserName;
	private String m_strJmsPassword;
	private String m_strJndiServiceProviderURL;
	private String m_strJndiUserName;
	private String m_strJndiPassword;
	private boolean m_bLogMessages = false;
	private boolean m_bIncludePayload = false;
	private boolean m_bMessageToDO = false;
	private boolean m_bWriteMessages = false;
	private String m_strMessageSelector;

	public MessageClassification()
	{
	}

	/** Whether messages carry dates in a pattern of their own. */
	public boolean isDateTimeSpec()
	{
		return m_bDateTimeSpec;
	}

	public void setDateTimeSpec(boolean in_bDateTimeSpec)
	{
		m_bDateTimeSpec = in_bDateTimeSpec;
	}

	/** Date/time pattern of the message values. */
	public String getPattern()
	{
		return m_strPattern;
	}

	public void setPattern(String in_strPattern)
	{
		m_strPattern = in_strPattern;
	}

	/** Country of the date/time locale. */
	public String getCountry()
	{
		return m_strCountry;
	}

	public void setCountry(String in_strCountry)
	{
		m_strCountry = in_strCountry;
	}

	/** Language of the date/time locale. */
	public String getLanguage()
	{
		return m_strLanguage;
	}

	public void setLanguage(String in_strLanguage)
	{
		m_strLanguage = in_strLanguage;
	}

	/** Variant of the date/time locale. */
	public String getVariant()
	{
		return m_strVariant;
	}

	public void setVariant(String in_strVariant)
	{
		m_strVariant = in_strVariant;
	}

	/** JMS message type read. */
	public EmsMessageType getJmsMessageType()
	{
		return m_eJmsMessageType;
	}

	public void setJmsMessageType(EmsMessageType in_eJmsMessageType)
	{
		m_eJmsMessageType = in_eJmsMessageType;
	}

	/** Whether faulty messages are written to a JMS destination. */
	public boolean isMessageToJMS()
	{
		return m_bMessageToJMS;
	}

	public void setMessageToJMS(boolean in_bMessageToJMS)
	{
		m_bMessageToJMS = in_bMessageToJMS;
	}

	/** Connection factory of the fault destination. */
	public String getConnectionFactoryName()
	{
		return m_strConnectionFactoryName;
	}

	public void setConnectionFactoryName(String in_strConnectionFactoryName)
	{
		m_strConnectionFactoryName = in_strConnectionFactoryName;
	}

	/** Fault destination (topic or queue). */
	public String getDestinationName()
	{
		return m_strDestinationName;
	}

	public void setDestinationName(String in_strDestinationName)
	{
		m_strDestinationName = in_strDestinationName;
	}

	/** Initial context factory for the fault destination. */
	public String getInitialContextFactory()
	{
		return m_strInitialContextFactory;
	}

	public void setInitialContextFactory(String in_strInitialContextFactory)
	{
		m_strInitialContextFactory = in_strInitialContextFactory;
	}

	/** JMS user of the fault destination. */
	public String getJmsUserName()
	{
		return m_strJmsUserName;
	}

	public void setJmsUserName(String in_strJmsUserName)
	{
		m_strJmsUserName = in_strJmsUserName;
	}

	/** JMS password of the fault destination (plain text). */
	public String getJmsPassword()
	{
		return m_strJmsPassword;
	}

	public void setJmsPassword(String in_strJmsPassword)
	{
		m_strJmsPassword = in_strJmsPassword;
	}

	/** JNDI provider URL for the fault destination. */
	public String getJndiServiceProviderURL()
	{
		return m_strJndiServiceProviderURL;
	}

	public void setJndiServiceProviderURL(String in_strJndiServiceProviderURL)
	{
		m_strJndiServiceProviderURL = in_strJndiServiceProviderURL;
	}

	/** JNDI user for the fault destination. */
	public String getJndiUserName()
	{
		return m_strJndiUserName;
	}

	public void setJndiUserName(String in_strJndiUserName)
	{
		m_strJndiUserName = in_strJndiUserName;
	}

	/** JNDI password for the fault destination (plain text). */
	public String getJndiPassword()
	{
		return m_strJndiPassword;
	}

	public void setJndiPassword(String in_strJndiPassword)
	{
		m_strJndiPassword = in_strJndiPassword;
	}

	/** Whether faulty messages are logged. */
	public boolean isLogMessages()
	{
		return m_bLogMessages;
	}

	public void setLogMessages(boolean in_bLogMessages)
	{
		m_bLogMessages = in_bLogMessages;
	}

	/** Whether the log holds the message payload. */
	public boolean isIncludePayload()
	{
		return m_bIncludePayload;
	}

	public void setIncludePayload(boolean in_bIncludePayload)
	{
		m_bIncludePayload = in_bIncludePayload;
	}

	/** Whether faulty messages are written to the error data object. */
	public boolean isMessageToDO()
	{
		return m_bMessageToDO;
	}

	public void setMessageToDO(boolean in_bMessageToDO)
	{
		m_bMessageToDO = in_bMessageToDO;
	}

	/** Whether faulty messages are written anywhere. */
	public boolean isWriteMessages()
	{
		return m_bWriteMessages;
	}

	public void setWriteMessages(boolean in_bWriteMessages)
	{
		m_bWriteMessages = in_bWriteMessages;
	}

	/** JMS message selector. */
	public String getMessageSelector()
	{
		return m_strMessageSelector;
	}

	public void setMessageSelector(String in_strMessageSelector)
	{
		m_strMessageSelector = in_strMessageSelector;
	}
}
