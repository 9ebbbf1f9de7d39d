// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart (called members only; no drawing of its own).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;

/** The edit part of a compartment of a shape. */
public abstract class CompartmentEditPart extends GraphicalEditPart {

	protected CompartmentEditPart(EObject model) {
		super(model);
	}

	public String getCompartmentName() {
		return getNotationView() == null ? null : getNotationView().getType();
	}

	@Override
	protected IFigure createFigure() {
		return new ResizableCompartmentFigure(getCompartmentName(), getMapMode());
	}

	@Override
	public boolean isSelectable() {
		return false;
	}
}
