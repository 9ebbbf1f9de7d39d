/*
 * Starts direct editing of the alias label that belongs to the first selected element. For
 * datastore, query and outliner nodes, the label is found as a child by its visual type hint.
 * Query-field, set-descriptor and computed-alias parts receive the direct-edit request themselves.
 */
package com.zenriza.gmf.map.diagram.custom.commands.semantic;

import com.zenriza.map.diagram.edit.parts.DatastoreAliasEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreComputedAliasEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerAliasEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerEditPart;
import com.zenriza.map.diagram.edit.parts.QueryAliasEditPart;
import com.zenriza.map.diagram.edit.parts.QueryEditPart;
import com.zenriza.map.diagram.edit.parts.QueryFieldEditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptor2EditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptorEditPart;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

public class RenameHandler extends AbstractHandler {

	public Object execute(ExecutionEvent event) throws ExecutionException {
		IStructuredSelection ss = (IStructuredSelection) HandlerUtil
				.getCurrentSelection(event);
		// An empty selection yields null, which passes the cast and matches no case below, so
		// nothing is edited.
		IGraphicalEditPart editPart = (IGraphicalEditPart) ss.getFirstElement();

		String hint = null;
		if (editPart instanceof DatastoreEditPart) {
			hint = MapVisualIDRegistry.getType(DatastoreAliasEditPart.VISUAL_ID);
		} else if (editPart instanceof QueryEditPart) {
			hint = MapVisualIDRegistry.getType(QueryAliasEditPart.VISUAL_ID);
		} else if (editPart instanceof OutlinerEditPart) {
			hint = MapVisualIDRegistry.getType(OutlinerAliasEditPart.VISUAL_ID);
		}

		// A node with no child of the hinted type leaves aliasEP null, and then no request is
		// sent. Edit parts of any other kind are ignored.
		EditPart aliasEP = null;
		if (hint != null)
			aliasEP = editPart.getChildBySemanticHint(hint);
		else if ((editPart instanceof QueryFieldEditPart)
				|| (editPart instanceof SetDescriptor2EditPart)
				|| (editPart instanceof SetDescriptorEditPart)
				|| (editPart instanceof DatastoreComputedAliasEditPart)) {
			aliasEP = editPart;
		}

		if (aliasEP != null) {
			// The receiving edit part decides how to open its editor in response to the
			// direct-edit request.
			Request request = new Request(RequestConstants.REQ_DIRECT_EDIT);
			aliasEP.performRequest(request);
		}
		return null;
	}

}
