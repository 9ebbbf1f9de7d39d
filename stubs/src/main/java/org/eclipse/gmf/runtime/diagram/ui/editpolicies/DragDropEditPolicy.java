// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy (called members only).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;

/** Answers drops of objects (and of edit parts dragged in, as their elements) with a command per dropped element. */
public class DragDropEditPolicy extends GraphicalEditPolicy {

	/** The host figure's background color, kept while the drop feedback shows. */
	protected org.eclipse.swt.graphics.Color revertColor;

	/** The host figure's opacity, kept while the drop feedback shows. */
	protected boolean opacity;

	/** The semantic element of the host's view. */
	protected EObject getHostObject() {
		return ((IGraphicalEditPart) getHost()).resolveSemanticElement();
	}

	@Override
	public boolean understandsRequest(Request request) {
		return request instanceof DropObjectsRequest || RequestConstants.REQ_DROP.equals(request.getType())
				|| RequestConstants.REQ_DRAG.equals(request.getType()) || RequestConstants.REQ_MOVE.equals(request.getType());
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		return understandsRequest(request) ? getHost() : null;
	}

	@Override
	public Command getCommand(Request request) {
		if (request instanceof DropObjectsRequest) {
			return getDropObjectsCommand((DropObjectsRequest) request);
		} else if (RequestConstants.REQ_DROP.equals(request.getType()) && request instanceof ChangeBoundsRequest) {
			return getDropCommand((ChangeBoundsRequest) request);
		} else if (RequestConstants.REQ_DRAG.equals(request.getType()) && request instanceof ChangeBoundsRequest) {
			return getDragCommand((ChangeBoundsRequest) request);
		}
		return null;
	}

	public Command getDropObjectsCommand(DropObjectsRequest request) {
		CompoundCommand cc = new CompoundCommand();
		for (Object o : request.getObjects()) {
			if (o instanceof EObject) {
				Command c = getDropElementCommand((EObject) o, request);
				if (c != null) {
					cc.add(c);
				}
			}
		}
		return cc.isEmpty() ? null : cc.unwrap();
	}

	protected Command getDropElementCommand(EObject element, DropObjectsRequest request) {
		return null;
	}

	/** Edit parts dragged onto the host are added to it (REQ_ADD), else dropped as their semantic elements. */
	protected Command getDropCommand(ChangeBoundsRequest request) {
		ChangeBoundsRequest add = new ChangeBoundsRequest(RequestConstants.REQ_ADD);
		add.setEditParts(request.getEditParts());
		add.setMoveDelta(request.getMoveDelta());
		add.setSizeDelta(request.getSizeDelta());
		add.setLocation(request.getLocation());
		Command cmd = getHost().getCommand(add);
		if (cmd != null && cmd.canExecute()) {
			return cmd;
		}
		List<Object> elements = new ArrayList<Object>();
		for (Object part : request.getEditParts()) {
			if (part instanceof IGraphicalEditPart && ((IGraphicalEditPart) part).resolveSemanticElement() != null) {
				elements.add(((IGraphicalEditPart) part).resolveSemanticElement());
			}
		}
		DropObjectsRequest drop = new DropObjectsRequest();
		drop.setObjects(elements);
		drop.setLocation(request.getLocation());
		return getDropObjectsCommand(drop);
	}

	protected Command getDragCommand(ChangeBoundsRequest request) {
		return null;
	}

	@Override
	public org.eclipse.gef.GraphicalEditPart getHost() {
		return (org.eclipse.gef.GraphicalEditPart) super.getHost();
	}
}
