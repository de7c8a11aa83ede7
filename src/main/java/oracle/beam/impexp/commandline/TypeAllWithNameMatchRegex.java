/*
 * Rejects a request of type ALL that also carries item names, a regular expression or a match
 * pattern. On rejection it records one failure at the severity given to the constructor.
 */
package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

class TypeAllWithNameMatchRegex implements IValidator {
  
  /** Severity object. */
  private Severity m_eSeverity;
  
  /**
   * Constructor for severity object.
   *
   * @param in_eSeverity Severity object.
   */
  public TypeAllWithNameMatchRegex(Severity in_eSeverity) {
    m_eSeverity = in_eSeverity;
  }
  
  /**
   * Validates and adds failure ,if any validation fails, in OperationRequest object.
   * 
   * {@inheritDoc}
   */
  @Override
  public boolean validate(OperationRequest in_OperationRequest) throws Exception {
    
    // ALL on its own passes, and any other type passes whatever options it carries. For example,
    // ALL with a regex that CommandUtil.isStringEmpty does not call empty fails here.
    if (RequestType.ALL == in_OperationRequest.getRequestType()
        && (!in_OperationRequest.getRequestvalueList().isEmpty()
            || !CommandUtil.isStringEmpty(in_OperationRequest.getRegularExpression()) || !CommandUtil
            .isStringEmpty(in_OperationRequest.getMatchPattern()))) {
      // The message fills the resource text with four option labels, so it can name each option
      // involved.
      in_OperationRequest.addFailure(CommandUtil.getResourceString("TypeAllOption.Present.Exception",
          CommandUtil.getString("ItemName.Option"),
          CommandUtil.getString("Match.Option"), CommandUtil.getString("Regex.Option"),
          CommandUtil.getString("All.Option")), m_eSeverity);
      return false;
    }
    
    return true;
  }
}
