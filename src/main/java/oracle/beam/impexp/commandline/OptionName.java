/*
 * Lists the options of the command client, each tied to a resource key whose text is fetched
 * through CommandUtil.getString.
 */
package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

public enum OptionName
{
    USERNAME ("UserName.Option"),
    PASSWORD ("Password.Option"),
    HOST ("Host.Option"),
    PORT ("Port.Option"),
    PROTOCOL ("Protocol.Option"),
    CMD ("Cmd.Option"),
    TYPE ("Type.Option"),
    NAME ("ItemName.Option"),
    REGEX ("Regex.Option"),
    MATCH ("Match.Option"),
    FILE ("File.Option"),
    CMDFILE ("Cmdfile.Option"),
    CONFIGFILE ("Configfile.Option"),
    CONTENT ("Content.Option"),
    UPDATELAYOUT ("Updatelayout.Option"),
    UPGRADE ("Upgrade.Option"),
    ALL ("All.Option"),
    MIGRATE ("Migrate.Option"),
    BATCHSIZE ("Batchsize.Option"),
    MODE ("Mode.Option"),
    DATAMODE ("DataMode.Option"),
    APPEND ("Append.Option"),
    CONTINUEONERROR ("Continueonerror.Option"),
    LAYOUT ("Layout.Option"),
    DEPENDENCIES ("Dependencies.Option"),
    NEWDISPLAYNAME ("NewDisplayName.Option"),
    COMMANDID ("CommandId.Option"),
    LOGFILE ("Logfile.Option"),
    LOGMODE ("Logmode.Option"),
    SETCOL ("Setcol.Option"),
    DELAY ("Delay.Option"),
    DEBUG ("Debug.Option"),
    PERMISSION ("Permission.Option"),
    OWNER ("Owner.Option"),
    PRESERVEOWNER ("Preserveowner.Option"),
    DATATRUNCATE("DataTruncate.Option"),
    BIMIGRATE("BI.Migrate.Option")
    ;
    
    private final String m_oOptionName;
    
    private OptionName (String in_oOptionName)
    {
        // The lookup runs once per constant, when the enum is initialized, so get returns the
        // stored result without looking it up again.
        this.m_oOptionName = CommandUtil.getString(in_oOptionName);
    }
    
    public String get ()
    {
        return this.m_oOptionName;
    }
}
