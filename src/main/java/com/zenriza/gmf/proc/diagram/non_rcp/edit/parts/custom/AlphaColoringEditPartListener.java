/*
 * A single shared edit-part listener that recolours action nodes when selection changes. It
 * attaches itself to each added child and that child's direct children, and detaches from the same
 * set on removal. On a selection change it climbs to the nearest ShapeNodeEditPart and, when the
 * diagram state allows, sets that node figure's background to the plain or selected action colour.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom;

import com.zenriza.ui.custom.out.EngineVariable;
import com.zenriza.ui.custom.out.tools.FigureColoringHelper;
import com.zenriza.ui.engine.EngineGlobal;

import java.util.Collections;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.ToolUtilities;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;

public class AlphaColoringEditPartListener extends EditPartListener.Stub {

	/**
	 * Holds no state, so one instance serves every edit part; CustomLoopShapeNodeEditPart
	 * registers it on activation and removes it on deactivation.
	 */
	public static final AlphaColoringEditPartListener INSTANCE = new AlphaColoringEditPartListener();

	private AlphaColoringEditPartListener() {
	}

	private void addAsListener(EditPart child) {
		child.addEditPartListener(this);
		for (Object o : child.getChildren()) {
			((EditPart) o).addEditPartListener(this);
		}
	}

	private void removeAsListener(EditPart child) {
		child.removeEditPartListener(this);
		for (Object o : child.getChildren()) {
			((EditPart) o).removeEditPartListener(this);
		}
	}

	public void childAdded(EditPart child, int index) {
		addAsListener(child);
	}

	public void removingChild(EditPart child, int index) {
		removeAsListener(child);
	}

	public void selectedStateChanged(EditPart ep) {
		EditPart editpart = ep;
		// Selection events from nested parts are turned into colouring of the node that owns them.
		while (editpart != null && !(editpart instanceof ShapeNodeEditPart)) {
			editpart = editpart.getParent();
		}
		if (editpart instanceof ShapeNodeEditPart
				&& editpart.isActive()) {
			IFigure f = ((GraphicalEditPart) editpart).getFigure();
			// && binds tighter than ||: recolour when no diagram is selected, or when GEF drops
			// this part from the pair because the selected diagram is its ancestor and the engine
			// is stopped or not refreshing the diagram.
			if (EngineVariable.INSTANCE.getSelectedDiagram() == null
					|| !ToolUtilities.getSelectionWithoutDependants(java.util.Arrays.asList(EngineVariable.INSTANCE.getSelectedDiagram(), editpart)).contains(editpart)
							&& (EngineGlobal.stop || !EngineVariable.INSTANCE
									.isRefreshDiagram())) {
				if (f instanceof Shape) {
					if (editpart.getSelected() == EditPart.SELECTED_NONE) {
						((Shape) f).setBackgroundColor(FigureColoringHelper
								.getColorAction());
					} else {
						((Shape) f).setBackgroundColor(FigureColoringHelper
								.getColorAction_Selected());
					}
				}
				// The node figure follows the shape node's own selection state.
				if (editpart.getSelected() == EditPart.SELECTED_NONE) {
					// Both SELECTED and SELECTED_PRIMARY map to the selected colour; only
					// SELECTED_NONE gives the plain one.
					f.setBackgroundColor(FigureColoringHelper.getColorAction());
				} else {
					f.setBackgroundColor(FigureColoringHelper
							.getColorAction_Selected());
				}
			}
		}
	}
}
