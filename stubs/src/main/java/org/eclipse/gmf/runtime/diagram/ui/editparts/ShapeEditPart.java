// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeEditPart (called members only; no drawing of its own).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ComponentEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DecorationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableShapeEditPolicy;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Location;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.Size;

/** The edit part of a shape: placed by the bounds of its node. */
public abstract class ShapeEditPart extends GraphicalEditPart {

	protected ShapeEditPart(EObject model) {
		super(model);
	}

	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.COMPONENT_ROLE, new ComponentEditPolicy());
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new DragDropEditPolicy());
		installEditPolicy(EditPolicyRoles.DECORATION_ROLE, new DecorationEditPolicy());
	}

	/** The drag policy that a container's layout policy installs on this part. */
	public EditPolicy getPrimaryDragEditPolicy() {
		EditPolicy policy = getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
		return policy != null ? policy : new ResizableShapeEditPolicy();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshBounds();
	}

	protected void refreshBounds() {
		if (!(getNotationView() instanceof Node) || !(getParent() instanceof org.eclipse.gef.GraphicalEditPart)) {
			return;
		}
		LayoutConstraint lc = ((Node) getNotationView()).getLayoutConstraint();
		int x = lc instanceof Location ? ((Location) lc).getX() : 0;
		int y = lc instanceof Location ? ((Location) lc).getY() : 0;
		int width = lc instanceof Size ? ((Size) lc).getWidth() : -1;
		int height = lc instanceof Size ? ((Size) lc).getHeight() : -1;
		// Only a Bounds, Location or Size constraint sets the figure's constraint in this stub, so
		// a node with none keeps its previous constraint; GMF's ShapeEditPart sets the constraint
		// on every refresh, from the notation features' values.
		if (lc instanceof Bounds || lc instanceof Location || lc instanceof Size) {
			((org.eclipse.gef.GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(),
					new Rectangle(x, y, width, height));
		}
	}

	@Override
	protected void handleNotificationEvent(Notification notification) {
		Object feature = notification.getFeature();
		NotationPackage p = NotationPackage.eINSTANCE;
		if (feature == p.getLocation_X() || feature == p.getLocation_Y() || feature == p.getSize_Width()
				|| feature == p.getSize_Height() || feature == p.getNode_LayoutConstraint()) {
			refreshBounds();
		} else {
			super.handleNotificationEvent(notification);
		}
	}

	@Override
	public void activate() {
		super.activate();
		if (getNotationView() instanceof Node && ((Node) getNotationView()).getLayoutConstraint() != null) {
			addListenerFilter("LayoutConstraint", this, ((Node) getNotationView()).getLayoutConstraint()); //$NON-NLS-1$
		}
	}

	@Override
	public void deactivate() {
		removeListenerFilter("LayoutConstraint"); //$NON-NLS-1$
		super.deactivate();
	}
}
