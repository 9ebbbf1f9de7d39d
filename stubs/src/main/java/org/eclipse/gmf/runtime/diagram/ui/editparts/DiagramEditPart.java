// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart (called members only; no drawing of its own).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Viewport;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ContainerEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemsAwareFreeFormLayer;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/** The edit part of a diagram: a free-form layer holding the shapes; it refreshes the ends of changed edges. */
public class DiagramEditPart extends GraphicalEditPart implements LayerConstants {

	public DiagramEditPart(View diagramView) {
		super(diagramView);
	}

	public Diagram getDiagramView() {
		return (Diagram) getModel();
	}

	@Override
	protected IFigure createFigure() {
		IFigure layer = new BorderItemsAwareFreeFormLayer();
		layer.setLayoutManager(new FreeformLayout());
		return layer;
	}

	/**
	 * Installs fewer roles than GMF's DiagramEditPart, which also adds others, such as a popup bar
	 * policy.
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// the view is created (creation policy) before the layout policy sets its bounds
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicy());
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new ContainerEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new DiagramDragDropEditPolicy());
	}

	/** The connection edit parts of the diagram's edges, as the viewer holds them. */
	public List<Object> getConnections() {
		List<Object> connections = new ArrayList<Object>();
		for (Object edge : getDiagramView().getEdges()) {
			Object part = getViewer() == null ? null : getViewer().getEditPartRegistry().get(edge);
			if (part instanceof org.eclipse.gef.ConnectionEditPart) {
				connections.add(part);
			}
		}
		return connections;
	}

	public Viewport getViewport() {
		IFigure figure = ((org.eclipse.gef.GraphicalEditPart) getRoot()).getFigure();
		return figure instanceof Viewport ? (Viewport) figure : null;
	}

	public IFigure getLayer(Object key) {
		return LayerManager.Helper.find(this).getLayer(key);
	}

	@Override
	protected void handleNotificationEvent(Notification event) {
		Object feature = event.getFeature();
		NotationPackage p = NotationPackage.eINSTANCE;
		if (feature == p.getDiagram_PersistedEdges() || feature == p.getDiagram_TransientEdges()) {
			refreshEdgeEnds(event.getOldValue());
			refreshEdgeEnds(event.getNewValue());
		} else {
			super.handleNotificationEvent(event);
		}
	}

	private void refreshEdgeEnds(Object value) {
		if (value instanceof java.util.Collection<?>) {
			for (Object o : (java.util.Collection<?>) value) {
				refreshEdgeEnds(o);
			}
		} else if (value instanceof Edge) {
			Edge edge = (Edge) value;
			refreshConnections(edge.getSource());
			refreshConnections(edge.getTarget());
		}
	}

	private void refreshConnections(View view) {
		Object part = view == null ? null : getViewer().getEditPartRegistry().get(view);
		if (part instanceof EditPart) {
			((EditPart) part).refresh();
		}
	}
}
