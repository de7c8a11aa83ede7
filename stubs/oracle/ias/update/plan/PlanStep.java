// Stand-in for the upgrade tool's plug-in interface (not the real library): one step of an
// upgrade plan, handed to the plug-in that runs it.
package oracle.ias.update.plan;

/**
 * A step of the upgrade plan. The plug-in only passes it to its base class; the settings the
 * step carries are read through the base class helpers.
 */
public class PlanStep
{
}
