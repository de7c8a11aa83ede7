package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * A match pattern or a regular expression must not be given; the command uses item names only.
 */
class MatchRegexAbsent implements IValidator
{
    private Severity m_eSeverity;

    public MatchRegexAbsent(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        // A match pattern also fills the regular expression (OperationRequest.setMatchPattern), so
        // only the match option is reported when a pattern is present.
        if( !CommandUtil.isStringEmpty(in_OperationRequest.getMatchPattern()) )
        {
            in_OperationRequest.addFailure(CommandUtil.getResourceString("OneOption.Absent.Exception", CommandUtil.getString("Match.Option")), m_eSeverity);
            return false;
        }
        else if( !CommandUtil.isStringEmpty(in_OperationRequest.getRegularExpression()) )
        {
            in_OperationRequest.addFailure(CommandUtil.getResourceString("OneOption.Absent.Exception", CommandUtil.getString("Regex.Option")), m_eSeverity);
            return false;
        }

        return true;
    }
}
