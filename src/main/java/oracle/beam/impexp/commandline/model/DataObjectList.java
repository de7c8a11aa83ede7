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
 * Contains the list of DataObjects.
 */

@XmlRootElement(name = "DataObjectList")
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "DataObjectListType", propOrder = "m_oDODataList")
public class DataObjectList {
  
  /** List containing DODefData. */
  @XmlElement(name = "DODefData", type = DODefData.class)
  private List<DODefData> m_oDODataList = new ArrayList<DODefData>();

  /**
   * Marshalls DataObjectList object to XML form.
   * 
   * @param in_bFormat  True to format the XML.
   * @return XML Formatted Output.
   * @throws Exception  In case of errors.
   */
  public String toXML(boolean in_bFormat) throws Exception {
    
    String strResult = null;
    
    // create a JAXBContext capable of handling DataObjectList objects
    JAXBContext oJAXBContext = JAXBContext.newInstance(DataObjectList.class);

    // create a marshaller
    Marshaller oMarshaller = oJAXBContext.createMarshaller();

    // marshall the tree into a string
    StringWriter oStringWriter = new StringWriter();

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
   *  Creates a DataObjectList by unmarshalling the given XML string.
   *  
   * @param in_strXML  XML string to translate into the objectmodel.
   * @return DataObjectList.
   * @throws Exception In case of errors.
   */
  public static DataObjectList fromXML(String in_strXML) throws Exception {

    DataObjectList oDataObjectList = null;

    // This context also knows DODefData and DOColumn as root elements.
    JAXBContext oJAXBContext = JAXBContext.newInstance(DataObjectList.class);

    Unmarshaller oUnmarshaller = oJAXBContext.createUnmarshaller();

    StringReader oStringReader = new StringReader(in_strXML);

    try {
      // A document rooted at DoDefData or column unmarshals to that class and fails this cast with
      // ClassCastException; unknown roots raise an UnmarshalException instead.
      oDataObjectList = (DataObjectList) oUnmarshaller.unmarshal(oStringReader);
    } finally {
      oStringReader.close();
    }

    return oDataObjectList;
  }

  /**
   * Generates the XML schema using custom output resolver.
   * 
   * @return XML schema generated using custom output resolver.
   * @throws Exception In case of errors.
   */
  public static String getXmlSchema() throws Exception {
    JAXBContext oJAXBContext = JAXBContext.newInstance(DataObjectList.class);
    // The resolver receives the schema location of the DataObjectList XSD.
    BeamSchemaOutputResolver oResolver = new BeamSchemaOutputResolver("http://www.vendor.example/dtd/beam/DataObjectList.xsd");
    oJAXBContext.generateSchema(oResolver);
    return oResolver.getXMLSchema();
  }
  
  /**
   * Add in_oDOData details of an dataobject to DataObjectList .
   * 
   * @param in_oDOData DOData to be exported, contains details for already existing dataobject.
   */
  public void addToDataObjectList(DODefData in_oDOData) {
    // Entries are marshalled in the order added, one DODefData element each, with no wrapper.
    m_oDODataList.add(in_oDOData);
  }
  
  /**
   * Sets the m_oDODataList.
   * 
   * @param in_oDODataList DODataList
   */
  public void setDODataList(List<DODefData> in_oDODataList) {
    // Held, not copied.
    m_oDODataList = in_oDODataList;
  }
  
  /**
   * Gets m_oDODataList list.
   * 
   * @return m_oDODataList.
   */
  public List<DODefData> getDODataList() {
    // Live list; edits reach the next toXML.
    return this.m_oDODataList;
  }

  
}
