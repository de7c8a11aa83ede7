// Stand-in for the server client library's EMS model (not the real library): the JMS side of an
// enterprise message source: destination, durable subscription, start-up and outbound connection.
package oracle.beam.config.model.ems;

import java.io.Serializable;

public class JMSProperties implements Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean m_bAutoStart = false;
	private String m_strDurableSubscriberName;
	private String m_strDestinationName;
	private String m_strOutboundConnectionJNDI;

	public JMSProperties()
	{
	}

	/** Whether the EMS starts when the server starts. */
	public boolean isAutoStart()
	{
		return m_bAutoStart;
	}

	public void setAutoStart(boolean in_bAutoStart)
	{
		m_bAutoStart = in_bAutoStart;
	}

	/** Durable subscriber name; none for a non-durable subscription. */
	public String getDurableSubscriberName()
	{
		return m_strDurableSubscriberName;
	}

	public void setDurableSubscriberName(String in_strDurableSubscriberName)
	{
		m_strDurableSubscriberName = in_strDurableSubscriberName;
	}

	/** JNDI name of the topic or queue read from. */
	public String getDestinationName()
	{
		return m_strDestinationName;
	}

	public void setDestinationName(String in_strDestinationName)
	{
		m_strDestinationName = in_strDestinationName;
	}

	/** JNDI name of the outbound connection, or "None". */
	public String getOutboundConnectionJNDI()
	{
		return m_strOutboundConnectionJNDI;
	}

	public void setOutboundConnectionJNDI(String in_strOutboundConnectionJNDI)
	{
		m_strOutboundConnectionJNDI = in_strOutboundConnectionJNDI;
	}
}
