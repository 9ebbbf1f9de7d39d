/*
 * Lays out a container's set descriptors side by side, hiding the compartment unless it has at
 * least two children. The figure draws a light gray line beneath the children, with the child of
 * the active set descriptor outlined as a raised tab. That descriptor comes from the parent's
 * SetEditPolicy registered under "targetRole".
 */
package com.zenriza.gmf.map.diagram.custom.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.policies.SetEditPolicy;
import com.zenriza.map.IContainer;
import com.zenriza.map.SetDescriptor;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.View;

public class SetCompartmentEditPart extends org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart {

	public class SetCompartmentFigure extends RectangleFigure {

		public SetCompartmentFigure() {
			ToolbarLayout layoutThis = new ToolbarLayout();
			setBorder(new MarginBorder(1));
			layoutThis.setStretchMinorAxis(false);
			layoutThis.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);				
			layoutThis.setSpacing(5); //Espace entre les éléments des listes
			layoutThis.setVertical(false);//Orientation des éléments
			setLayoutManager(layoutThis);
			setForegroundColor(ColorConstants.white);
			setOpaque(false);
		}

		@Override
		protected void paintClientArea(Graphics graphics) {
			super.paintClientArea(graphics);

			// The active descriptor's index within its container's descriptor list selects the
			// child figure at the same position to draw as the tab.
			SetDescriptor d = ((SetEditPolicy) SetCompartmentEditPart.this.getParent().getEditPolicy("targetRole")).getActiveSetDescriptor();
			int currentSelection = ((IContainer) d.eContainer()).getSetDescriptor().indexOf(d);

			int off =1;
			PointList pl = new PointList();
			for (int i = 0; i < getChildren().size(); i++) {
				Rectangle r = ((IFigure) getChildren().get(i)).getBounds();
				if (i == currentSelection) {
					// For the selected child with bounds (10,0,40,20) the points are (9,20),
					// (9,-1), (50,-1) and (50,20), which trace up the left side, across the top
					// and down the right side. Other children get only a bottom segment.
					pl.addPoint(r.x - off, r.y + r.height);
					pl.addPoint(r.x - off, r.y - 1);
					pl.addPoint(r.x + r.width, r.y - 1);
					pl.addPoint(r.x + r.width, r.y + r.height);
				} else {
					pl.addPoint(r.x - off, r.y + r.height);
					pl.addPoint(r.x + r.width - off, r.y + r.height);
				}
			}

			graphics.pushState();
			graphics.setLineWidth(1);
			graphics.setForegroundColor(ColorConstants.lightGray);
			graphics.drawPolyline(pl);

			graphics.popState();
		}

	}

	public SetCompartmentEditPart(View view) {
		super(view);
	}

	public IFigure createFigure() {
		return new SetCompartmentFigure();
	}

	@Override
	protected void refreshVisibility() {
		super.refreshVisibility();
		// Shown only with two or more children; addChild and removeChild call this again after
		// each change.
		if (getChildren().size() > 1) {
			setVisibility(true);
		} else {
			setVisibility(false);
		}
	}

	@Override
	protected void removeChild(EditPart child) {
		super.removeChild(child);
		refreshVisibility();
	}

	@Override
	protected void addChild(EditPart child, int index) {
		super.addChild(child, index);
		refreshVisibility();
	}

}
