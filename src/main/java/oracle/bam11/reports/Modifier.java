package oracle.bam11.reports;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * What a view reads: the dataset (data object), its calculated fields, its grouping (absent
 * for a flat list) and the dataset fields shown.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strDataset", "m_oCalculatedFields", "m_oGroups", "m_oRecordFields" })
public class Modifier
{
    /** Display name of the data object read. */
    @XmlElement(name = "Dataset")
    private String m_strDataset;

    @XmlElement(name = "CalculatedFields")
    private CalculatedFields m_oCalculatedFields;

    @XmlElement(name = "Groups")
    private Groups m_oGroups;

    @XmlElement(name = "RecordFields")
    private RecordFields m_oRecordFields;

    public String getDataset()
    {
        return m_strDataset;
    }

    /**
     * Returns the calculated fields, or null.
     */
    public CalculatedFields getCalculatedFields()
    {
        return m_oCalculatedFields;
    }

    /**
     * Returns the grouping, or null for a flat list.
     */
    public Groups getGroups()
    {
        return m_oGroups;
    }

    public RecordFields getRecordFields()
    {
        return m_oRecordFields;
    }

    /**
     * The groups of a modifier.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Groups
    {
        @XmlElement(name = "Group")
        private List<Group> m_oGroup;

        /**
         * Returns the live list of groups, never null.
         */
        public List<Group> getGroup()
        {
            if (m_oGroup == null)
            {
                m_oGroup = new ArrayList<Group>();
            }
            return m_oGroup;
        }
    }

    /**
     * The dataset fields shown by a modifier.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RecordFields
    {
        @XmlElement(name = "RecordField")
        private List<RecordField> m_oRecordField;

        /**
         * Returns the live list of record fields, never null.
         */
        public List<RecordField> getRecordField()
        {
            if (m_oRecordField == null)
            {
                m_oRecordField = new ArrayList<RecordField>();
            }
            return m_oRecordField;
        }
    }
}
