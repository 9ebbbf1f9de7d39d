package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.BindLinkReorientCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.LinkReorientCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.Parameter2CreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.BindLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.LinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

/**
 * @generated
 */
public class ActionCodeParameterCompartmentItemSemanticEditPolicy extends ProcBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	@Override
	protected Command getCreateCommand(CreateElementRequest req) {
		if (ProcElementTypes.Parameter_3001 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(ProcPackage.eINSTANCE.getAction_Parameter());
			}
			return getGEFWrapper(new Parameter2CreateCommand(req));
		}
		return super.getCreateCommand(req);
	}

	/**
	 * @generated
	 */
	@Override
	protected Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		switch (getVisualID(req)) {
		case LinkEditPart.VISUAL_ID:
			return getGEFWrapper(new LinkReorientCommand(req));
		case BindLinkEditPart.VISUAL_ID:
			return getGEFWrapper(new BindLinkReorientCommand(req));
		}
		return super.getReorientRelationshipCommand(req);
	}

}
