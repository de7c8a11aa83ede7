package oracle.beam.impexp.commandline;

import java.io.File;

import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * Checks an import with -upgrade Y of an 11g export file. Nothing is checked when -upgrade is N.
 */
class DOUpgradeImport implements IValidator
{
    private Severity m_eSeverity;

    public DOUpgradeImport(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        if( !"Y".equalsIgnoreCase(in_OperationRequest.getUpgrade()) )
        {
            return true;
        }

        // 1. the -upgrade Y option is acted on only for the ALL, DATAOBJECT, EMS and DASHBOARD
        // request types (ImportAction); any other type would do nothing.
        boolean isValid = true;
        RequestType requestType = in_OperationRequest.getRequestType();
        if ( RequestType.ALL != requestType && RequestType.DATAOBJECT != requestType &&
             RequestType.EMS != requestType && RequestType.DASHBOARD != requestType )
        {
            in_OperationRequest.addFailure(CommandUtil.getResourceString("Option.Applicable.Exception", CommandUtil.getString("Upgrade.Option"),
                                                                         RequestType.DATAOBJECT.getType() + ", " + RequestType.EMS.getType() + ", " +
                                                                         RequestType.DASHBOARD.getType() + ", " + RequestType.ALL.getType()), m_eSeverity);
            isValid = false;
        }

        // 2. Validate the -upgrade Y and -migrate Y options: the import would migrate only.
        if ( "Y".equalsIgnoreCase(in_OperationRequest.getMigrate()) )
        {
            in_OperationRequest.addFailure(CommandUtil.getResourceString("BetweenTwoOptions.Present.Exception", CommandUtil.getString("Upgrade.Option"), CommandUtil.getString("Migrate.Option")), m_eSeverity);
            isValid = false;
        }

        // 3. Every file must be an 11g .xml export. The upgrade appends ".xml" to a name that does
        // not end with it, so a name without an extension passes only if that name plus ".xml"
        // exists on disk.
        for ( String fileName : in_OperationRequest.getFileNames() )
        {
            if ( CommandUtil.isStringEmpty(fileName) || fileName.endsWith(".xml") )
            {
                // An empty name is reported by FilePresent.
                continue;
            }
            if ( !CommandUtil.isStringEmpty(CommandUtil.getFileExtension(fileName)) || !new File(fileName + ".xml").exists() )
            {
                in_OperationRequest.addFailure(CommandUtil.getResourceString("File.Extension.Exception", ".xml"), m_eSeverity);
                isValid = false;
                break;
            }
        }

        return isValid;
    }
}
