/*
 * Builds the semantic commands for an action code node: destroying it, creating Link and BindLink
 * relationships from or to it, and reorienting them. Destruction gathers everything into one
 * compound command in a fixed order: edges, then the nodes inside the parameter and metadata link
 * compartments, then shortcuts, then the element itself. Relationship creation runs in two phases,
 * chosen by whether the request has a target yet. Both phases and reorienting fall back to the
 * superclass for element types they do not handle.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.BindLinkCreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.BindLinkReorientCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.LinkCreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.LinkReorientCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeMetaDataLinkCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeParameterCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.BindLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.LinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLink2EditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.Parameter2EditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import java.util.Iterator;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public class ActionCodeItemSemanticEditPolicy extends ProcBaseItemSemanticEditPolicy {

	@Override
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		// A compound command runs its parts in the order they were added, so connected edges are
		// destroyed first and the element last.
		CompoundCommand cc = getDestroyEdgesCommand();
		addDestroyChildNodesCommand(cc);
		addDestroyShortcutsCommand(cc);
		View view = (View) getHost().getModel();
		// For a shortcut view, the view itself becomes the thing to destroy instead of the
		// semantic element that other views may still show.
		if (view.getEAnnotation("Shortcut") != null) { //$NON-NLS-1$
			req.setElementToDestroy(view);
		}
		cc.add(getGEFWrapper(new DestroyElementCommand(req)));
		// The element destroy command is always added, so the compound is never empty; unwrap
		// returns that single command when nothing else was added.
		return cc.unwrap();
	}

	protected void addDestroyChildNodesCommand(CompoundCommand cmd) {
		View view = (View) getHost().getModel();
		EAnnotation annotation = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
		// A shortcut view skips this step, so deleting a shortcut leaves the compartment contents
		// in place.
		if (annotation != null) {
			return;
		}
		for (Iterator it = view.getChildren().iterator(); it.hasNext();) {
			Node node = (Node) it.next();
			// Only the parameter and metadata link compartments are descended into, and inside
			// each only Parameter2 or MetaDataLink2 nodes get a destroy command; every child is
			// cast to Node, so non-node children would fail here.
			switch (ProcVisualIDRegistry.getVisualID(node)) {
			case ActionCodeParameterCompartmentEditPart.VISUAL_ID:
				for (Iterator cit = node.getChildren().iterator(); cit.hasNext();) {
					Node cnode = (Node) cit.next();
					switch (ProcVisualIDRegistry.getVisualID(cnode)) {
					case Parameter2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					}
				}
				break;
			case ActionCodeMetaDataLinkCompartmentEditPart.VISUAL_ID:
				for (Iterator cit = node.getChildren().iterator(); cit.hasNext();) {
					Node cnode = (Node) cit.next();
					switch (ProcVisualIDRegistry.getVisualID(cnode)) {
					case MetaDataLink2EditPart.VISUAL_ID:
						cmd.add(getDestroyElementCommand(cnode));
						break;
					}
				}
				break;
			}
		}
	}

	@Override
	protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
		// A null target means only the source has been picked so far; once the target is set, the
		// connection is being completed.
		Command command = req.getTarget() == null ? getStartCreateRelationshipCommand(req)
				: getCompleteCreateRelationshipCommand(req);
		// A null from either phase means the element type is neither Link nor BindLink, so the
		// base policy decides.
		return command != null ? command : super.getCreateRelationshipCommand(req);
	}

	/**
	 * Returns command to create the relationship with start point only. An
	 * edge target(or another edge) can be specified if it's necessary to
	 * update target feature (or other features) of the relationship if source
	 * element is changing. Otherwise it should be ignored.
	 */
	protected Command getStartCreateRelationshipCommand(CreateRelationshipRequest req) {
		// Link_4001 matches directly or through a specialization whose metamodel type is
		// Link_4001, while BindLink_4002 matches only by identity, so specializations of BindLink
		// fall through to null.
		if (ProcElementTypes.Link_4001 == req.getElementType()
				|| req.getElementType() instanceof ISpecializationType && ((ISpecializationType) req.getElementType()).getMetamodelType() == ProcElementTypes.Link_4001) {
			return getGEFWrapper(new LinkCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (ProcElementTypes.BindLink_4002 == req.getElementType()) {
			return getGEFWrapper(new BindLinkCreateCommand(req, req.getSource(), req.getTarget()));
		}
		return null;
	}

	/**
	 * Returns command to complete creation of the relationship. Edge source can
	 * be specified to update source feature (or other features) of the
	 * relationship if target element is changing. Otherwise it should be
	 * ignored.
	 */
	protected Command getCompleteCreateRelationshipCommand(CreateRelationshipRequest req) {
		// Uses the same type checks as the start phase and builds the same create command, passing
		// whatever source and target the request holds.
		if (ProcElementTypes.Link_4001 == req.getElementType()
				|| req.getElementType() instanceof ISpecializationType && ((ISpecializationType) req.getElementType()).getMetamodelType() == ProcElementTypes.Link_4001) {
			return getGEFWrapper(new LinkCreateCommand(req, req.getSource(), req.getTarget()));
		}
		if (ProcElementTypes.BindLink_4002 == req.getElementType()) {
			return getGEFWrapper(new BindLinkCreateCommand(req, req.getSource(), req.getTarget()));
		}
		return null;
	}

	@Override
	protected Command getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		// The base policy's getVisualID classifies the relationship being reoriented; kinds other
		// than Link and BindLink go to the superclass.
		switch (getVisualID(req)) {
		case LinkEditPart.VISUAL_ID:
			return getGEFWrapper(new LinkReorientCommand(req));
		case BindLinkEditPart.VISUAL_ID:
			return getGEFWrapper(new BindLinkReorientCommand(req));
		}
		return super.getReorientRelationshipCommand(req);
	}

}
