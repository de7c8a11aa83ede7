package oracle.beam.impexp.commandline;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a list of validators against one request.
 */
class CompositeValidator
{
    private OperationRequest m_oOperationRequest;
    private List<IValidator> m_oValidatorList = new ArrayList<IValidator>();

    public CompositeValidator(OperationRequest in_oOperationRequest)
    {
        m_oOperationRequest = in_oOperationRequest;
    }

    public void addValidator(IValidator in_oValidator)
    {
        m_oValidatorList.add(in_oValidator);
    }

    /**
     * Every validator runs, in the order added, even after a failure, so all failures are
     * recorded in the request. Returns false when any validator failed, warnings included.
     */
    public boolean validate() throws Exception
    {
        boolean isValid = true;
        for (IValidator validator : m_oValidatorList)
        {
            if (!validator.validate(m_oOperationRequest))
            {
                isValid = false;
            }
        }
        return isValid;
    }
}
