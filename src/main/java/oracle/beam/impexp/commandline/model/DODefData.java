package oracle.beam.impexp.commandline.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import oracle.beam.common.model.operations.DataObjectOperations;

/**
 * Beam dataobject containing attributes like name, columns, parent, and operations.
 * Used while serializing the dataobject.
 */
@XmlRootElement(name = "DoDefData")
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "DODefDataType", propOrder = { "m_oParent", "m_oColumns", "m_oDataObjectOperations" })
public class DODefData {
  
  /** Dataobject Name. */
  @XmlAttribute(name="name", required=true)
  private String m_sName;
  
  /** Operation count for the dataobject. */
  @XmlAttribute(name="operationCount")
  private Integer m_iOperationCount;
  
  /** Type of dataobject. */
  @XmlAttribute(name="type")
  private String m_sType;
  
  /** If dataobject has a parent. */
  @XmlElement(name = "Parent", type = DODefData.class)
  private DODefData m_oParent;
  
  /** List for containing all columns of the dataobject. */
  @XmlElementWrapper(name = "Columns")
  @XmlElement(name = "column", type = DOColumn.class)
  private List<DOColumn> m_oColumns = new ArrayList<DOColumn>();
  
  /** list of dataobject operations like search, insert, update. */
  @XmlElement(name = "DataObjectOperations", type = DataObjectOperations.class)
  private DataObjectOperations m_oDataObjectOperations;

  /**
   * @param name The name to set.
   */
  public void setName(String name) {
    // Required only in the generated schema; a null name is left out when marshalling.
    m_sName = name;
  }

  /**
   * @return Returns the name.
   */
  public String getName() {
    return m_sName;
  }

  /**
   * @param operationCount The operationCount to set.
   */
  public void setOperationCount(Integer operationCount ) {
    // Integer, not int, so an unset count stays null and is omitted rather than written as 0.
    m_iOperationCount = operationCount;
  }

  /**
   * @return Returns the operationCount.
   */
  public Integer getOperationCount() {
    return m_iOperationCount;
  }

  /**
   * @param type The type to set.
   */
  public void setType(String type) {
    m_sType = type;
  }

  /**
   * @return Returns the type.
   */
  public String getType() {
    return m_sType;
  }

  /**
   * @param parent The parent to set.
   */
  public void setParent(DODefData parent) {
    // Nested as a full DODefData inside the child's element, before Columns and
    // DataObjectOperations as propOrder fixes.
    m_oParent = parent;
  }

  /**
   * @return Returns the parent.
   */
  public DODefData getParent() {
    return m_oParent;
  }
  
  /**
   * @param DataObjectOperations The DataObjectOperations to set.
   */
  public void setDataObjectOperations(DataObjectOperations DataObjectOperations) {
    m_oDataObjectOperations = DataObjectOperations;
  }
  
  /**
   * @return Returns the DataObjectOperations.
   */
  public DataObjectOperations getDataObjectOperations() {
    return m_oDataObjectOperations;
  }

  /**
   * @param Columns The Columns to set.
   */
  public void setColumns(List<DOColumn> Columns) {
    // The list is held, not copied. Null drops the Columns wrapper; the default empty list writes
    // it empty.
    m_oColumns = Columns;
  }

  /**
   * @return Returns the columns.
   */
  public List<DOColumn> getColumns() {
    // Returns the live list; changes here reach the next marshal.
    return m_oColumns;
  }

}
