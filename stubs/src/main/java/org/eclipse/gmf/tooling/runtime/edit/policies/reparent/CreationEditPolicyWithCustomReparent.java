// Stand-in for the GMF tooling runtime class org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent.
package org.eclipse.gmf.tooling.runtime.edit.policies.reparent;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.structure.DiagramStructure;

/** A creation policy that reparents an element only where the diagram structure allows its view. */
public class CreationEditPolicyWithCustomReparent extends CreationEditPolicy {

	private final DiagramStructure structure;

	public CreationEditPolicyWithCustomReparent(DiagramStructure structure) {
		this.structure = structure;
	}

	@Override
	protected boolean shouldReparent(EObject element, EObject newContext) {
		if (!super.shouldReparent(element, newContext)) {
			return false;
		}
		View container = ((IGraphicalEditPart) getHost()).getNotationView();
		return structure.getNodeVisualID(container, element) != -1;
	}
}
