// Stand-in for the server client library's EMS model (not the real library): the layout of the XML
// messages an enterprise message source reads: message and batch elements, column form and an
// optional XSL transformation.
package oracle.beam.config.model.ems;

import java.io.Serializable;

public class MessageFormatting implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** How column values appear in a message element. */
	public enum EmsColumnType
	{
		ATTRIBUTE,
		TAG
	}

	private String m_strXmlMsgEle;
	private String m_strXmlMsgEleNS;
	private String m_strXmlBatchEle;
	private String m_strXmlBatchEleNS;
	private String m_strXslString;
	private boolean m_bMessageBatching = false;
	private boolean m_bXslFormatting = false;
	private EmsColumnType m_eXmlColType = EmsColumnType.TAG;

	public MessageFormatting()
	{
	}

	/** Name of the message element. */
	public String getXmlMsgEle()
	{
		return m_strXmlMsgEle;
	}

	public void setXmlMsgEle(String in_strXmlMsgEle)
	{
		m_strXmlMsgEle = in_strXmlMsgEle;
	}

	/** Namespace of the message element. */
	public String getXmlMsgEleNS()
	{
		return m_strXmlMsgEleNS;
	}

	public void setXmlMsgEleNS(String in_strXmlMsgEleNS)
	{
		m_strXmlMsgEleNS = in_strXmlMsgEleNS;
	}

	/** Name of the batch element. */
	public String getXmlBatchEle()
	{
		return m_strXmlBatchEle;
	}

	public void setXmlBatchEle(String in_strXmlBatchEle)
	{
		m_strXmlBatchEle = in_strXmlBatchEle;
	}

	/** Namespace of the batch element. */
	public String getXmlBatchEleNS()
	{
		return m_strXmlBatchEleNS;
	}

	public void setXmlBatchEleNS(String in_strXmlBatchEleNS)
	{
		m_strXmlBatchEleNS = in_strXmlBatchEleNS;
	}

	/** The XSL applied to each message when XSL formatting is on. */
	public String getXslString()
	{
		return m_strXslString;
	}

	public void setXslString(String in_strXslString)
	{
		m_strXslString = in_strXslString;
	}

	/** Whether one message holds a batch of message elements. */
	public boolean isMessageBatching()
	{
		return m_bMessageBatching;
	}

	public void setMessageBatching(boolean in_bMessageBatching)
	{
		m_bMessageBatching = in_bMessageBatching;
	}

	public boolean isXslFormatting()
	{
		return m_bXslFormatting;
	}

	public void setXslFormatting(boolean in_bXslFormatting)
	{
		m_bXslFormatting = in_bXslFormatting;
	}

	public EmsColumnType getXmlColType()
	{
		return m_eXmlColType;
	}

	public void setXmlColType(EmsColumnType in_eXmlColType)
	{
		m_eXmlColType = in_eXmlColType;
	}
}
