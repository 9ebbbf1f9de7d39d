/*
 * Base factory for shape views that, when a shape is decorated directly under a diagram,
 * reconnects the diagram's connectors that lack a source or target. Each missing end is read from
 * a "nodes" annotation. A notation fragment is resolved in the diagram's resource. Otherwise a
 * domain fragment is resolved in the element's resource, and findView matches it to a child view.
 * The resource and each connector have notifications switched off during the repair, and the
 * annotation is dropped once both ends are set, before the superclass decoration runs.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.view.factories;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractShapeViewFactory;
import org.eclipse.gmf.runtime.notation.Connector;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

public abstract class CustomNodeShapeViewFactory extends AbstractShapeViewFactory {

	// Reattaches diagram edges whose ends are still stored in a "nodes" annotation
	@Override
	protected void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint, int index, boolean persisted) {
		if (containerView instanceof Diagram) {
			// The resource's delivery setting is saved and turned off so the edge changes below
			// send no notifications; it is put back after the loop.
			final boolean wasDeliver = containerView.eResource().eDeliver();

			// Captured before any connector is touched, so the later restore reflects the state
			// from before the repair.
			boolean modified = containerView.eResource().isModified();
			boolean tracking = containerView.eResource().isTrackingModification();
			containerView.eResource().eSetDeliver(false);

			for (Object o : ((Diagram)containerView).getEdges()) {
				if (o instanceof Connector) {
					Connector c = (Connector)o;
					EAnnotation annotes = c.getEAnnotation("nodes");
					if (annotes == null)
						continue;
					// A notation fragment takes precedence; without one the domain fragment is
					// used, and the source can stay null when findView finds no matching child.
					if (c.getSource() == null) {
						String fragment = annotes.getDetails().get("sourceNotation");
						if (fragment != null) {
							EObject source = containerView.eResource().getEObject(fragment);
							if (source instanceof View) {
								final boolean deliver = c.eDeliver();
								c.eSetDeliver(false);
								c.setSource((View)source);
								c.eSetDeliver(deliver);
							}
						}
						else {
							fragment = annotes.getDetails().get("sourceDomain");
							EObject modelObject = containerView.getElement().eResource().getEObject(fragment);
							final boolean deliver = c.eDeliver();
							c.eSetDeliver(false);
							c.setSource(findView(containerView, modelObject));
							c.eSetDeliver(deliver);
						}
					}
					if (c.getTarget() == null) {
						String fragment = annotes.getDetails().get("targetNotation");
						if (fragment != null) {
							EObject obj = containerView.eResource().getEObject(fragment);
							if (obj instanceof View) {
								final boolean deliver = c.eDeliver();
								c.eSetDeliver(false);
								c.setTarget((View)obj);
								c.eSetDeliver(deliver);
							}
						}
						else {
							fragment = annotes.getDetails().get("targetDomain");
							EObject modelObject = containerView.getElement().eResource().getEObject(fragment);
							final boolean deliver = c.eDeliver();
							c.eSetDeliver(false);
							c.setTarget(findView(containerView, modelObject));
							c.eSetDeliver(deliver);
						}
					}
					// ANNOTATIONS HANDLED
					if (c.getSource() != null && c.getTarget() != null) {
						final boolean deliver = c.eDeliver();
						c.eSetDeliver(false);
						c.getEAnnotations().remove(annotes);
						c.eSetDeliver(deliver);
					}
				}
			}

			containerView.eResource().eSetDeliver(wasDeliver);
			// The resource's modified flag is restored to its earlier state.
			containerView.eResource().setModified(modified);

		}

		super.decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
	}

	/**
	 * Searches only the container's direct children, returning the first whose element is the same
	 * object or has an equal EMF URI; returns null when nothing matches, including when
	 * modelObject is null.
	 */
	private View findView(View containerView, EObject modelObject) {
		for (Object o : containerView.getChildren()) {
			if (o instanceof View) {
				View childView = (View)o;
				if ((childView instanceof View) && childView.getElement() != null) {
					if (childView.getElement() == modelObject || (modelObject != null && EcoreUtil.getURI(childView.getElement()).equals(EcoreUtil.getURI(modelObject)))) {
						return childView;	
					}
				}
			}
		}
		return null;
	}
}
