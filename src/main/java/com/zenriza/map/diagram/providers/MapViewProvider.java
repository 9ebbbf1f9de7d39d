package com.zenriza.map.diagram.providers;

import com.zenriza.gmf.map.diagram.custom.edit.parts.DatastoreViewEditPart;
import com.zenriza.map.diagram.edit.parts.ComputedFieldEditPart;
import com.zenriza.map.diagram.edit.parts.ConstraintEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreAliasEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreContainerPropertyCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreDatastoreConstraintCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreDatastoreFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreDatastoreSetCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreEditPart;
import com.zenriza.map.diagram.edit.parts.FieldEditPart;
import com.zenriza.map.diagram.edit.parts.FilterEditPart;
import com.zenriza.map.diagram.edit.parts.InputParameterEditPart;
import com.zenriza.map.diagram.edit.parts.InputParameterNameEditPart;
import com.zenriza.map.diagram.edit.parts.ItemPropertyEditPart;
import com.zenriza.map.diagram.edit.parts.JoinEditPart;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.diagram.edit.parts.OperatorEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerAliasEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerFieldEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerInputCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerOutputCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.QueryAliasEditPart;
import com.zenriza.map.diagram.edit.parts.QueryContainerPropertyCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.QueryEditPart;
import com.zenriza.map.diagram.edit.parts.QueryFieldEditPart;
import com.zenriza.map.diagram.edit.parts.QueryQueryFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.QueryQuerySetCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptor2EditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptorEditPart;
import com.zenriza.map.diagram.edit.parts.VariableAliasEditPart;
import com.zenriza.map.diagram.edit.parts.VariableEditPart;
import com.zenriza.map.diagram.notation.mappingNotation.MappingNotationFactory;
import com.zenriza.map.diagram.notation.mappingNotation.NodeView;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.providers.IViewProvider;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateEdgeViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateNodeViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateViewOperation;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.TitleStyle;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;

/**
 * Creates the views of the mapping diagram: the diagram of a map, the nodes of its elements with
 * their labels and compartments. (The links and the views added by the customizations are made by
 * LinkViewProvider, which extends this one.)
 * 
 * @generated
 */
public class MapViewProvider extends AbstractProvider implements IViewProvider {

	/**
	 * @generated
	 */
	public final boolean provides(IOperation operation) {
		if (!(operation instanceof CreateViewOperation)) {
			return false;
		}
		if (operation instanceof CreateDiagramViewOperation) {
			return provides((CreateDiagramViewOperation) operation);
		} else if (operation instanceof CreateEdgeViewOperation) {
			return provides((CreateEdgeViewOperation) operation);
		} else if (operation instanceof CreateNodeViewOperation) {
			return provides((CreateNodeViewOperation) operation);
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected boolean provides(CreateDiagramViewOperation op) {
		return MapEditPart.MODEL_ID.equals(op.getSemanticHint())
				&& MapVisualIDRegistry.getDiagramVisualID(getSemanticElement(op.getSemanticAdapter())) != -1;
	}

	/**
	 * @generated
	 */
	protected boolean provides(CreateNodeViewOperation op) {
		if (op.getContainerView() == null) {
			return false;
		}
		IElementType elementType = getSemanticElementType(op.getSemanticAdapter());
		EObject domainElement = getSemanticElement(op.getSemanticAdapter());
		int visualID;
		if (op.getSemanticHint() == null) {
			// Semantic hint is not specified. Can be a result of call from CanonicalEditPolicy.
			// In this situation there should be NO elementType, visualID will be determined
			// by VisualIDRegistry.getNodeVisualID() for domainElement.
			if (elementType != null || domainElement == null) {
				return false;
			}
			visualID = MapVisualIDRegistry.getNodeVisualID(op.getContainerView(), domainElement);
		} else {
			visualID = MapVisualIDRegistry.getVisualID(op.getSemanticHint());
			if (elementType != null) {
				if (!MapElementTypes.isKnownElementType(elementType) || (!(elementType instanceof IHintedType))) {
					return false; // foreign element type
				}
				String elementTypeHint = ((IHintedType) elementType).getSemanticHint();
				if (!op.getSemanticHint().equals(elementTypeHint)) {
					return false; // if semantic hint is specified it should be the same as in element type
				}
				if (domainElement != null
						&& visualID != MapVisualIDRegistry.getNodeVisualID(op.getContainerView(), domainElement)) {
					return false; // visual id for node EClass should match visual id from element type
				}
			} else {
				if (!MapEditPart.MODEL_ID.equals(MapVisualIDRegistry.getModelID(op.getContainerView()))) {
					return false; // foreign diagram
				}
				switch (visualID) {
				case QueryEditPart.VISUAL_ID:
				case FilterEditPart.VISUAL_ID:
				case VariableEditPart.VISUAL_ID:
				case DatastoreEditPart.VISUAL_ID:
				case JoinEditPart.VISUAL_ID:
				case InputParameterEditPart.VISUAL_ID:
				case OperatorEditPart.VISUAL_ID:
				case OutlinerEditPart.VISUAL_ID:
				case SetDescriptorEditPart.VISUAL_ID:
				case QueryFieldEditPart.VISUAL_ID:
				case ConstraintEditPart.VISUAL_ID:
				case SetDescriptor2EditPart.VISUAL_ID:
				case FieldEditPart.VISUAL_ID:
				case OutlinerFieldEditPart.VISUAL_ID:
				case ComputedFieldEditPart.VISUAL_ID:
				case ItemPropertyEditPart.VISUAL_ID:
					if (domainElement == null
							|| visualID != MapVisualIDRegistry.getNodeVisualID(op.getContainerView(), domainElement)) {
						return false; // visual id in semantic hint should match visual id for domain element
					}
					break;
				default:
					return false;
				}
			}
		}
		return QueryEditPart.VISUAL_ID == visualID || FilterEditPart.VISUAL_ID == visualID || VariableEditPart.VISUAL_ID == visualID || DatastoreEditPart.VISUAL_ID == visualID || JoinEditPart.VISUAL_ID == visualID || InputParameterEditPart.VISUAL_ID == visualID || OperatorEditPart.VISUAL_ID == visualID || OutlinerEditPart.VISUAL_ID == visualID || SetDescriptorEditPart.VISUAL_ID == visualID || QueryFieldEditPart.VISUAL_ID == visualID || ConstraintEditPart.VISUAL_ID == visualID || SetDescriptor2EditPart.VISUAL_ID == visualID || FieldEditPart.VISUAL_ID == visualID || OutlinerFieldEditPart.VISUAL_ID == visualID || ComputedFieldEditPart.VISUAL_ID == visualID || ItemPropertyEditPart.VISUAL_ID == visualID;
	}

	/**
	 * The mapping diagram has no links of its own (LinkViewProvider makes them).
	 * 
	 * @generated
	 */
	protected boolean provides(CreateEdgeViewOperation op) {
		return false;
	}

	/**
	 * @generated
	 */
	public Diagram createDiagram(IAdaptable semanticAdapter, String diagramKind, PreferencesHint preferencesHint) {
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.getStyles().add(NotationFactory.eINSTANCE.createDiagramStyle());
		diagram.setType(MapEditPart.MODEL_ID);
		diagram.setElement(getSemanticElement(semanticAdapter));
		diagram.setMeasurementUnit(MeasurementUnit.PIXEL_LITERAL);
		return diagram;
	}

	/**
	 * @generated
	 */
	public Node createNode(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		final EObject domainElement = getSemanticElement(semanticAdapter);
		final int visualID;
		if (semanticHint == null) {
			visualID = MapVisualIDRegistry.getNodeVisualID(containerView, domainElement);
		} else {
			visualID = MapVisualIDRegistry.getVisualID(semanticHint);
		}
		switch (visualID) {
		case QueryEditPart.VISUAL_ID:
			return createQuery_2001(domainElement, containerView, index, persisted, preferencesHint);
		case FilterEditPart.VISUAL_ID:
			return createFilter_2002(domainElement, containerView, index, persisted, preferencesHint);
		case VariableEditPart.VISUAL_ID:
			return createVariable_2003(domainElement, containerView, index, persisted, preferencesHint);
		case DatastoreEditPart.VISUAL_ID:
			return createDatastore_2004(domainElement, containerView, index, persisted, preferencesHint);
		case JoinEditPart.VISUAL_ID:
			return createJoin_2005(domainElement, containerView, index, persisted, preferencesHint);
		case InputParameterEditPart.VISUAL_ID:
			return createInputParameter_2007(domainElement, containerView, index, persisted, preferencesHint);
		case OperatorEditPart.VISUAL_ID:
			return createOperator_2008(domainElement, containerView, index, persisted, preferencesHint);
		case OutlinerEditPart.VISUAL_ID:
			return createOutliner_2009(domainElement, containerView, index, persisted, preferencesHint);
		case SetDescriptorEditPart.VISUAL_ID:
			return createSetDescriptor_3001(domainElement, containerView, index, persisted, preferencesHint);
		case QueryFieldEditPart.VISUAL_ID:
			return createQueryField_3002(domainElement, containerView, index, persisted, preferencesHint);
		case ConstraintEditPart.VISUAL_ID:
			return createConstraint_3005(domainElement, containerView, index, persisted, preferencesHint);
		case SetDescriptor2EditPart.VISUAL_ID:
			return createSetDescriptor_3007(domainElement, containerView, index, persisted, preferencesHint);
		case FieldEditPart.VISUAL_ID:
			return createField_3008(domainElement, containerView, index, persisted, preferencesHint);
		case OutlinerFieldEditPart.VISUAL_ID:
			return createOutlinerField_3009(domainElement, containerView, index, persisted, preferencesHint);
		case ComputedFieldEditPart.VISUAL_ID:
			return createComputedField_3012(domainElement, containerView, index, persisted, preferencesHint);
		case ItemPropertyEditPart.VISUAL_ID:
			return createItemProperty_3014(domainElement, containerView, index, persisted, preferencesHint);
		}
		// can't happen, provided #provides(CreateNodeViewOperation) is correct
		return null;
	}

	/**
	 * @generated
	 */
	public Edge createEdge(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		// can't happen, provided #provides(CreateEdgeViewOperation) is correct
		return null;
	}

	/**
	 * @generated
	 */
	public Node createQuery_2001(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = createShapeNode(NotationFactory.eINSTANCE.createNode());
		node.setType(MapVisualIDRegistry.getType(QueryEditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		stampShortcut(containerView, node);
		initializeFromPreferences(node, preferencesHint);
		createLabel(node, MapVisualIDRegistry.getType(QueryAliasEditPart.VISUAL_ID));
		createCompartment(node, MapVisualIDRegistry.getType(QueryQuerySetCompartmentEditPart.VISUAL_ID), true, false, false, false);
		createCompartment(node, MapVisualIDRegistry.getType(QueryQueryFieldCompartmentEditPart.VISUAL_ID), true, false, false, false);
		createCompartment(node, MapVisualIDRegistry.getType(QueryContainerPropertyCompartmentEditPart.VISUAL_ID), true, false, false, false);
		return node;
	}

	/**
	 * @generated
	 */
	public Node createFilter_2002(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = createShapeNode(NotationFactory.eINSTANCE.createNode());
		node.setType(MapVisualIDRegistry.getType(FilterEditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		stampShortcut(containerView, node);
		initializeFromPreferences(node, preferencesHint);
		return node;
	}

	/**
	 * @generated
	 */
	public Node createVariable_2003(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = createShapeNode(NotationFactory.eINSTANCE.createNode());
		node.setType(MapVisualIDRegistry.getType(VariableEditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		stampShortcut(containerView, node);
		initializeFromPreferences(node, preferencesHint);
		createLabel(node, MapVisualIDRegistry.getType(VariableAliasEditPart.VISUAL_ID));
		return node;
	}

	/**
	 * @generated
	 */
	public Node createDatastore_2004(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = createShapeNode(NotationFactory.eINSTANCE.createNode());
		node.setType(MapVisualIDRegistry.getType(DatastoreEditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		stampShortcut(containerView, node);
		initializeFromPreferences(node, preferencesHint);
		createLabel(node, MapVisualIDRegistry.getType(DatastoreAliasEditPart.VISUAL_ID));
		createCompartment(node, MapVisualIDRegistry.getType(DatastoreDatastoreSetCompartmentEditPart.VISUAL_ID), true, false, false, false);
		createCompartment(node, MapVisualIDRegistry.getType(DatastoreDatastoreFieldCompartmentEditPart.VISUAL_ID), true, false, false, false);
		createCompartment(node, MapVisualIDRegistry.getType(DatastoreDatastoreConstraintCompartmentEditPart.VISUAL_ID), true, false, false, false);
		createCompartment(node, MapVisualIDRegistry.getType(DatastoreContainerPropertyCompartmentEditPart.VISUAL_ID), true, false, false, false);
		return node;
	}

	/**
	 * @generated
	 */
	public Node createJoin_2005(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = createShapeNode(NotationFactory.eINSTANCE.createNode());
		node.setType(MapVisualIDRegistry.getType(JoinEditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		stampShortcut(containerView, node);
		initializeFromPreferences(node, preferencesHint);
		return node;
	}

	/**
	 * @generated
	 */
	public Node createInputParameter_2007(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = createShapeNode(NotationFactory.eINSTANCE.createNode());
		node.setType(MapVisualIDRegistry.getType(InputParameterEditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		stampShortcut(containerView, node);
		initializeFromPreferences(node, preferencesHint);
		createLabel(node, MapVisualIDRegistry.getType(InputParameterNameEditPart.VISUAL_ID));
		return node;
	}

	/**
	 * @generated
	 */
	public Node createOperator_2008(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = createShapeNode(NotationFactory.eINSTANCE.createNode());
		node.setType(MapVisualIDRegistry.getType(OperatorEditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		stampShortcut(containerView, node);
		initializeFromPreferences(node, preferencesHint);
		return node;
	}

	/**
	 * @generated
	 */
	public Node createOutliner_2009(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = createShapeNode(NotationFactory.eINSTANCE.createNode());
		node.setType(MapVisualIDRegistry.getType(OutlinerEditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		stampShortcut(containerView, node);
		initializeFromPreferences(node, preferencesHint);
		createLabel(node, MapVisualIDRegistry.getType(OutlinerAliasEditPart.VISUAL_ID));
		createCompartment(node, MapVisualIDRegistry.getType(OutlinerFieldCompartmentEditPart.VISUAL_ID), true, false, false, false);
		createCompartment(node, MapVisualIDRegistry.getType(OutlinerOutputCompartmentEditPart.VISUAL_ID), true, false, false, false);
		createCompartment(node, MapVisualIDRegistry.getType(OutlinerInputCompartmentEditPart.VISUAL_ID), true, false, false, false);
		return node;
	}

	/**
	 * @generated
	 */
	public Node createSetDescriptor_3001(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.getStyles().add(NotationFactory.eINSTANCE.createDescriptionStyle());
		node.getStyles().add(NotationFactory.eINSTANCE.createFontStyle());
		node.setLayoutConstraint(NotationFactory.eINSTANCE.createLocation());
		node.setType(MapVisualIDRegistry.getType(SetDescriptorEditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		initializeFontFromPreferences(node, preferencesHint);
		return node;
	}

	/**
	 * @generated
	 */
	public Node createQueryField_3002(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.getStyles().add(NotationFactory.eINSTANCE.createDescriptionStyle());
		node.getStyles().add(NotationFactory.eINSTANCE.createFontStyle());
		node.setLayoutConstraint(NotationFactory.eINSTANCE.createLocation());
		node.setType(MapVisualIDRegistry.getType(QueryFieldEditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		initializeFontFromPreferences(node, preferencesHint);
		return node;
	}

	/**
	 * @generated
	 */
	public Node createConstraint_3005(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.getStyles().add(NotationFactory.eINSTANCE.createDescriptionStyle());
		node.getStyles().add(NotationFactory.eINSTANCE.createFontStyle());
		node.setLayoutConstraint(NotationFactory.eINSTANCE.createLocation());
		node.setType(MapVisualIDRegistry.getType(ConstraintEditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		initializeFontFromPreferences(node, preferencesHint);
		return node;
	}

	/**
	 * @generated
	 */
	public Node createSetDescriptor_3007(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.getStyles().add(NotationFactory.eINSTANCE.createDescriptionStyle());
		node.getStyles().add(NotationFactory.eINSTANCE.createFontStyle());
		node.setLayoutConstraint(NotationFactory.eINSTANCE.createLocation());
		node.setType(MapVisualIDRegistry.getType(SetDescriptor2EditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		initializeFontFromPreferences(node, preferencesHint);
		return node;
	}

	/**
	 * @generated
	 */
	public Node createField_3008(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.getStyles().add(NotationFactory.eINSTANCE.createDescriptionStyle());
		node.getStyles().add(NotationFactory.eINSTANCE.createFontStyle());
		node.setLayoutConstraint(NotationFactory.eINSTANCE.createLocation());
		node.setType(MapVisualIDRegistry.getType(FieldEditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		initializeFontFromPreferences(node, preferencesHint);
		return node;
	}

	/**
	 * @generated
	 */
	public Node createOutlinerField_3009(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.getStyles().add(NotationFactory.eINSTANCE.createDescriptionStyle());
		node.getStyles().add(NotationFactory.eINSTANCE.createFontStyle());
		node.setLayoutConstraint(NotationFactory.eINSTANCE.createLocation());
		node.setType(MapVisualIDRegistry.getType(OutlinerFieldEditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		initializeFontFromPreferences(node, preferencesHint);
		return node;
	}

	/**
	 * @generated
	 */
	public Node createComputedField_3012(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.getStyles().add(NotationFactory.eINSTANCE.createDescriptionStyle());
		node.getStyles().add(NotationFactory.eINSTANCE.createFontStyle());
		node.setLayoutConstraint(NotationFactory.eINSTANCE.createLocation());
		node.setType(MapVisualIDRegistry.getType(ComputedFieldEditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		initializeFontFromPreferences(node, preferencesHint);
		return node;
	}

	/**
	 * @generated
	 */
	public Node createItemProperty_3014(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.getStyles().add(NotationFactory.eINSTANCE.createDescriptionStyle());
		node.getStyles().add(NotationFactory.eINSTANCE.createFontStyle());
		node.setLayoutConstraint(NotationFactory.eINSTANCE.createLocation());
		node.setType(MapVisualIDRegistry.getType(ItemPropertyEditPart.VISUAL_ID));
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement);
		initializeFontFromPreferences(node, preferencesHint);
		return node;
	}

	/**
	 * The view of a datastore shown from one of its fields (a root of its subset): the node of the
	 * datastore, with the field as its sub element.
	 * 
	 * @generated NOT
	 */
	public Node createDatastoreView(EObject domainElement, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		NodeView node = MappingNotationFactory.eINSTANCE.createNodeView();
		node.setSubElement(domainElement);
		createShapeNode(node);
		node.setType(DatastoreViewEditPart.VISUAL_HINT);
		ViewUtil.insertChildView(containerView, node, index, persisted);
		node.setElement(domainElement.eContainer());
		initializeFromPreferences(node, preferencesHint);
		createLabel(node, MapVisualIDRegistry.getType(DatastoreAliasEditPart.VISUAL_ID));
		createCompartment(node, MapVisualIDRegistry.getType(DatastoreDatastoreSetCompartmentEditPart.VISUAL_ID), true,
				false, false, false);
		createCompartment(node, MapVisualIDRegistry.getType(DatastoreDatastoreFieldCompartmentEditPart.VISUAL_ID), true,
				false, false, false);
		createCompartment(node, MapVisualIDRegistry.getType(DatastoreDatastoreConstraintCompartmentEditPart.VISUAL_ID),
				true, false, false, false);
		createCompartment(node, MapVisualIDRegistry.getType(DatastoreContainerPropertyCompartmentEditPart.VISUAL_ID),
				true, false, false, false);
		return node;
	}

	/**
	 * The styles of a shape: description, font, line and fill, with bounds.
	 * 
	 * @generated NOT
	 */
	private Node createShapeNode(Node node) {
		node.getStyles().add(NotationFactory.eINSTANCE.createDescriptionStyle());
		node.getStyles().add(NotationFactory.eINSTANCE.createFontStyle());
		node.getStyles().add(NotationFactory.eINSTANCE.createLineStyle());
		node.getStyles().add(NotationFactory.eINSTANCE.createFillStyle());
		node.setLayoutConstraint(NotationFactory.eINSTANCE.createBounds());
		return node;
	}

	/**
	 * The line, font and fill colors of the appearance preferences.
	 * 
	 * @generated
	 */
	private void initializeFromPreferences(View view, PreferencesHint preferencesHint) {
		final IPreferenceStore prefStore = (IPreferenceStore) preferencesHint.getPreferenceStore();
		if (prefStore == null) {
			return;
		}
		RGB lineRGB = PreferenceConverter.getColor(prefStore, "Appearance.lineColor"); //$NON-NLS-1$
		ViewUtil.setStructuralFeatureValue(view, NotationPackage.eINSTANCE.getLineStyle_LineColor(), FigureUtilities
				.RGBToInteger(lineRGB));
		initializeFontFromPreferences(view, preferencesHint);
		RGB fillRGB = PreferenceConverter.getColor(prefStore, "Appearance.fillColor"); //$NON-NLS-1$
		ViewUtil.setStructuralFeatureValue(view, NotationPackage.eINSTANCE.getFillStyle_FillColor(), FigureUtilities
				.RGBToInteger(fillRGB));
	}

	/**
	 * The font of the appearance preferences.
	 * 
	 * @generated
	 */
	private void initializeFontFromPreferences(View view, PreferencesHint preferencesHint) {
		final IPreferenceStore prefStore = (IPreferenceStore) preferencesHint.getPreferenceStore();
		FontStyle fontStyle = (FontStyle) view.getStyle(NotationPackage.Literals.FONT_STYLE);
		if (prefStore == null || fontStyle == null) {
			return;
		}
		FontData fontData = PreferenceConverter.getFontData(prefStore, "Appearance.defaultFont"); //$NON-NLS-1$
		fontStyle.setFontName(fontData.getName());
		fontStyle.setFontHeight(fontData.getHeight());
		fontStyle.setBold((fontData.getStyle() & SWT.BOLD) != 0);
		fontStyle.setItalic((fontData.getStyle() & SWT.ITALIC) != 0);
		RGB fontRGB = PreferenceConverter.getColor(prefStore, "Appearance.fontColor"); //$NON-NLS-1$
		fontStyle.setFontColor(FigureUtilities.RGBToInteger(fontRGB));
	}

	/**
	 * @generated
	 */
	private void stampShortcut(View containerView, Node target) {
		if (!MapEditPart.MODEL_ID.equals(MapVisualIDRegistry.getModelID(containerView))) {
			EAnnotation shortcutAnnotation = EcoreFactory.eINSTANCE.createEAnnotation();
			shortcutAnnotation.setSource("Shortcut"); //$NON-NLS-1$
			shortcutAnnotation.getDetails().put("modelID", MapEditPart.MODEL_ID); //$NON-NLS-1$
			target.getEAnnotations().add(shortcutAnnotation);
		}
	}

	/**
	 * A label of a node.
	 * 
	 * @generated
	 */
	protected Node createLabel(View owner, String hint) {
		Node rv = NotationFactory.eINSTANCE.createNode();
		rv.setType(hint);
		ViewUtil.insertChildView(owner, rv, ViewUtil.APPEND, true);
		return rv;
	}

	/**
	 * A compartment of a node: with a drawer when it can collapse, a title, a sorting and a filtering
	 * style when asked.
	 * 
	 * @generated
	 */
	protected Node createCompartment(View owner, String hint, boolean canCollapse, boolean hasTitle,
			boolean canSort, boolean canFilter) {
		Node rv = NotationFactory.eINSTANCE.createNode();
		if (canCollapse) {
			rv.getStyles().add(NotationFactory.eINSTANCE.createDrawerStyle());
		}
		if (hasTitle) {
			TitleStyle ts = NotationFactory.eINSTANCE.createTitleStyle();
			ts.setShowTitle(true);
			rv.getStyles().add(ts);
		}
		if (canSort) {
			rv.getStyles().add(NotationFactory.eINSTANCE.createSortingStyle());
		}
		if (canFilter) {
			rv.getStyles().add(NotationFactory.eINSTANCE.createFilteringStyle());
		}
		rv.setType(hint);
		ViewUtil.insertChildView(owner, rv, ViewUtil.APPEND, true);
		return rv;
	}

	/**
	 * @generated
	 */
	private EObject getSemanticElement(IAdaptable semanticAdapter) {
		if (semanticAdapter == null) {
			return null;
		}
		EObject eObject = (EObject) semanticAdapter.getAdapter(EObject.class);
		if (eObject != null) {
			return EMFCoreUtil.resolve(TransactionUtil.getEditingDomain(eObject), eObject);
		}
		return null;
	}

	/**
	 * @generated
	 */
	private IElementType getSemanticElementType(IAdaptable semanticAdapter) {
		if (semanticAdapter == null) {
			return null;
		}
		return (IElementType) semanticAdapter.getAdapter(IElementType.class);
	}
}
