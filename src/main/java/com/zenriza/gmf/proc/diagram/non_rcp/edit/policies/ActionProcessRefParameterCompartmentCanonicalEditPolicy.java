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
 * @generated
 */
public class ActionProcessRefParameterCompartmentCanonicalEditPolicy extends CompartmentCanonicalEditPolicy {

	/**
	 * @generated
	 */
	Set myFeaturesToSynchronize;

	/**
	 * @generated 
	 */
	protected List getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		List result = new LinkedList();
		for (Iterator it = ProcDiagramUpdater.getActionProcessRefParameterCompartment_7003SemanticChildren(viewObject).iterator(); it.hasNext();) {
			result.add(((ProcNodeDescriptor) it.next()).getModelElement());
		}
		return result;
	}

	/**
	 * @generated
	 */
	protected boolean isOrphaned(Collection semanticChildren, final View view) {
		int visualID = ProcVisualIDRegistry.getVisualID(view);
		switch (visualID) {
			case 3003 :
				if (!semanticChildren.contains(view.getElement())) {
					return true;
				}
				break;
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected String getDefaultFactoryHint() {
		return null;
	}

	/**
	 * @generated
	 */
	protected Set getFeaturesToSynchronize() {
		if (myFeaturesToSynchronize == null) {
			myFeaturesToSynchronize = new HashSet();
			myFeaturesToSynchronize.add(ProcPackage.eINSTANCE.getAction_Parameter());
		}
		return myFeaturesToSynchronize;
	}

}
