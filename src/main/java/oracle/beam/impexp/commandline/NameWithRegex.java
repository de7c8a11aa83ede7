/*
 * Refuses a request that gives both item names and a regular expression, and records one failure
 * naming those two options.
 */
package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

class NameWithRegex implements IValidator 
{
	
	private Severity m_eSeverity;
	
	public NameWithRegex(Severity in_eSeverity)
	{
		m_eSeverity = in_eSeverity;
	}
	
	@Override
	public boolean validate(OperationRequest in_OperationRequest) throws Exception 
	{
		// Both parts must hold to fail: a non-empty name list and a non-blank regular expression;
		// a null or blank expression counts as absent.
		if (!in_OperationRequest.getRequestvalueList().isEmpty() && !CommandUtil.isStringEmpty(in_OperationRequest.getRegularExpression()))
		{
			in_OperationRequest.addFailure(CommandUtil.getResourceString("BetweenTwoOptions.Present.Exception", CommandUtil.getString("ItemName.Option"), CommandUtil.getString("Regex.Option")), m_eSeverity);
			return false;
		}
		return true;
	}
	
}
