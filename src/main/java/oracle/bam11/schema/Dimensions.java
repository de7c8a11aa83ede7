package oracle.bam11.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Dimensions of a layout. The dimension list sits one level down, in a nested element that
 * is also named Dimensions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
public class Dimensions
{
    @XmlElement(name = "Dimensions")
    private DimensionSet m_oDimensions;

    /**
     * Returns the nested element holding the dimension list, or null.
     */
    public DimensionSet getDimensions()
    {
        return m_oDimensions;
    }

    /**
     * The nested Dimensions element: the list of dimensions.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DimensionSet
    {
        @XmlElement(name = "Dimension")
        private List<Dimension> m_oDimension;

        /**
         * Returns the live list of dimensions, never null.
         */
        public List<Dimension> getDimension()
        {
            if (m_oDimension == null)
            {
                m_oDimension = new ArrayList<Dimension>();
            }
            return m_oDimension;
        }
    }
}
