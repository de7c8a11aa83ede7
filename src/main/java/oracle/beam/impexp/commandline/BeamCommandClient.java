package oracle.beam.impexp.commandline;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;

import oracle.beam.cmdconfig.BAMCommandConfig;
import oracle.beam.common.client.BeamClient;
import oracle.beam.common.cryptography.Cryptor;
import oracle.beam.common.logging.Log;
import oracle.beam.common.resources.Resource;
import oracle.beam.impexp.commandline.util.CommandUtil;
import oracle.beam.impexp.commandline.util.OptionComparator;

public abstract class BeamCommandClient<T> extends BeamClient<T> {

	private boolean m_isCmdConfigOptionPresent = false;
	private Map<String, List<String>> m_optionArgumentMap = new HashMap<String, List<String>>();
	private static final String m_strWhitespaceChars = "\\u0009\\u000A\\u000B\\u000C\\u000D\\u0020\\u0085\\u202F\\u205F\\u3000\\u00A0\\u1680\\u180E\\u2000\\u2001\\u2002\\u2003\\u2004\\u2005\\u2006\\u2007\\u2008\\u2009\\u200A\\u2028\\u2029";

	public BeamCommandClient()
	{
	}

	public
			BeamCommandClient(String in_strUserName,
					char[] in_acPassword,
					String in_strHost,
					int in_iPort,
					String in_strProtocol,
					Logger in_oLogger)

	{
		super (in_strUserName, in_acPassword, in_strHost, in_iPort, in_strProtocol, in_oLogger);

	}

	public int execute(String[] in_Arguments)
	throws Exception
	{
		int iRC = 0;
		
		if (getLogger().isLoggable(Level.FINER))
			getLogger().log(Level.FINER, "Entering.");

		try
		{
			displayBanner();

			Options oOptions = defineCommandLineOptions();
			
			if (in_Arguments.length == 0)
			{
				syntax(oOptions);
			}
			else
			{
				if (parseCommandLine(in_Arguments, oOptions))
				{
					{
						if (getLogger().isLoggable(Level.FINE))
						{
							getLogger().log(Level.FINE, "BeamClient arguments specified: "  + oOptions.toString());
						}

						initialize (oOptions.getResourceOption ("UserName.Option").getValue(),
								oOptions.getResourceOption ("Password.Option").getValue().toCharArray(),
								formatURL (
										oOptions.getResourceOption ("Host.Option").getValue(),
										oOptions.getResourceOption ("Port.Option").getIntValue(),
										oOptions.getResourceOption ("Protocol.Option").getValue()));

						iRC = processCommand (oOptions);
					}
				}
			}
		}
		finally
		{
			if (getLogger().isLoggable(Level.FINER))
			{
				getLogger().log(Level.FINER, "Exiting.");
			}
		}
		
		return (iRC);
	}

	//
	// Called after initialize has been called.
	// Provide support for commands to operate.
	// Default implementation returns 0.
	//
	public int processCommand(Options in_oOptions)
	throws Exception
	{
		return (0);
	}
	
	private static String CMD_CONFIG_FILE = "BAMCommandConfig.xml";
	static 
	{
		// The URI form decodes escaped characters such as spaces in the path.
		String fileLocation = java.net.URI.create(BeamCommandClient.class.getProtectionDomain()
				.getCodeSource().getLocation().toString()).getPath();

		String librarayLocation = fileLocation.substring(0,
				fileLocation.lastIndexOf("/"));
		CMD_CONFIG_FILE = librarayLocation + "/../bin/" + CMD_CONFIG_FILE;

	}
	

	// non-javadoc:
	//
	// Parses the command line, adds the options from the config file that
	// are not given on the command line, and validates all options.
	// Returns false if an option fails validation.
	//
	private boolean parseCommandLine
	(String[] in_Arguments,
			Options in_oOptionsList)
					throws Exception
					{
		boolean bContinue = true;
		List <Option> optionList = in_oOptionsList.getOptions();

		// sort the options so it is easy to validate them all
		Collections.sort (optionList, new OptionComparator());

		ArrayList <String> oArguments = new ArrayList <String>(100);
		int i;

		String configFile = expandFileOptions(in_Arguments, oArguments);
		if (getLogger ().isLoggable (Level.FINER))
		{
			getLogger().log(Level.FINER, "Arguments specified on CommandLine:" + java.util.Arrays.asList(
					new java.util.ArrayList[]{ oArguments
			}));
		}

		String[] oDefaultArguments = processFile(configFile); // Arguments from XML
		
		if (getLogger().isLoggable(Level.FINEST))
		{
			getLogger().log(Level.FINEST, "Arguments specified in bamcommand.config file:" + java.util.Arrays.toString(maskPasswords(oDefaultArguments)));
		}
		

		if (oDefaultArguments != null && oDefaultArguments.length > 0 )
		{
			encryptPasswordsInConfigFile(configFile, oDefaultArguments);
			
			int defaultArgSize = oDefaultArguments.length;
			
			int argSize = oArguments.size();

			List<String> optionValues = new ArrayList<String>();
			String optionName = "";
			for (i = 0; i < defaultArgSize; i++) //add values in bamcommand.config in hashMap
			{
				
				if (null != oDefaultArguments[i] && oDefaultArguments[i].startsWith("-"))
				{
					if(!CommandUtil.isStringEmpty(optionName))
					{
						populateHashMap(optionName,optionValues);
						optionValues.clear();
					}
					optionName = oDefaultArguments[i];
				}

				optionValues.add(oDefaultArguments[i]);
			}
			
			populateHashMap(optionName,optionValues);
			

			// options given on the command line take precedence over the config file
			for (i = 0; i < argSize; i++)
			{
				String localArg = oArguments.get(i);
				if (null != localArg && localArg.startsWith("-") && m_optionArgumentMap.containsKey(localArg))
				{
					m_optionArgumentMap.remove(localArg);	
				}
			}
			
			Collection<List <String>> remainingArgs = m_optionArgumentMap.values();
			
			for(List <String> arg : remainingArgs)
			{
				oArguments.addAll(arg);
			}

		}

		
		checkMigrateOption(oArguments, optionList);
		
		if (getLogger ().isLoggable (Level.FINER))
		{
			StringBuilder oStringBuilder = new StringBuilder (1024);

			oStringBuilder.append (Log.c_strEnvironmentNewLine);
			oStringBuilder.append ("Found command line arguments: ");

			for(String strArgument : maskPasswords(oArguments.toArray(new String[0])))
			{
				oStringBuilder.append (Log.c_strEnvironmentNewLine);
				oStringBuilder.append ("  [");
				oStringBuilder.append (strArgument);
				oStringBuilder.append ("]");
			}

			getLogger ().log (Level.FINER, oStringBuilder.toString ());
		}


		nextArgument:
		for(String strArgument : oArguments)
		{
			{
				for(Option oOption : optionList)
				{	
					if (oOption.isValue (strArgument))
					{
						continue nextArgument;
					}
				}

				for(Option oOption : optionList)
				{	
					if (oOption.isOption (strArgument))
					{
						continue nextArgument;
					}
				}

				if (strArgument.startsWith ("-"))
				{
					throw (new Exception (Resource.getString("BeamCommandClient", "Invalid.Option", new Object[] {strArgument})));
				}
				else
				{
					throw (new Exception (Resource.getString("BeamCommandClient", "Invalid.Argument", new Object[] {strArgument})));
				}
			}
		}

		for(Option oOption : optionList)
		{
			oOption.isValue ("-");
		}

		for(Option oOption : optionList)
		{
			bContinue = oOption.validate();
			
			if (!bContinue)
			{
				break;
			}
		}
		
		return bContinue;
					}

	// non-javadoc:
	//
	// Copies the command line arguments and returns the config file given
	// by the config file option, or the default one.
	// Throw an exception if password is present in the options
	//
	private String expandFileOptions
	(String[] in_Arguments,
			ArrayList<String> in_oExpanded)
					throws Exception
					{
		String configFile = CMD_CONFIG_FILE;
		int i;
		
		for( i = 0; i < in_Arguments.length; i++)
		{
			if (
					in_Arguments[i].equalsIgnoreCase(CommandUtil.getString("Password.Option")) ||
					in_Arguments[i].equalsIgnoreCase(CommandUtil.getString("DBPwd.Option")) ||
					in_Arguments[i].equalsIgnoreCase(CommandUtil.getString("BI.Password.Option"))
			)
			{
				throw (new Exception (Resource.getString("BeamCommandClient", "Invalid.Option", new Object[] {in_Arguments[i]})));
			} 
			else 
			{
				in_oExpanded.add(in_Arguments[i]);
				if( in_Arguments[i].equalsIgnoreCase(CommandUtil.getString("Configfile.Option")) && i+1 < in_Arguments.length)
				{
					configFile = in_Arguments[i+1];
				}
			}
		}
		return configFile;
					}

	//
	// Returns a copy of the arguments in which the values of the password
	// options are masked, for logging.
	//
	private String[] maskPasswords(String[] in_Arguments)
	throws Exception
	{
		if (in_Arguments == null)
		{
			return null;
		}

		String[] oMasked = in_Arguments.clone();
		for (int i = 1; i < oMasked.length; i++)
		{
			String strPrevious = in_Arguments[i - 1];
			if (CommandUtil.getString("Password.Option").equalsIgnoreCase(strPrevious) ||
					CommandUtil.getString("DBPwd.Option").equalsIgnoreCase(strPrevious) ||
					CommandUtil.getString("BI.Password.Option").equalsIgnoreCase(strPrevious))
			{
				oMasked[i] = "********";
			}
		}
		return oMasked;
	}

	//
	// Displays syntax of a BeamClient utility.
	//
	private void syntax(Options in_oOptionList)
	{
		StringBuilder oSyntax = new StringBuilder (1024);
		int iLongest;
		int iLength;
		String strDots =   "........................................";
		String strBlanks = "                                        ";

		iLongest = 0;
		iLength = 0;
		List <Option> optionList = in_oOptionList.getOptions();

		// sort the options for display
		Collections.sort (optionList, new OptionComparator());

		for(Option oOption : optionList)
		{
			if (oOption.isPrint())
			{
				iLength = oOption.getValueName().length();

				if (iLength > iLongest)
				{
					iLongest = iLength;
				}
			}
		}

		iLongest += 3;        // ...................... < length >  description

		oSyntax.append (Log.c_strEnvironmentNewLine);
		oSyntax.append (Resource.getString("BeamCommandClient", "Syntax", new Object[] { }));
		if(getCommandName() != null)
		{
			oSyntax.append (" ").append(getCommandName());
		}
		for(Option oOption : optionList)
		{
			if (oOption.isPrint())
			{
				if (oOption.getOccurance() == OptionOccurance.ONE_ONLY)
				{
					oSyntax.append (" ").append(oOption.getName());
					oSyntax.append (" <").append(oOption.getValueName()).append(">");
				}
				else if (oOption.getOccurance() == OptionOccurance.ZERO_OR_ONE)
				{
					oSyntax.append (" [").append(oOption.getName());
					oSyntax.append (" <").append(oOption.getValueName()).append(">]");
				}
				else if (oOption.getOccurance() == OptionOccurance.ONE_OR_MORE)
				{
					oSyntax.append (" ").append(oOption.getName());
					oSyntax.append (" <").append(oOption.getValueName()).append(">...");
				}
				else if (oOption.getOccurance() == OptionOccurance.ZERO_OR_MORE)
				{
					oSyntax.append (" [").append(oOption.getName());
					oSyntax.append (" <").append(oOption.getValueName()).append(">]...");
				}
			}
		}

		oSyntax.append (Log.c_strEnvironmentNewLine);

		oSyntax.append (Resource.getString("BeamCommandClient", "Where", new Object[] { }));

		for(Option oOption : optionList)
		{
			if (oOption.isPrint())
			{
				oSyntax.append (Log.c_strEnvironmentNewLine);
				oSyntax.append ("  <").append(oOption.getValueName()).append(">");
				oSyntax.append (strDots.substring (0, iLongest - oOption.getValueName().length()));
				oSyntax.append (oOption.getDescription());

				if (oOption.getDefault() != null)
				{
					oSyntax.append (Log.c_strEnvironmentNewLine);
					oSyntax.append (strBlanks.substring (0, iLongest));
					oSyntax.append ("    ").append(Resource.getString("BeamCommandClient", "Default", new Object[] { }));
					oSyntax.append (" ").append(oOption.getDefault());
				}
			}
		}

		oSyntax.append (Log.c_strEnvironmentNewLine);
		oSyntax.append (Log.c_strEnvironmentNewLine);

		oSyntax.append (Resource.getString("BeamCommandClient", "Example", new Object[] { }));

		oSyntax.append (Log.c_strEnvironmentNewLine);

		if(getCommandName() != null)
		{
			oSyntax.append (" ").append(getCommandName());
		}

		for(Option oOption : optionList)
		{
			if (oOption.isPrint())
			{
				oSyntax.append (" ").append(oOption.getName());
				oSyntax.append (" ").append(oOption.getValueSample());
			}
		}

		System.out.println (oSyntax.toString());
	}

	//
	// Method that holds the definition of options the command line.
	// This method can be overridden to provide commands with their own options.
	//
	protected Options defineCommandLineOptions ()
	throws Exception
	{
		Options oOptions;

		oOptions = new Options ();

		return (oOptions.addBasicOptions());
	}

	//
	// Method that prints the banner for the application.
	//
	protected void displayBanner()
	{
		try
		{
			System.out.println (Resource.getString
					("BeamCommandClient",
							"Banner",
							new Object[] { getBannerName(),
					getBuildNumber(),
					getSchemaVersion(),
					Resource.getString ("BeamCommandClient", "Copyright", new Object[] {})}));
		}
		catch (Exception e)
		{
		}

		System.out.flush ();
	}
	/**
	 * Stores a copy of the values of an option in the option map.
	 *
	 * @param  in_strOptionName        Option Name in command line
	 * @param  in_strAgValues        argument Values
	 */
	
	private void populateHashMap(String in_strOptionName, List <String> in_strAgValues)
	{
		List<String> optionValues = new ArrayList<String>(in_strAgValues);
		m_optionArgumentMap.put(in_strOptionName,optionValues);

	}
	/**
	 * Replaces the encrypted passwords in the arguments with the decrypted ones.
	 * Passwords that cannot be decrypted are written encrypted to the config file.
	 *
	 * @param  in_strConfigFile        Configuration file location
	 * @param  in_Arguments        String Array containing the arguments from the config file
	 */
	private void encryptPasswordsInConfigFile(String in_strConfigFile, String[] in_Arguments)
	{

		
		char[] strPassword = null;
		char[] strDBPassword = null;
		char[] strBIPassword = null;
		String arg;
		try
		{	
			int passwordIndex = 0;
			int dbPasswordIndex = 0;
			int biPasswordIndex = 0;
			for(int i = 0; i < in_Arguments.length; i++)
			{
				arg = in_Arguments[i];
				if (arg.equalsIgnoreCase(CommandUtil.getString("Password.Option")))
				{
					try
					{
						strPassword = Cryptor.decrypt(in_Arguments[i+1]).toCharArray();
						passwordIndex =  i+1;
					}
					catch (Exception ex)
					{
						updateCommandConfigFile(in_strConfigFile, in_Arguments[i], in_Arguments[i+1]);
					}
				}
				else if (arg.equalsIgnoreCase(CommandUtil.getString("DBPwd.Option")))
				{
				
					try
					{
						strDBPassword = Cryptor.decrypt(in_Arguments[i+1]).toCharArray();
						dbPasswordIndex =  i+1;
						
					}
					catch (Exception ex)
					{
						updateCommandConfigFile(in_strConfigFile, in_Arguments[i], in_Arguments[i+1]);
					
					}
				}
				else if (arg.equalsIgnoreCase(CommandUtil.getString("BI.Password.Option")))
				{
				
					try
					{
						strBIPassword = Cryptor.decrypt(in_Arguments[i+1]).toCharArray();
						biPasswordIndex =  i+1;
					}
					catch (Exception ex)
					{
						updateCommandConfigFile(in_strConfigFile, in_Arguments[i], in_Arguments[i+1]);
					}
				}
			}
			// Replace the encrypted values with the decrypted passwords
			if (passwordIndex > 0)
				in_Arguments[passwordIndex] = String.valueOf(strPassword);
			if(dbPasswordIndex > 0)
				in_Arguments[dbPasswordIndex] = String.valueOf(strDBPassword);
			if(biPasswordIndex > 0)
				in_Arguments[biPasswordIndex] = String.valueOf(strBIPassword);
			
		}
		catch (Exception ex)
		{
			if (getLogger().isLoggable(Level.FINER))
			{
				getLogger().log(Level.FINER, Log.getExceptionLogMessage(ex, "updateCommandConfigFile", new Object[] {ex.getLocalizedMessage()}));
			}
		}
	
	}
	
	/**
	 * Makes the DB user name and password options mandatory if the migrate
	 * option is present, and the BI user name and password options mandatory
	 * if the BI migrate option is present.
	 *
	 * @param  in_Arguments        the arguments
	 * @param  in_oOptions        the defined options
	 */
	
	
	private void checkMigrateOption(List <String> in_Arguments, List<Option> in_oOptions)
	{
		boolean isMigrateOptionPresent = false;
		boolean isBIMigrateOptionPresent = false;
		
		String arg;
		try
		{	
			
			for (int i = 0; i < in_Arguments.size(); i++)
			{
				arg = in_Arguments.get(i);
				if (arg.equalsIgnoreCase(CommandUtil.getString("Migrate.Option")))
				{
					isMigrateOptionPresent = true;
					break;
				}
				else if (arg.equalsIgnoreCase(CommandUtil.getString("BI.Migrate.Option")))
				{
					isBIMigrateOptionPresent = true;
					break;
				}
				
				
			}
			
			if (isMigrateOptionPresent)
			{
				for(Option option : in_oOptions)
				{
					if (option.getName().equals(CommandUtil.getString("DBPwd.Option")))
					{
						option.setMandatoryOption(true);
					}
					else if (option.getName().equals(CommandUtil.getString("DBUserName.Option")))
					{
						option.setMandatoryOption(true);
					}
				}
				
			}
			
			if (isBIMigrateOptionPresent)
			{
				for(Option option : in_oOptions)
				{
					if (option.getName().equals(CommandUtil.getString("BI.Password.Option")))
					{
						option.setMandatoryOption(true);
							
					}
					else if (option.getName().equals(CommandUtil.getString("BI.UserName.Option")))
					{
						option.setMandatoryOption(true);
					}
				}
				
			}
				
		}
		catch (Exception ex)
		{
			if (getLogger().isLoggable(Level.FINER))
			{
				getLogger().log(Level.FINER, Log.getExceptionLogMessage(ex, "updateMigrateOption", new Object[] {ex.getLocalizedMessage()}));
			}
		}
		
	
	}
	
	/**
	 * Writes the encrypted password of an option to the config file.
	 *
	 * @param  in_strConfigFile        Configuration file location
	 * @param  in_strOptionName        Name of the password option
	 * @param  in_strPassword        Password to encrypt
	 *
	 * @throws IOException if the config file cannot be closed
	 */
	private void updateCommandConfigFile(String in_strConfigFile, String in_strOptionName, String in_strPassword) throws IOException
	{
	
		Reader reader = null;
		Writer writer = null;
		
		if(CommandUtil.isStringEmpty(in_strPassword))
    	{
    		return;
    	}
		
		
		try
		{
			String strCypher = Cryptor.encrypt (in_strPassword);
			JAXBContext context = JAXBContext.newInstance(BAMCommandConfig.class);
			Unmarshaller um = context.createUnmarshaller();
		
			{//Reading the existing values
				FileInputStream inStream = new FileInputStream(in_strConfigFile);
				reader = new InputStreamReader(inStream, "UTF-8");
				XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
				xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
				xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
				BAMCommandConfig cmdConfig = (BAMCommandConfig) um.unmarshal(xmlInputFactory.createXMLStreamReader(reader));
				
				if ( CommandUtil.getString("Password.Option").equals(in_strOptionName))
				{
					cmdConfig.setPassword(strCypher);
				}
				else if (CommandUtil.getString("DBPwd.Option").equals(in_strOptionName))
				{
					cmdConfig.setDbpassword(strCypher);
				}
				else if (CommandUtil.getString("BI.Password.Option").equals(in_strOptionName))
				{
					cmdConfig.setBipassword(strCypher);
				}
			
				Marshaller marshaller = context.createMarshaller();
				marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
				FileOutputStream outStream = new FileOutputStream(in_strConfigFile);
				writer = new OutputStreamWriter(outStream, "UTF-8");
				marshaller.marshal(cmdConfig, writer);
				
			}
		}
		catch (Exception ex)
		{
			if (getLogger().isLoggable(Level.FINER))
			{
				getLogger().log(Level.FINER, Log.getExceptionLogMessage(ex, "updateCommandConfigFile", new Object[] {ex.getLocalizedMessage()}));
			}
		}
		finally
		{
			if (reader != null)
				reader.close();
			if (writer != null)
				writer.close();
		
		}
	
	}
	
	//
	// Reads the attributes from file in_strFilename and assembles a String[]
	// of elements as if the attribute pairs were specified via the command line
	//
	public String[] processFile (String in_strFilename)
	throws Exception
	{    
		String[] oResult = new String[0];
		ArrayList <String> oArguments = new ArrayList <String> (100);
		FileInputStream oFileInputStream = null;
			
		JAXBContext context = JAXBContext.newInstance(BAMCommandConfig.class);
		Unmarshaller um = context.createUnmarshaller();
		BAMCommandConfig bamCmdConfig = null;
		Reader reader = null; 
		try
		{
			oFileInputStream = new FileInputStream(in_strFilename);
			reader = new InputStreamReader(oFileInputStream, "UTF-8");
			XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
			xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			 bamCmdConfig = (BAMCommandConfig) um.unmarshal(xmlInputFactory.createXMLStreamReader(reader));
			
			if(!CommandUtil.isStringEmpty(bamCmdConfig.getPassword()))
			{
				oArguments.add(CommandUtil.getString("Password.Option")); 
				oArguments.add(bamCmdConfig.getPassword());
			}
			if(!CommandUtil.isStringEmpty(bamCmdConfig.getDbpassword()))
			{
				oArguments.add( CommandUtil.getString("DBPwd.Option"));
				oArguments.add( bamCmdConfig.getDbpassword());
			}
			if(!CommandUtil.isStringEmpty(bamCmdConfig.getHost()))
			{
					oArguments.add(CommandUtil.getString("Host.Option"));
					oArguments.add(bamCmdConfig.getHost());
			}
			if(bamCmdConfig.getPort() != null)
			{
				oArguments.add( CommandUtil.getString("Port.Option"));
				oArguments.add( String.valueOf(bamCmdConfig.getPort()));
			}
			if(!CommandUtil.isStringEmpty(bamCmdConfig.getUsername()))
			{
				oArguments.add( CommandUtil.getString("UserName.Option"));
				oArguments.add( bamCmdConfig.getUsername());
			}
			if(!CommandUtil.isStringEmpty(bamCmdConfig.getDbusername()))
			{
				oArguments.add( CommandUtil.getString("DBUserName.Option"));
				oArguments.add( bamCmdConfig.getDbusername());
			}
			if(!CommandUtil.isStringEmpty(bamCmdConfig.getDbdriver()))
			{
				oArguments.add( CommandUtil.getString("DBDriver.Option"));
				oArguments.add( bamCmdConfig.getDbdriver());
			}
			if(!CommandUtil.isStringEmpty(bamCmdConfig.getDburl()))
			{
				oArguments.add(CommandUtil.getString("DBUrl.Option"));
				oArguments.add(bamCmdConfig.getDburl());
			}
			if(!CommandUtil.isStringEmpty(bamCmdConfig.getProtocol()))
			{
				oArguments.add(CommandUtil.getString("Protocol.Option"));
				oArguments.add(bamCmdConfig.getProtocol());
			}
			if(!CommandUtil.isStringEmpty(bamCmdConfig.getBihost()))
			{
				oArguments.add(CommandUtil.getString("BI.Host.Option"));
				oArguments.add(bamCmdConfig.getBihost());
			}
			if(bamCmdConfig.getBiport() != null)
			{
				oArguments.add(CommandUtil.getString("BI.Port.Option"));
				oArguments.add(String.valueOf(bamCmdConfig.getBiport()));
			}
			if(!CommandUtil.isStringEmpty(bamCmdConfig.getBiusername()))
			{
				oArguments.add(CommandUtil.getString("BI.UserName.Option"));
				oArguments.add(bamCmdConfig.getBiusername());
			}
			if(!CommandUtil.isStringEmpty(bamCmdConfig.getBipassword()))
			{
				oArguments.add(CommandUtil.getString("BI.Password.Option"));
				oArguments.add(bamCmdConfig.getBipassword());
			}


		}
		catch (Exception ex)
		{
			if (getLogger().isLoggable(Level.FINER))
			{
				getLogger().log(Level.FINER, Log.getExceptionLogMessage(ex, "processFile", new Object[] {ex.getLocalizedMessage()}));
			}
		}
		finally
		{
			if (null != oFileInputStream)
			{
				oFileInputStream.close ();
			}
		}
		
		String[] fileArgs = oArguments.toArray(oResult);
		if (getLogger().isLoggable(Level.FINER))
		{
			getLogger().log(Level.FINER, "Argumets specified in the bamcommand.config are :" 
					+ java.util.Arrays.toString(maskPasswords(fileArgs)), "processFile");
		}
		
		return fileArgs;
	}
}
