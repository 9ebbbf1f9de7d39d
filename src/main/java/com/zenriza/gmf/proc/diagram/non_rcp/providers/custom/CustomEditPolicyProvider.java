/*
 * Adjusts how the process diagram's node edit parts respond to the user, through GMF's edit policy
 * service. Because provides accepts any CreateEditPoliciesOperation, createEditPolicies is offered
 * every edit part the service handles and does its own type filtering. Six node kinds lose the
 * connection-handle and popup-bar roles, and only the three action kinds also get an
 * ActionToolEditPolicy.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.providers.custom;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.policies.ActionToolEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ParameterEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.XslVariableEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.CreateEditPoliciesOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.IEditPolicyProvider;

public class CustomEditPolicyProvider extends AbstractProvider implements IEditPolicyProvider {

	/**
	 * @see org.eclipse.gmf.runtime.common.core.service.AbstractProvider#provides(org.eclipse.gmf.runtime.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
	    // The check is on the operation type alone, so edit parts outside this diagram reach
	    // createEditPolicies too and are left untouched there.
	    if (((Object) operation) instanceof CreateEditPoliciesOperation) {
	        return true;
	    }
	    
	    return false;
	}
	
	public void createEditPolicies(EditPart editPart) {

		if (editPart instanceof ActionCodeEditPart
				|| editPart instanceof ActionProcessRefEditPart 
				|| editPart instanceof SubActionProcessEditPart
				){
			editPart.removeEditPolicy("ConnectionHandlesPolicy");
			editPart.removeEditPolicy("PopupBarEditPolicy");

			// The custom role key means this policy is added beside the part's existing policies.
			editPart.installEditPolicy("proc.actionToolRole",
					new ActionToolEditPolicy());
		}
		// Parameter, metadata-link and XSL-variable nodes lose the same two roles but get no tool
		// policy.
		if (editPart instanceof ParameterEditPart 
				|| editPart instanceof MetaDataLinkEditPart
				|| editPart instanceof XslVariableEditPart) {
			editPart.removeEditPolicy("ConnectionHandlesPolicy");
			editPart.removeEditPolicy("PopupBarEditPolicy");
		}
	}

}
