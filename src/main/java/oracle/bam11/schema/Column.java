package oracle.bam11.schema;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A column. In a layout it describes a field (ID, Name, Type, sizes and flags, Lookup for a
 * lookup field, expressions for a calculated field); in a row it is one cell, with the
 * field's ID and the cell's Value. Type is one of string, boolean, decimal, datetime,
 * timestamp, float, integer, calculated, lookup, auto-incr-integer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "m_strID", "m_strName", "m_strType", "m_oMaxSize", "m_oScale", "m_oNullable",
        "m_oPublic", "m_strExternalName", "m_strExpressionUserText", "m_strCalculatedExpression",
        "m_oLookup", "m_strValue" })
public class Column
{
    /** Field id, for example "_Amount". */
    @XmlElement(name = "ID")
    private String m_strID;

    @XmlElement(name = "Name")
    private String m_strName;

    @XmlElement(name = "Type")
    private String m_strType;

    @XmlElement(name = "MaxSize")
    private BigInteger m_oMaxSize;

    @XmlElement(name = "Scale")
    private BigInteger m_oScale;

    /** 1 when the field accepts nulls. */
    @XmlElement(name = "Nullable")
    private BigInteger m_oNullable;

    /** 1 when the field is visible. */
    @XmlElement(name = "Public")
    private BigInteger m_oPublic;

    /** Column name in the table of an external data object. */
    @XmlElement(name = "ExternalName")
    private String m_strExternalName;

    /** Expression of a calculated field as the user wrote it. */
    @XmlElement(name = "ExpressionUserText")
    private String m_strExpressionUserText;

    /** Parsed expression of a calculated field, as escaped XML text. */
    @XmlElement(name = "CalculatedExpression")
    private String m_strCalculatedExpression;

    @XmlElement(name = "Lookup")
    private Lookup m_oLookup;

    /** Cell value, in a row. */
    @XmlElement(name = "Value")
    private String m_strValue;

    public String getID()
    {
        return m_strID;
    }

    public String getName()
    {
        return m_strName;
    }

    public String getType()
    {
        return m_strType;
    }

    public BigInteger getMaxSize()
    {
        return m_oMaxSize;
    }

    public BigInteger getScale()
    {
        return m_oScale;
    }

    public BigInteger getNullable()
    {
        return m_oNullable;
    }

    public BigInteger getPublic()
    {
        return m_oPublic;
    }

    public String getExternalName()
    {
        return m_strExternalName;
    }

    public String getExpressionUserText()
    {
        return m_strExpressionUserText;
    }

    public String getCalculatedExpression()
    {
        return m_strCalculatedExpression;
    }

    public Lookup getLookup()
    {
        return m_oLookup;
    }

    public String getValue()
    {
        return m_strValue;
    }

    /**
     * Lookup of a lookup field: the data object looked up, the key pair joining the two data
     * objects and the field fetched from the looked-up data object.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "m_oDataObject", "m_oMatchFields", "m_strLookupFieldID" })
    public static class Lookup
    {
        /** The looked-up data object; only its ID element is set. */
        @XmlElement(name = "DataObject")
        private DataObject m_oDataObject;

        @XmlElement(name = "MatchFields")
        private MatchFields m_oMatchFields;

        @XmlElement(name = "LookupFieldID")
        private String m_strLookupFieldID;

        public DataObject getDataObject()
        {
            return m_oDataObject;
        }

        public MatchFields getMatchFields()
        {
            return m_oMatchFields;
        }

        public String getLookupFieldID()
        {
            return m_strLookupFieldID;
        }

        /**
         * Fields matched between the two data objects.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class MatchFields
        {
            @XmlElement(name = "KeyPair")
            private KeyPair m_oKeyPair;

            public KeyPair getKeyPair()
            {
                return m_oKeyPair;
            }

            /**
             * Field of this data object (foreign key) and of the looked-up one (primary key).
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = { "m_strForeignKeyID", "m_strPrimaryKeyID" })
            public static class KeyPair
            {
                @XmlElement(name = "ForeignKeyID")
                private String m_strForeignKeyID;

                @XmlElement(name = "PrimaryKeyID")
                private String m_strPrimaryKeyID;

                public String getForeignKeyID()
                {
                    return m_strForeignKeyID;
                }

                public String getPrimaryKeyID()
                {
                    return m_strPrimaryKeyID;
                }
            }
        }
    }
}
