/*
 * Checks, for alert, view, business query, KPI, parameter and dashboard requests that carry item
 * names, that each name has a project part before a slash; the first name lacking one records a
 * failure at the configured severity and ends the check. Empty lists and other request types pass.
 */
package oracle.beam.impexp.commandline;

import oracle.beam.impexp.commandline.util.CommandUtil;

class ProjectArtifactWithSeperator implements IValidator{
	private Severity m_eSeverity;

	public ProjectArtifactWithSeperator(Severity in_eSeverity) {
		m_eSeverity = in_eSeverity;
	}

	@Override
	public boolean validate(OperationRequest in_OperationRequest) throws Exception {
		//Named project artifacts must contain a "/" after the project name
		if (! in_OperationRequest.getRequestvalueList().isEmpty() && 
		  (in_OperationRequest.getRequestType() == RequestType.ALERT || 
		   in_OperationRequest.getRequestType() == RequestType.VIEW  || 
           in_OperationRequest.getRequestType() == RequestType.BUSINESSQUERY  || 
           in_OperationRequest.getRequestType() == RequestType.KPI  || 
           in_OperationRequest.getRequestType() == RequestType.PARAMETER  || 
           in_OperationRequest.getRequestType() == RequestType.DASHBOARD )){

			for(String itemName : in_OperationRequest.getRequestvalueList()) {
				// Below 1 rejects both a missing slash (-1, "View1") and a leading one (0,
				// "/View1"); "Sales/View1" gives 5 and passes.
				if(itemName.indexOf("/") < 1) {
					in_OperationRequest.addFailure(CommandUtil.getResourceString("FileSeperator.Present.Exception", "/", in_OperationRequest.getRequestType().getType()), m_eSeverity);
					return false;
				}
			}
		}
		return true;
	}

}
