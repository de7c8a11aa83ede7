/*
 * Defines the set of command-line options a tool recognises and stores them in two
 * insertion-ordered maps keyed by option name: one for every known option and one for options
 * reported as listed. addBasicOptions builds the connection and login options into a new set.
 * addImportExportOptions adds the operation options to a set it is given, or to a new one when
 * given null. Names, descriptions and many ranges and defaults come from resource lookups through
 * get, so the map keys are resource texts. A static counter stamps an order number on every option
 * built, and getListedOptions folds present options into the listed map before returning.
 */
package oracle.beam.impexp.commandline;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.beam.impexp.commandline.Option.OptionBuilder;
import oracle.beam.impexp.commandline.util.CommandUtil;

public class Options 
{
	/**
	 * Every option known to this set, keyed by name; LinkedHashMap keeps the order options were
	 * first added, which getOptions and toString expose.
	 */
	private Map<String, Option> m_oOptionMap;
	/**
	 * Options reported as listed; filled only by addListedOption and getListedOptions and never
	 * emptied, so an entry stays once added.
	 */
	private Map<String, Option> m_oListedOptions;
	/**
	 * Static and never reset: every Options instance shares this counter, and each option built by
	 * the two factory methods takes the next number, so a second round of building continues
	 * upward instead of restarting at 1.
	 */
	private static int m_iOrderNum = 1;
	
	public Options()
	{
		m_oOptionMap = new LinkedHashMap<String, Option>();
		m_oListedOptions = new LinkedHashMap<String, Option>();
	}


	/**
	 * Re-adds the same Option objects, so source and copy share those instances. Reading the
	 * source's listed options goes through getListedOptions, which also adds the source's present
	 * options to the source's own listed map.
	 */
	public Options(Options in_oOptions)
	{
		m_oOptionMap = new LinkedHashMap<String, Option>();
        m_oListedOptions = new LinkedHashMap<String, Option>();

        List<Option> optionList = in_oOptions.getOptions();
        for(Option option : optionList) 
        {
            addOption(option);
        }
        // Filled after the whole main map is copied, so an option listed in the source is listed
        // in the copy too.
        optionList = in_oOptions.getListedOptions();
        for(Option option : optionList) 
        {
            addListedOption(option);
        }
		
	}
	
	/**
	 * A second option with the same name replaces the first but keeps the first one's position in
	 * iteration order; returns this so calls can be chained.
	 */
	public Options addOption(Option in_oOption) 
	{
        m_oOptionMap.put(in_oOption.getName(), in_oOption);
        return this;
    }
	
	/**
	 * Puts the option only in the listed map, so getOption does not find it unless addOption was
	 * also called.
	 */
	public Options addListedOption(Option in_oOption) 
	{
        m_oListedOptions.put(in_oOption.getName(), in_oOption);
        return this;
    }
	
	/**
	 * Checks only the listed map, so an option that is present but not yet folded in by
	 * getListedOptions reads as not listed.
	 */
	public boolean isOptionListed(String in_strOptionName)
	{
		return m_oListedOptions.containsKey(in_strOptionName);
	}
	
	/**
	 * Looks up by the string the OptionName yields; null when no option has that name.
	 */
	public Option getOption(OptionName in_oOptionName)
	{
		return m_oOptionMap.get(in_oOptionName.get());
	}
	
	public Option getOption(String in_strOptionName)
	{
		return m_oOptionMap.get(in_strOptionName);
	}
	
	/**
	 * Translates a resource key with get before the lookup, so the key must be the one whose text
	 * is the option's name; the factory methods below build names the same way from keys such as
	 * "Host.Option".
	 */
	public Option getResourceOption(String in_strOptionName)
	{
		return m_oOptionMap.get(get(in_strOptionName));
	}
	
	@Override
	public String toString()
	{
		// Yields text of the form Arguments specified:[{name=option, ...}], using the map's
		// formatting and each Option's toString.
		StringBuilder strBuilder = new StringBuilder();
    	strBuilder.append("Arguments specified:[");
    	strBuilder.append(m_oOptionMap.toString()).append("]");
    	return strBuilder.toString();
	}
	
	/**
	 * Returns a new list in insertion order; changing the list leaves this set alone, though the
	 * Option objects are the ones held in the map.
	 */
	public List<Option> getOptions() 
	{
        return new ArrayList<Option>(m_oOptionMap.values());
    }
	
	/**
	 * Not a plain getter: it first copies every present option into the listed map, where it stays
	 * for later calls and for isOptionListed.
	 */
	public List<Option> getListedOptions() 
	{
        
        // Already listed names keep their position and get the main map's option as value; newly
        // present ones are appended in the main map's order.
        for(Map.Entry<String, Option> entry : m_oOptionMap.entrySet()) 
        {
        	Option option = entry.getValue();
        	if (option.isPresent()) 
    		{
        		m_oListedOptions.put(entry.getKey(), option);
    		}
        }

        // A snapshot; options listed later do not appear in it.
        return new ArrayList<Option>(m_oListedOptions.values());
    }
	
	/**
	 * Every label, name and resource-based range or default in this class goes through this
	 * lookup, so they all depend on the texts CommandUtil returns.
	 */
	public String get(String key)
	{
		return CommandUtil.getString(key);
	}
	
	/**
	 * Leaves this instance untouched and returns a new set. Order numbers follow construction
	 * order while map order follows the addOption calls below: on the first call in a process host
	 * gets 1 and cmd file 11, yet cmd file is the sixth entry in the map.
	 */
	public Options addBasicOptions()
	{
		Options oOptions = new Options();

		// Host, protocol and port may be omitted and then fall back to the literal defaults
		// localhost, t3 and 7001.
		Option optionHost = new OptionBuilder(get("Host.Option"))
				.valueName(get("Host.Value"))
				.defaultValue("localhost")
				.description(get("Host.Description"))
				.sampleValue(get("Host.Sample"))
				.optionOccurance(OptionOccurance.ZERO_OR_ONE)
				.order(m_iOrderNum++)
				.build();
		
		Option optionProtocol = new OptionBuilder(get("Protocol.Option"))
				.valueName(get("Protocol.Value"))
				.defaultValue("t3")
				.description(get("Protocol.Description"))
				.sampleValue(get("Protocol.Sample"))
				.optionOccurance(OptionOccurance.ZERO_OR_ONE)
				.order(m_iOrderNum++)
				.build();
		
		Option optionPort = new OptionBuilder(get("Port.Option"))
				.valueName(get("Port.Value"))
				.defaultValue("7001")
				.description(get("Port.Description"))
				.sampleValue(get("Port.Sample"))
				.optionOccurance(OptionOccurance.ZERO_OR_ONE)
				.order(m_iOrderNum++)
				.build();
		
		// User name and password are the only options in this class marked mandatory, each with a
		// prompt text.
		Option optionUserName = new OptionBuilder(get("UserName.Option"))
				.valueName(get("UserName.Value"))
				.description(get("UserName.Description"))
				.sampleValue(get("UserName.Sample"))
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.isMandatory(true)
				.prompt(CommandUtil.getString("UserName.Prompt"))
				.order(m_iOrderNum++)
				.build();
		
		// Flagged as a password and not printable, the same pair of flags the database and BI
		// passwords carry.
		Option optionPassword = new OptionBuilder(get("Password.Option"))
				.valueName(get("Password.Value"))
				.description(get("Password.Description"))
				.sampleValue(get("Password.Sample"))
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.isMandatory(true)
				.isPassword(true)
				.isPrintable(false)
				.prompt(CommandUtil.getString("Password.Prompt"))
				.order(m_iOrderNum++)
				.build();
		
		Option optionDBUserName = new OptionBuilder(get("DBUserName.Option"))
				.valueName(get("DBUserName.Value"))
				.description(get("DBUserName.Description"))
				.sampleValue(get("DBUserName.Sample"))
				.optionOccurance(OptionOccurance.ZERO_OR_ONE)
				.prompt(CommandUtil.getString("DBUserName.Prompt"))
				.order(m_iOrderNum++)
				.build();
		
		// Unlike the login password, the database password is zero-or-one and not mandatory,
		// though it still has a prompt.
		Option optionDBPwd = new OptionBuilder(get("DBPwd.Option"))
				.valueName(get("DBPwd.Value"))
				.description(get("DBPwd.Description"))
				.sampleValue(get("DBPwd.Sample"))
				.isPassword(true)
				.isPrintable(false)
				.optionOccurance(OptionOccurance.ZERO_OR_ONE).
				prompt(CommandUtil.getString("DBPwd.Prompt"))
				.order(m_iOrderNum++)
				.build();
		
		// The URL and driver defaults are literals rather than resource texts.
		Option optionDBUrl = new OptionBuilder(get("DBUrl.Option"))
				.valueName(get("DBUrl.Value"))
				.defaultValue("jdbc:oracle:thin:@localhost:1521:xe")
				.description(get("DBUrl.Description"))
				.sampleValue(get("DBUrl.Sample"))
				.optionOccurance(OptionOccurance.ZERO_OR_ONE)
				.order(m_iOrderNum++)
				.build();
		
		Option optionDBDriver = new OptionBuilder(get("DBDriver.Option"))
				.valueName(get("DBDriver.Value"))
				.description(get("DBDriver.Description"))
				.sampleValue(get("DBDriver.Sample"))
				.defaultValue("oracle.jdbc.OracleDriver")
				.optionOccurance(OptionOccurance.ZERO_OR_ONE)
				.order(m_iOrderNum++)
				.build();
		
		Option optionConfigfile = new OptionBuilder(get("Configfile.Option"))
				.valueName(get("Configfile.Value"))
				.description(get("Configfile.Description"))
				.sampleValue(get("Configfile.Sample"))
				.optionOccurance(OptionOccurance.ZERO_OR_ONE)
				.order(m_iOrderNum++)
				.build();
		
		Option optionCmdFile = new OptionBuilder(get("Cmdfile.Option"))
				.valueName(get("Cmdfile.Value"))
				.description(get("Cmdfile.Description"))
				.sampleValue(get("Cmdfile.Sample"))
				.optionOccurance(OptionOccurance.ZERO_OR_ONE)
				.order(m_iOrderNum++)
				.build();
		
		
		// This order, not the construction order above, fixes what getOptions and toString report.
		oOptions.addOption(optionUserName);
		oOptions.addOption(optionPassword);
		oOptions.addOption(optionHost);
		oOptions.addOption(optionPort);
		oOptions.addOption(optionProtocol);
		oOptions.addOption(optionCmdFile);
		oOptions.addOption(optionConfigfile);
		oOptions.addOption(optionDBUserName);
		oOptions.addOption(optionDBPwd);
		oOptions.addOption(optionDBUrl);
		oOptions.addOption(optionDBDriver);
		
		return oOptions;
		
	}
	
	/**
	 * Adds to the set passed in and returns that same object, not this; with null it builds and
	 * returns a new set. An option whose name is already in the given set is replaced in place.
	 */
	public Options addImportExportOptions(Options in_oBasicOptions)
	{
		Options oOptions = in_oBasicOptions;
		if (in_oBasicOptions == null)
		{
			oOptions = new Options();
		}
		
		// The allowed commands are resource texts, so the accepted words depend on the lookup. If
		// only addBasicOptions ran earlier in the process, numbers 1 to 11 are taken and this
		// option gets 12.
		Option optionCommand = new OptionBuilder(get("Cmd.Option"))
				.valueName(get("Cmd.Value"))
				.description(get("Cmd.Description"))
				.sampleValue(get("Cmd.Sample"))
				.range(new String[] {get("Import.Value"),get("Export.Value"), get("Delete.Value"), get("Clear.Value"), get("Rename.Value"), get("Start.Value"), get("Stop.Value")})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		// The default is looked up with the same key as the range's first entry, so it matches an
		// allowed value.
		Option optionType = new OptionBuilder(get("Type.Option"))
				.valueName(get("Type.Value"))
				.defaultValue(get("Dataobject.Value"))
				.description(get("Type.Description"))
				.sampleValue(get("Type.Sample"))
				.range(new String[] {get("Dataobject.Value"),get("Project.Value"), get("View.Value"), get("Businessquery.Value"), get("Alert.Value"), get("Dashboard.Value"),get("Ems.Value"), get("Kpi.Value"), get("Parameter.Value"), get("All.Value")})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		// Item names and, further down, set column are the only options here built with MULTIPLE
		// arguments and ONE_OR_MORE occurrence.
		Option oItemName = new OptionBuilder(get("ItemName.Option"))
				.valueName(get("ItemName.Value"))
				.description(get("ItemName.Description"))
				.sampleValue(get("ItemName.Sample"))
				.argumentOccurance(ArgumentOccurance.MULTIPLE)
				.optionOccurance(OptionOccurance.ONE_OR_MORE)
				.order(m_iOrderNum++)
				.build();
		
		Option optionRegex = new OptionBuilder(get("Regex.Option"))
				.valueName(get("Regex.Value"))
				.description(get("Regex.Description"))
				.sampleValue(get("Regex.Sample"))
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionMatch = new OptionBuilder(get("Match.Option"))
				.valueName(get("Match.Value"))
				.description(get("Match.Description"))
				.sampleValue(get("Match.Sample"))
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		// Flag options like this one limit their value to the strings 0 and 1 through range and
		// have no default.
		Option optionAll = new OptionBuilder(get("All.Option"))
				.valueName(get("All.Value"))
				.description(get("All.Description"))
				.sampleValue(get("All.Sample"))
				.range(new String[] {"0","1"})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionContent = new OptionBuilder(get("Content.Option"))
				.valueName(get("Content.Value"))
				.description(get("Content.Description"))
				.sampleValue(get("Content.Sample"))
				.range(new String[] {"0","1"})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionUpdatelayout = new OptionBuilder(get("Updatelayout.Option"))
				.valueName(get("Updatelayout.Value"))
				.description(get("Updatelayout.Description"))
				.sampleValue(get("Updatelayout.Sample"))
				.range(new String[] {"0","1"})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionUpgrade = new OptionBuilder(get("Upgrade.Option"))
				.valueName(get("Upgrade.Value"))
				.description(get("Upgrade.Description"))
				.sampleValue(get("Upgrade.Sample"))
				.range(new String[] {"0","1"})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionDataMigrate = new OptionBuilder(get("Migrate.Option"))
				.valueName(get("Migrate.Value"))
				.description(get("Migrate.Description"))
				.sampleValue(get("Migrate.Sample"))
				.range(new String[] {"0","1"})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		// Batch size is optional with a literal default of 10000.
		Option optionBatchSize = new OptionBuilder(get("Batchsize.Option"))
				.valueName(get("Batchsize.Value"))
				.defaultValue("10000")
				.description(get("Batchsize.Description"))
				.sampleValue(get("Batchsize.Sample"))
				.optionOccurance(OptionOccurance.ZERO_OR_ONE)
				.order(m_iOrderNum++)
				.build();
		
		// File takes MULTIPLE arguments but ZERO_OR_ONE occurrence, unlike item names.
		Option optionFile = new OptionBuilder(get("File.Option"))
				.valueName(get("File.Value"))
				.description(get("File.Description"))
				.sampleValue(get("File.Sample"))
				.argumentOccurance(ArgumentOccurance.MULTIPLE)
				.optionOccurance(OptionOccurance.ZERO_OR_ONE)
				.order(m_iOrderNum++)
				.build();
		
		Option optionContinueonerror = new OptionBuilder(get("Continueonerror.Option"))
				.valueName(get("Continueonerror.Value"))
				.description(get("Continueonerror.Description"))
				.sampleValue(get("Continueonerror.Sample"))
				.range(new String[] {"0","1"})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionAppend = new OptionBuilder(get("Append.Option"))
				.valueName(get("Append.Value"))
				.description(get("Append.Description"))
				.sampleValue(get("Append.Sample"))
				.range(new String[] {"0","1"})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		// Mode and data mode share one four-entry range and default to the error value, which lies
		// in it; log mode below defaults to the overwrite value from a two-entry range.
		Option optionMode = new OptionBuilder(get("Mode.Option"))
				.valueName(get("Mode.Value"))
				.defaultValue(get("Error.Value"))
				.description(get("Mode.Description"))
				.sampleValue(get("Mode.Sample"))
				.range(new String[] {get("Update.Value"),get("Overwrite.Value"), get("Error.Value"), get("Append.Value")})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionDataMode = new OptionBuilder(get("DataMode.Option"))
				.valueName(get("DataMode.Value"))
				.defaultValue(get("Error.Value"))
				.description(get("DataMode.Description"))
				.sampleValue(get("DataMode.Sample"))
				.range(new String[] {get("Update.Value"),get("Overwrite.Value"), get("Error.Value"), get("Append.Value")})	
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionNewDisplayName = new OptionBuilder(get("NewDisplayName.Option"))
				.valueName(get("NewDisplayName.Value"))
				.description(get("NewDisplayName.Description"))
				.sampleValue(get("NewDisplayName.Sample"))
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionLayout = new OptionBuilder(get("Layout.Option"))
				.valueName(get("Layout.Value"))
				.description(get("Layout.Description"))
				.sampleValue(get("Layout.Sample"))
				.range(new String[] {"0","1"})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionDependencies = new OptionBuilder(get("Dependencies.Option"))
				.valueName(get("Dependencies.Value"))
				.range(new String[] {"0","1"})
				.description(get("Dependencies.Description"))
				.sampleValue(get("Dependencies.Sample"))
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionDelay = new OptionBuilder(get("Delay.Option"))
				.valueName(get("Delay.Value"))
				.description(get("Delay.Description"))
				.sampleValue(get("Delay.Sample"))
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionLogFile = new OptionBuilder(get("Logfile.Option"))
				.valueName(get("Logfile.Value"))
				.description(get("Logfile.Description"))
				.sampleValue(get("Logfile.Sample"))
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionLogmode = new OptionBuilder(get("Logmode.Option"))
				.valueName(get("Logmode.Value"))
				.defaultValue(get("Overwrite.Value"))
				.description(get("Logmode.Description"))
				.sampleValue(get("Logmode.Sample"))
				.range(new String[] {get("Overwrite.Value"),get("Append.Value")})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionSetcol = new OptionBuilder(get("Setcol.Option"))
				.valueName(get("Setcol.Value"))
				.description(get("Setcol.Description"))
				.sampleValue(get("Setcol.Sample"))
				.argumentOccurance(ArgumentOccurance.MULTIPLE)
				.optionOccurance(OptionOccurance.ONE_OR_MORE)
				.order(m_iOrderNum++)
				.build();
		
		Option optionDebug = new OptionBuilder(get("Debug.Option"))
				.valueName(get("Debug.Value"))
				.description(get("Debug.Description"))
				.sampleValue(get("Debug.Sample"))
				.range(new String[] {"0","1"})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionPermission = new OptionBuilder(get("Permission.Option"))
				.valueName(get("Permission.Value"))
				.description(get("Permission.Description"))
				.sampleValue(get("Permission.Sample"))
				.range(new String[] {"0","1"})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionOwner = new OptionBuilder(get("Owner.Option"))
				.valueName(get("Owner.Value"))
				.description(get("Owner.Description"))
				.sampleValue(get("Owner.Sample"))
				.range(new String[] {"0","1"})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionPreserveowner = new OptionBuilder(get("Preserveowner.Option"))
				.valueName(get("Preserveowner.Value"))
				.description(get("Preserveowner.Description"))
				.sampleValue(get("Preserveowner.Sample"))
				.range(new String[] {"0","1"})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		Option optionDataTruncate = new OptionBuilder(get("DataTruncate.Option"))
				.valueName(get("DataTruncate.Value"))
				.description(get("DataTruncate.Description"))
				.sampleValue(get("DataTruncate.Sample"))
				.range(new String[] {"0","1"})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		// BI host and port default to localhost and 9703; BI user name and password have prompts
		// but, unlike the basic login options, are not marked mandatory.
		Option optionBIHost = new OptionBuilder(get("BI.Host.Option"))
				.valueName(get("BI.Host.Value"))
				.defaultValue("localhost")
				.description(get("BI.Host.Description"))
				.sampleValue(get("BI.Host.Sample"))
				.optionOccurance(OptionOccurance.ZERO_OR_ONE)
				.order(m_iOrderNum++)
				.build();
		
		Option optionBIPort = new OptionBuilder(get("BI.Port.Option"))
				.valueName(get("BI.Port.Value"))
				.defaultValue("9703")
				.description(get("BI.Port.Description"))
				.sampleValue(get("BI.Port.Sample"))
				.optionOccurance(OptionOccurance.ZERO_OR_ONE)
				.order(m_iOrderNum++)
				.build();
	

		Option optionBIUserName = new OptionBuilder(get("BI.UserName.Option"))
				.valueName(get("BI.UserName.Value"))
				.description(get("BI.UserName.Description"))
				.sampleValue(get("BI.UserName.Sample"))
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.prompt(CommandUtil.getString("BI.UserName.Prompt"))
				.order(m_iOrderNum++)
				.build();
		
		Option optionBIPassword = new OptionBuilder(get("BI.Password.Option"))
				.valueName(get("BI.Password.Value"))
				.description(get("BI.Password.Description"))
				.sampleValue(get("BI.Password.Sample"))
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.isPassword(true)
				.isPrintable(false)
				.prompt(CommandUtil.getString("BI.Password.Prompt"))
				.order(m_iOrderNum++)
				.build();
		
		Option optionBIMigrate = new OptionBuilder(get("BI.Migrate.Option"))
				.valueName(get("BI.Migrate.Value"))
				.description(get("BI.Migrate.Description"))
				.sampleValue(get("BI.Migrate.Sample"))
				.range(new String[] {"0","1"})
				.optionOccurance(OptionOccurance.ONE_ONLY)
				.order(m_iOrderNum++)
				.build();
		
		// Added in an order that differs from construction order, so order numbers and map
		// position do not line up.
		oOptions.addOption(optionCommand);
		oOptions.addOption(optionType);
		oOptions.addOption(oItemName);
		oOptions.addOption(optionRegex);
		oOptions.addOption(optionMatch);
		oOptions.addOption(optionContent);
		oOptions.addOption(optionAll);
		oOptions.addOption(optionUpgrade);
		oOptions.addOption(optionDataMigrate);
		oOptions.addOption(optionBatchSize);
		oOptions.addOption(optionFile);
		oOptions.addOption(optionContinueonerror);
		oOptions.addOption(optionAppend);
		oOptions.addOption(optionMode);
		// After mode, so a given update layout value replaces the one that mode sets.
		oOptions.addOption(optionUpdatelayout);
		oOptions.addOption(optionNewDisplayName);
		oOptions.addOption(optionLayout);
		oOptions.addOption(optionDependencies);
		oOptions.addOption(optionDataMode);
		oOptions.addOption(optionLogFile);
		oOptions.addOption(optionLogmode);
		oOptions.addOption(optionSetcol);
		oOptions.addOption(optionDebug);
		oOptions.addOption(optionPermission);
		oOptions.addOption(optionOwner);
		oOptions.addOption(optionPreserveowner);
		oOptions.addOption(optionDataTruncate);
		oOptions.addOption(optionBIHost);
		oOptions.addOption(optionBIPort);
		oOptions.addOption(optionBIUserName);
		oOptions.addOption(optionBIPassword);
		oOptions.addOption(optionBIMigrate);
		// Returns the set it filled, which is the caller's own object when one was given.
		return oOptions;
	}
}
