/*
 * JAXB binding of a PackingSpec element, one of the child kinds a Field holds in its mixed list.
 * Every setting is a text child read as a string, except Fields, which nests the message field
 * list and its Type. propOrder fixes the written order, RootNode first and Fields last, and each
 * getter returns null when its element is absent.
 */
package oracle.bam11.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * How a message is laid out: root and batch nodes with their namespaces, an optional XSL
 * transformation, the date-time pattern and locale, and the message fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strRootNode", "m_strMsgNamespaceURI", "m_strBatchNode", "m_strBatchNamespaceURI",
        "m_strTransformation", "m_strDTPattern", "m_strDTCountry", "m_strDTLanguage", "m_strDTVariant",
        "m_oFields" })
public class PackingSpec
{
    @XmlElement(name = "RootNode")
    private String m_strRootNode;

    @XmlElement(name = "MsgNamespaceURI")
    private String m_strMsgNamespaceURI;

    @XmlElement(name = "BatchNode")
    private String m_strBatchNode;

    @XmlElement(name = "BatchNamespaceURI")
    private String m_strBatchNamespaceURI;

    /** XSL text applied to incoming messages. */
    @XmlElement(name = "Transformation")
    private String m_strTransformation;

    // DTCountry, DTLanguage and DTVariant below are kept as separate strings, so a caller building
    // a locale must combine them itself.
    @XmlElement(name = "DTPattern")
    private String m_strDTPattern;

    @XmlElement(name = "DTCountry")
    private String m_strDTCountry;

    @XmlElement(name = "DTLanguage")
    private String m_strDTLanguage;

    @XmlElement(name = "DTVariant")
    private String m_strDTVariant;

    // Nested field list; null when the packing specification has no Fields element.
    @XmlElement(name = "Fields")
    private Fields m_oFields;

    public String getRootNode()
    {
        return m_strRootNode;
    }

    public String getMsgNamespaceURI()
    {
        return m_strMsgNamespaceURI;
    }

    public String getBatchNode()
    {
        return m_strBatchNode;
    }

    public String getBatchNamespaceURI()
    {
        return m_strBatchNamespaceURI;
    }

    public String getTransformation()
    {
        return m_strTransformation;
    }

    public String getDTPattern()
    {
        return m_strDTPattern;
    }

    public String getDTCountry()
    {
        return m_strDTCountry;
    }

    public String getDTLanguage()
    {
        return m_strDTLanguage;
    }

    public String getDTVariant()
    {
        return m_strDTVariant;
    }

    public Fields getFields()
    {
        return m_oFields;
    }
}
