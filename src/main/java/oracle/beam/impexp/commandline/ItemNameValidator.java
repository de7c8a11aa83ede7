package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * Every item name given must be non-blank. An empty list passes; whether names are needed at all is
 * checked by other validators.
 */
class ItemNameValidator implements IValidator
{
    private Severity m_eSeverity;

    public ItemNameValidator(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        // A null, empty or whitespace-only name fails, such as the [null] list that a command file
        // without a name produces. Checking stops at the first bad name, with one failure recorded.
        for( String itemName : in_OperationRequest.getRequestvalueList() )
        {
            if( CommandUtil.isStringEmpty(itemName) )
            {
                in_OperationRequest.addFailure(CommandUtil.getResourceString("ItemName.Empty.Exception", CommandUtil.getString("ItemName.Option")), m_eSeverity);
                return false;
            }
        }

        return true;
    }
}
