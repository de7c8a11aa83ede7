package oracle.bam11.reports;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of a release-11 report export file: the one report it holds.
 */
@XmlRootElement(name = "OracleBAMExport")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class OracleBAMExport
{
    @XmlElement(name = "Report")
    private MainReport m_oReport;

    public MainReport getReport()
    {
        return m_oReport;
    }
}
