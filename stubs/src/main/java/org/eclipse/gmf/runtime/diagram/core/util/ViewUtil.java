// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.core.util.ViewUtil (called members only).
package org.eclipse.gmf.runtime.diagram.core.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/** Puts views into containers, moves and destroys them, reads and writes their (style) features. */
public final class ViewUtil {

	public static final int APPEND = -1;

	private ViewUtil() {
	}

	/** Inserts a node into a container view or an edge into a diagram, persisted or transient. */
	public static void insertChildView(View containerView, View childView, int index, boolean persisted) {
		if (childView instanceof Edge) {
			Diagram diagram = containerView instanceof Diagram ? (Diagram) containerView : containerView.getDiagram();
			if (!persisted) {
				diagram.insertEdge((Edge) childView, false);
			} else if (index == APPEND) {
				diagram.insertEdge((Edge) childView);
			} else {
				diagram.insertEdgeAt((Edge) childView, index);
			}
		} else if (!persisted) {
			containerView.insertChild(childView, false);
		} else if (index == APPEND) {
			containerView.insertChild(childView);
		} else {
			containerView.insertChildAt(childView, index);
		}
	}

	@SuppressWarnings("unchecked")
	public static void repositionChildAt(View parent, View child, int index) {
		List<Object> children = parent.getPersistedChildren();
		if (children.contains(child)) {
			((org.eclipse.emf.common.util.EList<Object>) children).move(index, child);
		}
	}

	/** The semantic element of a view, its proxy resolved; null when it cannot be resolved. */
	public static EObject resolveSemanticElement(View view) {
		EObject element = view == null ? null : view.getElement();
		if (element != null && element.eIsProxy()) {
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(view);
			element = EcoreUtil.resolve(element, domain != null ? domain.getResourceSet()
					: view.eResource() != null ? view.eResource().getResourceSet() : null);
			return element.eIsProxy() ? null : element;
		}
		return element;
	}

	/** Sets a feature of the view, or of the view's style that owns it. */
	public static void setStructuralFeatureValue(View view, EStructuralFeature feature, Object value) {
		EObject owner = getOwner(view, feature);
		if (owner != null) {
			owner.eSet(feature, value);
		}
	}

	public static Object getStructuralFeatureValue(View view, EStructuralFeature feature) {
		EObject owner = getOwner(view, feature);
		return owner == null ? null : owner.eGet(feature);
	}

	private static EObject getOwner(View view, EStructuralFeature feature) {
		EClass owner = feature.getEContainingClass();
		if (owner.isSuperTypeOf(view.eClass())) {
			return view;
		}
		if (NotationPackage.eINSTANCE.getStyle().isSuperTypeOf(owner)) {
			return view.getStyle(owner);
		}
		if (view instanceof Node && ((Node) view).getLayoutConstraint() != null
				&& owner.isSuperTypeOf(((Node) view).getLayoutConstraint().eClass())) {
			return ((Node) view).getLayoutConstraint();
		}
		return null;
	}

	/** Removes a view, the edges to and from it and its children; a removed edge leaves its ends. */
	public static void destroy(View view) {
		if (view == null) {
			return;
		}
		List<Edge> edges = new ArrayList<Edge>();
		collectEdges(view, edges);
		if (view instanceof Edge) {
			edges.add((Edge) view);
		}
		for (Edge edge : edges) {
			edge.setSource(null);
			edge.setTarget(null);
			EcoreUtil.remove(edge);
		}
		EcoreUtil.remove(view);
	}

	private static void collectEdges(View view, List<Edge> edges) {
		for (Object e : view.getSourceEdges()) {
			if (!edges.contains(e)) {
				edges.add((Edge) e);
			}
		}
		for (Object e : view.getTargetEdges()) {
			if (!edges.contains(e)) {
				edges.add((Edge) e);
			}
		}
		for (Object child : view.getChildren()) {
			collectEdges((View) child, edges);
		}
	}
}
