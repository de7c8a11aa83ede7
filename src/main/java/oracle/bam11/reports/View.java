package oracle.bam11.reports;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A view of a sub-report: its id and its modifiers, each reading one dataset.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strId", "m_oModifiers" })
public class View
{
    @XmlElement(name = "Id")
    private String m_strId;

    @XmlElement(name = "Modifiers")
    private Modifiers m_oModifiers;

    public String getId()
    {
        return m_strId;
    }

    public Modifiers getModifiers()
    {
        return m_oModifiers;
    }

    /**
     * The modifiers of a view.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Modifiers
    {
        @XmlElement(name = "Modifier")
        private List<Modifier> m_oModifier;

        /**
         * Returns the live list of modifiers, never null.
         */
        public List<Modifier> getModifier()
        {
            if (m_oModifier == null)
            {
                m_oModifier = new ArrayList<Modifier>();
            }
            return m_oModifier;
        }
    }
}
