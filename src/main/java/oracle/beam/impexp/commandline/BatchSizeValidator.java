/*
 * Requires a batch size between 1 and 10000 inclusive for DATAOBJECT and ALL requests, adding one
 * range failure at the constructor's severity otherwise; other request types always pass.
 */
package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

class BatchSizeValidator implements IValidator
{
    private Severity m_eSeverity;

    public BatchSizeValidator(Severity in_eSeverity)
    {
        m_eSeverity = in_eSeverity;
    }

    @Override
    public boolean validate(OperationRequest in_OperationRequest) throws Exception
    {
        if( RequestType.DATAOBJECT == in_OperationRequest.getRequestType() || RequestType.ALL == in_OperationRequest.getRequestType() )
        {
            // the batch size must be a number between 1 and 10000
            boolean isError = false;
            int batchSize = 0;
            try
            {
                // A null or non-numeric value makes parseInt throw, which is caught below and
                // treated like an out-of-range size, so "abc", "0" and "10001" all give the same
                // failure.
                batchSize = Integer.parseInt(in_OperationRequest.getBatchSize() );
                if ( batchSize < 1 || batchSize > 10000 )
                {
                    isError = true;
                }
            }
            catch(Exception ex)
            {
                isError = true;
            }

            if( isError )
            {
                in_OperationRequest.addFailure(CommandUtil.getResourceString("Batchsize.Range.Exception", 1, 10000), m_eSeverity);
                return false;
            }
        }

        return true;
    }
}
