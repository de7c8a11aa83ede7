// Stand-in for the upgrade tool's plug-in interface (not the real library): one step of an
// upgrade plan, handed to the plug-in that runs it.
package oracle.ias.update.plan;

import java.util.Properties;

/**
 * A step of the upgrade plan: the settings the plug-in reads through its base class helpers,
 * as read from the plan's properties file (keys in UpgradePlugin).
 */
public class PlanStep
{
    private final Properties m_oSettings;

    public PlanStep(Properties in_oSettings)
    {
        m_oSettings = in_oSettings;
    }

    /**
     * @param in_strKey setting name
     * @return its value, or null when the plan has none
     */
    public String getSetting(String in_strKey)
    {
        return m_oSettings.getProperty(in_strKey);
    }
}
