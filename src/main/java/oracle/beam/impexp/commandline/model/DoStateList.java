package oracle.beam.impexp.commandline.model;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import oracle.beam.common.xml.BeamSchemaOutputResolver;

/**
 * Each entry becomes a DoState element directly under DoStateList, with no wrapper.
 */
@XmlRootElement(name = "DoStateList")
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "DoStateListType", propOrder = "m_oDoStateList")
public class DoStateList {
  
  /** List containing DoState entries. */
  @XmlElement(name = "DoState", type = DoState.class)
  private List<DoState> m_oDoStateList = new ArrayList<DoState>();
  
  /**
   * Marshalls DoStateList object to XML form.
   *
   * @param in_bFormat  True to format the XML.
   * @return XML Formatted Output.
   * @throws Exception  In case of errors.
   */
  public String toXML(boolean in_bFormat) throws Exception {
    
    String strResult = null;
    
    // create a JAXBContext capable of handling DoStateList objects
    JAXBContext oJAXBContext = JAXBContext.newInstance(DoStateList.class);
    
    // create a marshaller
    Marshaller oMarshaller = oJAXBContext.createMarshaller();
    
    // marshall the tree into a string
    StringWriter oStringWriter = new StringWriter();
    
    // Formatting is set on each call from in_bFormat.
    try {
      // marshall the tree into a string
      oMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(in_bFormat));
      // Marshal errors propagate, so a returned string is never null.
      oMarshaller.marshal(this, oStringWriter);
      
      strResult = oStringWriter.toString();
      
    } finally {
      oStringWriter.close();
    }
    
    return strResult;
  }
  
  /**
   *  Unmarshalls the given XML string using a DoStateList context.
   *
   * @param in_strXML  XML string to translate into the objectmodel.
   * @return DoStateList.
   * @throws Exception In case of errors.
   */
  public static DoStateList fromXML(String in_strXML) throws Exception {
    
    DoStateList oDoStateList = null;
    
    JAXBContext oJAXBContext = JAXBContext.newInstance(DoStateList.class);
    
    Unmarshaller oUnmarshaller = oJAXBContext.createUnmarshaller();
    
    StringReader oStringReader = new StringReader(in_strXML);
    
    try {
      oDoStateList = (DoStateList) oUnmarshaller.unmarshal(oStringReader);
    } finally {
      oStringReader.close();
    }
    
    return oDoStateList;
  }
  
  /**
   * Generates the XML schema using custom output resolver.
   *
   * @return XML schema generated using custom output resolver.
   * @throws Exception In case of errors.
   */
  public static String getXmlSchema() throws Exception {
    JAXBContext oJAXBContext = JAXBContext.newInstance(DoStateList.class);
    // The resolver receives the schema location of the DoStateList XSD.
    BeamSchemaOutputResolver oResolver = new BeamSchemaOutputResolver("http://www.vendor.example/dtd/beam/DoStateList.xsd");
    oJAXBContext.generateSchema(oResolver);
    return oResolver.getXMLSchema();
  }
  
  /**
   * Add in_oDoState state of a dataobject to DoStateList .
   *
   * @param in_oDoState DoState to be added.
   */
  public void addToDoStateList(DoState in_oDoState) {
    // Entries are written in the order added.
    m_oDoStateList.add(in_oDoState);
  }
  
  /**
   * Sets the m_oDoStateList.
   *
   * @param in_oDoStateList DoStateList
   */
  public void setDODataList(List<DoState> in_oDoStateList) {
    // Holds the caller's list itself, not a copy.
    m_oDoStateList = in_oDoStateList;
  }
  
  /**
   * Gets m_oDoStateList list.
   *
   * @return m_oDoStateList.
   */
  public List<DoState> getDODataList() {
    // Live list; edits reach the next toXML.
    return this.m_oDoStateList;
  }
  
}
