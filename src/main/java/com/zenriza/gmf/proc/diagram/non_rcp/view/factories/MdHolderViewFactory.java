package com.zenriza.gmf.proc.diagram.non_rcp.view.factories;

import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.MdHolderEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A place for a metadata link that the action expects and does not have yet.
 * 
 * @generated
 */
public class MdHolderViewFactory extends BasicNodeViewFactory {

	/**
	 * @generated
	 */
	@Override
	protected void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		if (semanticHint == null) {
			semanticHint = ProcVisualIDRegistry.getType(MdHolderEditPart.VISUAL_ID);
			view.setType(semanticHint);
		}
		super.decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
	}
}
