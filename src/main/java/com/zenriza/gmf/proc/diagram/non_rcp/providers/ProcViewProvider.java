package com.zenriza.gmf.proc.diagram.non_rcp.providers;

import com.zenriza.gmf.proc.MetaData;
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
				case 2001:
				case 2003:
				case 2004:
				case 2005:
				case 2006:
				case 2007:
				case 3001:
				case 3002:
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
				case 3667:
					if ( 7004 != ProcVisualIDRegistry.getVisualID(containerView) || !(domainElement instanceof MetaData) ) {
						return null;
					}
					break;
				case 5001:
				case 7001:
				case 7002:
					if ( 2001 != ProcVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement ) {
						return null;
					}
					break;
				case 5003:
				case 7003:
				case 7004:
					if ( 2003 != ProcVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement ) {
						return null;
					}
					break;
				case 5004:
				case 7005:
				case 7006:
					if ( 2004 != ProcVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement ) {
						return null;
					}
					break;
				case 5005:
					if ( 2005 != ProcVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement ) {
						return null;
					}
					break;
				case 5006:
					if ( 2006 != ProcVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement ) {
						return null;
					}
					break;
				case 5007:
					if ( 2007 != ProcVisualIDRegistry.getVisualID(containerView) || containerView.getElement() != domainElement ) {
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
		case 2001:
			return ActionCodeViewFactory.class;
		case 2003:
			return ActionProcessRefViewFactory.class;
		case 2004:
			return SubActionProcessViewFactory.class;
		case 2005:
			return ParameterViewFactory.class;
		case 2006:
			return MetaDataLinkViewFactory.class;
		case 2007:
			return XslVariableViewFactory.class;
		case 3001:
			return Parameter2ViewFactory.class;
		case 3002:
			return MetaDataLink2ViewFactory.class;
		case 3003:
			return Parameter3ViewFactory.class;
		case 3004:
			return MetaDataLink3ViewFactory.class;
		case 3005:
			return Parameter4ViewFactory.class;
		case 3006:
			return MetaDataLink4ViewFactory.class;
		case 3666:
			return TechParamViewFactory.class;
		case 3667:
			return MdHolderViewFactory.class;
		case 5001:
			return ActionCodeNameViewFactory.class;
		case 5003:
			return ActionProcessRefNameViewFactory.class;
		case 5004:
			return SubActionProcessNameViewFactory.class;
		case 5005:
			return ParameterNameValueViewFactory.class;
		case 5006:
			return MetaDataLinkNameViewFactory.class;
		case 5007:
			return XslVariableNameViewFactory.class;
		case 7001:
			return ActionCodeParameterCompartmentViewFactory.class;
		case 7002:
			return ActionCodeMetaDataLinkCompartmentViewFactory.class;
		case 7003:
			return ActionProcessRefParameterCompartmentViewFactory.class;
		case 7004:
			return ActionProcessRefMetaDataLinkCompartmentViewFactory.class;
		case 7005:
			return SubActionProcessParameterCompartmentViewFactory.class;
		case 7006:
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
		case 4001:
			return LinkViewFactory.class;
		case 4002:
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
