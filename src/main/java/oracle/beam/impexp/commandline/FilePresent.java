package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * The -file option must be given. The first file name is tested, so the [null] list that a
 * command file without a file produces fails as well.
 */
class FilePresent implements IValidator
{
    private Severity m_eSeverity;

    public FilePresent(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        // the -file option must be present. if it is absent or empty, return false.
        if( CommandUtil.isStringEmpty(in_OperationRequest.getFileName()) )
        {
            in_OperationRequest.addFailure(CommandUtil.getResourceString("OneOption.Present.Exception", CommandUtil.getString("File.Option")), m_eSeverity);
            return false;
        }

        return true;
    }
}
