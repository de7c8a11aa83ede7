package oracle.bam11.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of a release-11 export file: the external data sources, data objects, enterprise
 * message sources and security filters it holds. Also written back, holding one data
 * object, for the rows rejected by a data migration.
 */
@XmlRootElement(name = "OracleBAMExport")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "m_oEDS", "m_oDataObject", "m_oEMS", "m_oSecurityFilters" })
public class OracleBAMExport
{
    /** External data sources; only their presence is looked at. */
    @XmlElement(name = "EDS")
    private EDS m_oEDS;

    @XmlElement(name = "DataObject")
    private List<DataObject> m_oDataObject;

    @XmlElement(name = "EMS")
    private List<EMS> m_oEMS;

    @XmlElement(name = "SecurityFilters")
    private List<SecurityFilters> m_oSecurityFilters;

    /**
     * Returns the external data sources, or null when the file has none.
     */
    public EDS getEDS()
    {
        return m_oEDS;
    }

    /**
     * Returns the live list of data objects, never null.
     */
    public List<DataObject> getDataObject()
    {
        if (m_oDataObject == null)
        {
            m_oDataObject = new ArrayList<DataObject>();
        }
        return m_oDataObject;
    }

    /**
     * Returns the live list of enterprise message sources, never null.
     */
    public List<EMS> getEMS()
    {
        if (m_oEMS == null)
        {
            m_oEMS = new ArrayList<EMS>();
        }
        return m_oEMS;
    }

    /**
     * Returns the live list of security filter sets, never null.
     */
    public List<SecurityFilters> getSecurityFilters()
    {
        if (m_oSecurityFilters == null)
        {
            m_oSecurityFilters = new ArrayList<SecurityFilters>();
        }
        return m_oSecurityFilters;
    }
}
