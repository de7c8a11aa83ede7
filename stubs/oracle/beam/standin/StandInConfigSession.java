// Part of the stand-in server (not the real server, a host program that can't be had): the
// configuration session. Definitions live in the store, keyed by id: "/dataobject/<name>",
// "/ems/<name>", "/project/<name>" and "/project/<project>/<type>/<name>" for project items
// (type: view, businessquery, continuousquery, alert, dashboard, parameter, kpi). A simple or
// external data object gets a table for its rows. Users have the roles the store gives them.
package oracle.beam.standin;

import java.util.List;
import java.util.Map;

import oracle.beam.config.ConfigurationException;
import oracle.beam.config.common.ConfigSession;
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

/**
 * Every lookup, list and change goes straight to the StandInStore given at construction. The store
 * id is built from the type's id prefix or from StandInStore.itemId, so this session adds no
 * checks of its own, and an unknown name gives whatever the store's find returns.
 */
public class StandInConfigSession implements ConfigSession
{
	private final StandInStore m_oStore;

	public StandInConfigSession(StandInStore in_oStore)
	{
		m_oStore = in_oStore;
	}

	public BeamDataObject findDataObjectByName(String in_strName)
	{
		return m_oStore.find(BeamDataObject.c_strIdPrefix + in_strName, BeamDataObject.class);
	}

	public BeamDataObject findDataObjectByDisplayedName(String in_strDisplayName)
	{
		return m_oStore.findDataObjectByDisplayedName(in_strDisplayName);
	}

	public Ems findEmsByName(String in_strName)
	{
		return m_oStore.find(StandInStore.c_strEmsIdPrefix + in_strName, Ems.class);
	}

	public BeamProject findProjectByName(String in_strName)
	{
		return m_oStore.find(BeamProject.c_strIdPrefix + in_strName, BeamProject.class);
	}

	public BusinessView findBusinessViewByName(String in_strProjectName, String in_strName)
	{
		return m_oStore.find(StandInStore.itemId(in_strProjectName, BusinessView.class, in_strName), BusinessView.class);
	}

	public BusinessQuery findBusinessQueryByName(String in_strProjectName, String in_strName)
	{
		return m_oStore.find(StandInStore.itemId(in_strProjectName, BusinessQuery.class, in_strName), BusinessQuery.class);
	}

	public ContinuousQuery findContinousQueryByName(String in_strProjectName, String in_strName)
	{
		return m_oStore.find(StandInStore.itemId(in_strProjectName, ContinuousQuery.class, in_strName),
				ContinuousQuery.class);
	}

	public Alert findAlertByName(String in_strProjectName, String in_strName)
	{
		return m_oStore.find(StandInStore.itemId(in_strProjectName, Alert.class, in_strName), Alert.class);
	}

	public Dashboard findDashboardByName(String in_strProjectName, String in_strName)
	{
		return m_oStore.find(StandInStore.itemId(in_strProjectName, Dashboard.class, in_strName), Dashboard.class);
	}

	public Parameter findParameterByName(String in_strProjectName, String in_strName)
	{
		return m_oStore.find(StandInStore.itemId(in_strProjectName, Parameter.class, in_strName), Parameter.class);
	}

	public KPI findKPIByName(String in_strProjectName, String in_strName)
	{
		return m_oStore.find(StandInStore.itemId(in_strProjectName, KPI.class, in_strName), KPI.class);
	}

	public List<BeamDataObject> listDataObjects()
	{
		return m_oStore.list(BeamDataObject.class, null);
	}

	public List<BeamProject> listProjects()
	{
		return m_oStore.list(BeamProject.class, null);
	}

	public List<Alert> listAlerts(String in_strProjectName)
	{
		return m_oStore.list(Alert.class, in_strProjectName);
	}

	public List<BusinessView> listBusinessViews(String in_strProjectName)
	{
		return m_oStore.list(BusinessView.class, in_strProjectName);
	}

	public List<BusinessQuery> listBusinessQueries(String in_strProjectName)
	{
		return m_oStore.list(BusinessQuery.class, in_strProjectName);
	}

	public List<ContinuousQuery> listContinuousQueries(String in_strProjectName)
	{
		return m_oStore.list(ContinuousQuery.class, in_strProjectName);
	}

	public List<Dashboard> listDashboards(String in_strProjectName)
	{
		return m_oStore.list(Dashboard.class, in_strProjectName);
	}

	public List<KPI> listKPIs(String in_strProjectName)
	{
		return m_oStore.list(KPI.class, in_strProjectName);
	}

	public List<Parameter> listParameters(String in_strProjectName)
	{
		return m_oStore.list(Parameter.class, in_strProjectName);
	}

	public List<Ems> listEmsDefs()
	{
		return m_oStore.list(Ems.class, null);
	}

	public BeamObject get(String in_strId)
	{
		return m_oStore.find(in_strId, BeamObject.class);
	}

	public <T extends BeamObject> T create(T in_oObject)
	throws ConfigurationException
	{
		return m_oStore.create(in_oObject);
	}

	public <T extends BeamObject> T update(T in_oObject)
	throws ConfigurationException
	{
		return m_oStore.update(in_oObject);
	}

	public void delete(String in_strId)
	throws ConfigurationException
	{
		m_oStore.delete(in_strId);
	}

	public List<String> getRolesForUser(String in_strUserName)
	{
		return m_oStore.getRolesForUser(in_strUserName);
	}

	public void setSecurityFilters(String in_strDataObjectName, Map<String, Filter> in_filtersByRole)
	throws ConfigurationException
	{
		m_oStore.setSecurityFilters(in_strDataObjectName, in_filtersByRole);
	}
}
