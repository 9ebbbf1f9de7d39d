package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.MdHolderEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.TechParamEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ProcEditPartFactory implements EditPartFactory {

	/**
	 * @generated NOT
	 */
	public EditPart createEditPart(EditPart context, Object model) {
		if (model instanceof View) {
			View view = (View) model;
			switch (ProcVisualIDRegistry.getVisualID(view)) {

			case ActionProcessEditPart.VISUAL_ID:
				return new ActionProcessEditPart(view);

			case ActionCodeEditPart.VISUAL_ID:
				return new ActionCodeEditPart(view);

			case ActionCodeNameEditPart.VISUAL_ID:
				return new ActionCodeNameEditPart(view);

			case ActionProcessRefEditPart.VISUAL_ID:
				return new ActionProcessRefEditPart(view);

			case ActionProcessRefNameEditPart.VISUAL_ID:
				return new ActionProcessRefNameEditPart(view);

			case SubActionProcessEditPart.VISUAL_ID:
				return new SubActionProcessEditPart(view);

			case SubActionProcessNameEditPart.VISUAL_ID:
				return new SubActionProcessNameEditPart(view);

			case ParameterEditPart.VISUAL_ID:
				return new ParameterEditPart(view);

			case ParameterNameValueEditPart.VISUAL_ID:
				return new ParameterNameValueEditPart(view);

			case MetaDataLinkEditPart.VISUAL_ID:
				return new MetaDataLinkEditPart(view);

			case MetaDataLinkNameEditPart.VISUAL_ID:
				return new MetaDataLinkNameEditPart(view);

			case XslVariableEditPart.VISUAL_ID:
				return new XslVariableEditPart(view);

			case XslVariableNameEditPart.VISUAL_ID:
				return new XslVariableNameEditPart(view);

			// the parameters of an action, of a process call and of a sub-process
			case Parameter2EditPart.VISUAL_ID:
			case 3003:
			case 3005:
				return new Parameter2EditPart(view);

			// the metadata links of an action, of a process call and of a sub-process
			case MetaDataLink2EditPart.VISUAL_ID:
			case 3004:
			case 3006:
				return new MetaDataLink2EditPart(view);

			case TechParamEditPart.VISUAL_ID:
				return new TechParamEditPart(view);

			case MdHolderEditPart.VISUAL_ID:
				return new MdHolderEditPart(view);

			case ActionCodeParameterCompartmentEditPart.VISUAL_ID:
				return new ActionCodeParameterCompartmentEditPart(view);

			case ActionCodeMetaDataLinkCompartmentEditPart.VISUAL_ID:
				return new ActionCodeMetaDataLinkCompartmentEditPart(view);

			case ActionProcessRefParameterCompartmentEditPart.VISUAL_ID:
				return new ActionProcessRefParameterCompartmentEditPart(view);

			case ActionProcessRefMetaDataLinkCompartmentEditPart.VISUAL_ID:
				return new ActionProcessRefMetaDataLinkCompartmentEditPart(view);

			case SubActionProcessParameterCompartmentEditPart.VISUAL_ID:
				return new SubActionProcessParameterCompartmentEditPart(view);

			case SubActionProcessMetaDataLinkCompartmentEditPart.VISUAL_ID:
				return new SubActionProcessMetaDataLinkCompartmentEditPart(view);

			case LinkEditPart.VISUAL_ID:
				return new LinkEditPart(view);

			case BindLinkEditPart.VISUAL_ID:
				return new BindLinkEditPart(view);
			}
		}
		return createUnrecognizedEditPart(context, model);
	}

	/**
	 * @generated
	 */
	private EditPart createUnrecognizedEditPart(EditPart context, Object model) {
		// Handle creation of unrecognized child node EditParts here
		return null;
	}
}
