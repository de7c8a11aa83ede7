package oracle.bam11.reports;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The exported report: its id and name, its sub-reports (Contents/Iteration/Report) and its
 * parameters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strID", "m_strName", "m_oContents", "m_oParameters" })
public class MainReport
{
    @XmlElement(name = "ID")
    private String m_strID;

    /** Report name, with its folder path. */
    @XmlElement(name = "Name")
    private String m_strName;

    @XmlElement(name = "Contents")
    private Contents m_oContents;

    @XmlElement(name = "Parameters")
    private Parameters m_oParameters;

    public String getID()
    {
        return m_strID;
    }

    public String getName()
    {
        return m_strName;
    }

    public Contents getContents()
    {
        return m_oContents;
    }

    /**
     * Returns the parameters, or null when the report has none.
     */
    public Parameters getParameters()
    {
        return m_oParameters;
    }

    /**
     * Contents of the report: one iteration.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Contents
    {
        @XmlElement(name = "Iteration")
        private Iteration m_oIteration;

        public Iteration getIteration()
        {
            return m_oIteration;
        }

        /**
         * The sub-reports, each a Report element.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Iteration
        {
            @XmlElement(name = "Report")
            private List<SubReport> m_oReport;

            /**
             * Returns the live list of sub-reports, never null.
             */
            public List<SubReport> getReport()
            {
                if (m_oReport == null)
                {
                    m_oReport = new ArrayList<SubReport>();
                }
                return m_oReport;
            }
        }
    }

    /**
     * Parameters of the report, in groups.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Parameters
    {
        @XmlElement(name = "ParameterGroup")
        private List<ParameterGroup> m_oParameterGroup;

        /**
         * Returns the live list of parameter groups, never null.
         */
        public List<ParameterGroup> getParameterGroup()
        {
            if (m_oParameterGroup == null)
            {
                m_oParameterGroup = new ArrayList<ParameterGroup>();
            }
            return m_oParameterGroup;
        }
    }
}
