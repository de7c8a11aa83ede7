/*
 * Lists artifact names from a ConfigSession for the command-line utilities, optionally narrowed by
 * one regular expression. Each list method asks the session for one artifact kind, going project
 * by project for project-scoped kinds. When in_bReqFilter is true it keeps only names in which the
 * pattern finds a match; when false it returns every name. Project-scoped results are given as
 * project name, file separator, artifact name, but a filtered delete-mode list returns artifact
 * ids instead. The pattern, session and delete flag are fixed by the constructors and read by
 * every list method.
 */
package oracle.beam.impexp.commandline.util;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.beam.config.common.ConfigSession;
import oracle.beam.config.model.Alert;
import oracle.beam.config.model.BeamProject;
import oracle.beam.config.model.BusinessView;
import oracle.beam.config.model.ContinuousQuery;
import oracle.beam.config.model.Dashboard;
import oracle.beam.config.model.Ems;
import oracle.beam.config.model.KPI;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.DerivedDataObject;
import oracle.beam.config.model.dataobject.ExternalDataObject;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.model.parameter.Parameter;
import oracle.beam.config.model.query.BusinessQuery;

/**********************************************************************
 * Generic filter for all type of artifacts
 *********************************************************************/
public class RegexFilter<T>
{
    /**
     * Compiled once per instance and reused by every list method. It stays null when compilation
     * fails, and then a call with in_bReqFilter true matches neither branch and returns an empty
     * list.
     */
    private Pattern                 m_oPattern;

    /**
     * Replaced for each name tested and only asked for find(), so nothing from one test carries
     * over to the next.
     */
    private Matcher                 m_oMatcher;

    /**
     * Source of every listing. The (pattern, flag) constructor used alone leaves it null, so the
     * list methods need one of the constructors that take a session.
     */
    private ConfigSession           m_configSession        = null;

    /**
     * When true, filtered project, alert, view, query, dashboard, KPI and parameter lists return
     * ids instead of names. Unfiltered lists and the data object and EMS lists ignore it.
     */
    private boolean                 m_bDeleteOperation     = false;

    List<T>                         m_oRecordList;

    /**
     * Platform file separator, so a qualified name reads "Sales/HighRevenue" on Unix and
     * "Sales\HighRevenue" on Windows.
     */
    private final static String     PROJECT_ARTIFACT_SEPERATOR     = File.separator;

    /**
     * A bad pattern or invalid flag bits are reported through CommandUtil.print rather than
     * thrown, leaving m_oPattern null.
     */
    public RegexFilter(String in_strPattern,int in_iFlag)  throws Exception
    {
        try
        {
            m_oPattern = Pattern.compile(in_strPattern,in_iFlag);
        }
        catch(Exception ex)
        {
            CommandUtil.print("Regex.Exception", in_strPattern);
        }
        
    }
    
	/**
	 * The empty pattern's find() succeeds on every name, including an empty one, so a filtering
	 * call on this instance keeps all names.
	 */
	public RegexFilter(ConfigSession  in_configSession) throws Exception
	{
		this("", in_configSession);
		
		m_configSession = in_configSession;
	}
    
    /**
     * Flag 0 means default matching, which is case-sensitive.
     */
    public RegexFilter(String in_strPattern,ConfigSession in_configSession) throws Exception
    {
        this(in_strPattern, 0);
        m_configSession = in_configSession;
    }
    
    /**
     * Only constructor that can turn on delete mode; the others leave it false.
     */
    public RegexFilter(String in_strPattern,ConfigSession in_configSession, boolean in_bDeleteOperation) throws Exception
    {
        this(in_strPattern, 0);
        m_configSession = in_configSession;
        m_bDeleteOperation = in_bDeleteOperation;
    }    
    
    /**
     * Data objects are listed globally, so names come back unqualified and delete mode has no
     * effect.
     */
    public List<String> filteredDOList(boolean in_bReqFilter) throws Exception{
    	List<String> filteredList = new LinkedList<String>();
    	List<String> filteredLogicalDOList = new LinkedList<String>();
    	List<String> filteredDerivedDOList = new LinkedList<String>();
    	List<String> filteredExternalDOList = new LinkedList<String>();
    	List<String> filteredSimpleDOList = new LinkedList<String>();
        List<BeamDataObject> allRecords=m_configSession.listDataObjects();
        // find() matches anywhere in the name, so pattern "Sales" keeps "EastSales2". Filtered
        // names keep the session's order, without grouping by kind.
        if( null != m_oPattern && in_bReqFilter ){
            for(BeamDataObject obj:allRecords){
                m_oMatcher = m_oPattern.matcher(obj.getName());
                if(m_oMatcher.find()){
                    filteredList.add(obj.getName());
                }
            }
        }else if(!in_bReqFilter){
            // Unfiltered names are grouped by kind: logical, then derived, then external, then all
            // others, each group in session order. The first instanceof test that succeeds decides
            // the group.
            for(BeamDataObject obj:allRecords){
            	if(obj instanceof LogicalDataObject){
	                filteredLogicalDOList.add(obj.getName());
            	}else if(obj instanceof DerivedDataObject){
            		filteredDerivedDOList.add(obj.getName());
            	}else if(obj instanceof ExternalDataObject){
            		filteredExternalDOList.add(obj.getName());
            	}else{
            		filteredSimpleDOList.add(obj.getName());
            	}
            }
        	filteredList.addAll(filteredLogicalDOList);
        	filteredList.addAll(filteredDerivedDOList);
        	filteredList.addAll(filteredExternalDOList);
        	filteredList.addAll(filteredSimpleDOList);
        }
        return filteredList;
    }
    
    /**
     * Projects are top-level, so their names are returned without a qualifier.
     */
    public List<String> filteredProjectList(boolean in_bReqFilter) throws Exception{
        List<String> filteredList = new ArrayList<String>();
        List<BeamProject> allRecords=m_configSession.listProjects();
        if( null != m_oPattern && in_bReqFilter ){
            for(BeamProject project:allRecords){
                m_oMatcher = m_oPattern.matcher(project.getName());
                if(m_oMatcher.find()){
                    // Delete mode returns the project id instead of its name. Unfiltered calls
                    // always return names.
                    if(m_bDeleteOperation)
                        filteredList.add(project.getId());
                    else
                        filteredList.add(project.getName());
                }
            }
        }else if(!in_bReqFilter){
            for(BeamProject project:allRecords){
                filteredList.add(project.getName());
            }
        }
        return filteredList;
    }
    
    public List<String> filteredAlertList(boolean in_bReqFilter) throws Exception{
        List<String> filteredList = new ArrayList<String>();
        // Both branches make one listAlerts call per project, so the cost grows with the number of
        // projects even when few alerts exist.
        List<BeamProject> allRecords=m_configSession.listProjects();
        if( null != m_oPattern && in_bReqFilter ){
            for(BeamProject project:allRecords){
                List<Alert> alerts=m_configSession.listAlerts(project.getName());
                for(Alert alert : alerts){
                    m_oMatcher = m_oPattern.matcher(alert.getName());
                    if(m_oMatcher.find()){
                        // Ids come back without a project prefix. Names are prefixed, for example
                        // project "Ops" and alert "Late" give "Ops/Late" on Unix.
                        if(m_bDeleteOperation)
                            filteredList.add(alert.getId());
                        else
                            filteredList.add(project.getName()+PROJECT_ARTIFACT_SEPERATOR+alert.getName());
                    }                    
                }
            }
        }else if(!in_bReqFilter){
            for(BeamProject project:allRecords){
                List<Alert> alerts=m_configSession.listAlerts(project.getName());
                for(Alert alert : alerts){
                    filteredList.add(project.getName()+PROJECT_ARTIFACT_SEPERATOR+alert.getName());
                }
            }
        }
        return filteredList;
    }
    
    /**
     * Same contract as the alert list, applied to business views.
     */
    public List<String> filteredViewList(boolean in_bReqFilter) throws Exception{
        List<String> filteredList = new ArrayList<String>();
        List<BeamProject> allRecords=m_configSession.listProjects();
        if( null != m_oPattern && in_bReqFilter ){                
            for(BeamProject project:allRecords){
                // An empty view list for a project simply adds nothing, so projects without views
                // leave no trace in the result.
                List<BusinessView> views = m_configSession.listBusinessViews(project.getName());
                for(BusinessView view : views){
                    m_oMatcher = m_oPattern.matcher(view.getName());
                    if(m_oMatcher.find()){
                        if( m_bDeleteOperation )
                            filteredList.add(view.getId());
                        else
                            filteredList.add(project.getName()+PROJECT_ARTIFACT_SEPERATOR+view.getName());
                    }
                }
            }
        }
        else if(!in_bReqFilter)
        {
            for(BeamProject project:allRecords){

                List<BusinessView> views = m_configSession.listBusinessViews(project.getName());
                for(BusinessView view : views){
                    filteredList.add(project.getName()+PROJECT_ARTIFACT_SEPERATOR+view.getName());
                }
            }
        }
        
        return filteredList;
        
    }
    
    /**
     * Combines each project's business queries and continuous queries into one list. Within a
     * project, business queries come first in both branches, followed by continuous queries.
     */
    public List<String> filteredQueryList(boolean in_bReqFilter) throws Exception{
        List<String> filteredList = new ArrayList<String>();
        List<BeamProject> allRecords=m_configSession.listProjects();
        if( null != m_oPattern && in_bReqFilter ){
            for(BeamProject project:allRecords){
                List<BusinessQuery> queries = m_configSession.listBusinessQueries(project.getName());
                // Both lists are fetched before either loop runs. Matching and delete handling are
                // identical for the two query kinds.
                List<ContinuousQuery> continuousQueries = m_configSession.listContinuousQueries(project.getName());
                for(BusinessQuery query : queries){
                    m_oMatcher = m_oPattern.matcher(query.getName());
                    if(m_oMatcher.find()){
                        if(m_bDeleteOperation)
                            filteredList.add(query.getId());
                        else
                            filteredList.add(project.getName()+PROJECT_ARTIFACT_SEPERATOR+query.getName());
                    }                    
                }
                for(ContinuousQuery query : continuousQueries){
                    m_oMatcher = m_oPattern.matcher(query.getName());
                    if(m_oMatcher.find()){
                        if(m_bDeleteOperation)
                            filteredList.add(query.getId());
                        else
                            filteredList.add(project.getName()+PROJECT_ARTIFACT_SEPERATOR+query.getName());
                    }                    
                }                
            }
        }else if(!in_bReqFilter){
            // The unfiltered branch fetches continuous queries only after adding the business
            // queries, but the resulting order is the same as in the filtered branch.
            for(BeamProject project:allRecords){
                List<BusinessQuery> queries = m_configSession.listBusinessQueries(project.getName());
                for(BusinessQuery query : queries){
                    filteredList.add(project.getName()+PROJECT_ARTIFACT_SEPERATOR+query.getName());
                }
                List<ContinuousQuery> continuousQueries = m_configSession.listContinuousQueries(project.getName());
                for(ContinuousQuery query : continuousQueries){
                    filteredList.add(project.getName()+PROJECT_ARTIFACT_SEPERATOR+query.getName());
                } 
            }
        }
        return filteredList;
    }
    
    /**
     * Same contract as the alert list, applied to dashboards.
     */
    public List<String> filteredDashboardList(boolean in_bReqFilter) throws Exception{
        List<String> filteredList = new ArrayList<String>();
        List<BeamProject> allRecords=m_configSession.listProjects();
        if( null != m_oPattern && in_bReqFilter ){
            for(BeamProject project:allRecords){
                List<Dashboard> dashboards = m_configSession.listDashboards(project.getName());
                for(Dashboard dashboard : dashboards){
                    m_oMatcher = m_oPattern.matcher(dashboard.getName());
                    if(m_oMatcher.find()){
                        if(m_bDeleteOperation)
                            filteredList.add(dashboard.getId());
                        else
                            filteredList.add(project.getName()+PROJECT_ARTIFACT_SEPERATOR+dashboard.getName());
                    }
                }
            }
        }else if(!in_bReqFilter){
            for(BeamProject project:allRecords){
                List<Dashboard> dashboards = m_configSession.listDashboards(project.getName());
                for(Dashboard dashboard : dashboards){
                    filteredList.add(project.getName()+PROJECT_ARTIFACT_SEPERATOR+dashboard.getName());
                }
            }
        }
        return filteredList;
    }
    
    /**
     * This follows the same contract as filteredAlertList, applied to KPIs.
     */
    public List<String> filteredKpiList(boolean in_bReqFilter) throws Exception{
        // Results are accumulated across all projects in project order, then by the session's KPI
        // order within each project.
        List<String> filteredList = new ArrayList<String>();
        List<BeamProject> allRecords=m_configSession.listProjects();
        if( null != m_oPattern && in_bReqFilter ){
            for(BeamProject project:allRecords){
                List<KPI> kpis=m_configSession.listKPIs(project.getName());
                for(KPI kpi:kpis){
                    m_oMatcher = m_oPattern.matcher(kpi.getName());
                    if(m_oMatcher.find()){
                        if(m_bDeleteOperation)
                            filteredList.add(kpi.getId());
                        else
                            filteredList.add(project.getName()+PROJECT_ARTIFACT_SEPERATOR+kpi.getName());
                    }
                }
            }
        }else if(!in_bReqFilter){
            for(BeamProject project:allRecords){
                List<KPI> kpis=m_configSession.listKPIs(project.getName());
                for(KPI kpi:kpis){
                        filteredList.add(project.getName()+PROJECT_ARTIFACT_SEPERATOR+kpi.getName());
                }
            }
        }
        return filteredList;
    }
    
    /**
     * Same contract as the alert list, applied to each project's parameters.
     */
    public List<String> filteredParameterList(boolean in_bReqFilter) throws Exception{
        List<String> filteredList = new ArrayList<String>();
        List<BeamProject> allRecords=m_configSession.listProjects();
        if( null != m_oPattern && in_bReqFilter ){
            for(BeamProject project:allRecords){
                List<Parameter> parameters=m_configSession.listParameters(project.getName());
                for(Parameter paramter:parameters){
                    m_oMatcher = m_oPattern.matcher(paramter.getName());
                    if(m_oMatcher.find()){
                        // Delete mode adds the parameter id. Otherwise the project-qualified name
                        // is added.
                        if(m_bDeleteOperation)
                            filteredList.add(paramter.getId());
                        else
                            filteredList.add(project.getName()+PROJECT_ARTIFACT_SEPERATOR+paramter.getName());
                    }
                }
            }
        }else if(!in_bReqFilter){
            for(BeamProject project:allRecords){
                List<Parameter> parameters=m_configSession.listParameters(project.getName());
                for(Parameter paramter:parameters){
                    filteredList.add(project.getName()+PROJECT_ARTIFACT_SEPERATOR+paramter.getName());
                }
            }
        }
        return filteredList;
    }
    
    /**
     * EMS definitions are listed globally, so names are unqualified and delete mode is ignored, as
     * in the data object list.
     */
    public List<String> filteredEmsList(boolean in_bReqFilter) throws Exception{
        List<String> filteredList = new ArrayList<String>();
        List<Ems> allRecords=m_configSession.listEmsDefs();
        if( null != m_oPattern && in_bReqFilter ){
            for(Ems obj:allRecords){
                m_oMatcher = m_oPattern.matcher(obj.getName());
                if(m_oMatcher.find()){
                    filteredList.add(obj.getName());
                }
            }
        }else if(!in_bReqFilter){
            for(Ems ems:allRecords){
                filteredList.add(ems.getName());
            }
        }
        return filteredList;
    }
    
}
