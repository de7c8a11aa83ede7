package oracle.beam.impexp.commandline;

/**
 * One validation rule of an OperationRequest.
 */
interface IValidator
{
    /**
     * Returns true when the rule holds. Otherwise records at least one failure through
     * OperationRequest.addFailure, with the validator's severity, and returns false.
     */
    boolean validate(OperationRequest in_OperationRequest) throws Exception;
}
