package com.zenriza.gmf.proc.diagram.non_rcp.part;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.Element;
import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.SubActionProcess;
import com.zenriza.gmf.proc.XslVariable;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeMetaDataLinkCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeParameterCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefMetaDataLinkCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefParameterCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.BindLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.LinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLink2EditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.Parameter2EditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ParameterEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessMetaDataLinkCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessParameterCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.XslVariableEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ProcDiagramUpdater {

	/**
	 * @generated
	 */
	public static List getSemanticChildren(View view) {
		switch (ProcVisualIDRegistry.getVisualID(view)) {
		case ActionProcessEditPart.VISUAL_ID:
			return getActionProcess_1000SemanticChildren(view);
		case ActionCodeParameterCompartmentEditPart.VISUAL_ID:
			return getActionCodeParameterCompartment_7001SemanticChildren(view);
		case ActionCodeMetaDataLinkCompartmentEditPart.VISUAL_ID:
			return getActionCodeMetaDataLinkCompartment_7002SemanticChildren(view);
		case ActionProcessRefParameterCompartmentEditPart.VISUAL_ID:
			return getActionProcessRefParameterCompartment_7003SemanticChildren(view);
		case ActionProcessRefMetaDataLinkCompartmentEditPart.VISUAL_ID:
			return getActionProcessRefMetaDataLinkCompartment_7004SemanticChildren(view);
		case SubActionProcessParameterCompartmentEditPart.VISUAL_ID:
			return getSubActionProcessParameterCompartment_7005SemanticChildren(view);
		case SubActionProcessMetaDataLinkCompartmentEditPart.VISUAL_ID:
			return getSubActionProcessMetaDataLinkCompartment_7006SemanticChildren(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getActionCodeParameterCompartment_7001SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		ActionCode modelElement = (ActionCode) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getParameter().iterator(); it.hasNext();) {
			Parameter childElement = (Parameter) it.next();
			int visualID = ProcVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == Parameter2EditPart.VISUAL_ID) {
				result.add(new ProcNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List getActionCodeMetaDataLinkCompartment_7002SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		ActionCode modelElement = (ActionCode) containerView.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getMetaDataLink().iterator(); it
				.hasNext();) {
			MetaDataLink childElement = (MetaDataLink) it.next();
			int visualID = ProcVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == MetaDataLink2EditPart.VISUAL_ID) {
				result.add(new ProcNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List getActionProcessRefParameterCompartment_7003SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		ActionProcessRef modelElement = (ActionProcessRef) containerView
				.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getParameter().iterator(); it.hasNext();) {
			Parameter childElement = (Parameter) it.next();
			int visualID = ProcVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 3003) {
				result.add(new ProcNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List getActionProcessRefMetaDataLinkCompartment_7004SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		ActionProcessRef modelElement = (ActionProcessRef) containerView
				.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getMetaDataLink().iterator(); it
				.hasNext();) {
			MetaDataLink childElement = (MetaDataLink) it.next();
			int visualID = ProcVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 3004) {
				result.add(new ProcNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List getSubActionProcessParameterCompartment_7005SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		SubActionProcess modelElement = (SubActionProcess) containerView
				.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getParameter().iterator(); it.hasNext();) {
			Parameter childElement = (Parameter) it.next();
			int visualID = ProcVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 3005) {
				result.add(new ProcNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List getSubActionProcessMetaDataLinkCompartment_7006SemanticChildren(
			View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.EMPTY_LIST;
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		SubActionProcess modelElement = (SubActionProcess) containerView
				.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getMetaDataLink().iterator(); it
				.hasNext();) {
			MetaDataLink childElement = (MetaDataLink) it.next();
			int visualID = ProcVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == 3006) {
				result.add(new ProcNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List getActionProcess_1000SemanticChildren(View view) {
		if (!view.isSetElement()) {
			return Collections.EMPTY_LIST;
		}
		ActionProcess modelElement = (ActionProcess) view.getElement();
		List result = new LinkedList();
		for (Iterator it = modelElement.getActionCode().iterator(); it
				.hasNext();) {
			ActionCode childElement = (ActionCode) it.next();
			int visualID = ProcVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == ActionCodeEditPart.VISUAL_ID) {
				result.add(new ProcNodeDescriptor(childElement, visualID));
			}
		}
		for (Iterator it = modelElement.getActionProcessRef().iterator(); it
				.hasNext();) {
			ActionProcessRef childElement = (ActionProcessRef) it.next();
			int visualID = ProcVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == ActionProcessRefEditPart.VISUAL_ID) {
				result.add(new ProcNodeDescriptor(childElement, visualID));
			}
		}
		for (Iterator it = modelElement.getSubProcess().iterator(); it
				.hasNext();) {
			SubActionProcess childElement = (SubActionProcess) it.next();
			int visualID = ProcVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == SubActionProcessEditPart.VISUAL_ID) {
				result.add(new ProcNodeDescriptor(childElement, visualID));
			}
		}
		for (Iterator it = modelElement.getParameter().iterator(); it.hasNext();) {
			Parameter childElement = (Parameter) it.next();
			int visualID = ProcVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == ParameterEditPart.VISUAL_ID) {
				result.add(new ProcNodeDescriptor(childElement, visualID));
			}
		}
		for (Iterator it = modelElement.getMetaDataLink().iterator(); it
				.hasNext();) {
			MetaDataLink childElement = (MetaDataLink) it.next();
			int visualID = ProcVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == MetaDataLinkEditPart.VISUAL_ID) {
				result.add(new ProcNodeDescriptor(childElement, visualID));
			}
		}
		for (Iterator it = modelElement.getXslVariable().iterator(); it
				.hasNext();) {
			XslVariable childElement = (XslVariable) it.next();
			int visualID = ProcVisualIDRegistry.getNodeVisualID(view,
					childElement);
			if (visualID == XslVariableEditPart.VISUAL_ID) {
				result.add(new ProcNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List getContainedLinks(View view) {
		switch (ProcVisualIDRegistry.getVisualID(view)) {
		case ActionProcessEditPart.VISUAL_ID:
			return getActionProcess_1000ContainedLinks(view);
		case ActionCodeEditPart.VISUAL_ID:
			return getActionCode_2001ContainedLinks(view);
		case ActionProcessRefEditPart.VISUAL_ID:
			return getActionProcessRef_2003ContainedLinks(view);
		case SubActionProcessEditPart.VISUAL_ID:
			return getSubActionProcess_2004ContainedLinks(view);
		case ParameterEditPart.VISUAL_ID:
			return getParameter_2005ContainedLinks(view);
		case MetaDataLinkEditPart.VISUAL_ID:
			return getMetaDataLink_2006ContainedLinks(view);
		case XslVariableEditPart.VISUAL_ID:
			return getXslVariable_2007ContainedLinks(view);
		case Parameter2EditPart.VISUAL_ID:
			return getParameter_3001ContainedLinks(view);
		case MetaDataLink2EditPart.VISUAL_ID:
			return getMetaDataLink_3002ContainedLinks(view);
		case 3003:
			return getParameter_3003ContainedLinks(view);
		case 3004:
			return getMetaDataLink_3004ContainedLinks(view);
		case 3005:
			return getParameter_3005ContainedLinks(view);
		case 3006:
			return getMetaDataLink_3006ContainedLinks(view);
		case LinkEditPart.VISUAL_ID:
			return getLink_4001ContainedLinks(view);
		case BindLinkEditPart.VISUAL_ID:
			return getBindLink_4002ContainedLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getIncomingLinks(View view) {
		switch (ProcVisualIDRegistry.getVisualID(view)) {
		case ActionCodeEditPart.VISUAL_ID:
			return getActionCode_2001IncomingLinks(view);
		case ActionProcessRefEditPart.VISUAL_ID:
			return getActionProcessRef_2003IncomingLinks(view);
		case SubActionProcessEditPart.VISUAL_ID:
			return getSubActionProcess_2004IncomingLinks(view);
		case ParameterEditPart.VISUAL_ID:
			return getParameter_2005IncomingLinks(view);
		case MetaDataLinkEditPart.VISUAL_ID:
			return getMetaDataLink_2006IncomingLinks(view);
		case XslVariableEditPart.VISUAL_ID:
			return getXslVariable_2007IncomingLinks(view);
		case Parameter2EditPart.VISUAL_ID:
			return getParameter_3001IncomingLinks(view);
		case MetaDataLink2EditPart.VISUAL_ID:
			return getMetaDataLink_3002IncomingLinks(view);
		case 3003:
			return getParameter_3003IncomingLinks(view);
		case 3004:
			return getMetaDataLink_3004IncomingLinks(view);
		case 3005:
			return getParameter_3005IncomingLinks(view);
		case 3006:
			return getMetaDataLink_3006IncomingLinks(view);
		case LinkEditPart.VISUAL_ID:
			return getLink_4001IncomingLinks(view);
		case BindLinkEditPart.VISUAL_ID:
			return getBindLink_4002IncomingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getOutgoingLinks(View view) {
		switch (ProcVisualIDRegistry.getVisualID(view)) {
		case ActionCodeEditPart.VISUAL_ID:
			return getActionCode_2001OutgoingLinks(view);
		case ActionProcessRefEditPart.VISUAL_ID:
			return getActionProcessRef_2003OutgoingLinks(view);
		case SubActionProcessEditPart.VISUAL_ID:
			return getSubActionProcess_2004OutgoingLinks(view);
		case ParameterEditPart.VISUAL_ID:
			return getParameter_2005OutgoingLinks(view);
		case MetaDataLinkEditPart.VISUAL_ID:
			return getMetaDataLink_2006OutgoingLinks(view);
		case XslVariableEditPart.VISUAL_ID:
			return getXslVariable_2007OutgoingLinks(view);
		case Parameter2EditPart.VISUAL_ID:
			return getParameter_3001OutgoingLinks(view);
		case MetaDataLink2EditPart.VISUAL_ID:
			return getMetaDataLink_3002OutgoingLinks(view);
		case 3003:
			return getParameter_3003OutgoingLinks(view);
		case 3004:
			return getMetaDataLink_3004OutgoingLinks(view);
		case 3005:
			return getParameter_3005OutgoingLinks(view);
		case 3006:
			return getMetaDataLink_3006OutgoingLinks(view);
		case LinkEditPart.VISUAL_ID:
			return getLink_4001OutgoingLinks(view);
		case BindLinkEditPart.VISUAL_ID:
			return getBindLink_4002OutgoingLinks(view);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getActionProcess_1000ContainedLinks(View view) {
		ActionProcess modelElement = (ActionProcess) view.getElement();
		List result = new LinkedList();
		result.addAll(getContainedTypeModelFacetLinks_Link_4001(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_BindLink_4002(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getActionCode_2001ContainedLinks(View view) {
		ActionCode modelElement = (ActionCode) view.getElement();
		List result = new LinkedList();
		result.addAll(getContainedTypeModelFacetLinks_Link_4001(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_BindLink_4002(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getActionProcessRef_2003ContainedLinks(View view) {
		ActionProcessRef modelElement = (ActionProcessRef) view.getElement();
		List result = new LinkedList();
		result.addAll(getContainedTypeModelFacetLinks_Link_4001(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_BindLink_4002(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getSubActionProcess_2004ContainedLinks(View view) {
		SubActionProcess modelElement = (SubActionProcess) view.getElement();
		List result = new LinkedList();
		result.addAll(getContainedTypeModelFacetLinks_Link_4001(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_BindLink_4002(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getParameter_2005ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getMetaDataLink_2006ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getXslVariable_2007ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getParameter_3001ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getMetaDataLink_3002ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getParameter_3003ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getMetaDataLink_3004ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getParameter_3005ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getMetaDataLink_3006ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getLink_4001ContainedLinks(View view) {
		Link modelElement = (Link) view.getElement();
		List result = new LinkedList();
		result.addAll(getContainedTypeModelFacetLinks_Link_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getBindLink_4002ContainedLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getActionCode_2001IncomingLinks(View view) {
		ActionCode modelElement = (ActionCode) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Link_4001(modelElement,
				crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_BindLink_4002(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getActionProcessRef_2003IncomingLinks(View view) {
		ActionProcessRef modelElement = (ActionProcessRef) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Link_4001(modelElement,
				crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_BindLink_4002(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getSubActionProcess_2004IncomingLinks(View view) {
		SubActionProcess modelElement = (SubActionProcess) view.getElement();
		Map crossReferences = EcoreUtil.CrossReferencer.find(view.eResource()
				.getResourceSet().getResources());
		List result = new LinkedList();
		result.addAll(getIncomingTypeModelFacetLinks_Link_4001(modelElement,
				crossReferences));
		result.addAll(getIncomingTypeModelFacetLinks_BindLink_4002(
				modelElement, crossReferences));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getParameter_2005IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getMetaDataLink_2006IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getXslVariable_2007IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getParameter_3001IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getMetaDataLink_3002IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getParameter_3003IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getMetaDataLink_3004IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getParameter_3005IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getMetaDataLink_3006IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getLink_4001IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getBindLink_4002IncomingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getActionCode_2001OutgoingLinks(View view) {
		ActionCode modelElement = (ActionCode) view.getElement();
		List result = new LinkedList();
		result.addAll(getContainedTypeModelFacetLinks_Link_4001(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_BindLink_4002(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getActionProcessRef_2003OutgoingLinks(View view) {
		ActionProcessRef modelElement = (ActionProcessRef) view.getElement();
		List result = new LinkedList();
		result.addAll(getContainedTypeModelFacetLinks_Link_4001(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_BindLink_4002(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getSubActionProcess_2004OutgoingLinks(View view) {
		SubActionProcess modelElement = (SubActionProcess) view.getElement();
		List result = new LinkedList();
		result.addAll(getContainedTypeModelFacetLinks_Link_4001(modelElement));
		result.addAll(getContainedTypeModelFacetLinks_BindLink_4002(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getParameter_2005OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getMetaDataLink_2006OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getXslVariable_2007OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getParameter_3001OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getMetaDataLink_3002OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getParameter_3003OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getMetaDataLink_3004OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getParameter_3005OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getMetaDataLink_3006OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	public static List getLink_4001OutgoingLinks(View view) {
		Link modelElement = (Link) view.getElement();
		List result = new LinkedList();
		result.addAll(getContainedTypeModelFacetLinks_Link_4001(modelElement));
		return result;
	}

	/**
	 * @generated
	 */
	public static List getBindLink_4002OutgoingLinks(View view) {
		return Collections.EMPTY_LIST;
	}

	/**
	 * @generated
	 */
	private static Collection getContainedTypeModelFacetLinks_Link_4001(
			Element container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getLink().iterator(); links.hasNext();) {
			EObject linkObject = (EObject) links.next();
			if (false == linkObject instanceof Link) {
				continue;
			}
			Link link = (Link) linkObject;
			if (LinkEditPart.VISUAL_ID != ProcVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			Action dst = link.getTargetId();
			result.add(new ProcLinkDescriptor(container, dst, link,
					ProcElementTypes.Link_4001, LinkEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection getContainedTypeModelFacetLinks_BindLink_4002(
			Action container) {
		Collection result = new LinkedList();
		for (Iterator links = container.getBindLink().iterator(); links
				.hasNext();) {
			EObject linkObject = (EObject) links.next();
			if (false == linkObject instanceof BindLink) {
				continue;
			}
			BindLink link = (BindLink) linkObject;
			if (BindLinkEditPart.VISUAL_ID != ProcVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			Action dst = link.getTargetId();
			result.add(new ProcLinkDescriptor(container, dst, link,
					ProcElementTypes.BindLink_4002,
					BindLinkEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection getIncomingTypeModelFacetLinks_Link_4001(
			Action target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != ProcPackage.eINSTANCE
					.getLink_TargetId()) {
				continue;
			}
			if (false == setting.getEObject() instanceof Link) {
				continue;
			}
			Link link = (Link) setting.getEObject();
			if (LinkEditPart.VISUAL_ID != ProcVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			if (link.eContainer() instanceof Element == false) {
				continue;
			}
			Element container = (Element) link.eContainer();
			result.add(new ProcLinkDescriptor(container, target, link,
					ProcElementTypes.Link_4001, LinkEditPart.VISUAL_ID));
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static Collection getIncomingTypeModelFacetLinks_BindLink_4002(
			Action target, Map crossReferences) {
		Collection result = new LinkedList();
		Collection settings = (Collection) crossReferences.get(target);
		for (Iterator it = settings.iterator(); it.hasNext();) {
			EStructuralFeature.Setting setting = (EStructuralFeature.Setting) it
					.next();
			if (setting.getEStructuralFeature() != ProcPackage.eINSTANCE
					.getBindLink_TargetId()) {
				continue;
			}
			if (false == setting.getEObject() instanceof BindLink) {
				continue;
			}
			BindLink link = (BindLink) setting.getEObject();
			if (BindLinkEditPart.VISUAL_ID != ProcVisualIDRegistry
					.getLinkWithClassVisualID(link)) {
				continue;
			}
			if (link.eContainer() instanceof Action == false) {
				continue;
			}
			Action container = (Action) link.eContainer();
			result.add(new ProcLinkDescriptor(container, target, link,
					ProcElementTypes.BindLink_4002,
					BindLinkEditPart.VISUAL_ID));
		}
		return result;
	}

}
