// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.IEditPolicyProvider.
package org.eclipse.gmf.runtime.diagram.ui.services.editpolicy;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Installs (or removes) edit policies on edit parts. */
public interface IEditPolicyProvider extends IProvider {

	void createEditPolicies(EditPart editPart);
}
