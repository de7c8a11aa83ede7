package oracle.bam11.reports;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Definition of a report parameter: its name, how its value is prompted for
 * (CHOOSEFROMLIST or TYPEIN), its data type ("STRING" or a data type name) and, for a list,
 * the data object and field the choices come from.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strStrName", "m_strEPromptMethod", "m_strEDataType", "m_strStrDataObjectID",
        "m_strStrColumnID" })
public class Parameter
{
    @XmlElement(name = "StrName")
    private String m_strStrName;

    @XmlElement(name = "EPromptMethod")
    private String m_strEPromptMethod;

    @XmlElement(name = "EDataType")
    private String m_strEDataType;

    @XmlElement(name = "StrDataObjectID")
    private String m_strStrDataObjectID;

    @XmlElement(name = "StrColumnID")
    private String m_strStrColumnID;

    public String getStrName()
    {
        return m_strStrName;
    }

    public String getEPromptMethod()
    {
        return m_strEPromptMethod;
    }

    public String getEDataType()
    {
        return m_strEDataType;
    }

    public String getStrDataObjectID()
    {
        return m_strStrDataObjectID;
    }

    public String getStrColumnID()
    {
        return m_strStrColumnID;
    }
}
