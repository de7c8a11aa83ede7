// Stand-in for the server client library's configuration session (not the real library): the
// remote interface for definitions (data objects, EMS, projects and their items): look-up by name,
// lists, create, update, delete, and security filters. The session itself comes from the server in
// a later issue. Finders return null for a missing object.
package oracle.beam.config.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.beam.config.ConfigurationException;
import oracle.beam.config.model.Alert;
import oracle.beam.config.model.BeamObject;
import oracle.beam.config.model.BeamProject;
import oracle.beam.config.model.BusinessView;
import oracle.beam.config.model.ContinuousQuery;
import oracle.beam.config.model.Dashboard;
import oracle.beam.config.model.Ems;
import oracle.beam.config.model.KPI;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.parameter.Parameter;
import oracle.beam.config.model.query.BusinessQuery;
import oracle.beam.config.model.query.Filter;

public interface ConfigSession
{
	/** Service name the session is looked up under. */
	String SERVICE_NAME = "ConfigSession";

	/** Name of the bean behind the session. */
	String EJB_NAME = "ConfigSessionBean";

	/** Methods that only read, so they may be called again after a failed call. */
	Set<String> RETRYABLE_METHODS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
			"findDataObjectByName", "findDataObjectByDisplayedName", "findEmsByName", "findProjectByName",
			"findBusinessViewByName", "findBusinessQueryByName", "findContinousQueryByName", "findAlertByName",
			"findDashboardByName", "findParameterByName", "findKPIByName", "listDataObjects", "listProjects",
			"listAlerts", "listBusinessViews", "listBusinessQueries", "listContinuousQueries", "listDashboards",
			"listKPIs", "listParameters", "listEmsDefs", "get", "getRolesForUser")));

	/** The data object of that internal name, or null. */
	BeamDataObject findDataObjectByName(String in_strName)
	throws Exception;

	/** The data object of that display name (e.g. "/Samples/Orders"), or null. */
	BeamDataObject findDataObjectByDisplayedName(String in_strDisplayName)
	throws Exception;

	/** The EMS definition of that name, or null. */
	Ems findEmsByName(String in_strName)
	throws Exception;

	/** The project of that name, or null. */
	BeamProject findProjectByName(String in_strName)
	throws Exception;

	/** The view of that project and name, or null (also when the project is missing). */
	BusinessView findBusinessViewByName(String in_strProjectName, String in_strName)
	throws Exception;

	BusinessQuery findBusinessQueryByName(String in_strProjectName, String in_strName)
	throws Exception;

	ContinuousQuery findContinousQueryByName(String in_strProjectName, String in_strName)
	throws Exception;

	Alert findAlertByName(String in_strProjectName, String in_strName)
	throws Exception;

	Dashboard findDashboardByName(String in_strProjectName, String in_strName)
	throws Exception;

	Parameter findParameterByName(String in_strProjectName, String in_strName)
	throws Exception;

	KPI findKPIByName(String in_strProjectName, String in_strName)
	throws Exception;

	/** Every data object (never null). */
	List<BeamDataObject> listDataObjects()
	throws Exception;

	/** Every project (never null). */
	List<BeamProject> listProjects()
	throws Exception;

	/** The alerts of the project of that name (never null). */
	List<Alert> listAlerts(String in_strProjectName)
	throws Exception;

	List<BusinessView> listBusinessViews(String in_strProjectName)
	throws Exception;

	List<BusinessQuery> listBusinessQueries(String in_strProjectName)
	throws Exception;

	List<ContinuousQuery> listContinuousQueries(String in_strProjectName)
	throws Exception;

	List<Dashboard> listDashboards(String in_strProjectName)
	throws Exception;

	List<KPI> listKPIs(String in_strProjectName)
	throws Exception;

	List<Parameter> listParameters(String in_strProjectName)
	throws Exception;

	/** Every EMS definition (never null). */
	List<Ems> listEmsDefs()
	throws Exception;

	/** The definition of that id, or null. */
	BeamObject get(String in_strId)
	throws ConfigurationException;

	/** Stores a new definition and returns it as stored. */
	<T extends BeamObject> T create(T in_oObject)
	throws ConfigurationException;

	/** Stores the changes of a definition and returns it as stored. */
	<T extends BeamObject> T update(T in_oObject)
	throws ConfigurationException;

	/** Deletes the definition of that id; an unknown id throws. */
	void delete(String in_strId)
	throws Exception;

	/** Names of the roles the user has. */
	List<String> getRolesForUser(String in_strUserName)
	throws Exception;

	/** Sets the security filters of the data object of that name, keyed by role name. */
	void setSecurityFilters(String in_strDataObjectName, Map<String, Filter> in_filtersByRole)
	throws Exception;
}
