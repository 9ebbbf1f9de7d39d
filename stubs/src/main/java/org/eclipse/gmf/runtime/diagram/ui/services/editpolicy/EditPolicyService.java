// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.EditPolicyService.
package org.eclipse.gmf.runtime.diagram.ui.services.editpolicy;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.Service;

/** Has every edit policy provider of org.eclipse.gmf.runtime.diagram.ui.editpolicyProviders install its policies. */
public final class EditPolicyService extends Service {

	private static final EditPolicyService INSTANCE = new EditPolicyService();

	private EditPolicyService() {
		super("org.eclipse.gmf.runtime.diagram.ui.editpolicyProviders"); //$NON-NLS-1$
	}

	public static EditPolicyService getInstance() {
		return INSTANCE;
	}

	public void createEditPolicies(EditPart editPart) {
		executeAll(new CreateEditPoliciesOperation(editPart));
	}
}
