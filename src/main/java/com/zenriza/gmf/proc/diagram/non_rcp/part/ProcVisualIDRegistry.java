package com.zenriza.gmf.proc.diagram.non_rcp.part;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ProcPackage;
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
				return 1000;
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
			return 1000;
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
				containerVisualID = 1000;
			} else {
				return -1;
			}
		}
		// top-level nodes live in the diagram (1000), child nodes in compartments (7xxx)
		switch (containerVisualID) {
		case 1000:
			if (ProcPackage.eINSTANCE.getActionCode().isSuperTypeOf(
					domainElement.eClass())) {
				return 2001;
			}
			if (ProcPackage.eINSTANCE.getActionProcessRef().isSuperTypeOf(
					domainElement.eClass())) {
				return 2003;
			}
			if (ProcPackage.eINSTANCE.getSubActionProcess().isSuperTypeOf(
					domainElement.eClass())) {
				return 2004;
			}
			if (ProcPackage.eINSTANCE.getParameter().isSuperTypeOf(
					domainElement.eClass())) {
				return 2005;
			}
			if (ProcPackage.eINSTANCE.getMetaDataLink().isSuperTypeOf(
					domainElement.eClass())) {
				return 2006;
			}
			if (ProcPackage.eINSTANCE.getXslVariable().isSuperTypeOf(
					domainElement.eClass())) {
				return 2007;
			}
			break;
		case 7001:
			if (ProcPackage.eINSTANCE.getParameter().isSuperTypeOf(
					domainElement.eClass())) {
				return 3001;
			}
			if (TechPackage.eINSTANCE.getParameter().isSuperTypeOf(
					domainElement.eClass())) {
				return 3666;
			}
			break;
		case 7002:
			if (ProcPackage.eINSTANCE.getMetaDataLink().isSuperTypeOf(
					domainElement.eClass())) {
				return 3002;
			}
			break;
		case 7003:
			if (ProcPackage.eINSTANCE.getParameter().isSuperTypeOf(
					domainElement.eClass())) {
				return 3003;
			}
			break;
		case 7004:
			if (ProcPackage.eINSTANCE.getMetaDataLink().isSuperTypeOf(
					domainElement.eClass())) {
				return 3004;
			}
			break;
		case 7005:
			if (ProcPackage.eINSTANCE.getParameter().isSuperTypeOf(
					domainElement.eClass())) {
				return 3005;
			}
			break;
		case 7006:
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
				containerVisualID = 1000;
			} else {
				return false;
			}
		}
		switch (containerVisualID) {
		case 1000:
			if (2001 == nodeVisualID) {
				return true;
			}
			if (2003 == nodeVisualID) {
				return true;
			}
			if (2004 == nodeVisualID) {
				return true;
			}
			if (2005 == nodeVisualID) {
				return true;
			}
			if (2006 == nodeVisualID) {
				return true;
			}
			if (2007 == nodeVisualID) {
				return true;
			}
			break;
		case 2001:
			if (5001 == nodeVisualID) {
				return true;
			}
			if (7001 == nodeVisualID) {
				return true;
			}
			if (7002 == nodeVisualID) {
				return true;
			}
			break;
		case 2003:
			if (5003 == nodeVisualID) {
				return true;
			}
			if (7003 == nodeVisualID) {
				return true;
			}
			if (7004 == nodeVisualID) {
				return true;
			}
			break;
		case 2004:
			if (5004 == nodeVisualID) {
				return true;
			}
			if (7005 == nodeVisualID) {
				return true;
			}
			if (7006 == nodeVisualID) {
				return true;
			}
			break;
		case 2005:
			if (5005 == nodeVisualID) {
				return true;
			}
			break;
		case 2006:
			if (5006 == nodeVisualID) {
				return true;
			}
			break;
		case 2007:
			if (5007 == nodeVisualID) {
				return true;
			}
			break;
		case 7001:
			if (3001 == nodeVisualID) {
				return true;
			}
			if (3666 == nodeVisualID) {
				return true;
			}
			break;
		case 7002:
			if (3002 == nodeVisualID) {
				return true;
			}
			if (3667 == nodeVisualID) {
				return true;
			}
			break;
		case 7003:
			if (3003 == nodeVisualID) {
				return true;
			}
			break;
		case 7004:
			if (3004 == nodeVisualID) {
				return true;
			}
			if (3667 == nodeVisualID) {
				return true;
			}
			break;
		case 7005:
			if (3005 == nodeVisualID) {
				return true;
			}
			break;
		case 7006:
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
			return 4001;
		}
		if (ProcPackage.eINSTANCE.getBindLink().isSuperTypeOf(
				domainElement.eClass())) {
			return 4002;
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
