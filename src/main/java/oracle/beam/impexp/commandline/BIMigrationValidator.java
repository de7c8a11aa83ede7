/*
 * Checks that the BI migration flag, when Y, is used only with the ALL request type, not alongside
 * the migrate or upgrade flags, and with a .zip import file. Each check runs independently and
 * adds its own failure at the constructor's severity, so one request can collect several failures,
 * and the method returns false once any check fails. The second validate method does the file test
 * by looking only at the first name in the request's file list.
 */
package oracle.beam.impexp.commandline;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import oracle.beam.impexp.commandline.util.CommandUtil;

class BIMigrationValidator implements IValidator
{
    private Severity m_eSeverity;

    public BIMigrationValidator(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        // 1. the -bimigrate Y option is valid only with the ALL request type.
        boolean isValid = true;
        if ( "Y".equalsIgnoreCase(in_OperationRequest.getBIMigrate()) &&
             RequestType.ALL != in_OperationRequest.getRequestType())
        {
            in_OperationRequest.addFailure(CommandUtil.getResourceString("Option.Applicable.Exception", CommandUtil.getString("BI.Migrate.Option"), CommandUtil.getString("AllType.Value")), m_eSeverity);
            isValid = false;
        }

        // 2. Validate the -bimigrate Y and -m Y options
        if ("Y".equalsIgnoreCase(in_OperationRequest.getMigrate()) &&
            "Y".equalsIgnoreCase(in_OperationRequest.getBIMigrate()) )
        {
            in_OperationRequest.addFailure(CommandUtil.getResourceString("BetweenTwoOptions.Present.Exception", CommandUtil.getString("BI.Migrate.Option"), CommandUtil.getString("Migrate.Option")), m_eSeverity);
            isValid = false;
        }

        // 3. Validate the -bimigrate Y and -u Y options
        if ("Y".equalsIgnoreCase(in_OperationRequest.getUpgrade()) &&
            "Y".equalsIgnoreCase(in_OperationRequest.getBIMigrate()) )
        {
            in_OperationRequest.addFailure(CommandUtil.getResourceString("BetweenTwoOptions.Present.Exception", CommandUtil.getString("BI.Migrate.Option"), CommandUtil.getString("Upgrade.Option")), m_eSeverity);
            isValid = false;
        }

        // 4. If -bimigrate Y, then the file extension specified for -f should be .zip Else,
        // fail with the reason mentioning that -bi migrate Y, but the file name is not .zip
        boolean isValidZip = true;
        if( "Y".equalsIgnoreCase(in_OperationRequest.getBIMigrate()) )
        {
            // A false result means the first file has the wrong extension, or has none and no file
            // with .zip appended exists.
            isValidZip = validate(in_OperationRequest, ".zip");
            if( !isValidZip )
            {
                in_OperationRequest.addFailure(CommandUtil.getResourceString("File.Extension.Exception", ".zip"), m_eSeverity);
                isValid = false;
            }
        }
        return isValid;
    }

    public boolean validate(OperationRequest in_OperationRequest, String in_sFileExtension) throws Exception
    {
        // The list is iterated without a null check, so getFileNames must return a list.
        List<String> importFileNames = in_OperationRequest.getFileNames();
        Iterator<String> iterator = importFileNames.iterator();

        // only the first file name is checked
        if( iterator.hasNext() )
        {
            String fileName = iterator.next();
            boolean validFileExtension = true;
            String fileExtensionName = CommandUtil.getFileExtension(fileName);
            String importFileName = fileName;

            // With no extension, the given one is appended and that file must exist: "export"
            // passes only if export.zip exists, resolved against the working directory when the
            // path is relative.
            if( CommandUtil.isStringEmpty(fileExtensionName) )
            {
                importFileName = fileName + in_sFileExtension;
                File file = new File( importFileName);
                if ( !file.exists() )
                {
                    validFileExtension = false;
                }
            }
            else if( !in_sFileExtension.equalsIgnoreCase("." + fileExtensionName) )
            {
                // The extension is compared with a dot prepended and case ignored, so an extension
                // reported as ZIP matches .zip.
                validFileExtension = false;
            }
            return validFileExtension;
        }

        // An empty file list passes this check.
        return true;
    }
}
