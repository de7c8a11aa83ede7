/*
 * Rejects a request that sets the all-data flag to Y while also naming items, a regular expression
 * or a match pattern, recording one failure at the constructor's severity and returning false.
 * Only that combination fails, so a request with none of these selectors passes.
 */
package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

class AllWithNameMatchRegex implements IValidator
{
    private Severity m_eSeverity;

    public AllWithNameMatchRegex(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        // -all and -i/-m/-rg any one should be present. if both are present, return false.
        if( "Y".equalsIgnoreCase(in_OperationRequest.getAllData()) &&
            (   !in_OperationRequest.getRequestvalueList().isEmpty()
             || !CommandUtil.isStringEmpty(in_OperationRequest.getRegularExpression())
             || !CommandUtil.isStringEmpty(in_OperationRequest.getMatchPattern())
             ) )
        {
            // The message lists all four options whichever selector triggered it. The item list is
            // tested with isEmpty directly, so it must not be null.
            in_OperationRequest.addFailure(CommandUtil.getResourceString(  "AmongFourOptions.Present.Exception",
                                                                           CommandUtil.getString("ItemName.Option")
                                                                         , CommandUtil.getString("Match.Option")
                                                                         , CommandUtil.getString("Regex.Option")
                                                                         , CommandUtil.getString("All.Option")
                                                                         ), m_eSeverity);
            return false;
        }

        return true;
    }
}
