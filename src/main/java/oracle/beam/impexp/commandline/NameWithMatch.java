/*
 * Refuses a request that gives both item names and a match pattern. It records one failure naming
 * those two options at the severity it was built with, then returns false; either selector alone,
 * or neither, passes.
 */
package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * Item names and a match pattern cannot be used together.
 */
class NameWithMatch implements IValidator
{
    private Severity m_eSeverity;

    public NameWithMatch(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        // A blank or null pattern counts as absent, so only a non-empty name list together with a
        // non-blank pattern fails.
        if( !in_OperationRequest.getRequestvalueList().isEmpty() &&
            !CommandUtil.isStringEmpty(in_OperationRequest.getMatchPattern()) )
        {
            in_OperationRequest.addFailure(CommandUtil.getResourceString("BetweenTwoOptions.Present.Exception", CommandUtil.getString("ItemName.Option"), CommandUtil.getString("Match.Option")), m_eSeverity);
            return false;
        }

        return true;
    }
}
