/*
 * Rejects a request whose all-data flag is Y, recording a failure at the constructor's severity;
 * any other value passes.
 */
package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

class AllDataAbsent implements IValidator
{
    private Severity m_eSeverity;

    public AllDataAbsent(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        // the -all option must not be present. if it is present, return false.
        if( "Y".equalsIgnoreCase(in_OperationRequest.getAllData()) )
        {
            // Matching ignores case, and a null flag passes because equalsIgnoreCase returns false
            // for null.
            in_OperationRequest.addFailure(CommandUtil.getResourceString("OneOption.Absent.Exception", CommandUtil.getString("All.Option")), m_eSeverity);
            return false;
        }

        return true;
    }
}
