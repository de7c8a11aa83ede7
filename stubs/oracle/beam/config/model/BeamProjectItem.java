// Stand-in for the server client library's definition model (not the real library): the common
// part of the definitions that belong to a project (views, queries, alerts, dashboards,
// parameters, KPIs): the name of that project.
package oracle.beam.config.model;

public abstract class BeamProjectItem extends BeamObject
{
	private static final long serialVersionUID = 1L;

	private String m_strProjectName;

	protected BeamProjectItem()
	{
	}

	public String getProjectName()
	{
		return m_strProjectName;
	}

	public void setProjectName(String in_strProjectName)
	{
		m_strProjectName = in_strProjectName;
	}
}
