package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * At least one selector must be given: item names, a match pattern, a regular expression or -all.
 * Type ALL needs no selector, since it always takes every item.
 */
class NameMatchRegexPresent implements IValidator
{
    private Severity m_eSeverity;

    public NameMatchRegexPresent(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        // -i/-m/-rg/-all: at least one should be present. if none is present, return false.
        if( in_OperationRequest.getRequestvalueList().isEmpty() &&
            CommandUtil.isStringEmpty(in_OperationRequest.getRegularExpression()) &&
            CommandUtil.isStringEmpty(in_OperationRequest.getMatchPattern()) &&
            !"Y".equalsIgnoreCase(in_OperationRequest.getAllData()) &&
            RequestType.ALL != in_OperationRequest.getRequestType() )
        {
            // The same four-option message as AllWithNameMatchRegex: exactly one of them is wanted.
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
