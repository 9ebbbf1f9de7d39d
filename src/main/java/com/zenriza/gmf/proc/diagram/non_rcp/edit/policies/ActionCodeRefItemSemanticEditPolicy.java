package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.BindLinkCreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.BindLinkReorientCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.LinkCreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.LinkReorientCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.BindLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.LinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ActionCodeRefItemSemanticEditPolicy extends ProcBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	@Override
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		CompoundCommand cc = getDestroyEdgesCommand();
		addDestroyShortcutsCommand(cc);
		View view = (View) getHost().getModel();
		if (view.getEAnnotation("Shortcut") != null) { //$NON-NLS-1$
			req.setElementToDestroy(view);
		}
		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		return cc.unwrap();
	}

	/**
	 * @generated
	 */
	@Override
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		Command command = req.getTarget() == null ? getStartCreateRelationshipCommand(req)
				: getCompleteCreateRelationshipCommand(req);
		return command != null ? command : super.getCreateRelationshipCommand(req);
	}

	/**
	 * @generated
	 */
	protected Command getStartCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (ProcElementTypes.Link_4001 == req.getElementType()
				|| req.getElementType() instanceof ISpecializationType
				&& ((ISpecializationType) req.getElementType()).getMetamodelType() == ProcElementTypes.Link_4001) {
			return getGEFWrapper(new LinkCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (ProcElementTypes.BindLink_4002 == req.getElementType()) {
			return getGEFWrapper(new BindLinkCreateCommand(req, req.getSource(), req.getTarget()));
		}
		return null;
	}

	/**
	 * @generated
	 */
	protected Command getCompleteCreateRelationshipCommand(CreateRelationshipRequest req) {
		if (ProcElementTypes.Link_4001 == req.getElementType()
				|| req.getElementType() instanceof ISpecializationType
				&& ((ISpecializationType) req.getElementType()).getMetamodelType() == ProcElementTypes.Link_4001) {
			return getGEFWrapper(new LinkCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (ProcElementTypes.BindLink_4002 == req.getElementType()) {
			return getGEFWrapper(new BindLinkCreateCommand(req, req.getSource(), req.getTarget()));
		}
		return null;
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
