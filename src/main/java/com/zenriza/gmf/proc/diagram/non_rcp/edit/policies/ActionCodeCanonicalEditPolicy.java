/*
 * Keeps the host view's child nodes in step with its model element: getSemanticChildrenList picks
 * the element's metadata links that map to the MetaDataLink node visual ID, and shouldDeleteView
 * marks a view for deletion only when its element is set and is an unresolved proxy.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.notation.View;

public class ActionCodeCanonicalEditPolicy extends CanonicalEditPolicy {

	protected List getSemanticChildrenList() {
		// The element is cast to Action without a check, so this policy must only be installed on
		// views bound to an Action.
		EObject modelObject = ((View) getHost().getModel()).getElement();
		List result = new LinkedList();
		View viewObject = (View) getHost().getModel();
		// keep only the metadata links shown as child nodes of visual ID 2006
		for (Iterator values = ((Action) modelObject).getMetaDataLink().iterator(); values.hasNext();) {
			EObject nextValue = (EObject) values.next();
			int nodeVID = ProcVisualIDRegistry.getNodeVisualID(viewObject, nextValue);
			if (MetaDataLinkEditPart.VISUAL_ID == nodeVID) {
				result.add(nextValue);
			}
		}
		return result;
	}

	protected boolean shouldDeleteView(View view) {
		if (view.isSetElement() && view.getElement() != null && view.getElement().eIsProxy()) {
			return true;
		}
		return false;
	}

	protected String getDefaultFactoryHint() {
		return null;
	}

}
