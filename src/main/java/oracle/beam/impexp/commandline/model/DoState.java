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

import oracle.bam11.schema.Row;

/**
 * FIELD access maps every field. propOrder must list exactly the element fields, so a new element
 * field must be added there too or the JAXB context cannot be built.
 */
@XmlRootElement(name = "DoState")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DoStateType", propOrder = { "m_strImortFileName", "m_iSkipRecords", "m_oRows" })
public class DoState {
  
  /** beam Id. */
  @XmlAttribute(name = "beamId")
  private int m_ibeamId;
  
  /** Import File Name. */
  @XmlElement(name = "ImportFile")
  private String m_strImortFileName;
  
  /** If bad records are handled. */
  @XmlAttribute(name = "badRecords")
  private boolean m_bBadRecords;
  
  /** Skip records count. */
  @XmlElement(name = "SkipRecords")
  private int m_iSkipRecords;
  
  /** Sequence Id. */
  @XmlAttribute(name = "sequenceId")
  private int m_iSequenceId;
  
  /** Batch Size. */
  @XmlAttribute(name = "batchSize")
  private int m_iBatchSize;
  
  /** Success Batch Number. */
  @XmlAttribute(name = "successBatchNum")
  private int m_iBatchNum;
  
  /** Failed Batch Number. */
  @XmlAttribute(name = "failedBatchNum")
  private int m_iFailedBatchNum;
  
  /** DO Name. */
  @XmlAttribute(name = "name")
  private String m_strDoName;
  
  /** List of rows. */
  @XmlElementWrapper(name = "rows")
  @XmlElement(name = "row", type = Row.class)
  private List<Row> m_oRows = new ArrayList<Row>();
  
  /**
   * Constructor.
   */
  public DoState() {
    
  }
  
  /**
   * Constructor.
   * @param in_strDoName Dataobject Name
   */
  public DoState(String in_strDoName) {
    // JAXB creates instances through the no-arg constructor; this one only presets the name that
    // equals compares.
    m_strDoName = in_strDoName;
  }
  
  /**
   * @param m_iID the beam Id to set
   */
  public void setBeamID(int m_iID) {
    // Written as the beamId attribute.
    m_ibeamId = m_iID;
  }
  
  /**
   * @return the beam Id
   */
  public int getBeamID() {
    return m_ibeamId;
  }
  
  /**
   * @param m_iBatchNum the m_iBatchNum to set
   */
  public void setBatchNum(int m_iBatchNum) {
    // Written as the successBatchNum attribute.
    this.m_iBatchNum = m_iBatchNum;
  }
  
  /**
   * @return the m_iBatchNum
   */
  public int getBatchNum() {
    return m_iBatchNum;
  }
  
  /**
   * @param m_oDoName the m_oDoName to set
   */
  public void setDoName(String m_oDoName) {
    this.m_strDoName = m_oDoName;
  }
  
  /**
   * @return the m_oDoName
   */
  public String getDoName() {
    return m_strDoName;
  }
  
  /**
   * @param m_oRows the m_oRows to set
   */
  public void setRows(List<Row> m_oRows) {
    // Keeps the caller's list itself, not a copy.
    this.m_oRows = m_oRows;
  }
  
  /**
   * @param m_oRow the row to add
   */
  public void addRows(Row m_oRow) {
    // Appends to the current list; after setRows(null) this throws NullPointerException.
    this.m_oRows.add(m_oRow);
  }
  
  /**
   * @param m_oRow the rows to add
   */
  public void addRows(List<Row> m_oRow) {
    // A null argument throws NullPointerException.
    this.m_oRows.addAll(m_oRow);
  }
  
  /**
   * @return the m_oRows
   */
  public List<Row> getRows() {
    return m_oRows;
  }
  
  /**
   * @param m_iSequenceId the m_iSequenceId to set
   */
  public void setSequenceId(int m_iSequenceId) {
    this.m_iSequenceId = m_iSequenceId;
  }
  
  /**
   * @return the m_iSequenceId
   */
  public int getSequenceId() {
    return m_iSequenceId;
  }
  
  /**
   * @param m_ibatchSize the batchSize to set
   */
  public void setBatchSize(int m_ibatchSize) {
    this.m_iBatchSize = m_ibatchSize;
  }
  
  /**
   * @return the batchSize
   */
  public int getBatchSize() {
    return m_iBatchSize;
  }
  
  /**
   * @param m_iFailedBatchNum the m_iFailedBatchNum to set
   */
  public void setFailedBatchNum(int m_iFailedBatchNum) {
    this.m_iFailedBatchNum = m_iFailedBatchNum;
  }
  
  /**
   * @return the m_iFailedBatchNum
   */
  public int getFailedBatchNum() {
    return m_iFailedBatchNum;
  }
  
  /**
   * Compares DoState objects by dataobject name.
   *
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(final Object in_oObj) {
    // Only the name counts; when this name is null the result is always false.
    boolean isEqual = false;
    if (in_oObj instanceof DoState) {
      DoState doState = (DoState) in_oObj;
      if ((doState != null) && (m_strDoName != null)) {
        isEqual = m_strDoName.equals((doState).getDoName());
      }
    }
    return isEqual;
  }
  
  /**
   * @param in_strImortFileName
   */
  public void setImortFileName(String in_strImortFileName) {
    // Written as the ImportFile element; null leaves it out.
    this.m_strImortFileName = in_strImortFileName;
  }
  
  /**
   * @return the m_strImortFileName
   */
  public String getImortFileName() {
    return m_strImortFileName;
  }
  
  /**
   * @param m_bBadRecords
   */
  public void setBadRecords(boolean m_bBadRecords) {
    this.m_bBadRecords = m_bBadRecords;
  }
  
  /**
   * @return the m_bBadRecords
   */
  public boolean isBadRecords() {
    return m_bBadRecords;
  }
  
  /**
   * @param m_iSkipRecords
   */
  public void setSkipRecords(int m_iSkipRecords) {
    // Always written as the SkipRecords element, 0 included.
    this.m_iSkipRecords = m_iSkipRecords;
  }
  
  /**
   * @return the m_iSkipRecords
   */
  public int getSkipRecords() {
    return m_iSkipRecords;
  }
  
}
