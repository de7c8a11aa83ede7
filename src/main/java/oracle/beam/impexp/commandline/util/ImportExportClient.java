/*
 * Runs a command-line tool that imports, exports, deletes, clears, renames, starts or stops
 * objects on a server through remote sessions. main creates the client and passes the raw
 * arguments to the inherited execute, and processCommand works on parsed options. processCommand
 * uses lookupCmdFile to expand an optional XML command file into one Options set per command, may
 * send output to a log file, and turns each set into a validated OperationRequest with
 * buildOperationRequest. The request's operation type and its migrate, BI-migrate and upgrade
 * flags choose an action strategy and the connection it gets: JDBC, repository, MBean server, or
 * sessions built from the user, password, host, port and protocol options. Before a server-backed
 * action runs, connectToServer probes the persistence session and turns failures into localized
 * errors, and the static logger is shared by every method and session factory.
 */
package oracle.beam.impexp.commandline.util;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.math.BigInteger;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.login.LoginException;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import oracle.bam11.cmd.Clear;
import oracle.bam11.cmd.Command;
import oracle.bam11.cmd.Delete;
import oracle.bam11.cmd.Export;
import oracle.bam11.cmd.Import;
import oracle.bam11.cmd.OracleBAMCommands;
import oracle.bam11.cmd.Rename;
import oracle.beam.common.client.service.enterprisemessage.BeamEnterpriseMessage;
import oracle.beam.common.client.service.impexp.BeamImportExport;
import oracle.beam.common.client.service.impexp.BeamImportExportClient;
import oracle.beam.common.client.service.persistence.BeamPersistence;
import oracle.beam.common.exceptions.BeamRuntimeException;
import oracle.beam.common.logging.Log;
import oracle.beam.config.common.ConfigSession;
import oracle.beam.extra.bi.xudml.spi.skeleton.RepositoryManagerJdbcImpl;
import oracle.beam.impexp.commandline.BeamCommandConfigClient;
import oracle.beam.impexp.commandline.BeamCommandPersistenceClient;
import oracle.beam.impexp.commandline.BeamEMSClient;
import oracle.beam.impexp.commandline.Mode;
import oracle.beam.impexp.commandline.OperationRequest;
import oracle.beam.impexp.commandline.OperationType;
import oracle.beam.impexp.commandline.Option;
import oracle.beam.impexp.commandline.OptionName;
import oracle.beam.impexp.commandline.Options;
import oracle.beam.impexp.commandline.RequestType;
import oracle.beam.impexp.commandline.strategy.ActionContext;
import oracle.beam.impexp.commandline.strategy.BIMigrateAction;
import oracle.beam.impexp.commandline.strategy.ClearAction;
import oracle.beam.impexp.commandline.strategy.DeleteAction;
import oracle.beam.impexp.commandline.strategy.ExportAction;
import oracle.beam.impexp.commandline.strategy.IAction;
import oracle.beam.impexp.commandline.strategy.ImportAction;
import oracle.beam.impexp.commandline.strategy.RenameAction;
import oracle.beam.impexp.commandline.strategy.StartStopAction;

/**
 * Class for invoking BEAM import/export EJBs.
 */
public class ImportExportClient extends BeamCommandPersistenceClient {


    //~ Static fields/initializers -----------------------------------------------------------------

    private static Logger s_oLogger = Logger.getLogger(ImportExportClient.class.getName());


    //~ Methods ------------------------------------------------------------------------------------


    /**
     * @return The name of the command.
     */
    protected String getCommandName() {
        return "BAMCommand";
    }

    /**
     * @return The banner name of the command.
     * @throws Exception
     */
    protected String getBannerName() throws Exception {
        return "Import/Export";
    }

    /** 
     * Constructor.
     */
    public ImportExportClient() {
        // Registers the shared static logger with the base client; the static session factories
        // below pass the same logger to the clients they create.
        setLogger(s_oLogger);
    }

    /**
     * The main method used to invoke the import/export client.
     * @param in_Arguments Command line arguments.
     */
    public static void main(String[] in_Arguments) {
        // The exit status stays at whatever execute returns, or becomes 1 when any Throwable
        // escapes.
        int iRC = 0;

        // Throwable is caught rather than only Exception, so errors also end as a printed
        // localized message and exit status 1 instead of an uncaught stack trace.
        try {
            ImportExportClient oImportExport = new ImportExportClient();

            iRC = oImportExport.execute(in_Arguments);
        } catch (Throwable oThrowable) {
            // Full exception detail, with the raw arguments, is logged only when FINER is enabled;
            // the user sees just the localized message.
            if (s_oLogger.isLoggable(Level.FINER)) {
                s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(oThrowable, "Import/Export", (Object [])in_Arguments));
            }

            /* Print exception message and exit */
            CommandUtil.print("Command.Exception", oThrowable.getLocalizedMessage());
            iRC = 1;
        }

        // System.exit runs on both the success and failure paths, so the process status always
        // reflects iRC.
        System.exit(iRC);
    }

    /**
     * Defines command line arguments for importing and exporting configuration data.
     * @return Command line arguments for importing and exporting configuration data.
     * @throws Exception
     */
    protected Options defineCommandLineOptions() throws Exception {

        // Starts from the inherited option definitions and adds the import/export options;
        // addImportExportOptions is called on the same instance it receives, and its result is
        // returned.
        Options oOptions = super.defineCommandLineOptions();

        return oOptions.addImportExportOptions(oOptions);
    }

    /**
     * Method for processing commands.
     * @param in_oOptionsReq Supplied command line arguments.
     * @throws Exception
     */
    public int processCommand(Options in_oOptionsReq) throws Exception {

        // iRC is not changed inside the loop, so the method returns 0 unless a START or STOP
        // command returns its action's result early.
        int iRC = 0;

        List<Options> oOptionsList = new LinkedList<Options>();

        // Fills oOptionsList with one entry per command in a command file, or with in_oOptions
        // alone when no command file is given; the returned flag is the file-level continueonerror
        // setting and is false without a file.
        boolean bContinueOnError = lookupCmdFile(in_oOptionsReq, oOptionsList);

        // An empty name means no LOGFILE option was given, and then no log file is created.
        String strLogFileName = lookupLogFile(in_oOptionsReq);

        // create log file
        if (!CommandUtil.isStringEmpty(strLogFileName)) {
            // Overwrite is the default; only a LOGMODE whose value maps to a mode other than
            // OVERWRITE makes the file be appended to.
            boolean overwriteLogFile = isLogModeOverwrite(in_oOptionsReq);
            CommandUtil.createLogFile(strLogFileName, overwriteLogFile);
            // The log file is created and selected before the loop, so output from every command
            // can go to it.
            CommandUtil.useLogFile();
        }

        // Each Options set is handled on its own, with a new context and new sessions; a failure
        // is judged per command in the catch below.
        for (Options oOptions : oOptionsList) {
            try {

                ActionContext context = new ActionContext();
                IAction       action = null;

                // Any failure while parsing option values or validating the request is thrown from
                // here and handled by the catch below like any other failure.
                OperationRequest oRequest = buildOperationRequest(oOptions);

                if (oRequest.getOperationType() == OperationType.EXPORT) {
                    action = new ExportAction(oRequest.getCommandId(),oRequest.getDebug());

                } else if (oRequest.getOperationType() == OperationType.IMPORT) {
                    // For imports, the flags are checked in a fixed order: migrate, then BI
                    // migrate, then upgrade, then plain import. For example, migrate=1 with
                    // upgrade=1 gives a JDBC-backed import. getJDBCConnection and getBIConnection
                    // throw on failure, but getMBeanServerConnection returns null instead, so the
                    // upgrade action can be built with a null connection.
                    if ("Y".equalsIgnoreCase(oRequest.getMigrate()))
                        action = new ImportAction(getJDBCConnection(oOptions),oRequest.getCommandId(),oRequest.getDebug());
                    else if ("Y".equalsIgnoreCase(oRequest.getBIMigrate()))
                        action = new BIMigrateAction(getBIConnection(oOptions),oRequest.getCommandId(),oRequest.getDebug());
                    else if ("Y".equalsIgnoreCase(oRequest.getUpgrade()))
                        action = new ImportAction(getMBeanServerConnection(oOptions),oRequest.getCommandId(),oRequest.getDebug());
                    else
                        action = new ImportAction(oRequest.getCommandId(),oRequest.getDebug());
                } else if (oRequest.getOperationType() == OperationType.DELETE) {
                    // Delete, clear and rename actions get only the command id and debug flag;
                    // their sessions come through context.process below.
                    action = new DeleteAction(oRequest.getCommandId(),oRequest.getDebug());
                } else if (oRequest.getOperationType() == OperationType.CLEAR) {
                    action = new ClearAction(oRequest.getCommandId(),oRequest.getDebug());
                } else if (oRequest.getOperationType() == OperationType.RENAME) {
                    action = new RenameAction(oRequest.getCommandId(),oRequest.getDebug());
                } else if (oRequest.getOperationType() == OperationType.START || oRequest.getOperationType() == OperationType.STOP) {
                    // START and STOP skip the context and the connection probe. The action runs at
                    // once with its own message and config sessions, and the return leaves
                    // processCommand, so commands listed after it are not run and its result
                    // becomes the method's return value.
                    return new StartStopAction(oRequest.getCommandId(),oRequest.getDebug()).process(getEMSSession(oOptions),getConfigSession(oOptions),oRequest);
                }

                // action is still null here when the operation type matches none of the branches
                // above.
                context.setAction(action);

                // Migration actions already hold their JDBC or repository connection, so no server
                // sessions are created, null is passed for all three, and connectToServer is not
                // called.
                if ("Y".equalsIgnoreCase(oRequest.getMigrate()) || "Y".equalsIgnoreCase(oRequest.getBIMigrate())) {
                    context.process(null,  null, null, oRequest);
                } else {

                    // Sessions are built from this command's options; for command-file entries
                    // these are copies of the command-line options, so the connection settings
                    // always come from the command line.
                    ConfigSession configSession      = getConfigSession(oOptions);
                    BeamPersistence persistenceEJBClient = getEjbSession();
                    BeamImportExport         impExpEJBClient    = getMDSClient(oOptions);

                    // The probe runs before the action, so bad credentials or an unreachable host
                    // fail with a specific message before any work starts.
                    connectToServer(persistenceEJBClient, oOptions);

                    context.process(persistenceEJBClient, configSession, impExpEJBClient, oRequest);

                }

            } catch (Exception ex) {
                // Only the flag from the command file's root decides this: with it set, a failing
                // command is logged at FINER and the loop moves on. Without it the exception
                // propagates and the remaining commands are skipped. A per-command CONTINUEONERROR
                // only ends up in that command's request.
                if (bContinueOnError) {
                    if (s_oLogger.isLoggable(Level.FINER)) {
                        s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex, "processCommand", new Object [0]));
                    }
                } else {
                    throw ex;
                }
            }
        }

        return iRC;
    }


    /**
     * Look for the command file argument along with its value
     * from the given set of command line arguments.
     * @param in_oOptions Supplied command line arguments.
     * @param OptionsList The list of Options objects each of which
     *                    refers to a command in the new command file format
     * @returns Boolean value indicating the setting of continueonerror
     * @throws Exception
     */
    private boolean lookupCmdFile(Options in_oOptions, List<Options> OptionsList)
            throws Exception {

        // Only the first CMDFILE option counts; the loop breaks on it, so later duplicates are
        // ignored.
        List<Option> OptionList = in_oOptions.getListedOptions();
        boolean      isCmdFileSpecified = false;
        String       cmdFile = "";

        for (Option option  : OptionList) {

            String optionName = option.getName();
            String optionValue = option.getValue();

            if (OptionName.CMDFILE.get()
                                  .equals(optionName)) {
                isCmdFileSpecified = true;
                cmdFile = optionValue;
                break;
            }
        }

        // Zero by default, so without a command file the method returns false.
        BigInteger bigInteger = new BigInteger("0");
        if (isCmdFileSpecified) {
            JAXBContext    jaxbcontext = JAXBContext.newInstance(OracleBAMCommands.class);
            Unmarshaller   um = jaxbcontext.createUnmarshaller();
            OracleBAMCommands   bamCommands = null;       

            // ".xml" is appended when missing, and the check is case-sensitive: "cmds" becomes
            // "cmds.xml", "cmds.xml" stays, and "cmds.XML" becomes "cmds.XML.xml".
            String cmdFileName = cmdFile.endsWith(".xml") ? cmdFile :
                                      cmdFile + ".xml";
            // The file is checked by name before it is opened and unmarshalled.
            CommandUtil.validateCMDFileXML(cmdFileName);
            FileInputStream inStream = new FileInputStream(cmdFileName);
                
            // Because a Reader is passed to the parser, the bytes are always decoded as UTF-8,
            // whatever encoding the XML declaration names.
            Reader reader = new InputStreamReader(inStream, "UTF-8");
            // external entities are not resolved while reading the command file
            XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
            xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            // Unmarshalling from this stream reader, rather than from the file directly, is what
            // makes the factory property above apply to the parse.
            XMLStreamReader xmlReader = xmlInputFactory.createXMLStreamReader(reader);
            try {
                bamCommands = (OracleBAMCommands)um.unmarshal(xmlReader);
            } finally {
                // Closing the reader closes the file stream too.
                reader.close();
            }

            // Commands are read in document order, and the loop keeps that order, so they run in
            // the order written in the file.
            List<Command>            cmdList = bamCommands.getCommands();
            // Any non-zero value, such as 1 or 2, makes the method return true; 0 makes it return
            // false.
            bigInteger = bamCommands.getContinueonerror() ;
    
            Options  optns = null;

            for (Command cmd : cmdList) {

                // Each command starts from a copy of the command-line options, so log, connection
                // and other command-line settings apply to every command. The command's own
                // options are appended after them and, being processed later in
                // buildOperationRequest, override them.
                optns = new Options(in_oOptions);

                // For an import, CMD and FILE are always added, and the other attributes only when
                // present in the file.
                if (cmd instanceof Import) {
                    Import command = (Import)cmd;
                    optns.addListedOption(new Option(
                                              OptionName.CMD.get(), 
                                              OperationType.IMPORT.get()));
                    optns.addListedOption(new Option(
                                              OptionName.FILE.get(), 
                                              command.getFile()));
                    if (command.getName() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.NAME.get(), 
                                                  command.getName()));
                    }
                    // The type's text is lower-cased. An import with no type defaults to every
                    // type (RequestType.ALL), while export, rename, clear and delete default to
                    // data objects.
                    if (command.getType() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.TYPE.get(),
                                                  command.getType()
                                                         .toString()
                                                         .toLowerCase()));
                    } else {
                        optns.addListedOption(new Option(
                                                 OptionName.TYPE.get(),
                                                 RequestType.ALL.getType()));

                    }
                    // Numeric attributes are stored as text with toString; buildOperationRequest
                    // reads them back with Integer.valueOf, where 0 means "N" and any other value
                    // "Y".
                    if (command.getContinueonerror() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.CONTINUEONERROR.get(), 
                                                  command.getContinueonerror()
                                                         .toString()));
                    }
                    if (command.getMigrate() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.MIGRATE.get(), 
                                                  command.getMigrate()
                                                         .toString()));
                    }
                    if (command.getBatchsize() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.BATCHSIZE.get(),
                                                  command.getBatchsize()
                                                         .toString()));
                    }
                    if (command.getUpgrade() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.UPGRADE.get(),
                                                  command.getUpgrade()
                                                         .toString()));
                    }
                    if (command.getMode() != null) {
                        optns.addListedOption(new Option(
                                                 OptionName.MODE.get(),
                                                 command.getMode()));
                    }
                    if (command.getDatamode() != null) {
                        optns.addListedOption(new Option(
                                                 OptionName.DATAMODE.get(),
                                                 command.getDatamode()));
                    }
                    // The id is stored as text and parsed back into an Integer command id in
                    // buildOperationRequest.
                    if (command.getId() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.COMMANDID.get(),
                                                  command.getId()
                                                         .toString()));
                    }

                } else if (cmd instanceof Export) {
                    // For an export, NAME and FILE are added even when the file leaves them out,
                    // in which case the option carries whatever the getter returns.
                    Export command = (Export)cmd;
                    optns.addListedOption(new Option(
                                              OptionName.CMD.get(), 
                                              OperationType.EXPORT.get()));
                    optns.addListedOption(new Option(
                                              OptionName.NAME.get(), 
                                              command.getName()));
                    optns.addListedOption(new Option(
                                              OptionName.FILE.get(), 
                                              command.getFile()));
                    if (command.getType() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.TYPE.get(),
                                                  command.getType()
                                                         .toString()
                                                         .toLowerCase()));
                    } else {
                        optns.addListedOption(new Option(
                                                  OptionName.TYPE.get(),
                                                  RequestType.DATAOBJECT.getType()));
                    }
                    // Each optional export attribute becomes an option only when set, so unset
                    // ones keep the request's own defaults.
                    if (command.getAll() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.ALL.get(),
                                                  command.getAll()
                                                         .toString()));
                    }
                    if (command.getRegex() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.REGEX.get(),
                                                  command.getRegex()));
                    }
                    if (command.getMatch() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.MATCH.get(),
                                                  command.getMatch()));
                    }
                    if (command.getContents() != null) {
                        optns.addListedOption(new Option(
                                                 OptionName.CONTENT.get(),
                                                 command.getContents()
                                                        .toString()));
                    }
                    if (command.getDependencies() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.DEPENDENCIES.get(),
                                                  command.getDependencies()
                                                         .toString()));
                    }
                    if (command.getAppend() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.APPEND.get(),
                                                  command.getAppend()
                                                         .toString()));
                    }
                    if (command.getLayout() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.LAYOUT.get(),
                                                  command.getLayout()
                                                         .toString()));
                    }
                    if (command.getId() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.COMMANDID.get(),
                                                  command.getId()
                                                         .toString()));
                    }

                } else if (cmd instanceof Rename) {
                    // A rename always adds the name and the new display name; only the type and id
                    // are optional.
                    Rename command = (Rename)cmd;
                    optns.addListedOption(new Option(
                                              OptionName.CMD.get(), 
                                              OperationType.RENAME.get()));
                    optns.addListedOption(new Option(
                                              OptionName.NAME.get(),
                                              command.getName()));
                    if (command.getType() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.TYPE.get(),
                                                  command.getType()
                                                         .toString()
                                                         .toLowerCase()));
                    } else {
                        optns.addListedOption(new Option(
                                                  OptionName.TYPE.get(),
                                                  RequestType.DATAOBJECT
                                                  .getType()));
                    }
                    optns.addListedOption(new Option(
                                              OptionName.NEWDISPLAYNAME.get(),
                                              command.getNewdisplayname()));
                    if (command.getId() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.COMMANDID.get(),
                                                  command.getId()
                                                         .toString()));
                    }    

                } else if (cmd instanceof Clear) {
                    // A clear carries only the name, the type and an optional id.
                    Clear command = (Clear)cmd;
                    optns.addListedOption(new Option(
                                              OptionName.CMD.get(), 
                                              OperationType.CLEAR.get()));
                    optns.addListedOption(new Option(
                                              OptionName.NAME.get(),
                                              command.getName()));
                    if (command.getType() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.TYPE.get(),
                                                  command.getType()
                                                         .toString()
                                                         .toLowerCase()));
                    } else {
                        optns.addListedOption(new Option(
                                                  OptionName.TYPE.get(),
                                                  RequestType.DATAOBJECT
                                                  .getType()));
                    }
                    if (command.getId() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.COMMANDID.get(),
                                                  command.getId()
                                                         .toString()));
                    }
                }  else if (cmd instanceof Delete) {
                    // A delete, like an export, can also carry ALL, and like an import can carry
                    // its own CONTINUEONERROR.
                    Delete command = (Delete)cmd;
                    optns.addListedOption(new Option(
                                              OptionName.CMD.get(), 
                                              OperationType.DELETE.get()));
                    optns.addListedOption(new Option(
                                              OptionName.NAME.get(),
                                              command.getName()));
                    if (command.getType() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.TYPE.get(),
                                                  command.getType()
                                                         .toString()
                                                         .toLowerCase()));
                    } else {
                        optns.addListedOption(new Option(
                                                  OptionName.TYPE.get(),
                                                  RequestType.DATAOBJECT
                                                  .getType()));
                    }                    
                    if (command.getAll() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.ALL.get(),
                                                  command.getAll()
                                                         .toString()));
                    }
                    if (command.getContinueonerror() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.CONTINUEONERROR.get(), 
                                                  command.getContinueonerror()
                                                         .toString()));
                    }
                    if (command.getId() != null) {
                        optns.addListedOption(new Option(
                                                  OptionName.COMMANDID.get(),
                                                  command.getId()
                                                         .toString()));
                    }    
                }

                // optns gets a new Options on every pass, so each element of the file adds an
                // entry. An element of a type no branch handles still adds one that carries only
                // the copied command-line options.
                if (null != optns) {
                    OptionsList.add(optns);
                }
            }        
        } else {
            // Without a command file, the command line itself is the single command.
            OptionsList.add(in_oOptions);
        }

        // compareTo is used because BigInteger has no primitive comparison: for example, a value
        // of 0 gives false and a value of 3 gives true.
        return (bigInteger.compareTo(BigInteger.ZERO) != 0) ;
    }

    /**
     * Look for the log file argument along with its value
     * from the given set of command line arguments.
     * @param in_oOptions supplied command line arguments.
     * @returns Supplied log file name. 
     * @throws Exception
     */
    private String lookupLogFile(Options in_oOptions) throws Exception {

        // Only the first LOGFILE option counts; its value is returned as given, with no extension
        // added.
        List<Option> OptionList = in_oOptions.getListedOptions();
        String strLogFileName = "";
        boolean isLogFileSpecified = false;

        for (Option option  : OptionList) {

            String optionName  = option.getName();
            String optionValue = option.getValue();

            if (OptionName.LOGFILE.get().equals(optionName)) {
                isLogFileSpecified = true;
                strLogFileName = optionValue;
                break;
            }
        }

        return strLogFileName;
    }

    private boolean isLogModeOverwrite(Options in_oOptions) throws Exception {

        List<Option> OptionList   = in_oOptions.getListedOptions();
        // OVERWRITE is the default when no LOGMODE is given; the first LOGMODE wins, and its text
        // is mapped by Mode.getValue.
        Mode    logMode           = Mode.OVERWRITE;
        boolean isLogModeSpecified = false;

        for (Option option  : OptionList) {

            String optionName  = option.getName();
            String optionValue = option.getValue();

            if (OptionName.LOGMODE.get().equals(optionName)) {
                isLogModeSpecified = true;
                logMode  = Mode.getValue(optionValue);
                break;
            }
        }

        return (logMode == Mode.OVERWRITE);
    }

    /**
     * Builds an operation request from the given options.
     * @param in_oOptions The options of a single command.
     * @return The validated operation request.
     * @throws Exception
     */
    private OperationRequest buildOperationRequest(
            Options in_oOptions) throws Exception {

        // Options are applied in list order, so later ones override earlier effects. Command-line
        // options come first and appended command-file options come later, so a file attribute
        // beats the same command-line option.
        List<Option> optionList = in_oOptions.getListedOptions();
        OperationRequest  opRequest = new OperationRequest();
        
        for (Option option  : optionList) {

            String optionName  = option.getName();
            String optionValue = option.getValue();

            if (OptionName.CMD.get().equals(optionName)) {
                if (OperationType.EXPORT.get()
                                        .equals(optionValue)) {
                    opRequest.setOperationType(OperationType.EXPORT);
                } else if (OperationType.IMPORT.get()
                                               .equals(optionValue)) {
                    // CMD=import presets the type to all, the mode to ERROR and dependencies to
                    // "Y". A TYPE, MODE or DEPENDENCIES option that comes later overrides these
                    // presets, while one that comes earlier is overwritten by them.
                    opRequest.setOperationType(OperationType.IMPORT);
                    opRequest.setRequestType(RequestType.ALL);
                    opRequest.setMode(Mode.ERROR);
                    opRequest.setDependencies("Y");
                } else if (OperationType.DELETE.get()
                                               .equals(optionValue)) {
                    opRequest.setOperationType(OperationType.DELETE);
                } else if (OperationType.CLEAR.get()
                                              .equals(optionValue)) {
                    opRequest.setOperationType(OperationType.CLEAR);
                } else if (OperationType.RENAME.get()
                                               .equals(optionValue)) {
                    opRequest.setOperationType(OperationType.RENAME);
                } else if (OperationType.START.get()
                                              .equals(optionValue)) {
                    opRequest.setOperationType(OperationType.START);
                } else if (OperationType.STOP.get()
                                             .equals(optionValue)) {
                    opRequest.setOperationType(OperationType.STOP);
                }

            } else if (OptionName.TYPE.get()
                                      .equals(optionName)) {                   
                // The type text is mapped by RequestType.get.
                opRequest.setRequestType(RequestType.get(optionValue));

            } else if (OptionName.REGEX.get()
                                       .equals(optionName)) {
                opRequest.setRegularExpression(optionValue);

            } else if (OptionName.MATCH.get()
                                       .equals(optionName)) {
                opRequest.setMatchPattern(optionValue);

            } else if (OptionName.NAME.get()
                                      .equals(optionName)) {
                // NAME and FILE take every value of the option and add to the request's lists, so
                // repeated options accumulate instead of replacing each other.
                opRequest.addToRequestValueList(option.getValues());

            } else if (OptionName.FILE.get()
                                      .equals(optionName)) {
                opRequest.addFileNames(option.getValues());
                
            } else if (OptionName.CONTENT.get()
                                         .equals(optionName)) {

                // Flag options carry integers: "0" becomes "N", and "1" or any other integer
                // becomes "Y". Non-numeric text makes Integer.valueOf throw NumberFormatException,
                // which aborts this command.
                opRequest.setContent(
                                Integer.valueOf(optionValue)
                                        .intValue() == 0 ? "N"
                                                         : "Y");
            } else if (OptionName.ALL.get()
                                     .equals(optionName)) { 
                opRequest.setAllData(
                                Integer.valueOf(optionValue)
                                        .intValue() == 0 ? "N"
                                                         : "Y");    
            } else if (OptionName.UPGRADE.get()
                                         .equals(optionName)) { 
                opRequest.setUpgrade(
                                Integer.valueOf(optionValue)
                                        .intValue() == 0 ? "N"
                                                         : "Y");              
            } else if (OptionName.MIGRATE.get()
                                         .equals(optionName)) {
                opRequest.setMigrate(
                                Integer.valueOf(optionValue)
                                        .intValue() == 0 ? "N"
                                                         : "Y");
            } else if (OptionName.BATCHSIZE.get()
                                           .equals(optionName)) {
                // The batch size is stored as text; it is not parsed here.
                opRequest.setBatchSize(optionValue);

            } else if (OptionName.CONTINUEONERROR.get()
                                                 .equals(optionName)) {
                opRequest.setContinueOnError(
                                Integer.valueOf(optionValue)
                                        .intValue() == 0 ? "N"
                                                         : "Y");

            } else if (OptionName.APPEND.get()
                                        .equals(optionName)) {
                opRequest.setAppend(
                                Integer.valueOf(optionValue)
                                        .intValue() == 0 ? "N"
                                                         : "Y");                                

            } else if (OptionName.MODE.get()
                                      .equals(optionName)) {
                // The mode is stored first and then adjusted. APPEND is stored as ERROR with
                // dependencies "N". UPDATE and OVERWRITE are kept, with update-layout "Y" and
                // dependencies "Y". ERROR keeps ERROR with dependencies "Y". For example,
                // mode=append gives a request with mode ERROR and dependencies "N".
                opRequest.setMode(Mode.getValue(optionValue));
                if (Mode.APPEND == Mode.getValue(optionValue)) {
                    opRequest.setMode(Mode.ERROR);                    
                    opRequest.setDependencies("N");
                } else if (Mode.UPDATE == Mode.getValue(optionValue) ||
                       Mode.OVERWRITE == Mode.getValue(optionValue)) {
                    opRequest.setUpdateLayout("Y");
                    opRequest.setDependencies("Y");
                } else if(Mode.ERROR == Mode.getValue(optionValue)) {
                    opRequest.setMode(Mode.ERROR);
                    opRequest.setDependencies("Y");
                }
            } else if (OptionName.DATAMODE.get()
                                          .equals(optionName)) {
                // The data mode is stored as mapped, without the adjustments applied to MODE.
                opRequest.setDataMode(Mode.getValue(optionValue));

            } else if (OptionName.UPDATELAYOUT.get()
                                              .equals(optionName)) {

                opRequest.setUpdateLayout(
                                Integer.valueOf(optionValue)
                                        .intValue() == 0 ? "N"
                                                         : "Y");

            } else if (OptionName.LAYOUT.get()
                                        .equals(optionName)) { 

                opRequest.setLayout(
                                Integer.valueOf(optionValue)
                                        .intValue() == 0 ? "N"
                                                         : "Y");
                
            } else if (OptionName.DEPENDENCIES.get()
                                              .equals(optionName)) {

                // Whichever of MODE and DEPENDENCIES comes later in the list decides the final
                // dependencies value.
                opRequest.setDependencies(
                                Integer.valueOf(optionValue)
                                        .intValue() == 0 ? "N"
                                                         : "Y");

            } else if (OptionName.DELAY.get()
                                       .equals(optionName)) {
                opRequest.setDelay(optionValue);

            } else if(OptionName.NEWDISPLAYNAME.get()
                                               .equals(optionName)){
                opRequest.setNewDisplayName(optionValue);

            } else if (OptionName.COMMANDID.get()
                                           .equals(optionName)) {
                // A non-numeric command id makes Integer.valueOf throw here, which fails the
                // command.
                opRequest.setCommandId(Integer.valueOf(optionValue));

            } else if (OptionName.LOGFILE.get()
                                         .equals(optionName)) {
                opRequest.setLogFile(optionValue);

            } else if (OptionName.LOGMODE.get()
                                         .equals(optionName)) {
                opRequest.setLogMode(Mode.getValue(optionValue));

            } else if (OptionName.SETCOL.get()
                                        .equals(optionName)) {
                // Each SETCOL option's values are added to the request's list of columns to
                // update, so repeated options accumulate.
                opRequest.addUpdateColums(option.getValues());                                

            } else if (OptionName.DEBUG.get().equals(optionName)) {
                opRequest.setDebug(
                                Integer.valueOf(optionValue)
                                        .intValue() == 0 ? "N"
                                                         : "Y");
            } else if (OptionName.PERMISSION.get().equals(optionName)) {
                opRequest.setPermission(
                                Integer.valueOf(optionValue)
                                        .intValue() == 0 ? "N"
                                                         : "Y");
            } else if (OptionName.OWNER.get().equals(optionName)) {
                opRequest.setOwner(
                                Integer.valueOf(optionValue)
                                        .intValue() == 0 ? "N"
                                                         : "Y");
            } else if (OptionName.PRESERVEOWNER.get().equals(optionName)) {
                opRequest.setPreserveowner(
                                Integer.valueOf(optionValue)
                                        .intValue() == 0 ? "N"
                                                         : "Y");
            } else if (OptionName.DATATRUNCATE.get().equals(optionName)) {
                opRequest.setDataTruncate(
                                Integer.valueOf(optionValue)
                                       .intValue() == 0 ? "N"
                                                        : "Y");
            } else if (OptionName.BIMIGRATE.get().equals(optionName)) {
                opRequest.setBIMigrate(
                                Integer.valueOf(optionValue)
                                        .intValue() == 0 ? "N"
                                                         : "Y");
            }
        }

        // Validation runs once, after every option has been applied, so the rules check the
        // combined request rather than single options.
        opRequest.fireValidationRules();
        return opRequest;
    }

    /**
     * Returns a {@link ConfigSession} instance from the options supplied.
     * @param in_oOptions The options that contain the WebLogic connection properties.
     * @return The {@link ConfigSession} instance.
     * @throws Exception The exception thrown while creating the {@link ConfigSession} instance.
     */
    private static ConfigSession getConfigSession( Options in_oOptions ) throws Exception
    {
        // The user, password as a char array, host, integer port and protocol options build the
        // config client, and its session is returned.
        BeamCommandConfigClient configClient = new BeamCommandConfigClient(
                                                                in_oOptions.getResourceOption("UserName.Option").getValue(),
                                                                in_oOptions.getResourceOption("Password.Option").getValue().toCharArray(),
                                                                in_oOptions.getResourceOption("Host.Option").getValue(),
                                                                in_oOptions.getResourceOption("Port.Option").getIntValue(),
                                                                in_oOptions.getResourceOption("Protocol.Option").getValue(),
                                                                s_oLogger
                                                                );

        return configClient.getEjbSession();
    }

    /**
     * Attempts to connect to the server to see if the given connection properties
     * result in a successful connection.
     * @param beamPersistence The persistence session used for the test call.
     * @param in_oOptions The options that contain the connection properties to test.
     * @throws Exception The exception thrown if the connection attempt fails.
     */
    private void connectToServer( BeamPersistence   beamPersistence, Options in_oOptions ) throws Exception
    {
        // The connecting message is printed before the probe, so it appears even when the
        // connection then fails.
        CommandUtil.print("Server.Connecting",
                     in_oOptions.getResourceOption("UserName.Option").getValue(),
                     in_oOptions.getResourceOption("Host.Option").getValue(),
                     in_oOptions.getResourceOption("Port.Option").getValue()
                     );

        String serverURL = in_oOptions.getResourceOption("Protocol.Option").getValue() +
                           "://" +
                           in_oOptions.getResourceOption("Host.Option").getValue() +
                           ":" +
                           in_oOptions.getResourceOption("Port.Option").getIntValue();

        try {
            // A lookup call tests whether an EJB connection to the server can be made
            beamPersistence.getDataObjectByName("TEST");
            // The connected message is printed only when the lookup returns without throwing; the
            // looked-up object itself is ignored.
            CommandUtil.print("Server.Connected");

        }catch ( Exception oException ) {

            // Only the exception and its direct cause are checked. A login failure is reported
            // with the URL as invalid credentials; a refused connection or unknown host is
            // reported with the URL as refused. Anything else, including causes nested deeper, is
            // reported with the exception's own localized message.
            if ( oException instanceof LoginException || oException.getCause() instanceof LoginException )
                throw new BeamRuntimeException("ImpExp.InvalidCredentials",
                        new Serializable[] {serverURL});
            else if ( oException instanceof ConnectException || oException.getCause() instanceof ConnectException ||
                      oException instanceof UnknownHostException || oException.getCause() instanceof UnknownHostException )
                throw new BeamRuntimeException("ImpExp.ConnectionRefused",
                        new Serializable[] {serverURL});
            else
                throw new BeamRuntimeException("ImpExp.ConnectionFailed",
                        new Serializable[] {oException.getLocalizedMessage()});
        }
    }


    /**
     * Returns a {@link RepositoryManagerJdbcImpl} instance from the options supplied.
     * @param in_oOptions The options that contain the BI connection properties.
     * @return The {@link RepositoryManagerJdbcImpl} instance.
     * @throws Exception The exception thrown while creating the {@link RepositoryManagerJdbcImpl} instance.
     */
    private static RepositoryManagerJdbcImpl getBIConnection(Options in_oOptions) throws Exception
    {
        try {
            // The repository manager is built from the BI host, integer port, user and password
            // options.
            return new RepositoryManagerJdbcImpl(
                               in_oOptions.getResourceOption("BI.Host.Option").getValue(),
                               in_oOptions.getResourceOption("BI.Port.Option").getIntValue(),
                               in_oOptions.getResourceOption("BI.UserName.Option").getValue(),
                               in_oOptions.getResourceOption("BI.Password.Option").getValue()
                               );
                               
        }catch( Exception ex ){
            // The original exception is logged at FINER and also passed as the argument of the
            // ConnectionIsNull error, so every failure surfaces as that one error key.
            if ( s_oLogger.isLoggable(Level.FINER) ){
                s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex, "getBIConnection", new Object [] {ex.getLocalizedMessage()}));
            }
            throw new BeamRuntimeException("ConnectionIsNull", new Serializable[] {ex});
        }
    }
    
    /**
     * Returns a {@link BeamImportExport} instance from the options supplied.
     * @param in_oOptions The options that contain the WebLogic connection properties.
     * @return The {@link BeamImportExport} instance.
     * @throws Exception The exception thrown while creating the {@link BeamImportExport} instance.
     */
    private static BeamImportExport getMDSClient( Options in_oOptions ) throws Exception
    {
        // Uses the same five connection options as getConfigSession, but builds an import/export
        // client and returns its session.
        BeamImportExportClient mdsClient = new BeamImportExportClient(
                                                                in_oOptions.getResourceOption("UserName.Option").getValue(),
                                                                in_oOptions.getResourceOption("Password.Option").getValue().toCharArray(),
                                                                in_oOptions.getResourceOption("Host.Option").getValue(),
                                                                in_oOptions.getResourceOption("Port.Option").getIntValue(),
                                                                in_oOptions.getResourceOption("Protocol.Option").getValue(),
                                                                s_oLogger
                                                                );

        return mdsClient.getEjbSession();
    }

    /**
     * Returns a JDBC Connection from the options supplied.
     * @param in_oOptions The supplied command line arguments.
     * @return The {@link Connection} object.
     * @throws Exception The exception thrown while creating the {@link Connection} instance.
     */
    private static Connection getJDBCConnection(Options in_oOptions) throws Exception
    {
        try {
	        // The JDBC URL and driver class name both come from the options.
	        String url = in_oOptions.getResourceOption("DBUrl.Option").getValue();
	        String className = in_oOptions.getResourceOption("DBDriver.Option").getValue();
	        // Loading the driver class lets it register itself with DriverManager; a class that is
	        // not found throws, and the catch below reports it as ConnectionIsNull.
	        Class.forName(className);
	        
	        String userName = in_oOptions.getResourceOption("DBUserName.Option").getValue();
            String pwd = in_oOptions.getResourceOption("DBPwd.Option").getValue();
            
	        // The connection is returned open and is not closed here; it is handed straight to the
	        // ImportAction that performs the migration.
	        return DriverManager.getConnection(url, userName, pwd);
        }catch( Exception ex ){
            if ( s_oLogger.isLoggable(Level.FINER) ){
                s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex, "getJDBCConnection", new Object [] {ex.getLocalizedMessage()}));
            }
            throw new BeamRuntimeException("ConnectionIsNull", new Serializable[]{ex} );
        }
    }
    
    /**
     * Returns a {@link MBeanServerConnection} instance from the options supplied.
     * @param in_oOptions The options that contain the WebLogic connection properties.
     * @return The {@link MBeanServerConnection} instance, or null if the connection fails.
     */
    private static MBeanServerConnection getMBeanServerConnection(Options in_oOptions)
    {
        try {
            String jndiroot = "/jndi/";
            String mserver = "weblogic.management.mbeanservers.runtime";
            JMXServiceURL serviceURL =
                new JMXServiceURL(in_oOptions.getResourceOption("Protocol.Option").getValue(), 
                    in_oOptions.getResourceOption("Host.Option").getValue(),
                    in_oOptions.getResourceOption("Port.Option").getIntValue(),
                    jndiroot + mserver);
    
            // The environment uses the standard JNDI principal and credentials keys, with the
            // password as a char array. The provider-packages entry tells JMXConnectorFactory
            // which package to search for the protocol's connector provider.
            Hashtable h = new Hashtable();
            h.put("java.naming.security.principal",
                  in_oOptions.getResourceOption("UserName.Option").getValue());
            h.put("java.naming.security.credentials", 
                  in_oOptions.getResourceOption("Password.Option").getValue().toCharArray());
            h.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES,
                  "weblogic.management.remote");
            // The connector is not kept or closed here; the returned MBean server connection stays
            // usable only while the connector remains open.
            JMXConnector connector = JMXConnectorFactory.connect(serviceURL, h);
            
            return connector.getMBeanServerConnection();
        }catch( Exception ex ){
            if ( s_oLogger.isLoggable(Level.FINER) ){
                s_oLogger.log(Level.FINER, Log.getExceptionLogMessage(ex, "getMBeanServerConnection", new Object [] {ex.getLocalizedMessage()}));
            }
            // Any failure is logged at FINER and reported as null, not thrown, so the caller
            // receives null.
            return null;
        }
    }
    
    /**
     * Builds the message session that START and STOP use, from the same five connection options as
     * the other session factories.
     */
    private static BeamEnterpriseMessage getEMSSession(Options in_oOptions) throws Exception{
        BeamEMSClient emsClient = new BeamEMSClient(
                                                        in_oOptions.getResourceOption("UserName.Option").getValue(),
                                                        in_oOptions.getResourceOption("Password.Option").getValue().toCharArray(),
                                                        in_oOptions.getResourceOption("Host.Option").getValue(),
                                                        in_oOptions.getResourceOption("Port.Option").getIntValue(),
                                                        in_oOptions.getResourceOption("Protocol.Option").getValue(),
                                                        s_oLogger
                                                    );

        return emsClient.getEjbSession();
    }
}
