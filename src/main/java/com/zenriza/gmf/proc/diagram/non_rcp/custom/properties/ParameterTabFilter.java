package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessNameEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.viewers.IFilter;

/**
 * This filter selects only the Process and Action Code diagram elements
 * that have some parameters to display.
 */
public class ParameterTabFilter implements IFilter {

	/**
	 * For name edit parts, the action comes from the parent edit part. An ActionCode with no
	 * parameters of its own still qualifies when its definition declares some.
	 */
	@Override
	public boolean select(Object toTest) {
		Action action = null;
		if (toTest instanceof SubActionProcessNameEditPart) {
			// The semantic element is held by the parent edit part
			action = (Action) ((IGraphicalEditPart)((EditPart) toTest).getParent()).resolveSemanticElement();
		} else if (toTest instanceof SubActionProcessEditPart) {
			action = (Action) (((IGraphicalEditPart)(EditPart) toTest).resolveSemanticElement());
		} else if (toTest instanceof ActionCodeEditPart) {
			action = (Action) ((IGraphicalEditPart)(EditPart) toTest).resolveSemanticElement();
		} else if (toTest instanceof ActionCodeNameEditPart) {
			// The semantic element is held by the parent edit part
			action = (Action) ((IGraphicalEditPart)((EditPart) toTest).getParent()).resolveSemanticElement();
		} else if (toTest instanceof ActionProcessEditPart) {
			action = (Action) ((IGraphicalEditPart)(EditPart) toTest).resolveSemanticElement();
		}
		if (action != null) {
			boolean hasParameters = !action.getParameter().isEmpty();
			// An ActionCode with parameters, or any other action, is decided by its own parameter
			// list alone.
			if (!hasParameters && action instanceof ActionCode) {
				ActionCode ac = (ActionCode) action;
				if (ac.getActionDefinition() != null && !ac.getActionDefinition().getParameters().isEmpty()) {
					// The action definition declares parameters not present on the Action Code
					return true;
				}
			} else {
				return hasParameters;
			}
		}
		return false;
	}

}
