package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * The -file option must not be given.
 */
class FileAbsent implements IValidator
{
    private Severity m_eSeverity;

    public FileAbsent(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        // the -file option must not be present. if it is present, return false.
        if( !in_OperationRequest.getFileNames().isEmpty() )
        {
            in_OperationRequest.addFailure(CommandUtil.getResourceString("OneOption.Absent.Exception", CommandUtil.getString("File.Option")), m_eSeverity);
            return false;
        }

        return true;
    }
}
