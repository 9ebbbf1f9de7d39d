/*
 * Keeps the parameter compartment of a sub-action process node in step with its semantic model.
 * ProcDiagramUpdater supplies the semantic children, and views with visual ID 3005 whose element
 * is no longer among them count as orphaned. The Action parameter feature is the only feature
 * listed for synchronization.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.policies.CompartmentCanonicalEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramUpdater;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcNodeDescriptor;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.gmf.runtime.notation.View;

public class SubActionProcessParameterCompartmentCanonicalEditPolicy
		extends CompartmentCanonicalEditPolicy {

	/**
	 * Built lazily by getFeaturesToSynchronize and null until its first call.
	 */
	Set myFeaturesToSynchronize;

	/**
	 * Asks ProcDiagramUpdater for the node descriptors of this compartment view and keeps only
	 * each descriptor's model element, in the updater's order. An empty descriptor list yields an
	 * empty list.
	 */
	protected List getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		List result = new LinkedList();
		for (Iterator it = ProcDiagramUpdater
				.getSubActionProcessParameterCompartment_7005SemanticChildren(viewObject)
				.iterator(); it.hasNext();) {
			result.add(((ProcNodeDescriptor) it.next()).getModelElement());
		}
		return result;
	}

	/**
	 * Only parameter node views (visual ID 3005) can be orphaned, and only when their element is
	 * missing from semanticChildren. Any other visual ID returns false, so those views are kept.
	 */
	protected boolean isOrphaned(Collection semanticChildren, final View view) {
		int visualID = ProcVisualIDRegistry.getVisualID(view);
		switch (visualID) {
		// parameter node view
		case 3005:
			if (!semanticChildren.contains(view.getElement())) {
				return true;
			}
		}
		return false;
	}

	protected String getDefaultFactoryHint() {
		return null;
	}

	/**
	 * The set is created on the first call and the same instance is returned afterwards. It lists
	 * only the Action parameter feature.
	 */
	protected Set getFeaturesToSynchronize() {
		if (myFeaturesToSynchronize == null) {
			myFeaturesToSynchronize = new HashSet();
			myFeaturesToSynchronize.add(ProcPackage.eINSTANCE.getAction_Parameter());
		}
		return myFeaturesToSynchronize;
	}
}
