package com.zenriza.gmf.proc.diagram.non_rcp.view.factories;

import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.TechParamEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A parameter of the technology in the parameter compartment of an action code.
 * 
 * @generated
 */
public class TechParamViewFactory extends BasicNodeViewFactory {

	/**
	 * @generated
	 */
	@Override
	protected void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		if (semanticHint == null) {
			semanticHint = ProcVisualIDRegistry.getType(TechParamEditPart.VISUAL_ID);
			view.setType(semanticHint);
		}
		super.decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
	}
}
