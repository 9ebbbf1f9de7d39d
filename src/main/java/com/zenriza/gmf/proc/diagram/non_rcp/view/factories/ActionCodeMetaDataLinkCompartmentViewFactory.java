package com.zenriza.gmf.proc.diagram.non_rcp.view.factories;

import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeMetaDataLinkCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.ListCompartmentViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The compartment of the metadata links of an action code.
 * 
 * @generated
 */
public class ActionCodeMetaDataLinkCompartmentViewFactory extends ListCompartmentViewFactory {

	/**
	 * @generated
	 */
	@Override
	protected void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		if (semanticHint == null) {
			semanticHint = ProcVisualIDRegistry.getType(ActionCodeMetaDataLinkCompartmentEditPart.VISUAL_ID);
			view.setType(semanticHint);
		}
		super.decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
	}
}
