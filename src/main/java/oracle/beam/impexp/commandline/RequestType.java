/*
 * Defines the request kinds, each with a label and a location number. The label is the text
 * CommandUtil.getString returns for its key. When the class loads, a static block puts every
 * constant into a map keyed by that label, so get can turn a label back into its constant.
 */
package oracle.beam.impexp.commandline;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import oracle.beam.impexp.commandline.util.CommandUtil;

public enum RequestType {

  DATAOBJECT("Dataobject.Value", 1), EMS("Ems.Value", 1), PROJECT("Project.Value", 1),
  VIEW("View.Value", 3), BUSINESSQUERY("Businessquery.Value", 3), DASHBOARD(
      "Dashboard.Value", 3), ALERT("Alert.Value", 3), PARAMETER("Parameter.Value", 3), KPI(
      "Kpi.Value", 3), ALL("AllType.Value", 1);
  
  /**
   * Keys are the resolved labels, not the constant names. If two keys resolve to the same text,
   * the constant declared later replaces the earlier one.
   */
  private static final Map<String, RequestType> m_oRequestMap = new HashMap<String, RequestType>();
  
  static {
    for (RequestType t : EnumSet.allOf(RequestType.class)) {
      m_oRequestMap.put(t.getType(), t);
    }
  }
  
  /** Localized value of Ems,DataObject... etc. */
  private String m_strType;
  
  /** Location of value's necessity. */
  private int m_iLocation;
  
  private RequestType(String in_strType, int in_iLocation) {
    m_strType = CommandUtil.getString(in_strType);
    m_iLocation = in_iLocation;
  }
  
  public String getType() {
    return m_strType;
  }
  
  public int getLocation() {
    return m_iLocation;
  }
  
  public static RequestType get(String in_strType) {
    // Returns null when no constant has this label, and matching is exact.
    return m_oRequestMap.get(in_strType);
  }
}
