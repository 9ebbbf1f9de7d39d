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
import com.zenriza.map.diagram.edit.parts.ComputedFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.ComputedFieldEditPart;
import com.zenriza.map.diagram.edit.parts.ConstraintEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreAliasEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreComputedAliasEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreContainerPropertyCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreDatastoreConstraintCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreDatastoreFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreDatastoreSetCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreEditPart;
import com.zenriza.map.diagram.edit.parts.FilterEditPart;
import com.zenriza.map.diagram.edit.parts.InputParameterEditPart;
import com.zenriza.map.diagram.edit.parts.InputParameterNameEditPart;
import com.zenriza.map.diagram.edit.parts.ItemPropertyEditPart;
import com.zenriza.map.diagram.edit.parts.JoinEditPart;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.diagram.edit.parts.OperatorEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerAliasEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerFieldEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerOutputCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.QueryAliasEditPart;
import com.zenriza.map.diagram.edit.parts.QueryComputedAliasEditPart;
import com.zenriza.map.diagram.edit.parts.QueryEditPart;
import com.zenriza.map.diagram.edit.parts.QueryFieldEditPart;
import com.zenriza.map.diagram.edit.parts.QueryQueryFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.QueryQuerySetCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptor2EditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptorEditPart;
import com.zenriza.map.diagram.edit.parts.VariableAliasEditPart;
import com.zenriza.map.diagram.edit.parts.VariableEditPart;
import com.zenriza.map.diagram.edit.parts.WrappingLabelEditPart;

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
				return MapEditPart.VISUAL_ID;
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
			return MapEditPart.VISUAL_ID;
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
				containerVisualID = MapEditPart.VISUAL_ID;
			} else {
				return -1;
			}
		}
		switch (containerVisualID) {
		case MapEditPart.VISUAL_ID:
			if (MapPackage.eINSTANCE.getQuery().isSuperTypeOf(domainElement.eClass())) {
				return QueryEditPart.VISUAL_ID;
			}
			if (MapPackage.eINSTANCE.getOutliner().isSuperTypeOf(domainElement.eClass()) ||
				MapPackage.eINSTANCE.getInliner().isSuperTypeOf(domainElement.eClass())) {
				return OutlinerEditPart.VISUAL_ID;
			}
			if (MapPackage.eINSTANCE.getFilter().isSuperTypeOf(domainElement.eClass())) {
				return FilterEditPart.VISUAL_ID;
			}
			if (MapPackage.eINSTANCE.getVariable().isSuperTypeOf(domainElement.eClass())) {
				return VariableEditPart.VISUAL_ID;
			}
			if (MapPackage.eINSTANCE.getDatastore().isSuperTypeOf(domainElement.eClass())) {
				return DatastoreEditPart.VISUAL_ID;
			}
			if (MapPackage.eINSTANCE.getJoin().isSuperTypeOf(domainElement.eClass())) {
				return JoinEditPart.VISUAL_ID;
			}
			if (MapPackage.eINSTANCE.getInputParameter().isSuperTypeOf(domainElement.eClass())) {
				return InputParameterEditPart.VISUAL_ID;
			}
			if (MapPackage.eINSTANCE.getOperator().isSuperTypeOf(domainElement.eClass())) {
				return OperatorEditPart.VISUAL_ID;
			}
			break;
		case QueryQuerySetCompartmentEditPart.VISUAL_ID:
			if (MapPackage.eINSTANCE.getSetDescriptor().isSuperTypeOf(domainElement.eClass())) {
				return SetDescriptorEditPart.VISUAL_ID;
			}
			break;
		case QueryQueryFieldCompartmentEditPart.VISUAL_ID:
			if (MapPackage.eINSTANCE.getQueryField().isSuperTypeOf(domainElement.eClass())) {
				return QueryFieldEditPart.VISUAL_ID;
			}
			break;
		case DatastoreDatastoreSetCompartmentEditPart.VISUAL_ID:
			if (MapPackage.eINSTANCE.getSetDescriptor().isSuperTypeOf(domainElement.eClass())) {
				return SetDescriptor2EditPart.VISUAL_ID;
			}
			break;
		case DatastoreDatastoreFieldCompartmentEditPart.VISUAL_ID:
			if (MapPackage.eINSTANCE.getField().isSuperTypeOf(domainElement.eClass())) {
				return 3008;
			}
			break;
		case DatastoreDatastoreConstraintCompartmentEditPart.VISUAL_ID:
			if (MapPackage.eINSTANCE.getConstraint().isSuperTypeOf(domainElement.eClass())) {
				return ConstraintEditPart.VISUAL_ID;
			}
			break;
		case ComputedFieldCompartmentEditPart.VISUAL_ID:
			if (MapPackage.eINSTANCE.getComputedField().isSuperTypeOf(domainElement.eClass())) {
				return ComputedFieldEditPart.VISUAL_ID;
			}
			break;
		case DatastoreContainerPropertyCompartmentEditPart.VISUAL_ID:
			if (MapPackage.eINSTANCE.getItemProperty().isSuperTypeOf(domainElement.eClass())) {
				return ItemPropertyEditPart.VISUAL_ID;
			}
			break;
		case 7011:
			if (MapPackage.eINSTANCE.getItemProperty().isSuperTypeOf(domainElement.eClass())) {
				return ItemPropertyEditPart.VISUAL_ID;
			}
			break;
		case 7091:
			if (MapPackage.eINSTANCE.getSerdeField().isSuperTypeOf(domainElement.eClass())) {
				return OutlinerFieldEditPart.VISUAL_ID;
			}
			break;
		case OutlinerOutputCompartmentEditPart.VISUAL_ID:
			if (domainElement.eContainer() instanceof Outliner && MapPackage.eINSTANCE.getField().isSuperTypeOf(domainElement.eClass())) {
				return 3008;
			}

			if (domainElement.eContainer() instanceof Inliner && MapPackage.eINSTANCE.getQueryField().isSuperTypeOf(domainElement.eClass())) {
				return QueryFieldEditPart.VISUAL_ID;
			}
			break;
		case 7093:
			if (domainElement.eContainer() instanceof Outliner && MapPackage.eINSTANCE.getQueryField().isSuperTypeOf(domainElement.eClass())) {
				return QueryFieldEditPart.VISUAL_ID;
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
				containerVisualID = MapEditPart.VISUAL_ID;
			} else {
				return false;
			}
		}
		switch (containerVisualID) {
		case MapEditPart.VISUAL_ID:
			if (QueryEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (OutlinerEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (FilterEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (VariableEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (DatastoreEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (JoinEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (InputParameterEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (OperatorEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case QueryEditPart.VISUAL_ID:
			if (QueryAliasEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (WrappingLabelEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (QueryComputedAliasEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (QueryQuerySetCompartmentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (QueryQueryFieldCompartmentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (7011 == nodeVisualID) {
				return true;
			}
			break;
		case VariableEditPart.VISUAL_ID:
			if (VariableAliasEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case DatastoreEditPart.VISUAL_ID:
			if (DatastoreAliasEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (DatastoreComputedAliasEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (DatastoreDatastoreSetCompartmentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (DatastoreDatastoreFieldCompartmentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (DatastoreDatastoreConstraintCompartmentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (ComputedFieldCompartmentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (DatastoreContainerPropertyCompartmentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (WrappingLabelEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case InputParameterEditPart.VISUAL_ID:
			if (InputParameterNameEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case OutlinerEditPart.VISUAL_ID:
			if (OutlinerAliasEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (WrappingLabelEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (7091 == nodeVisualID) {
				return true;
			}
			if (OutlinerOutputCompartmentEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			if (7093 == nodeVisualID) {
				return true;
			}
			break;
		case QueryQuerySetCompartmentEditPart.VISUAL_ID:
			if (SetDescriptorEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case QueryQueryFieldCompartmentEditPart.VISUAL_ID:
			if (QueryFieldEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case DatastoreDatastoreSetCompartmentEditPart.VISUAL_ID:
			if (SetDescriptor2EditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case DatastoreDatastoreFieldCompartmentEditPart.VISUAL_ID:
			if (3008 == nodeVisualID) {
				return true;
			}
			break;
		case DatastoreDatastoreConstraintCompartmentEditPart.VISUAL_ID:
			if (ConstraintEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case ComputedFieldCompartmentEditPart.VISUAL_ID:
			if (ComputedFieldEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case DatastoreContainerPropertyCompartmentEditPart.VISUAL_ID:
			if (ItemPropertyEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case 7011:
			if (ItemPropertyEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case 7091:
			if (OutlinerFieldEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case OutlinerOutputCompartmentEditPart.VISUAL_ID:
			if (3008 == nodeVisualID) {
				return true;
			}
			if (QueryFieldEditPart.VISUAL_ID == nodeVisualID) {
				return true;
			}
			break;
		case 7093:
			if (QueryFieldEditPart.VISUAL_ID == nodeVisualID) {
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
		case QueryQuerySetCompartmentEditPart.VISUAL_ID:
		case QueryQueryFieldCompartmentEditPart.VISUAL_ID:
		case DatastoreDatastoreSetCompartmentEditPart.VISUAL_ID:
		case DatastoreDatastoreFieldCompartmentEditPart.VISUAL_ID:
		case DatastoreDatastoreConstraintCompartmentEditPart.VISUAL_ID:
		case ComputedFieldCompartmentEditPart.VISUAL_ID:
		case DatastoreContainerPropertyCompartmentEditPart.VISUAL_ID:
		case 7011:
		case 7091:
		case OutlinerOutputCompartmentEditPart.VISUAL_ID:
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
		case MapEditPart.VISUAL_ID:
			return false;
		case FilterEditPart.VISUAL_ID:
		case VariableEditPart.VISUAL_ID:
		case JoinEditPart.VISUAL_ID:
		case InputParameterEditPart.VISUAL_ID:
		case OperatorEditPart.VISUAL_ID:
		case SetDescriptorEditPart.VISUAL_ID:
		case QueryFieldEditPart.VISUAL_ID:
		case ConstraintEditPart.VISUAL_ID:
		case SetDescriptor2EditPart.VISUAL_ID:
		case 3008:
		case OutlinerFieldEditPart.VISUAL_ID:
		case ComputedFieldEditPart.VISUAL_ID:
		case ItemPropertyEditPart.VISUAL_ID:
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
