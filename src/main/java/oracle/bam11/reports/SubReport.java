package oracle.bam11.reports;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A sub-report of a report: its views.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class SubReport
{
    @XmlElement(name = "Views")
    private Views m_oViews;

    public Views getViews()
    {
        return m_oViews;
    }

    /**
     * The views of a sub-report.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Views
    {
        @XmlElement(name = "View")
        private List<View> m_oView;

        /**
         * Returns the live list of views, never null.
         */
        public List<View> getView()
        {
            if (m_oView == null)
            {
                m_oView = new ArrayList<View>();
            }
            return m_oView;
        }
    }
}
