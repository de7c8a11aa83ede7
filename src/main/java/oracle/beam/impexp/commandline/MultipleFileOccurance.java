package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * Export writes a single file, the first name only, so more than one file name is refused.
 */
class MultipleFileOccurance implements IValidator
{
    private Severity m_eSeverity;

    public MultipleFileOccurance(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        // -file may carry several values, which only import uses.
        if( in_OperationRequest.getFileNames().size() > 1 )
        {
            in_OperationRequest.addFailure(CommandUtil.getResourceString("Too.Many.Occurrences", CommandUtil.getString("File.Option")), m_eSeverity);
            return false;
        }

        return true;
    }
}
