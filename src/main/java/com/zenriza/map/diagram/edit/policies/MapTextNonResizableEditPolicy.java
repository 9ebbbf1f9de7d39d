package com.zenriza.map.diagram.edit.policies;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.NonResizableEditPolicyEx;
import org.eclipse.gmf.runtime.diagram.ui.tools.DragEditPartsTrackerEx;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;

/**
 * The selection of a label inside a shape (a field of a container): the label shows itself selected and focused; it is
 * neither moved nor resized on its own.
 * 
 * @generated
 */
public class MapTextNonResizableEditPolicy extends NonResizableEditPolicyEx {

	/**
	 * @generated
	 */
	@Override
	protected void showPrimarySelection() {
		if (getHostFigure() instanceof WrappingLabel) {
			((WrappingLabel) getHostFigure()).setSelected(true);
			((WrappingLabel) getHostFigure()).setFocus(true);
		} else {
			super.showPrimarySelection();
		}
	}

	/**
	 * @generated
	 */
	@Override
	protected void showSelection() {
		if (getHostFigure() instanceof WrappingLabel) {
			((WrappingLabel) getHostFigure()).setSelected(true);
			((WrappingLabel) getHostFigure()).setFocus(false);
		} else {
			super.showSelection();
		}
	}

	/**
	 * @generated
	 */
	@Override
	protected void hideSelection() {
		if (getHostFigure() instanceof WrappingLabel) {
			((WrappingLabel) getHostFigure()).setSelected(false);
			((WrappingLabel) getHostFigure()).setFocus(false);
		} else {
			super.hideSelection();
		}
	}

	/**
	 * @generated
	 */
	@Override
	protected void showFocus() {
		if (getHostFigure() instanceof WrappingLabel) {
			((WrappingLabel) getHostFigure()).setFocus(true);
		}
	}

	/**
	 * @generated
	 */
	@Override
	protected void hideFocus() {
		if (getHostFigure() instanceof WrappingLabel) {
			((WrappingLabel) getHostFigure()).setFocus(false);
		}
	}

	/**
	 * @generated
	 */
	@Override
	protected List<?> createSelectionHandles() {
		MoveHandle moveHandle = new MoveHandle((GraphicalEditPart) getHost());
		moveHandle.setBorder(null);
		moveHandle.setDragTracker(new DragEditPartsTrackerEx(getHost()));
		return Collections.singletonList(moveHandle);
	}

	/**
	 * @generated
	 */
	@Override
	public Command getCommand(Request request) {
		return null;
	}

	/**
	 * @generated
	 */
	@Override
	public boolean understandsRequest(Request request) {
		return false;
	}

	/**
	 * @generated
	 */
	@Override
	protected IFigure getHostFigure() {
		return super.getHostFigure();
	}
}
