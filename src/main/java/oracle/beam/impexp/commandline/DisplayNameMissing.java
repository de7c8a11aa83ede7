package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * A new display name must be given.
 */
class DisplayNameMissing implements IValidator
{
    private Severity m_eSeverity;

    public DisplayNameMissing(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        // the -newdisplayname option must be present. if it is absent or blank, return false.
        if( CommandUtil.isStringEmpty(in_OperationRequest.getNewDisplayName()) )
        {
            in_OperationRequest.addFailure(CommandUtil.getResourceString("OneOption.Present.Exception", CommandUtil.getString("NewDisplayName.Option")), m_eSeverity);
            return false;
        }

        return true;
    }
}
