package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * -layout 0 drops the data object definitions only when the data is exported (-content 1), so
 * -layout 0 together with -content 0 is refused.
 */
class LayoutAndContentExportValidator implements IValidator
{
    private Severity m_eSeverity;

    public LayoutAndContentExportValidator(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        // -layout/-content: at least one should be Y. if both are N, return false.
        if( "N".equalsIgnoreCase(in_OperationRequest.getLayout()) &&
            "N".equalsIgnoreCase(in_OperationRequest.getContent()) )
        {
            in_OperationRequest.addFailure(CommandUtil.getResourceString("BetweenTwoOptions.Absent.Exception", CommandUtil.getString("Layout.Option"), CommandUtil.getString("Content.Option")), m_eSeverity);
            return false;
        }

        return true;
    }
}
