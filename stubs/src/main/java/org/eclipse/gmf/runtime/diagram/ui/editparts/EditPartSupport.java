// Part of the GMF runtime stand-in: what GraphicalEditPart and ConnectionEditPart share (GEF gives them different bases).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gmf.runtime.diagram.core.listener.DiagramEventBroker;
import org.eclipse.gmf.runtime.diagram.core.listener.NotificationListener;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

final class EditPartSupport {

	private final IGraphicalEditPart part;
	private final Map<String, Object[]> filters = new HashMap<String, Object[]>();
	private boolean editMode = true;

	EditPartSupport(IGraphicalEditPart part) {
		this.part = part;
	}

	View view() {
		Object model = part.getModel();
		return model instanceof View ? (View) model : null;
	}

	EObject resolveSemanticElement() {
		return ViewUtil.resolveSemanticElement(view());
	}

	TransactionalEditingDomain getEditingDomain() {
		View view = view();
		TransactionalEditingDomain domain = view == null ? null : TransactionUtil.getEditingDomain(view);
		if (domain == null && part.getViewer() != null && part.getViewer().getContents() != part
				&& part.getViewer().getContents() instanceof IGraphicalEditPart) {
			domain = ((IGraphicalEditPart) part.getViewer().getContents()).getEditingDomain();
		}
		return domain;
	}

	IDiagramEditDomain getDiagramEditDomain() {
		EditPartViewer viewer = part.getViewer();
		return viewer != null && viewer.getEditDomain() instanceof IDiagramEditDomain
				? (IDiagramEditDomain) viewer.getEditDomain() : null;
	}

	PreferencesHint getPreferencesHint() {
		RootEditPart root = part.getRoot();
		return root instanceof DiagramRootEditPart ? ((DiagramRootEditPart) root).getPreferencesHint()
				: PreferencesHint.USE_DEFAULTS;
	}

	IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		for (Object child : part.getChildren()) {
			if (child instanceof IGraphicalEditPart) {
				View v = ((IGraphicalEditPart) child).getNotationView();
				if (v != null && semanticHint.equals(v.getType())) {
					return (IGraphicalEditPart) child;
				}
			}
		}
		return null;
	}

	/** The first edit part, from epBegin down, whose semantic element is theElement. */
	static IGraphicalEditPart findEditPart(EditPart epBegin, EObject theElement) {
		if (epBegin == null || theElement == null) {
			return null;
		}
		if (epBegin instanceof IGraphicalEditPart && ((IGraphicalEditPart) epBegin).resolveSemanticElement() == theElement) {
			return (IGraphicalEditPart) epBegin;
		}
		List<EditPart> children = new ArrayList<EditPart>();
		if (epBegin instanceof RootEditPart) {
			if (((RootEditPart) epBegin).getContents() != null) {
				children.add(((RootEditPart) epBegin).getContents());
			}
		} else {
			for (Object child : epBegin.getChildren()) {
				children.add((EditPart) child);
			}
		}
		for (EditPart child : children) {
			IGraphicalEditPart found = findEditPart(child, theElement);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Listens, through the domain's broker, to the committed changes of an element. */
	void addListenerFilter(String filterId, NotificationListener listener, EObject element) {
		if (element == null) {
			return;
		}
		removeListenerFilter(filterId);
		TransactionalEditingDomain domain = getEditingDomain();
		if (domain == null) {
			domain = TransactionUtil.getEditingDomain(element);
		}
		if (domain != null) {
			DiagramEventBroker.getInstance(domain).addNotificationListener(element, listener);
			filters.put(filterId, new Object[] { domain, element, listener });
		}
	}

	void removeListenerFilter(String filterId) {
		Object[] filter = filters.remove(filterId);
		if (filter != null) {
			DiagramEventBroker.getInstance((TransactionalEditingDomain) filter[0])
					.removeNotificationListener(filter[1], (NotificationListener) filter[2]);
		}
	}

	void removeAllFilters() {
		for (String id : new ArrayList<String>(filters.keySet())) {
			removeListenerFilter(id);
		}
	}

	static List<Object> visibleEdges(List<?> edges) {
		List<Object> result = new ArrayList<Object>();
		for (Object o : edges) {
			Edge edge = (Edge) o;
			if (edge.isVisible() && edge.getSource() != null && edge.getTarget() != null
					&& edge.getSource().isVisible() && edge.getTarget().isVisible()) {
				result.add(edge);
			}
		}
		return result;
	}

	static boolean isChildrenChange(Notification n) {
		Object f = n.getFeature();
		org.eclipse.gmf.runtime.notation.NotationPackage p = org.eclipse.gmf.runtime.notation.NotationPackage.eINSTANCE;
		return f == p.getView_PersistedChildren() || f == p.getView_TransientChildren()
				|| n.getNotifier() instanceof View && f == p.getView_Visible() && n.getNotifier() != null;
	}

	boolean isEditModeEnabled() {
		return editMode;
	}

	void setEditMode(boolean on) {
		editMode = on;
	}
}
