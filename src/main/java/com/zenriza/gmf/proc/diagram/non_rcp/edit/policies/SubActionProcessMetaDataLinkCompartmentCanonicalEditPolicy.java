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

/**
 * Keeps the metadata link views of the compartment of a sub-process in step with its metadata
 * links.
 * 
 * @generated
 */
public class SubActionProcessMetaDataLinkCompartmentCanonicalEditPolicy
		extends CompartmentCanonicalEditPolicy {

	Set myFeaturesToSynchronize;

	protected List getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		// Plain model elements, in the order the updater returns them, unwrapped from their node
		// descriptors.
		List result = new LinkedList();
		for (Iterator it = ProcDiagramUpdater
				.getSubActionProcessMetaDataLinkCompartment_7006SemanticChildren(viewObject)
				.iterator(); it.hasNext();) {
			result.add(((ProcNodeDescriptor) it.next()).getModelElement());
		}
		return result;
	}

	protected boolean isOrphaned(Collection semanticChildren, final View view) {
		int visualID = ProcVisualIDRegistry.getVisualID(view);
		// Only metadata link views can be orphaned.
		switch (visualID) {
		case 3006:
			if (!semanticChildren.contains(view.getElement())) {
				return true;
			}
		}
		return false;
	}

	protected String getDefaultFactoryHint() {
		return null;
	}

	protected Set getFeaturesToSynchronize() {
		// Built once on first use and reused afterwards.
		if (myFeaturesToSynchronize == null) {
			myFeaturesToSynchronize = new HashSet();
			myFeaturesToSynchronize.add(ProcPackage.eINSTANCE.getAction_MetaDataLink());
		}
		return myFeaturesToSynchronize;
	}
}
