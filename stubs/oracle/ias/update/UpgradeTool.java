// Stand-in for the upgrade tool (not the real program, a host program that can't be had): runs
// one plug-in over a plan read from a properties file.
//
// Start: java oracle.ias.update.UpgradeTool plan.properties
// The plan names the plug-in class (plugin=...) and holds the settings of UpgradePlugin.
package oracle.ias.update;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import oracle.ias.update.plan.PlanStep;
import oracle.ias.update.plugin.UpgradePlugin;
import oracle.ias.update.plugin.UpgradePlugin.PluginStatus;

/**
 * Constructs the plug-in with a plan step of the plan's settings, calls examine() and, when it
 * gives SUCCESS, upgrade(); prints each status. Exit code 1 when the last status is FAILURE.
 */
public class UpgradeTool
{
    public static void main(String[] in_astrArguments) throws Exception
    {
        Properties oSettings = new Properties();
        try (InputStream oIn = new FileInputStream(in_astrArguments[0]))
        {
            oSettings.load(oIn);
        }
        UpgradePlugin oPlugin = (UpgradePlugin) Class.forName(oSettings.getProperty("plugin"))
                .getConstructor(PlanStep.class).newInstance(new PlanStep(oSettings));
        PluginStatus oStatus = oPlugin.examine();
        System.out.println("Examine: " + oStatus);
        if (oStatus == PluginStatus.SUCCESS)
        {
            oStatus = oPlugin.upgrade();
            System.out.println("Upgrade: " + oStatus);
        }
        System.exit(oStatus == PluginStatus.FAILURE ? 1 : 0);
    }
}
