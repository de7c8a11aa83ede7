/*
 * Parses the request's delay text as an integer and checks it against an inclusive range. When the
 * text is not an integer inside that range, it records one failure whose message carries both
 * bounds.
 */
package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * The delay must be a number between CommandUtil.DEFAULT_DELAY and CommandUtil.MAXIMUM_DELAY.
 */
class DelayValidator implements IValidator
{
    private Severity m_eSeverity;

    public DelayValidator(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        boolean isError = false;
        int delay = 0;
        try
        {
            delay = Integer.parseInt(in_OperationRequest.getDelay());
            // Both bounds are inclusive, so a delay equal to either bound passes.
            if ( delay < CommandUtil.DEFAULT_DELAY || delay > CommandUtil.MAXIMUM_DELAY )
            {
                isError = true;
            }
        }
        catch(Exception ex)
        {
            // A null or non-numeric value reports the same range message.
            isError = true;
        }

        if( isError )
        {
            // Out-of-range and unparsable input share this single failure at the validator's
            // severity.
            in_OperationRequest.addFailure(CommandUtil.getResourceString("Delay.Range.Exception", CommandUtil.DEFAULT_DELAY, CommandUtil.MAXIMUM_DELAY), m_eSeverity);
            return false;
        }

        return true;
    }
}
