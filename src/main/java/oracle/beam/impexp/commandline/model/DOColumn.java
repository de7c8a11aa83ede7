package oracle.beam.impexp.commandline.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** DataObject column to be used while serializing the data object. */
@XmlRootElement(name = "column")
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "DOColumnType")
public class DOColumn {
  
  /** Column name. */
  @XmlAttribute(name="name")
  private String m_sName;
  
  /** Column description. */
  @XmlAttribute(name="caption")
  private String m_sDescription;
  
  /** To allow nulls. */
  @XmlAttribute(name="allowsNull")
  // By default allow null.
  private boolean m_bNullable=true;
  
  /** Default value. */
  @XmlAttribute(name="default")
  private String m_sDefaultValue;
  
  /** Precision. */
  @XmlAttribute(name="scale")
  private int m_iPrecision;
  
  /** Column length. */
  @XmlAttribute(name="length")
  private int m_iLength;
  
  /** Column type. */
  @XmlAttribute(name="type")
  private Class m_oDataType = String.class;

  /**
   * @param name The name to set.
   */
  public void setName(String name) {
    // Access type NONE maps only the annotated fields, so these accessors play no part in the XML.
    m_sName = name;
  }

  /**
   * @return Returns the name.
   */
  public String getName() {
    return m_sName;
  }

  /**
   * @param description The description to set.
   */
  public void setDescription(String description) {
    m_sDescription = description;
  }

  /**
   * @return Returns the description.
   */
  public String getDescription() {
    return m_sDescription;
  }

  /**
   * @param nullable The nullable to set.
   */
  public void setNullable(boolean nullable) {
    // Starts true, so a column read without allowsNull stays nullable.
    m_bNullable = nullable;
  }

  /**
   * @return Returns the nullable.
   */
  public boolean isNullable() {
    return m_bNullable;
  }

  /**
   * @param defaultValue The defaultValue to set.
   */
  public void setDefaultValue(String defaultValue) {
    // Held as text whatever the column type.
    m_sDefaultValue = defaultValue;
  }

  /**
   * @return Returns the defaultValue.
   */
  public String getDefaultValue() {
    return m_sDefaultValue;
  }

  /**
   * @param precision The precision to set.
   */
  public void setPrecision(int precision) {
    // Written as the "scale" attribute.
    m_iPrecision = precision;
  }

  /**
   * @return Returns the precision.
   */
  public int getPrecision() {
    return m_iPrecision;
  }

  /**
   * @param length The length to set.
   */
  public void setLength(int length) {
    // Stays 0 when the attribute is absent.
    m_iLength = length;
  }

  /**
   * @return Returns the length.
   */
  public int getLength() {
    return m_iLength;
  }

  /**
   * @param dataType The dataType to set.
   */
  public void setDataType(Class dataType) {
    // Is String.class until set.
    m_oDataType = dataType;
  }

  /**
   * @return Returns the dataType.
   */
  public Class getDataType() {
    return m_oDataType;
  }
}
