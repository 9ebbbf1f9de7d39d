package com.zenriza.gmf.proc.diagram.non_rcp.providers;

import com.zenriza.gmf.proc.MetaData;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeMetaDataLinkCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeParameterCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefMetaDataLinkCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefParameterCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.BindLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.LinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLink2EditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLinkNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.Parameter2EditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ParameterEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ParameterNameValueEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessMetaDataLinkCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessParameterCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.XslVariableEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.XslVariableNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.MdHolderEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.TechParamEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.ActionCodeMetaDataLinkCompartmentViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.ActionCodeNameViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.ActionCodeParameterCompartmentViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.ActionCodeViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.ActionProcessRefMetaDataLinkCompartmentViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.ActionProcessRefNameViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.ActionProcessRefParameterCompartmentViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.ActionProcessRefViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.ActionProcessViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.BindLinkViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.LinkViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.MdHolderViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.MetaDataLink2ViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.MetaDataLink3ViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.MetaDataLink4ViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.MetaDataLinkNameViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.MetaDataLinkViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.Parameter2ViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.Parameter3ViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.Parameter4ViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.ParameterNameValueViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.ParameterViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.SubActionProcessMetaDataLinkCompartmentViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.SubActionProcessNameViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.SubActionProcessParameterCompartmentViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.SubActionProcessViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.TechParamViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.XslVariableNameViewFactory;
import com.zenriza.gmf.proc.diagram.non_rcp.view.factories.XslVariableViewFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ProcViewProvider extends AbstractViewProvider {

	/**
	 * @generated
	 */
	protected Class getDiagramViewClass(IAdaptable semanticAdapter,
			String diagramKind) {
		EObject semanticElement = getSemanticElement(semanticAdapter);
		if ("Proc".equals(diagramKind) && ProcVisualIDRegistry.getDiagramVisualID(semanticElement)!=-1)
			return ActionProcessViewFactory.class;
		return null;
	}

	/**
	 * @generated
	 */
	protected Class getNodeViewClass(IAdaptable semanticAdapter,
			View containerView, String semanticHint) {

		if (containerView == null)
			return null;
		IElementType elementType = getSemanticElementType(semanticAdapter);
		EObject domainElement = getSemanticElement(semanticAdapter);
		int visualID;
		if (semanticHint == null) {
			// Semantic hint is not specified. Can be a result of call from
			// CanonicalEditPolicy.
			// In this situation there should be NO elementType, visualID will
			// be determined
			// by VisualIDRegistry.getNodeVisualID() for domainElement.
			if (elementType != null || domainElement == null) {
				// Element type is specified (non-canonical view kind is
				// requested) or there is no domain element to take the
				// visual id from.
				return null;
			}
			visualID = ProcVisualIDRegistry.getNodeVisualID(containerView,
					domainElement);
		} else {
			visualID = ProcVisualIDRegistry.getVisualID(semanticHint);
			if (elementType != null) {
				// Semantic hint is specified together with element type.
				// Both parameters should describe exactly the same diagram
				// element.
				// In addition we check that visualID returned by
				// VisualIDRegistry.getNodeVisualID() for
				// domainElement (if specified) is the same as in element type.
				if (!ProcElementTypes.isKnownElementType(elementType)
						|| (!(elementType instanceof IHintedType))) {
					return null; // foreign element type
				}
				String elementTypeHint = ((IHintedType) elementType)
						.getSemanticHint();
				if (!semanticHint.equals(elementTypeHint)) {
					return null; // if semantic hint is specified it should be
					// the same as in element type
				}
				if (domainElement != null
						&& visualID != ProcVisualIDRegistry.getNodeVisualID(
								containerView, domainElement)) {
					return null; // visual id for node EClass should match
					// visual id from element type
				}
			} else {
				if (!"Proc".equals(ProcVisualIDRegistry.getModelID(containerView))) {
					return null; // foreign diagram
				}
				switch (visualID) {
				case ActionCodeEditPart.VISUAL_ID:
				case ActionProcessRefEditPart.VISUAL_ID:
				case SubActionProcessEditPart.VISUAL_ID:
				case ParameterEditPart.VISUAL_ID:
				case MetaDataLinkEditPart.VISUAL_ID:
				case XslVariableEditPart.VISUAL_ID:
				case Parameter2EditPart.VISUAL_ID:
				case MetaDataLink2EditPart.VISUAL_ID:
				case 3003:
				case 3004:
				case 3005:
				case 3006:
					if (domainElement == null
							|| visualID != ProcVisualIDRegistry
									.getNodeVisualID(containerView,
											domainElement)) {
						return null; // visual id in semantic hint should
						// match visual id for domain element
					}
					break;
				case MdHolderEditPart.VISUAL_ID:
					if ( ActionProcessRefMetaDataLinkCompartmentEditPart.VISUAL_ID != ProcVisualIDRegistry.getVisualID(containerView) || !(domainElement instanceof MetaData) ) {
						return null;
					}
					break;
				case ActionCodeNameEditPart.VISUAL_ID:
				case ActionCodeParameterCompartmentEditPart.VISUAL_ID:
				case ActionCodeMetaDataLinkCompartmentEditPart.VISUAL_ID:
					if ( ActionCodeEditPart.VISUAL_ID != ProcVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement ) {
						return null;
					}
					break;
				case ActionProcessRefNameEditPart.VISUAL_ID:
				case ActionProcessRefParameterCompartmentEditPart.VISUAL_ID:
				case ActionProcessRefMetaDataLinkCompartmentEditPart.VISUAL_ID:
					if ( ActionProcessRefEditPart.VISUAL_ID != ProcVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement ) {
						return null;
					}
					break;
				case SubActionProcessNameEditPart.VISUAL_ID:
				case SubActionProcessParameterCompartmentEditPart.VISUAL_ID:
				case SubActionProcessMetaDataLinkCompartmentEditPart.VISUAL_ID:
					if ( SubActionProcessEditPart.VISUAL_ID != ProcVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement ) {
						return null;
					}
					break;
				case ParameterNameValueEditPart.VISUAL_ID:
					if ( ParameterEditPart.VISUAL_ID != ProcVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement ) {
						return null;
					}
					break;
				case MetaDataLinkNameEditPart.VISUAL_ID:
					if ( MetaDataLinkEditPart.VISUAL_ID != ProcVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement ) {
						return null;
					}
					break;
				case XslVariableNameEditPart.VISUAL_ID:
					if ( XslVariableEditPart.VISUAL_ID != ProcVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement ) {
						return null;
					}
					break;
				default:
					return null;
				}
			}
		}
		return getNodeViewClass(containerView, visualID);
	}

	/**
	 * @generated
	 */
	protected Class getNodeViewClass(View containerView, int visualID) {
		if (containerView == null
				|| !ProcVisualIDRegistry.canCreateNode(containerView, visualID)) {
			return null;
		}
		switch (visualID) {
		case ActionCodeEditPart.VISUAL_ID:
			return ActionCodeViewFactory.class;
		case ActionProcessRefEditPart.VISUAL_ID:
			return ActionProcessRefViewFactory.class;
		case SubActionProcessEditPart.VISUAL_ID:
			return SubActionProcessViewFactory.class;
		case ParameterEditPart.VISUAL_ID:
			return ParameterViewFactory.class;
		case MetaDataLinkEditPart.VISUAL_ID:
			return MetaDataLinkViewFactory.class;
		case XslVariableEditPart.VISUAL_ID:
			return XslVariableViewFactory.class;
		case Parameter2EditPart.VISUAL_ID:
			return Parameter2ViewFactory.class;
		case MetaDataLink2EditPart.VISUAL_ID:
			return MetaDataLink2ViewFactory.class;
		case 3003:
			return Parameter3ViewFactory.class;
		case 3004:
			return MetaDataLink3ViewFactory.class;
		case 3005:
			return Parameter4ViewFactory.class;
		case 3006:
			return MetaDataLink4ViewFactory.class;
		case TechParamEditPart.VISUAL_ID:
			return TechParamViewFactory.class;
		case MdHolderEditPart.VISUAL_ID:
			return MdHolderViewFactory.class;
		case ActionCodeNameEditPart.VISUAL_ID:
			return ActionCodeNameViewFactory.class;
		case ActionProcessRefNameEditPart.VISUAL_ID:
			return ActionProcessRefNameViewFactory.class;
		case SubActionProcessNameEditPart.VISUAL_ID:
			return SubActionProcessNameViewFactory.class;
		case ParameterNameValueEditPart.VISUAL_ID:
			return ParameterNameValueViewFactory.class;
		case MetaDataLinkNameEditPart.VISUAL_ID:
			return MetaDataLinkNameViewFactory.class;
		case XslVariableNameEditPart.VISUAL_ID:
			return XslVariableNameViewFactory.class;
		case ActionCodeParameterCompartmentEditPart.VISUAL_ID:
			return ActionCodeParameterCompartmentViewFactory.class;
		case ActionCodeMetaDataLinkCompartmentEditPart.VISUAL_ID:
			return ActionCodeMetaDataLinkCompartmentViewFactory.class;
		case ActionProcessRefParameterCompartmentEditPart.VISUAL_ID:
			return ActionProcessRefParameterCompartmentViewFactory.class;
		case ActionProcessRefMetaDataLinkCompartmentEditPart.VISUAL_ID:
			return ActionProcessRefMetaDataLinkCompartmentViewFactory.class;
		case SubActionProcessParameterCompartmentEditPart.VISUAL_ID:
			return SubActionProcessParameterCompartmentViewFactory.class;
		case SubActionProcessMetaDataLinkCompartmentEditPart.VISUAL_ID:
			return SubActionProcessMetaDataLinkCompartmentViewFactory.class;
		}
		return null;
	}

	/**
	 * @generated
	 */
	protected Class getEdgeViewClass(IAdaptable semanticAdapter,
			View containerView, String semanticHint) {
		IElementType elementType = getSemanticElementType(semanticAdapter);
		if (!ProcElementTypes.isKnownElementType(elementType)
				|| (!(elementType instanceof IHintedType))) {
			return null; // foreign element type
		}
		String elementTypeHint = ((IHintedType) elementType).getSemanticHint();
		if (elementTypeHint == null) {
			return null; // Don't know anything about this element type
		}
		if (semanticHint != null && !semanticHint.equals(elementTypeHint)) {
			return null; // Element types must be in synch
		}
		int visualID = ProcVisualIDRegistry.getVisualID(elementTypeHint);
		EObject domainElement = getSemanticElement(semanticAdapter);
		if (domainElement != null
				&& visualID != ProcVisualIDRegistry
						.getLinkWithClassVisualID(domainElement)) {
			return null; // visual id in semantic hint should match visual id
		}
		// for domain element
		return getEdgeViewClass(visualID);
	}

	/**
	 * @generated
	 */
	protected Class getEdgeViewClass(int visualID) {
		switch (visualID) {
		case LinkEditPart.VISUAL_ID:
			return LinkViewFactory.class;
		case BindLinkEditPart.VISUAL_ID:
			return BindLinkViewFactory.class;
		}
		return null;
	}

	/**
	 * Get semantic element type
	 * 
	 * @generated
	 */
	private IElementType getSemanticElementType(IAdaptable semanticAdapter) {
		if (semanticAdapter == null) {
			return null;
		}
		return (IElementType) semanticAdapter.getAdapter(IElementType.class);
	}
}
