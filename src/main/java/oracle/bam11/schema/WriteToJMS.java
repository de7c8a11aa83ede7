/*
 * JAXB binding of the WriteToJMS element inside WRITE. The switch is a direct boolean child, while
 * each connection setting sits in its own wrapper element, bound to a static nested class with one
 * string for the inner value element. Reading a setting therefore takes two steps, for example
 * getJNDIUrl() then getJndiUrlValue(), and the outer step alone can already be null. propOrder
 * fixes the order of children when the object is written.
 */
package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JMS destination that receives faulty messages: the switch and the connection settings,
 * each in its own element holding one value element. Each getter of a setting returns null
 * when the setting is absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_bWriteMessageToJMS", "m_oConnectionFactory", "m_oTopicQueueName", "m_oJMSInitialContextFactory",
        "m_oJMSPassword", "m_oJMSUsername", "m_oJNDIPassword", "m_oJNDIUrl", "m_oJNDIUsername" })
public class WriteToJMS
{
    // Primitive boolean: an absent WriteMessageToJMS element leaves it false, so absence and an
    // explicit false cannot be told apart.
    @XmlElement(name = "WriteMessageToJMS")
    private boolean m_bWriteMessageToJMS;

    // Wrapper element; the connection factory name itself is in its inner ConnectionFactoryName
    // child.
    @XmlElement(name = "ConnectionFactory")
    private ConnectionFactory m_oConnectionFactory;

    @XmlElement(name = "TopicQueueName")
    private TopicQueueName m_oTopicQueueName;

    @XmlElement(name = "JMSInitialContextFactory")
    private JMSInitialContextFactory m_oJMSInitialContextFactory;

    @XmlElement(name = "JMSPassword")
    private JMSPassword m_oJMSPassword;

    @XmlElement(name = "JMSUsername")
    private JMSUsername m_oJMSUsername;

    @XmlElement(name = "JNDIPassword")
    private JNDIPassword m_oJNDIPassword;

    @XmlElement(name = "JNDIUrl")
    private JNDIUrl m_oJNDIUrl;

    @XmlElement(name = "JNDIUsername")
    private JNDIUsername m_oJNDIUsername;

    public boolean isWriteMessageToJMS()
    {
        return m_bWriteMessageToJMS;
    }

    public ConnectionFactory getConnectionFactory()
    {
        return m_oConnectionFactory;
    }

    public TopicQueueName getTopicQueueName()
    {
        return m_oTopicQueueName;
    }

    // Call getContextFactoryName on the result to get the class name; the wrapper object carries
    // nothing else.
    public JMSInitialContextFactory getJMSInitialContextFactory()
    {
        return m_oJMSInitialContextFactory;
    }

    public JMSPassword getJMSPassword()
    {
        return m_oJMSPassword;
    }

    public JMSUsername getJMSUsername()
    {
        return m_oJMSUsername;
    }

    public JNDIPassword getJNDIPassword()
    {
        return m_oJNDIPassword;
    }

    public JNDIUrl getJNDIUrl()
    {
        return m_oJNDIUrl;
    }

    public JNDIUsername getJNDIUsername()
    {
        return m_oJNDIUsername;
    }

    /**
     * JMS connection factory.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ConnectionFactory
    {
        /**
         * Each nested class has an empty XmlType name, making it an anonymous type used only
         * inside this element; its single string is null when the inner element is missing, even
         * if the wrapper is present.
         */
        @XmlElement(name = "ConnectionFactoryName")
        private String m_strConnectionFactoryName;

        public String getConnectionFactoryName()
        {
            return m_strConnectionFactoryName;
        }
    }

    /**
     * JMS topic or queue.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TopicQueueName
    {
        /**
         * Inner value of TopicQueueName; null when the wrapper has no DestinationName child.
         */
        @XmlElement(name = "DestinationName")
        private String m_strDestinationName;

        public String getDestinationName()
        {
            return m_strDestinationName;
        }
    }

    /**
     * JNDI initial context factory class.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class JMSInitialContextFactory
    {
        @XmlElement(name = "ContextFactoryName")
        private String m_strContextFactoryName;

        public String getContextFactoryName()
        {
            return m_strContextFactoryName;
        }
    }

    /**
     * JMS password, encrypted.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class JMSPassword
    {
        /**
         * The inner name JmsPasswordValue is in mixed case unlike the wrapper JMSPassword; XML
         * names are case sensitive, so the spelling must match the file exactly.
         */
        @XmlElement(name = "JmsPasswordValue")
        private String m_strJmsPasswordValue;

        public String getJmsPasswordValue()
        {
            return m_strJmsPasswordValue;
        }
    }

    /**
     * JMS user.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class JMSUsername
    {
        @XmlElement(name = "JmsUsernameValue")
        private String m_strJmsUsernameValue;

        public String getJmsUsernameValue()
        {
            return m_strJmsUsernameValue;
        }
    }

    /**
     * JNDI password, encrypted.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class JNDIPassword
    {
        /**
         * Same mixed-case rule as the JMS values: the inner element must be spelled
         * JndiPasswordValue for the value to bind.
         */
        @XmlElement(name = "JndiPasswordValue")
        private String m_strJndiPasswordValue;

        public String getJndiPasswordValue()
        {
            return m_strJndiPasswordValue;
        }
    }

    /**
     * JNDI provider URL.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class JNDIUrl
    {
        @XmlElement(name = "JndiUrlValue")
        private String m_strJndiUrlValue;

        public String getJndiUrlValue()
        {
            return m_strJndiUrlValue;
        }
    }

    /**
     * JNDI user.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class JNDIUsername
    {
        @XmlElement(name = "JndiUsernameValue")
        private String m_strJndiUsernameValue;

        public String getJndiUsernameValue()
        {
            return m_strJndiUsernameValue;
        }
    }
}
