package com.zenriza.map.diagram.edit.policies;

import com.zenriza.map.diagram.part.MapNodeDescriptor;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Keeps the views of a compartment in step with the elements of a feature of its container's
 * element: the children the compartment shows are given by a function of its view (the diagram
 * updater), and the compartment's own views of them are recognized by a test.
 * 
 * @generated
 */
public class FeatureCompartmentCanonicalEditPolicy extends CanonicalEditPolicy {

	/**
	 * @generated
	 */
	private final EStructuralFeature feature;

	/**
	 * @generated
	 */
	private final Predicate<View> isMyDiagramElement;

	/**
	 * @generated
	 */
	private final Function<View, List<MapNodeDescriptor>> semanticChildren;

	/**
	 * @param feature
	 *            the feature whose elements the compartment shows (for an element of another class,
	 *            the feature of the same name of that class)
	 * @param isMyDiagramElement
	 *            whether a child view is one of the views of these elements
	 * @param semanticChildren
	 *            the elements to show, for the compartment's view
	 * @generated
	 */
	public FeatureCompartmentCanonicalEditPolicy(EStructuralFeature feature, Predicate<View> isMyDiagramElement,
			Function<View, List<MapNodeDescriptor>> semanticChildren) {
		this.feature = feature;
		this.isMyDiagramElement = isMyDiagramElement;
		this.semanticChildren = semanticChildren;
	}

	/**
	 * @generated
	 */
	@Override
	protected void refreshOnActivate() {
		// Need to activate editpart children before invoking the canonical refresh for EditParts to
		// add event listeners
		List<?> c = getHost().getChildren();
		for (int i = 0; i < c.size(); i++) {
			((EditPart) c.get(i)).activate();
		}
		super.refreshOnActivate();
	}

	/**
	 * The feature, as a feature of the class of the host's element.
	 * 
	 * @generated NOT
	 */
	@Override
	protected Set<EStructuralFeature> getFeaturesToSynchronize() {
		Set<EStructuralFeature> features = new HashSet<EStructuralFeature>();
		features.add(feature);
		EObject element = resolveSemanticElement();
		if (element != null && element.eClass().getEStructuralFeature(feature.getName()) != null) {
			features.add(element.eClass().getEStructuralFeature(feature.getName()));
		}
		return features;
	}

	/**
	 * The elements the compartment shows, with the kind of view of each.
	 * 
	 * @generated
	 */
	@Override
	protected List<MapNodeDescriptor> getSemanticChildrenList() {
		return semanticChildren.apply((View) getHost().getModel());
	}

	/**
	 * @generated
	 */
	@Override
	protected boolean isOrphaned(Collection<EObject> semanticChildren, final View view) {
		return isMyDiagramElement(view) && !semanticChildren.contains(view.getElement());
	}

	/**
	 * @generated
	 */
	protected boolean isMyDiagramElement(View view) {
		return isMyDiagramElement.test(view);
	}

	/**
	 * Deletes the views of the elements no longer shown and creates the views of the new ones.
	 * 
	 * @generated
	 */
	@Override
	protected void refreshSemantic() {
		if (resolveSemanticElement() == null) {
			return;
		}
		LinkedList<IAdaptable> createdViews = new LinkedList<IAdaptable>();
		List<MapNodeDescriptor> childDescriptors = new LinkedList<MapNodeDescriptor>(getSemanticChildrenList());
		LinkedList<View> orphaned = new LinkedList<View>();
		// we care to check only views we recognize as ours
		LinkedList<View> knownViewChildren = new LinkedList<View>();
		for (View v : getViewChildren()) {
			if (isMyDiagramElement(v)) {
				knownViewChildren.add(v);
			}
		}
		// alternative to #cleanCanonicalSemanticChildren(getViewChildren(), semanticChildren)
		//
		// iteration happens over list of desired semantic elements, trying to find best matching
		// View, while original CEP iterates views, potentially losing view (size/bounds)
		// information - i.e. if there are few views to reference same EObject, only last one to
		// answer isOrphaned == true will be used for the domain element representation, see
		// #cleanCanonicalSemanticChildren()
		for (Iterator<MapNodeDescriptor> descriptorsIterator = childDescriptors.iterator(); descriptorsIterator
				.hasNext();) {
			MapNodeDescriptor next = descriptorsIterator.next();
			String hint = getHint(next);
			LinkedList<View> perfectMatch = new LinkedList<View>(); // both semanticElement and hint match that of NodeDescriptor
			for (View childView : getViewChildren()) {
				EObject semanticElement = childView.getElement();
				if (next.getModelElement().equals(semanticElement)) {
					if (hint.equals(childView.getType())) {
						perfectMatch.add(childView);
						// actually, can stop iteration over view children here, but
						// may want to use not the first view but last one as a 'real' match (the way original CEP does
						// with its trick with viewToSemanticMap inside #cleanCanonicalSemanticChildren
					}
				}
			}
			if (perfectMatch.size() > 0) {
				descriptorsIterator.remove(); // precise match found no need to create anything for the NodeDescriptor
				// use only one view (first or last?), keep rest as orphaned for further consideration
				knownViewChildren.remove(perfectMatch.getFirst());
			}
		}
		// those left in knownViewChildren are subject to removal - they are our diagram elements we didn't find match to,
		// or those we have potential matches to, and thus need to be recreated, preserving size/location information.
		orphaned.addAll(knownViewChildren);
		//
		ArrayList<CreateViewRequest.ViewDescriptor> viewDescriptors = new ArrayList<CreateViewRequest.ViewDescriptor>(
				childDescriptors.size());
		for (MapNodeDescriptor next : childDescriptors) {
			String hint = getHint(next);
			IAdaptable elementAdapter = new CanonicalElementAdapter(next.getModelElement(), hint);
			CreateViewRequest.ViewDescriptor descriptor = new CreateViewRequest.ViewDescriptor(elementAdapter,
					Node.class, hint, ViewUtil.APPEND, false, host().getDiagramPreferencesHint());
			viewDescriptors.add(descriptor);
		}
		boolean changed = deleteViews(orphaned.iterator());
		//
		if (!viewDescriptors.isEmpty()) {
			CreateViewRequest request = getCreateViewRequest(viewDescriptors);
			Command cmd = getCreateViewCommand(request);
			if (cmd != null && cmd.canExecute()) {
				executeCommand(cmd);
				@SuppressWarnings("unchecked")
				List<IAdaptable> nl = (List<IAdaptable>) request.getNewObject();
				createdViews.addAll(nl);
			}
		}
		if (changed || createdViews.size() > 0) {
			postProcessRefreshSemantic(createdViews);
		}
	}

	/**
	 * The type of the view of a child: its visual id, or the hint of the descriptor.
	 * 
	 * @generated NOT
	 */
	private static String getHint(MapNodeDescriptor descriptor) {
		return descriptor.getVisualID() == -1 ? descriptor.getSemanticHint() : MapVisualIDRegistry.getType(descriptor
				.getVisualID());
	}

}
