package com.zenriza.gmf.proc.diagram.non_rcp.part;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeMetaDataLinkCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeNameEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeParameterCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessEditPart;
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
import com.torrimex.tech.TechPackage;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ProcVisualIDRegistry {

	/**
	 * @generated
	 */
	private static final String DEBUG_KEY = "com.zenriza.gmf.process.diagram.non_rcp/debug/visualID"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static int getVisualID(View view) {
		if (view instanceof Diagram) {
			// 1000 is the visual ID of the diagram itself
			if ("Proc".equals(view.getType())) { //$NON-NLS-1$
				return ActionProcessEditPart.VISUAL_ID;
			} else {
				return -1;
			}
		}
		return getVisualID(view.getType());
	}

	/**
	 * @generated
	 */
	public static String getModelID(View view) {
		View diagram = view.getDiagram();
		for (; view != diagram; view = (View) view.eContainer()) {
			EAnnotation shortcutAnnotation = view
					.getEAnnotation("Shortcut"); //$NON-NLS-1$
			if (shortcutAnnotation != null) {
				return (String) shortcutAnnotation.getDetails().get(
						"modelID"); //$NON-NLS-1$
			}
		}
		return diagram != null ? diagram.getType() : null;
	}

	/**
	 * @generated
	 */
	public static int getVisualID(String type) {
		try {
			return Integer.parseInt(type);
		} catch (NumberFormatException e) {
			if (Boolean.TRUE.toString().equalsIgnoreCase(
					Platform.getDebugOption(DEBUG_KEY))) {
				System.err.println("Unable to parse view type as a visualID number: " //$NON-NLS-1$
						+ type);
			}
		}
		return -1;
	}

	/**
	 * @generated
	 */
	public static String getType(int visualID) {
		return Integer.toString(visualID);
	}

	/**
	 * @generated
	 */
	public static int getDiagramVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		if (ProcPackage.eINSTANCE.getActionProcess().isSuperTypeOf(
				domainElement.eClass())
				&& isDiagram((ActionProcess) domainElement)) {
			return ActionProcessEditPart.VISUAL_ID;
		}
		return -1;
	}

	/**
	 * @generated
	 */
	public static int getNodeVisualID(View containerView, EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		String containerModelID = ProcVisualIDRegistry.getModelID(containerView);
		if (!"Proc".equals(containerModelID)) { //$NON-NLS-1$
			return -1;
		}
		int containerVisualID;
		if ("Proc".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = ProcVisualIDRegistry.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = ActionProcessEditPart.VISUAL_ID;
			} else {
				return -1;
			}
		}
		// top-level nodes live in the diagram (1000), child nodes in compartments (7xxx)
		switch (containerVisualID) {
		case ActionProcessEditPart.VISUAL_ID:
			if (ProcPackage.eINSTANCE.getActionCode().isSuperTypeOf(
					domainElement.eClass())) {
				return ActionCodeEditPart.VISUAL_ID;
			}
			if (ProcPackage.eINSTANCE.getActionProcessRef().isSuperTypeOf(
					domainElement.eClass())) {
				return ActionProcessRefEditPart.VISUAL_ID;
			}
			if (ProcPackage.eINSTANCE.getSubActionProcess().isSuperTypeOf(
					domainElement.eClass())) {
				return SubActionProcessEditPart.VISUAL_ID;
			}
			if (ProcPackage.eINSTANCE.getParameter().isSuperTypeOf(
					domainElement.eClass())) {
				return ParameterEditPart.VISUAL_ID;
			}
			if (ProcPackage.eINSTANCE.getMetaDataLink().isSuperTypeOf(
					domainElement.eClass())) {
				return MetaDataLinkEditPart.VISUAL_ID;
			}
			if (ProcPackage.eINSTANCE.getXslVariable().isSuperTypeOf(
					domainElement.eClass())) {
				return XslVariableEditPart.VISUAL_ID;
			}
			break;
		case ActionCodeParameterCompartmentEditPart.VISUAL_ID:
			if (ProcPackage.eINSTANCE.getParameter().isSuperTypeOf(
					domainElement.eClass())) {
				return Parameter2EditPart.VISUAL_ID;
			}
			if (TechPackage.eINSTANCE.getParameter().isSuperTypeOf(
					domainElement.eClass())) {
				return TechParamEditPart.VISUAL_ID;
			}
			break;
		case ActionCodeMetaDataLinkCompartmentEditPart.VISUAL_ID:
			if (ProcPackage.eINSTANCE.getMetaDataLink().isSuperTypeOf(
					domainElement.eClass())) {
				return MetaDataLink2EditPart.VISUAL_ID;
			}
			break;
		case ActionProcessRefParameterCompartmentEditPart.VISUAL_ID:
			if (ProcPackage.eINSTANCE.getParameter().isSuperTypeOf(
					domainElement.eClass())) {
				return 3003;
			}
			break;
		case ActionProcessRefMetaDataLinkCompartmentEditPart.VISUAL_ID:
			if (ProcPackage.eINSTANCE.getMetaDataLink().isSuperTypeOf(
					domainElement.eClass())) {
				return 3004;
			}
			break;
		case SubActionProcessParameterCompartmentEditPart.VISUAL_ID:
			if (ProcPackage.eINSTANCE.getParameter().isSuperTypeOf(
					domainElement.eClass())) {
				return 3005;
			}
			break;
		case SubActionProcessMetaDataLinkCompartmentEditPart.VISUAL_ID:
			if (ProcPackage.eINSTANCE.getMetaDataLink().isSuperTypeOf(
					domainElement.eClass())) {
				return 3006;
			}
			break;
		default:
			break;
		}
		return -1;
	}

	/**
	 * @generated
	 */
	public static boolean canCreateNode(View containerView, int nodeVisualID) {
		String containerModelID = ProcVisualIDRegistry.getModelID(containerView);
		if (!"Proc".equals(containerModelID)) { //$NON-NLS-1$
			return false;
		}
		int containerVisualID;
		if ("Proc".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = ProcVisualIDRegistry.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = ActionProcessEditPart.VISUAL_ID;
			} else {
				return false;
			}
		}
		switch (containerVisualID) {
		case ActionProcessEditPart.VISUAL_ID:
			if (ActionCodeEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (ActionProcessRefEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (SubActionProcessEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (ParameterEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (MetaDataLinkEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (XslVariableEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case ActionCodeEditPart.VISUAL_ID:
			if (ActionCodeNameEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (ActionCodeParameterCompartmentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (ActionCodeMetaDataLinkCompartmentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case ActionProcessRefEditPart.VISUAL_ID:
			if (ActionProcessRefNameEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (ActionProcessRefParameterCompartmentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (ActionProcessRefMetaDataLinkCompartmentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case SubActionProcessEditPart.VISUAL_ID:
			if (SubActionProcessNameEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (SubActionProcessParameterCompartmentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (SubActionProcessMetaDataLinkCompartmentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case ParameterEditPart.VISUAL_ID:
			if (ParameterNameValueEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case MetaDataLinkEditPart.VISUAL_ID:
			if (MetaDataLinkNameEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case XslVariableEditPart.VISUAL_ID:
			if (XslVariableNameEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case ActionCodeParameterCompartmentEditPart.VISUAL_ID:
			if (Parameter2EditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (TechParamEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case ActionCodeMetaDataLinkCompartmentEditPart.VISUAL_ID:
			if (MetaDataLink2EditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (MdHolderEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case ActionProcessRefParameterCompartmentEditPart.VISUAL_ID:
			if (3003 == nodeVisualID) {
				return true;
			}
			break;
		case ActionProcessRefMetaDataLinkCompartmentEditPart.VISUAL_ID:
			if (3004 == nodeVisualID) {
				return true;
			}
			if (MdHolderEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case SubActionProcessParameterCompartmentEditPart.VISUAL_ID:
			if (3005 == nodeVisualID) {
				return true;
			}
			break;
		case SubActionProcessMetaDataLinkCompartmentEditPart.VISUAL_ID:
			if (3006 == nodeVisualID) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * @generated
	 */
	public static int getLinkWithClassVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		if (ProcPackage.eINSTANCE.getLink().isSuperTypeOf(
				domainElement.eClass())) {
			return LinkEditPart.VISUAL_ID;
		}
		if (ProcPackage.eINSTANCE.getBindLink().isSuperTypeOf(
				domainElement.eClass())) {
			return BindLinkEditPart.VISUAL_ID;
		}
		return -1;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 * 
	 * @generated
	 */
	private static boolean isDiagram(ActionProcess element) {
		return true;
	}

}
