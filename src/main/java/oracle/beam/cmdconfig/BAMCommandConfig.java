package oracle.beam.cmdconfig;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Contents of the configuration file BAMCommandConfig.xml: connection settings used for the
 * options not given on the command line. Every setting is an optional attribute of the root
 * element; the getters return null for an absent one. The passwords are stored in clear text
 * at first and replaced by their encrypted form once the program has read them.
 */
@XmlRootElement(name = "BAMCommandConfig")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class BAMCommandConfig
{
    /** Server host. */
    @XmlAttribute(name = "host")
    private String m_strHost;

    /** Server port. */
    @XmlAttribute(name = "port")
    private Integer m_oPort;

    /** Server protocol, for example t3. */
    @XmlAttribute(name = "protocol")
    private String m_strProtocol;

    /** Server user. */
    @XmlAttribute(name = "username")
    private String m_strUsername;

    /** Server password, clear or encrypted. */
    @XmlAttribute(name = "password")
    private String m_strPassword;

    /** Database user. */
    @XmlAttribute(name = "dbusername")
    private String m_strDbusername;

    /** Database password, clear or encrypted. */
    @XmlAttribute(name = "dbpassword")
    private String m_strDbpassword;

    /** Database JDBC URL. */
    @XmlAttribute(name = "dburl")
    private String m_strDburl;

    /** Database JDBC driver class. */
    @XmlAttribute(name = "dbdriver")
    private String m_strDbdriver;

    /** BI server host. */
    @XmlAttribute(name = "bihost")
    private String m_strBihost;

    /** BI server port. */
    @XmlAttribute(name = "biport")
    private Integer m_oBiport;

    /** BI user. */
    @XmlAttribute(name = "biusername")
    private String m_strBiusername;

    /** BI password, clear or encrypted. */
    @XmlAttribute(name = "bipassword")
    private String m_strBipassword;

    public String getHost()
    {
        return m_strHost;
    }

    public Integer getPort()
    {
        return m_oPort;
    }

    public String getProtocol()
    {
        return m_strProtocol;
    }

    public String getUsername()
    {
        return m_strUsername;
    }

    public String getPassword()
    {
        return m_strPassword;
    }

    /**
     * Replaces the server password, used to store its encrypted form.
     */
    public void setPassword(String in_strPassword)
    {
        m_strPassword = in_strPassword;
    }

    public String getDbusername()
    {
        return m_strDbusername;
    }

    public String getDbpassword()
    {
        return m_strDbpassword;
    }

    /**
     * Replaces the database password, used to store its encrypted form.
     */
    public void setDbpassword(String in_strDbpassword)
    {
        m_strDbpassword = in_strDbpassword;
    }

    public String getDburl()
    {
        return m_strDburl;
    }

    public String getDbdriver()
    {
        return m_strDbdriver;
    }

    public String getBihost()
    {
        return m_strBihost;
    }

    public Integer getBiport()
    {
        return m_oBiport;
    }

    public String getBiusername()
    {
        return m_strBiusername;
    }

    public String getBipassword()
    {
        return m_strBipassword;
    }

    /**
     * Replaces the BI password, used to store its encrypted form.
     */
    public void setBipassword(String in_strBipassword)
    {
        m_strBipassword = in_strBipassword;
    }
}
