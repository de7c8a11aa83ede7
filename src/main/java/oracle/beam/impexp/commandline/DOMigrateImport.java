package oracle.beam.impexp.commandline;

import java.io.File;

import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * Checks an import with -migrate Y of 11g data files. Nothing is checked when -migrate is N.
 */
class DOMigrateImport implements IValidator
{
    private Severity m_eSeverity;

    public DOMigrateImport(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        if( !"Y".equalsIgnoreCase(in_OperationRequest.getMigrate()) )
        {
            return true;
        }

        // 1. the -migrate Y option is acted on only for the ALL and DATAOBJECT request types
        // (ImportAction); any other type would do nothing.
        boolean isValid = true;
        if ( RequestType.ALL != in_OperationRequest.getRequestType() &&
             RequestType.DATAOBJECT != in_OperationRequest.getRequestType() )
        {
            in_OperationRequest.addFailure(CommandUtil.getResourceString("Option.Applicable.Exception", CommandUtil.getString("Migrate.Option"),
                                                                         RequestType.DATAOBJECT.getType() + ", " + RequestType.ALL.getType()), m_eSeverity);
            isValid = false;
        }

        // 2. Every file must be 11g XML data (.xml) or CSV data (.zip). A name without an
        // extension passes only if that name plus ".zip" or ".xml" exists on disk, as the
        // migration reads one of these.
        for ( String fileName : in_OperationRequest.getFileNames() )
        {
            if ( CommandUtil.isStringEmpty(fileName) || fileName.endsWith(".xml") || fileName.endsWith(".zip") )
            {
                // An empty name is reported by FilePresent.
                continue;
            }
            if ( !CommandUtil.isStringEmpty(CommandUtil.getFileExtension(fileName)) ||
                 ( !new File(fileName + ".zip").exists() && !new File(fileName + ".xml").exists() ) )
            {
                in_OperationRequest.addFailure(CommandUtil.getResourceString("File.Extension.Exception", ".xml, .zip"), m_eSeverity);
                isValid = false;
                break;
            }
        }

        return isValid;
    }
}
