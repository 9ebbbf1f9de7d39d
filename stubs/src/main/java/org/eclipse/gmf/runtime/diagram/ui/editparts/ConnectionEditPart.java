// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart (called members only; no drawing of its own).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.gmf.runtime.diagram.core.listener.NotificationListener;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.internal.editpolicies.ConnectionEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.EditPolicyService;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/** The edit part of an edge: its figure is a connection; its children are the edge's labels. */
public abstract class ConnectionEditPart extends AbstractConnectionEditPart implements IGraphicalEditPart, NotificationListener {

	private final EditPartSupport support = new EditPartSupport(this);

	public ConnectionEditPart(View view) {
		setModel(view);
	}

	protected abstract Connection createConnectionFigure();

	@Override
	protected IFigure createFigure() {
		return createConnectionFigure();
	}

	public View getNotationView() {
		return support.view();
	}

	public View getPrimaryView() {
		return getNotationView();
	}

	public EObject resolveSemanticElement() {
		return support.resolveSemanticElement();
	}

	/** Whether the edge stands for a semantic element of its own. */
	public boolean isSemanticConnection() {
		View view = getNotationView();
		return view != null && view.isSetElement();
	}

	public TransactionalEditingDomain getEditingDomain() {
		return support.getEditingDomain();
	}

	public IDiagramEditDomain getDiagramEditDomain() {
		return support.getDiagramEditDomain();
	}

	public PreferencesHint getDiagramPreferencesHint() {
		return support.getPreferencesHint();
	}

	protected IMapMode getMapMode() {
		return getRoot() instanceof DiagramRootEditPart ? ((DiagramRootEditPart) getRoot()).getMapMode()
				: MapModeUtil.getMapMode();
	}

	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return support.getChildBySemanticHint(semanticHint);
	}

	public EditPart findEditPart(EditPart epBegin, EObject theElement) {
		return EditPartSupport.findEditPart(epBegin == null ? this : epBegin, theElement);
	}

	public Object getStructuralFeatureValue(EStructuralFeature feature) {
		return getNotationView() == null ? null : ViewUtil.getStructuralFeatureValue(getNotationView(), feature);
	}

	public boolean isEditModeEnabled() {
		return support.isEditModeEnabled();
	}

	public void enableEditMode() {
		support.setEditMode(true);
	}

	public void disableEditMode() {
		support.setEditMode(false);
	}

	@Override
	@SuppressWarnings("rawtypes")
	protected List getModelChildren() {
		View view = getNotationView();
		return view == null ? Collections.emptyList() : new ArrayList<Object>(view.getVisibleChildren());
	}

	@Override
	@SuppressWarnings("rawtypes")
	protected List getModelSourceConnections() {
		View view = getNotationView();
		return view == null ? Collections.emptyList() : EditPartSupport.visibleEdges(view.getSourceEdges());
	}

	@Override
	@SuppressWarnings("rawtypes")
	protected List getModelTargetConnections() {
		View view = getNotationView();
		return view == null ? Collections.emptyList() : EditPartSupport.visibleEdges(view.getTargetEdges());
	}

	@Override
	protected EditPart createChild(Object model) {
		return EditPartService.getInstance().createGraphicEditPart((View) model);
	}

	@Override
	protected org.eclipse.gef.ConnectionEditPart createConnection(Object model) {
		return (org.eclipse.gef.ConnectionEditPart) EditPartService.getInstance().createGraphicEditPart((View) model);
	}

	@Override
	protected void createEditPolicies() {
		createDefaultEditPolicies();
		EditPolicyService.getInstance().createEditPolicies(this);
	}

	/**
	 * Installs only these three roles, unlike GMF's ConnectionEditPart, which also installs
	 * others, such as a decoration policy.
	 */
	protected void createDefaultEditPolicies() {
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new SemanticEditPolicy());
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new ConnectionEditPolicy());
	}

	@Override
	public void activate() {
		super.activate();
		support.addListenerFilter("View", this, getNotationView()); //$NON-NLS-1$
		EObject element = resolveSemanticElement();
		if (element != null) {
			support.addListenerFilter("SemanticModel", this, element); //$NON-NLS-1$
		}
	}

	@Override
	public void deactivate() {
		support.removeAllFilters();
		super.deactivate();
	}

	protected void addListenerFilter(String filterId, NotificationListener listener, EObject element) {
		support.addListenerFilter(filterId, listener, element);
	}

	protected void removeListenerFilter(String filterId) {
		support.removeListenerFilter(filterId);
	}

	public void notifyChanged(Notification notification) {
		if (isActive()) {
			handleNotificationEvent(notification);
		}
	}

	protected void handleNotificationEvent(Notification notification) {
		Object feature = notification.getFeature();
		NotationPackage p = NotationPackage.eINSTANCE;
		if (feature == p.getView_PersistedChildren() || feature == p.getView_TransientChildren()) {
			refreshChildren();
		} else if (feature == p.getView_Visible()) {
			refreshVisibility();
		} else {
			refreshVisuals();
		}
	}

	/** As GMF: a connection is refreshed once both its ends are set. */
	@Override
	public void refresh() {
		if (getSource() != null && getTarget() != null) {
			super.refresh();
		}
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshVisibility();
		refreshBendpoints();
		refreshRoutingStyles();
	}

	protected void refreshVisibility() {
		if (getNotationView() != null) {
			setVisibility(getNotationView().isVisible());
		}
	}

	/** Shows or hides the connection; a hidden part leaves the selection. */
	protected void setVisibility(boolean vis) {
		if (!vis && getSelected() != SELECTED_NONE && getViewer() != null) {
			getViewer().deselect(this);
		}
		getFigure().setVisible(vis);
		getFigure().revalidate();
	}

	/** The edge this part shows. */
	protected Edge getEdge() {
		return (Edge) getModel();
	}

	/**
	 * Empty in this stub, so the figure never gets the edge's bendpoints, unlike GMF, which builds
	 * the connection's routing constraint from the edge's RelativeBendpoints.
	 */
	protected void refreshBendpoints() {
	}

	/**
	 * Empty in this stub, unlike GMF, which applies the edge's routing style to the connection
	 * figure.
	 */
	protected void refreshRoutingStyles() {
	}

	protected void setForegroundColor(org.eclipse.swt.graphics.Color color) {
		if (color != null) {
			getFigure().setForegroundColor(color);
		}
	}

	@Override
	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class key) {
		View view = getNotationView();
		if (key.isInstance(view)) {
			return view;
		}
		EObject element = resolveSemanticElement();
		if (element != null && key.isInstance(element)) {
			return element;
		}
		return super.getAdapter(key);
	}
}
