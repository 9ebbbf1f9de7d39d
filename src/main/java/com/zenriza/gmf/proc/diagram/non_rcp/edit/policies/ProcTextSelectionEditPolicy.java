package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import org.eclipse.gef.editpolicies.SelectionEditPolicy;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.tooling.runtime.edit.policies.labels.IRefreshableFeedbackEditPolicy;

/**
 * The selection of a label: the label shows itself selected and focused.
 * 
 * @generated
 */
public class ProcTextSelectionEditPolicy extends SelectionEditPolicy implements IRefreshableFeedbackEditPolicy {

	/**
	 * @generated
	 */
	private boolean selected;

	/**
	 * @generated
	 */
	private boolean focus;

	/**
	 * @generated
	 */
	@Override
	protected void showPrimarySelection() {
		selected = true;
		focus = true;
		refreshFeedback();
	}

	/**
	 * @generated
	 */
	@Override
	protected void showSelection() {
		selected = true;
		focus = false;
		refreshFeedback();
	}

	/**
	 * @generated
	 */
	@Override
	protected void hideSelection() {
		selected = false;
		focus = false;
		refreshFeedback();
	}

	/**
	 * @generated
	 */
	@Override
	protected void showFocus() {
		focus = true;
		refreshFeedback();
	}

	/**
	 * @generated
	 */
	@Override
	protected void hideFocus() {
		focus = false;
		refreshFeedback();
	}

	/**
	 * Shows the state of the selection on the host's label again (after its text changed).
	 * 
	 * @generated
	 */
	public void refreshFeedback() {
		if (getHostFigure() instanceof WrappingLabel) {
			((WrappingLabel) getHostFigure()).setSelected(selected);
			((WrappingLabel) getHostFigure()).setFocus(focus);
		}
	}
}
