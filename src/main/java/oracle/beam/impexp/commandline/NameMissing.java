package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * At least one item name must be given. Blank names are reported by ItemNameValidator.
 */
class NameMissing implements IValidator
{
    private Severity m_eSeverity;

    public NameMissing(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        // the -name option must be present. if the name list is empty, return false.
        if( in_OperationRequest.getRequestvalueList().isEmpty() )
        {
            in_OperationRequest.addFailure(CommandUtil.getResourceString("OneOption.Present.Exception", CommandUtil.getString("ItemName.Option")), m_eSeverity);
            return false;
        }

        return true;
    }
}
