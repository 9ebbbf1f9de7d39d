/*
 * Starts in-place renaming of the selected diagram element. For a shape node, the node type
 * chooses the semantic hint of its name label child, which then receives a direct-edit request. A
 * selected CustomTextEditPart receives the request itself. Other selections, or a shape whose
 * label child is not found, do nothing.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.commands;

import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLinkNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ParameterEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ParameterNameValueEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.XslVariableEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.XslVariableNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.CustomTextEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Rename Handler.
 *
 */
public class RenameActionHandler extends AbstractHandler {
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IStructuredSelection ss = (IStructuredSelection) HandlerUtil
				.getCurrentSelection(event);
		EditPart aliasEP = null;
		// Only the first selected element is considered.
		if (ss.getFirstElement() instanceof ShapeNodeEditPart) {
			ShapeNodeEditPart editPart = (ShapeNodeEditPart) ss
					.getFirstElement();
			// The type checks below run in order, and the first match wins. For example, a
			// ParameterEditPart gets the ParameterNameValue hint, and a shape of no listed type
			// keeps a null hint.
			String hint = null;
			// Depending on the type of edit part, look for the child by a proper hint
			if (editPart instanceof ActionCodeEditPart) {
				hint = ProcVisualIDRegistry.getType(ActionCodeNameEditPart.VISUAL_ID);
			} else if (editPart instanceof SubActionProcessEditPart) {
				hint = ProcVisualIDRegistry.getType(SubActionProcessNameEditPart.VISUAL_ID);
			} else if (editPart instanceof ActionProcessRefEditPart) {
				hint = ProcVisualIDRegistry.getType(ActionProcessRefNameEditPart.VISUAL_ID);
			} else if (editPart instanceof ParameterEditPart){
				hint = ProcVisualIDRegistry.getType(ParameterNameValueEditPart.VISUAL_ID);
			} else if (editPart instanceof MetaDataLinkEditPart){
				hint = ProcVisualIDRegistry.getType(MetaDataLinkNameEditPart.VISUAL_ID);
			} else if (editPart instanceof ParameterEditPart) {
				hint = ProcVisualIDRegistry.getType(4005);
			} else if (editPart instanceof XslVariableEditPart) {
				hint = ProcVisualIDRegistry.getType(XslVariableNameEditPart.VISUAL_ID);
			}
			// The name label is located among the node's children by the hint chosen above.
			aliasEP = editPart.getChildBySemanticHint(hint);
		} else if (ss.getFirstElement() instanceof CustomTextEditPart) {
			// A text edit part is already the editable label, so it is used as is.
			aliasEP = (CustomTextEditPart) ss.getFirstElement();
		}
		if (aliasEP != null) {
			// REQ_DIRECT_EDIT asks the label part to start its in-place editor.
			aliasEP.performRequest(new Request(RequestConstants.REQ_DIRECT_EDIT));
		}
		return null;
	}
}
