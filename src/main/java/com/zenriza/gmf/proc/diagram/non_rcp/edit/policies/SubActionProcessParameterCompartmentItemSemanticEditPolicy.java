/*
 * Builds the create command for a parameter (element type Parameter_3005) made inside a sub-action
 * process parameter compartment, and hands every other element type to the base policy.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.Parameter4CreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class SubActionProcessParameterCompartmentItemSemanticEditPolicy extends
		ProcBaseItemSemanticEditPolicy {

	@Override
	protected Command getCreateCommand(CreateElementRequest req) {
		if (ProcElementTypes.Parameter_3005 == req.getElementType()) {
			// The containment defaults to the Action parameter feature only when the request names
			// none, so a feature already set on the request is kept. Parameter4CreateCommand then
			// creates the element, and getGEFWrapper adapts it to a GEF command.
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(ProcPackage.eINSTANCE
						.getAction_Parameter());
			}
			return getGEFWrapper(new Parameter4CreateCommand(req));
		}
		return super.getCreateCommand(req);
	}
}
