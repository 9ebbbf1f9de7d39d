// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.CreateEditPoliciesOperation.
package org.eclipse.gmf.runtime.diagram.ui.services.editpolicy;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Asks an edit policy provider to install its policies on an edit part. */
public class CreateEditPoliciesOperation implements IOperation {

	private final EditPart editPart;

	public CreateEditPoliciesOperation(EditPart editPart) {
		this.editPart = editPart;
	}

	public EditPart getEditPart() {
		return editPart;
	}

	public Object execute(IProvider provider) {
		((IEditPolicyProvider) provider).createEditPolicies(editPart);
		return null;
	}
}
