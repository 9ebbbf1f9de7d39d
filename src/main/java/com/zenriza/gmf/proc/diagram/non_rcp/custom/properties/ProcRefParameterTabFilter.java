/*
 * Decides whether the parameter tab is shown for a process-reference diagram element. It resolves
 * the ActionProcessRef, follows its capability target to the referenced process, and accepts it
 * only when that process is a loaded Action with at least one parameter. Process-map references
 * and every other edit part are rejected.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefNameEditPart;
import com.drarara.xdi.designer.core.models.ActionProcessRefCapability;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.viewers.IFilter;

/**
 * This filter selects only the ActionProcessRef diagram elements
 * that reference an {@link Action} which has some parameters to display.
 */
public class ProcRefParameterTabFilter implements IFilter {

	@Override
	public boolean select(Object toTest) {
		Action action = null;
		IGraphicalEditPart editPart = null;
		if (toTest instanceof ActionProcessRefEditPart) {
			editPart = (IGraphicalEditPart) toTest;
		} else if (toTest instanceof ActionProcessRefNameEditPart) {
			// The name label's parent edit part holds the model element.
			editPart = (IGraphicalEditPart) ((EditPart) toTest).getParent();
		}
		if (editPart != null) {
			EObject object = editPart.resolveSemanticElement();
			if (object instanceof ActionProcessRef && !((ActionProcessRef)object).isProcessMap()) {
				EObject targetName = ((ActionProcessRef)object).getTargetName();
				if (targetName instanceof ActionProcessRefCapability) {
					EObject processRef = ((ActionProcessRefCapability) targetName).getProcessRef();
					if (processRef instanceof Action) {
						action = (Action)processRef; 
					}
				}
			}
		}
		// A proxy means the referenced process is not resolved, so its parameters are not read.
		if (action != null && !action.eIsProxy()) {
			return !action.getParameter().isEmpty();
		}
		return false;
	}

}
