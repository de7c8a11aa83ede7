// Stand-in for the server client library's definition model (not the real library): an enterprise
// message source, which reads messages from a JMS destination into a data object. It is the root
// element of the "ems/<name>/Ems.xml" package entry.
package oracle.beam.config.model;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import oracle.beam.config.model.ems.DataInformation;
import oracle.beam.config.model.ems.JMSProperties;
import oracle.beam.config.model.ems.MessageClassification;
import oracle.beam.config.model.ems.MessageFormatting;

@XmlRootElement(name = "Ems")
@XmlType(name = "EmsType")
public class Ems extends BeamObject
{
	private static final long serialVersionUID = 1L;

	private JMSProperties m_oJMSProperties;
	private DataInformation m_oDataInformation;
	private MessageClassification m_oMessageClassification;
	private MessageFormatting m_oMessageFormatting;

	public Ems()
	{
	}

	/** Where the messages come from. */
	public JMSProperties getJMSProperties()
	{
		return m_oJMSProperties;
	}

	public void setJMSProperties(JMSProperties in_oJMSProperties)
	{
		m_oJMSProperties = in_oJMSProperties;
	}

	/** Which data object the messages go to, and how. */
	public DataInformation getDataInformation()
	{
		return m_oDataInformation;
	}

	public void setDataInformation(DataInformation in_oDataInformation)
	{
		m_oDataInformation = in_oDataInformation;
	}

	/** Message type, date format and fault handling. */
	public MessageClassification getMessageClassification()
	{
		return m_oMessageClassification;
	}

	public void setMessageClassification(MessageClassification in_oMessageClassification)
	{
		m_oMessageClassification = in_oMessageClassification;
	}

	/** Layout of the XML messages. */
	public MessageFormatting getMessageFormatting()
	{
		return m_oMessageFormatting;
	}

	public void setMessageFormatting(MessageFormatting in_oMessageFormatting)
	{
		m_oMessageFormatting = in_oMessageFormatting;
	}
}
