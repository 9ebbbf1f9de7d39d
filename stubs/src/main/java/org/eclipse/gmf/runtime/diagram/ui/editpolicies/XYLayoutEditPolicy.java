// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.commands.SetBoundsCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;

/** Moves and resizes children by setting their bounds; places created views at the request's location. */
public class XYLayoutEditPolicy extends org.eclipse.gef.editpolicies.XYLayoutEditPolicy {

	@Override
	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		Rectangle r = (Rectangle) constraint;
		return new ICommandProxy(new SetBoundsCommand(((IGraphicalEditPart) getHost()).getEditingDomain(), "Move", //$NON-NLS-1$
				new EObjectAdapter(((IGraphicalEditPart) child).getNotationView()), r));
	}

	@Override
	protected EditPolicy createChildEditPolicy(EditPart child) {
		return child instanceof ShapeEditPart ? ((ShapeEditPart) child).getPrimaryDragEditPolicy()
				: super.createChildEditPolicy(child);
	}

	@Override
	protected Command getCreateCommand(CreateRequest request) {
		if (!(request instanceof CreateViewRequest)) {
			return null;
		}
		Point location = request.getLocation() == null ? new Point(10, 10) : request.getLocation().getCopy();
		getLayoutContainer().translateToRelative(location);
		getLayoutContainer().translateFromParent(location);
		location.translate(getLayoutOrigin().getNegated());
		Dimension size = request.getSize() == null ? new Dimension(-1, -1) : request.getSize();
		CompositeCommand cc = new CompositeCommand("Set Bounds"); //$NON-NLS-1$
		for (Object o : ((CreateViewRequest) request).getViewDescriptors()) {
			CreateViewRequest.ViewDescriptor descriptor = (CreateViewRequest.ViewDescriptor) o;
			cc.compose(new SetBoundsCommand(((IGraphicalEditPart) getHost()).getEditingDomain(), "Set Bounds", //$NON-NLS-1$
					descriptor, new Rectangle(location, size)));
			location = location.getTranslated(10, 10);
		}
		return cc.isEmpty() ? null : new ICommandProxy(cc.reduce());
	}

	@Override
	protected Command getDeleteDependantCommand(org.eclipse.gef.Request request) {
		return null;
	}
}
