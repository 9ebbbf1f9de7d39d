package com.zenriza.map.diagram.part;

import com.zenriza.map.Inliner;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.structure.DiagramStructure;

/**
 * @generated
 */
public class MapVisualIDRegistry {

	/**
	 * @generated
	 */
	private static final String DEBUG_KEY = "com.zenriza.gmf.map.diagram/debug/visualID"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public static int getVisualID(View view) {
		if (view instanceof Diagram) {
			if ("Map".equals(view.getType())) { //$NON-NLS-1$
				return 1000;
			} else {
				return -1;
			}
		}
		return com.zenriza.map.diagram.part.MapVisualIDRegistry.getVisualID(view.getType());
	}

	/**
	 * @generated
	 */
	public static String getModelID(View view) {
		View diagram = view.getDiagram();
		while (view != diagram) {
			EAnnotation annotation = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
			if (annotation != null) {
				return (String) annotation.getDetails().get("modelID"); //$NON-NLS-1$
			}
			// stop at the top of the view hierarchy
			if (!(view.eContainer() instanceof View)) {
				return diagram != null ? diagram.getType() : null;
			}
			view = (View) view.eContainer();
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
			if ("inheritanceLink".equals(type) || "joinLink".equals(type) || "joinDeductedLink".equals(type) || "targetDataSetLink".equals(type) || "targetLink".equals(type) || "targetSetLink".equals(type) || "operatorLink".equals(type) || "datastore.view".equals(type)) { //$NON-NLS-1$  //$NON-NLS-2$//$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
				return -2;
			}
			Boolean.TRUE.toString().equalsIgnoreCase(Platform.getDebugOption(DEBUG_KEY));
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
		if (MapPackage.eINSTANCE.getMap().isSuperTypeOf(domainElement.eClass())) {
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
		String containerModelID = com.zenriza.map.diagram.part.MapVisualIDRegistry.getModelID(containerView);
		if (!"Map".equals(containerModelID)) { //$NON-NLS-1$
			return -1;
		}
		int containerVisualID;
		if ("Map".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = com.zenriza.map.diagram.part.MapVisualIDRegistry.getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = 1000;
			} else {
				return -1;
			}
		}
		switch (containerVisualID) {
		case 1000:
			if (MapPackage.eINSTANCE.getQuery().isSuperTypeOf(domainElement.eClass())) {
				return 2001;
			}
			if (MapPackage.eINSTANCE.getOutliner().isSuperTypeOf(domainElement.eClass()) ||
				MapPackage.eINSTANCE.getInliner().isSuperTypeOf(domainElement.eClass())) {
				return 2009;
			}
			if (MapPackage.eINSTANCE.getFilter().isSuperTypeOf(domainElement.eClass())) {
				return 2002;
			}
			if (MapPackage.eINSTANCE.getVariable().isSuperTypeOf(domainElement.eClass())) {
				return 2003;
			}
			if (MapPackage.eINSTANCE.getDatastore().isSuperTypeOf(domainElement.eClass())) {
				return 2004;
			}
			if (MapPackage.eINSTANCE.getJoin().isSuperTypeOf(domainElement.eClass())) {
				return 2005;
			}
			if (MapPackage.eINSTANCE.getInputParameter().isSuperTypeOf(domainElement.eClass())) {
				return 2007;
			}
			if (MapPackage.eINSTANCE.getOperator().isSuperTypeOf(domainElement.eClass())) {
				return 2008;
			}
			break;
		case 7001:
			if (MapPackage.eINSTANCE.getSetDescriptor().isSuperTypeOf(domainElement.eClass())) {
				return 3001;
			}
			break;
		case 7002:
			if (MapPackage.eINSTANCE.getQueryField().isSuperTypeOf(domainElement.eClass())) {
				return 3002;
			}
			break;
		case 7003:
			if (MapPackage.eINSTANCE.getSetDescriptor().isSuperTypeOf(domainElement.eClass())) {
				return 3007;
			}
			break;
		case 7004:
			if (MapPackage.eINSTANCE.getField().isSuperTypeOf(domainElement.eClass())) {
				return 3008;
			}
			break;
		case 7005:
			if (MapPackage.eINSTANCE.getConstraint().isSuperTypeOf(domainElement.eClass())) {
				return 3005;
			}
			break;
		case 7007:
			if (MapPackage.eINSTANCE.getComputedField().isSuperTypeOf(domainElement.eClass())) {
				return 3012;
			}
			break;
		case 7009:
			if (MapPackage.eINSTANCE.getItemProperty().isSuperTypeOf(domainElement.eClass())) {
				return 3014;
			}
			break;
		case 7011:
			if (MapPackage.eINSTANCE.getItemProperty().isSuperTypeOf(domainElement.eClass())) {
				return 3014;
			}
			break;
		case 7091:
			if (MapPackage.eINSTANCE.getSerdeField().isSuperTypeOf(domainElement.eClass())) {
				return 3009;
			}
			break;
		case 7092:
			if (domainElement.eContainer() instanceof Outliner && MapPackage.eINSTANCE.getField().isSuperTypeOf(domainElement.eClass())) {
				return 3008;
			}

			if (domainElement.eContainer() instanceof Inliner && MapPackage.eINSTANCE.getQueryField().isSuperTypeOf(domainElement.eClass())) {
				return 3002;
			}
			break;
		case 7093:
			if (domainElement.eContainer() instanceof Outliner && MapPackage.eINSTANCE.getQueryField().isSuperTypeOf(domainElement.eClass())) {
				return 3002;
			}

			if (domainElement.eContainer() instanceof Inliner && MapPackage.eINSTANCE.getField().isSuperTypeOf(domainElement.eClass())) {
				return 3008;
			}
			break;
		}
		return -1;
	}

	/**
	 * @generated
	 */
	public static boolean canCreateNode(View containerView, int nodeVisualID) {
		String containerModelID = com.zenriza.map.diagram.part.MapVisualIDRegistry.getModelID(containerView);
		if (!"Map".equals(containerModelID)) { //$NON-NLS-1$
			return false;
		}
		int containerVisualID;
		if ("Map".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = com.zenriza.map.diagram.part.MapVisualIDRegistry.getVisualID(containerView);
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
			if (2009 == nodeVisualID) {
				return true;
			}
			if (2002 == nodeVisualID) {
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
			if (2007 == nodeVisualID) {
				return true;
			}
			if (2008 == nodeVisualID) {
				return true;
			}
			break;
		case 2001:
			if (5001 == nodeVisualID) {
				return true;
			}
			if (5007 == nodeVisualID) {
				return true;
			}
			if (5008 == nodeVisualID) {
				return true;
			}
			if (7001 == nodeVisualID) {
				return true;
			}
			if (7002 == nodeVisualID) {
				return true;
			}
			if (7011 == nodeVisualID) {
				return true;
			}
			break;
		case 2003:
			if (5002 == nodeVisualID) {
				return true;
			}
			break;
		case 2004:
			if (5005 == nodeVisualID) {
				return true;
			}
			if (5009 == nodeVisualID) {
				return true;
			}
			if (7003 == nodeVisualID) {
				return true;
			}
			if (7004 == nodeVisualID) {
				return true;
			}
			if (7005 == nodeVisualID) {
				return true;
			}
			if (7007 == nodeVisualID) {
				return true;
			}
			if (7009 == nodeVisualID) {
				return true;
			}
			if (5007 == nodeVisualID) {
				return true;
			}
			break;
		case 2007:
			if (5010 == nodeVisualID) {
				return true;
			}
			break;
		case 2009:
			if (5090 == nodeVisualID) {
				return true;
			}
			if (5007 == nodeVisualID) {
				return true;
			}
			if (7091 == nodeVisualID) {
				return true;
			}
			if (7092 == nodeVisualID) {
				return true;
			}
			if (7093 == nodeVisualID) {
				return true;
			}
			break;
		case 7001:
			if (3001 == nodeVisualID) {
				return true;
			}
			break;
		case 7002:
			if (3002 == nodeVisualID) {
				return true;
			}
			break;
		case 7003:
			if (3007 == nodeVisualID) {
				return true;
			}
			break;
		case 7004:
			if (3008 == nodeVisualID) {
				return true;
			}
			break;
		case 7005:
			if (3005 == nodeVisualID) {
				return true;
			}
			break;
		case 7007:
			if (3012 == nodeVisualID) {
				return true;
			}
			break;
		case 7009:
			if (3014 == nodeVisualID) {
				return true;
			}
			break;
		case 7011:
			if (3014 == nodeVisualID) {
				return true;
			}
			break;
		case 7091:
			if (3009 == nodeVisualID) {
				return true;
			}
			break;
		case 7092:
			if (3008 == nodeVisualID) {
				return true;
			}
			if (3002 == nodeVisualID) {
				return true;
			}
			break;
		case 7093:
			if (3002 == nodeVisualID) {
				return true;
			}
			if (3008 == nodeVisualID) {
				return true;
			}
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
		return -1;
	}

	/**
	 * @generated
	 */
	public static boolean checkNodeVisualID(View containerView, EObject domainElement, int candidate) {
		if (candidate == -1) {
			//unrecognized id is always bad
			return false;
		}
		int basic = getNodeVisualID(containerView, domainElement);
		return basic == candidate;
	}

	/**
	 * @generated
	 */
	public static boolean isCompartmentVisualID(int visualID) {
		switch (visualID) {
		case 7001:
		case 7002:
		case 7003:
		case 7004:
		case 7005:
		case 7007:
		case 7009:
		case 7011:
		case 7091:
		case 7092:
		case 7093:
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	public static boolean isSemanticLeafVisualID(int visualID) {
		switch (visualID) {
		case 1000:
			return false;
		case 2002:
		case 2003:
		case 2005:
		case 2007:
		case 2008:
		case 3001:
		case 3002:
		case 3005:
		case 3007:
		case 3008:
		case 3009:
		case 3012:
		case 3014:
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	public static final DiagramStructure TYPED_INSTANCE = new DiagramStructure() {
		/**
		 * @generated
		 */
		@Override
		public int getVisualID(View view) {
			return com.zenriza.map.diagram.part.MapVisualIDRegistry.getVisualID(view);
		}

		/**
		 * @generated
		 */
		@Override
		public String getModelID(View view) {
			return com.zenriza.map.diagram.part.MapVisualIDRegistry.getModelID(view);
		}

		/**
		 * @generated
		 */
		@Override
		public int getNodeVisualID(View containerView, EObject domainElement) {
			return com.zenriza.map.diagram.part.MapVisualIDRegistry.getNodeVisualID(containerView, domainElement);
		}

		/**
		 * @generated
		 */
		@Override
		public boolean checkNodeVisualID(View containerView, EObject domainElement, int candidate) {
			return com.zenriza.map.diagram.part.MapVisualIDRegistry.checkNodeVisualID(containerView, domainElement, candidate);
		}

		/**
		 * @generated
		 */
		@Override
		public boolean isCompartmentVisualID(int visualID) {
			return com.zenriza.map.diagram.part.MapVisualIDRegistry.isCompartmentVisualID(visualID);
		}

		/**
		 * @generated
		 */
		@Override
		public boolean isSemanticLeafVisualID(int visualID) {
			return com.zenriza.map.diagram.part.MapVisualIDRegistry.isSemanticLeafVisualID(visualID);
		}
	};

}
