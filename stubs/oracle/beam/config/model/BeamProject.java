// Stand-in for the server client library's definition model (not the real library): a project,
// which groups views, queries, alerts, dashboards, parameters and KPIs, and names the data objects
// it uses. It also makes new items for itself. Root element of the package entry
// "project/<name>/Project.xml"; its items have entries of their own.
package oracle.beam.config.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.parameter.Parameter;
import oracle.beam.config.model.query.BusinessQuery;

@XmlRootElement(name = "Project")
@XmlAccessorType(XmlAccessType.FIELD)
public class BeamProject extends BeamObject
{
	private static final long serialVersionUID = 1L;

	/** Folder of project ids: "/project/<name>". */
	public static final String c_strIdPrefix = "/project/";

	@XmlElement(name = "dataObjectName")
	private List<String> m_dataObjectNames = new ArrayList<String>();

	public BeamProject()
	{
	}

	/**
	 * Returns a new, not yet stored project with name and display name in_strName and id
	 * "/project/<name>".
	 */
	public static BeamProject create(String in_strName)
	{
		BeamProject oProject = new BeamProject();
		oProject.setName(in_strName);
		oProject.setDisplayName(in_strName);
		oProject.setId(c_strIdPrefix + in_strName);
		return oProject;
	}

	/**
	 * Returns a new, not yet stored parameter of class in_oClass in this project, with id
	 * "/project/<project>/parameter/<name>".
	 */
	public <P extends Parameter> P createParameter(String in_strName, Class<P> in_oClass)
	{
		P oParameter;
		try
		{
			oParameter = in_oClass.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException ex)
		{
			throw new IllegalArgumentException("Cannot create a parameter of " + in_oClass.getName() + ".", ex);
		}

		initializeItem(oParameter, in_strName, "Parameter");
		return oParameter;
	}

	/**
	 * Returns a new, not yet stored business query in this project, with id
	 * "/project/<project>/businessquery/<name>".
	 */
	public BusinessQuery createBusinessQuery(String in_strName)
	{
		BusinessQuery oQuery = new BusinessQuery();
		initializeItem(oQuery, in_strName, "BusinessQuery");
		return oQuery;
	}

	/**
	 * Makes the project use a data object. A name already in the list is not added again.
	 */
	public void addDataObject(BeamDataObject in_oDataObject)
	{
		String strName = in_oDataObject.getName();
		if (!m_dataObjectNames.contains(strName))
		{
			m_dataObjectNames.add(strName);
		}
	}

	/** Names of the data objects the project uses, read-only. */
	public List<String> getDataObjectNames()
	{
		return Collections.unmodifiableList(m_dataObjectNames);
	}

	public void setDataObjectNames(List<String> in_dataObjectNames)
	{
		m_dataObjectNames = new ArrayList<String>(in_dataObjectNames);
	}

	private void initializeItem(BeamProjectItem in_oItem, String in_strName, String in_strType)
	{
		in_oItem.setName(in_strName);
		in_oItem.setDisplayName(in_strName);
		in_oItem.setProjectName(getName());
		in_oItem.setId(c_strIdPrefix + getName() + "/" + in_strType.toLowerCase(Locale.US) + "/" + in_strName);
	}
}
