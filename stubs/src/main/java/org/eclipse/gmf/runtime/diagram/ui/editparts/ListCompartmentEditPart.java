// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart (called members only; no drawing of its own).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;

/** A compartment listing its children one under the other. */
public abstract class ListCompartmentEditPart extends CompartmentEditPart {

	protected ListCompartmentEditPart(EObject model) {
		super(model);
	}

	@Override
	protected IFigure createFigure() {
		ResizableCompartmentFigure figure = (ResizableCompartmentFigure) super.createFigure();
		figure.getContentPane().setLayoutManager(new ConstrainedToolbarLayout());
		return figure;
	}

	@Override
	public IFigure getContentPane() {
		IFigure figure = getFigure();
		return figure instanceof ResizableCompartmentFigure ? ((ResizableCompartmentFigure) figure).getContentPane()
				: figure;
	}

	/** The child views to show, in their order; subclasses sort them. */
	@SuppressWarnings("rawtypes")
	protected List getSortedChildren() {
		return super.getModelChildren();
	}

	@Override
	@SuppressWarnings("rawtypes")
	protected List getModelChildren() {
		return getSortedChildren();
	}

	/** Whether the change is one of the semantic children of the compartment's element. */
	protected boolean hasModelChildrenChanged(Notification evt) {
		return false;
	}

	@Override
	protected void handleNotificationEvent(Notification event) {
		if (hasModelChildrenChanged(event)) {
			refreshChildren();
		} else {
			super.handleNotificationEvent(event);
		}
	}

	protected void setRatio(Double ratio) {
		IFigure figure = getFigure();
		if (figure instanceof ResizableCompartmentFigure) {
			((ResizableCompartmentFigure) figure).setRatio(ratio);
		}
	}
}
