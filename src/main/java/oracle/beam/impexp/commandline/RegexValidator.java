package oracle.beam.impexp.commandline;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import oracle.beam.impexp.commandline.util.CommandUtil;

/**
 * Checks the syntax of the regular expression when it is used instead of item names.
 */
class RegexValidator implements IValidator
{
	private Severity m_eSeverity;
	
	public RegexValidator(Severity in_eSeverity)
	{
		m_eSeverity = in_eSeverity;
	}
	
	@Override
	public boolean validate(OperationRequest in_OperationRequest) throws Exception 
	{
		// Runs only when no item names are given and the expression is not empty. Giving both is
		// reported by NameWithRegex.
		if (in_OperationRequest.getRequestvalueList().isEmpty() && !CommandUtil.isStringEmpty(in_OperationRequest.getRegularExpression()))
		{
			//validate regular expression
			try {
				// Compiled only to detect bad syntax; the Pattern is discarded.
				Pattern.compile(in_OperationRequest.getRegularExpression());
			} catch (PatternSyntaxException ex) {
				in_OperationRequest.addFailure(CommandUtil.getResourceString("Regex.Exception", in_OperationRequest.getRegularExpression()), m_eSeverity);
				return false; 
			}
		}
		return true;
	}

}
