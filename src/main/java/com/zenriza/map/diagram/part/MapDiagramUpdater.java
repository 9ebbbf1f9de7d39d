package com.zenriza.map.diagram.part;

import com.zenriza.gmf.map.diagram.custom.edit.policies.MapDragDropEditPolicy;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Constraint;
import com.zenriza.map.DataSet;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.Filter;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.ISerde;
import com.zenriza.map.Inliner;
import com.zenriza.map.InputParameter;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.Operator;
import com.zenriza.map.Outliner;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.SerdeField;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.Variable;
import com.zenriza.map.diagram.notation.mappingNotation.NodeView;
import com.zenriza.map.extension.properties.IPropertyDescriptor;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RParameter;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RVariable;
import com.zenriza.map.util.InheritanceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.osgi.util.NLS;
import com.zenriza.map.diagram.edit.parts.ComputedFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.ComputedFieldEditPart;
import com.zenriza.map.diagram.edit.parts.ConstraintEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreContainerPropertyCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreDatastoreConstraintCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreDatastoreFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreDatastoreSetCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreEditPart;
import com.zenriza.map.diagram.edit.parts.FilterEditPart;
import com.zenriza.map.diagram.edit.parts.InputParameterEditPart;
import com.zenriza.map.diagram.edit.parts.ItemPropertyEditPart;
import com.zenriza.map.diagram.edit.parts.JoinEditPart;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.diagram.edit.parts.OperatorEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerFieldEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerOutputCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.QueryEditPart;
import com.zenriza.map.diagram.edit.parts.QueryFieldEditPart;
import com.zenriza.map.diagram.edit.parts.QueryQueryFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.QueryQuerySetCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptor2EditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptorEditPart;
import com.zenriza.map.diagram.edit.parts.VariableEditPart;

/**
 * @generated
 */
public class MapDiagramUpdater {

	/**
	 * @generated
	 */
	public static List<MapNodeDescriptor> getSemanticChildren(View view) {
		switch (MapVisualIDRegistry.getVisualID(view)) {
		case MapEditPart.VISUAL_ID:
			return getMap_1000SemanticChildren(view);
		case QueryQuerySetCompartmentEditPart.VISUAL_ID:
			return getQueryCompartment_7001SemanticChildren(view);
		case QueryQueryFieldCompartmentEditPart.VISUAL_ID:
			return getQueryCompartment_7002SemanticChildren(view);
		case 7011:
			return getQueryCompartment_7011SemanticChildren(view);
		case DatastoreDatastoreSetCompartmentEditPart.VISUAL_ID:
			return getDatastoreCompartment_7003SemanticChildren(view);
		case DatastoreDatastoreFieldCompartmentEditPart.VISUAL_ID:
			return getDatastoreCompartment_7004SemanticChildren(view);
		case DatastoreDatastoreConstraintCompartmentEditPart.VISUAL_ID:
			return getDatastoreCompartment_7005SemanticChildren(view);
		case ComputedFieldCompartmentEditPart.VISUAL_ID:
			return getDatastoreCompartment_7007SemanticChildren(view);
		case DatastoreContainerPropertyCompartmentEditPart.VISUAL_ID:
			return getDatastoreCompartment_7009SemanticChildren(view);
		case 7091:
			return getOutlinerFieldCompartment_7091SemanticChildren(view);
		case OutlinerOutputCompartmentEditPart.VISUAL_ID:
			return getSerdeOutputCompartment7092SemanticChildren(view);
		case 7093:
			return getOutlinerInputCompartment_7093SemanticChildren(view);
		case OutlinerEditPart.VISUAL_ID:
			return getOutliner_2009SemanticChildren(view);
		}
		return Collections.emptyList();
	}

	/**
	 * @generated NOT
	 */
	private static List<MapNodeDescriptor> getOutlinerInputCompartment_7093SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		List<MapNodeDescriptor> result = new LinkedList<MapNodeDescriptor>();
		EObject element;
		if ((element = containerView.getElement()) instanceof Outliner) {
			Outliner modelElement = (Outliner) element;
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, modelElement.getInputField());
			if (visualID == QueryFieldEditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(modelElement.getInputField(), visualID));
				return result;
			}
		}
		if ((element = containerView.getElement()) instanceof Inliner) {
			Inliner modelElement = (Inliner) element;
			modelElement.getInputField().stream()
					.filter(f -> isFieldVisible(modelElement.isFieldSelectorEnabled(), f, containerView, modelElement))
					.filter(f -> MapVisualIDRegistry.getNodeVisualID(view, f) == 3008)
					.forEach(f -> result.add(new MapNodeDescriptor(f, 3008)));
		}

		return result;
	}

	/**
	 * @generated
	 */
	private static List<MapNodeDescriptor> getMap_1000SemanticChildren(View view) {
		if (!view.isSetElement()) {
			return Collections.emptyList();
		}
		Map modelElement = (Map) view.getElement();
		LinkedList<MapNodeDescriptor> result = new LinkedList<MapNodeDescriptor>();
		for (Iterator<?> it = modelElement.getQuery().iterator(); it.hasNext();) {
			Query childElement = (Query) it.next();
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == QueryEditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(childElement, visualID));
			}
		}
		Stream<ISerde> concat = Stream.concat(modelElement.getOutliner().stream(), modelElement.getInliner().stream());
		
		concat.forEach(s -> {
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, s);
			if (visualID == OutlinerEditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(s, visualID));
			}
		});
		for (Iterator<?> it = modelElement.getFilter().iterator(); it.hasNext();) {
			Filter childElement = (Filter) it.next();
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == FilterEditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(childElement, visualID));
			}
		}
		for (Iterator<?> it = modelElement.getVariable().iterator(); it.hasNext();) {
			Variable childElement = (Variable) it.next();
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == VariableEditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(childElement, visualID));
			}
		}
		for (Iterator<?> it = modelElement.getDatastore().iterator(); it.hasNext();) {
			Datastore childElement = (Datastore) it.next();
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == DatastoreEditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(childElement, visualID));
				if (MapDragDropEditPolicy.supportDatastoreView()) {
					for (Field f : childElement.getSubsetRootField()) {
						result.add(new MapNodeDescriptor(f, "datastore.view"));
					}
				}
			}
		}
		for (Iterator<?> it = modelElement.getJoin().iterator(); it.hasNext();) {
			Join childElement = (Join) it.next();
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == JoinEditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(childElement, visualID));
			}
		}
		for (Iterator<Operator> it = modelElement.getOperator().iterator(); it.hasNext();) {
			Operator childElement = it.next();
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == OperatorEditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(childElement, visualID));
			}
		}
		for (Iterator<?> it = modelElement.getInputParameter().iterator(); it.hasNext();) {
			InputParameter childElement = (InputParameter) it.next();
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == InputParameterEditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(childElement, visualID));
			}
		}
		for (Iterator<?> it = modelElement.getContainer().iterator(); it.hasNext();) {

			IContainer containerElement = (IContainer) it.next();

			for (Iterator<?> it2 = containerElement.getTargetFilter().iterator(); it2.hasNext();) {
				TargetFilter childElement = (TargetFilter) it2.next();
				DataSet ds = childElement.getDataSet();

				if (ds == null) {
					result.add(new MapNodeDescriptor.TargetFilterNodeDescriptor(childElement, null));
					continue;
				}

				RMap eObject = (RMap) ((Map) childElement.eContainer().eContainer()).getMapReference();

				RTargetSet ts = eObject.getTargetSetRef((IContainer) childElement.eContainer());

				if (ts != null) {
					List<DataSet> legacy = InheritanceHelper.getDataSetLegacy(ds);

					Set<DataSet> concernedDataSets = new HashSet<>();

					for (DataSet _d : ts.getSourceSet().getDataSet())
						if (legacy.contains(_d))
							concernedDataSets.add(_d);

					List<DataSet> toRemove = new ArrayList<>();
					for (DataSet d : concernedDataSets) {
						List l = InheritanceHelper.getDataSetHierarchy(d);  
						l.remove(d);
						toRemove.addAll(l);
					}
					concernedDataSets.removeAll(toRemove);
 
					for (DataSet d : concernedDataSets) {
						result.add(new MapNodeDescriptor.TargetFilterNodeDescriptor(childElement, d));
					}

					if (concernedDataSets.isEmpty())
						result.add(new MapNodeDescriptor.TargetFilterNodeDescriptor(childElement, ds));

				} else {
					result.add(new MapNodeDescriptor.TargetFilterNodeDescriptor(childElement, null));
				}
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static List<MapNodeDescriptor> getQueryCompartment_7001SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		Query modelElement = (Query) containerView.getElement();
		LinkedList<MapNodeDescriptor> result = new LinkedList<MapNodeDescriptor>();
		for (Iterator<?> it = modelElement.getSetDescriptor().iterator(); it.hasNext();) {
			SetDescriptor childElement = (SetDescriptor) it.next();
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == SetDescriptorEditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static List<MapNodeDescriptor> getQueryCompartment_7002SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		Query modelElement = (Query) containerView.getElement();
		LinkedList<MapNodeDescriptor> result = new LinkedList<MapNodeDescriptor>();
		for (Iterator<?> it = modelElement.getField().iterator(); it.hasNext();) {
			QueryField childElement = (QueryField) it.next();
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == QueryFieldEditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static List<MapNodeDescriptor> getQueryCompartment_7011SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		MapModelItem modelElement = (MapModelItem) containerView.getElement();
		LinkedList<MapNodeDescriptor> result = new LinkedList<MapNodeDescriptor>();
		for (Iterator<?> it = modelElement.getProperty().iterator(); it.hasNext();) {
			ItemProperty childElement = (ItemProperty) it.next();
			if (childElement.getDescriptor().getType() == IPropertyDescriptor.Type.Reference) {
				int visualID = MapVisualIDRegistry.getNodeVisualID(view, childElement);
				if (visualID == ItemPropertyEditPart.VISUAL_ID) {
					result.add(new MapNodeDescriptor(childElement, visualID));
				}
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	public static List<MapNodeDescriptor> getDatastoreLabel_5007SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		List<MapNodeDescriptor> links = new ArrayList<MapNodeDescriptor>();
		links.add(new MapNodeDescriptor(view.getElement(), 5007));
		return links;
	}

	/**
	 * @generated
	 */
	private static List<MapNodeDescriptor> getDatastoreCompartment_7003SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		Datastore modelElement = (Datastore) containerView.getElement();
		LinkedList<MapNodeDescriptor> result = new LinkedList<MapNodeDescriptor>();
		for (Iterator<?> it = modelElement.getSetDescriptor().iterator(); it.hasNext();) {
			SetDescriptor childElement = (SetDescriptor) it.next();
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == SetDescriptor2EditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * A field is hidden when deselected by the field selector, when it already shows in a
	 * subset view of its owner, or when one of its parents is collapsed.
	 */
	private static boolean isFieldVisible(boolean fieldSelectorEnabled, Field childElement, View containerView, IContainer fieldOwner) {
		if (fieldSelectorEnabled)
			if (!childElement.isInView())
				return false;

		boolean inView = false;
		for (Object o : containerView.getDiagram().getChildren())
			if (o instanceof NodeView && ((NodeView) o).getSubElement() instanceof Field) {
				Field rootField = (Field) ((NodeView) o).getSubElement();
				if (rootField.eContainer() != fieldOwner)
					continue;
				Field parent = childElement.getParent();
				Field f = parent;
				while (f != null && f != rootField) {
					f = f.getParent();
				}
				if (f == rootField) {
					inView = true;
					break;
				}
			}
		if (inView)
			return false;

		if (childElement.getParent() != null && childElement.hasParentCollapse())
			return false;

		return true;
	}

	/**
	 * @generated NOT
	 */
	private static List<MapNodeDescriptor> getDatastoreCompartment_7004SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		Datastore modelElement = (Datastore) containerView.getElement();
		LinkedList<MapNodeDescriptor> result = new LinkedList<MapNodeDescriptor>();
		for (Iterator<?> it = modelElement.getField().iterator(); it.hasNext();) {
			Field childElement = (Field) it.next();
			if (!isFieldVisible(modelElement.isFieldSelectorEnabled(), childElement, containerView, modelElement))
				continue;
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == 3008) {
				result.add(new MapNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static List<MapNodeDescriptor> getDatastoreCompartment_7005SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		Datastore modelElement = (Datastore) containerView.getElement();
		LinkedList<MapNodeDescriptor> result = new LinkedList<MapNodeDescriptor>();
		for (Iterator<?> it = modelElement.getConstraint().iterator(); it.hasNext();) {
			Constraint childElement = (Constraint) it.next();
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == ConstraintEditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static List<MapNodeDescriptor> getDatastoreCompartment_7007SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		IContainer modelElement = (IContainer) containerView.getElement();
		LinkedList<MapNodeDescriptor> result = new LinkedList<MapNodeDescriptor>();
		for (Iterator<?> it = modelElement.getComputedField().iterator(); it.hasNext();) {
			ComputedField childElement = (ComputedField) it.next();
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == ComputedFieldEditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated NOT
	 */
	public static List<MapNodeDescriptor> getDatastoreCompartment_7009SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		final View containerView = ((view.getType().equals("3008") || view.getType().equals("3002")) ? view : (View) view.eContainer());
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		MapModelItem modelElement = (MapModelItem) containerView.getElement();
		LinkedList<MapNodeDescriptor> result = new LinkedList<MapNodeDescriptor>();
		for (Iterator<?> it = modelElement.getProperty().iterator(); it.hasNext();) {
			ItemProperty childElement = (ItemProperty) it.next();
			if (childElement.getDescriptor().getType() == IPropertyDescriptor.Type.Reference) {
				result.add(new MapNodeDescriptor(childElement, 3014));
			}
		}
		return result;
	}

	/**
	 * @generated NOT
	 */
	public static List<MapLinkDescriptor> getMap_1000ContainedLinks(View view) {
		List<MapLinkDescriptor> links = new ArrayList<MapLinkDescriptor>();

		Map map = (Map) view.getElement();

		for (Iterator it = map.getFilter().iterator(); it.hasNext();) {
			Filter f = (Filter) it.next();
			List<IContainer> sourcContainers = f.getInvolvedContainers();
			for (RSourceItem it2 : ((RClause) f.getMapReference()).getRealSourceRef()) {
				links.add(new MapLinkDescriptor(f, (!(it2 instanceof RVariable) && !(it2 instanceof RParameter)) ? it2.getDataModel().eContainer() : it2.getDataModel(), null, -1,
						sourcContainers.contains(it2.getDataModel().eContainer()) ? "joinLink" : "joinDeductedLink"));
			}
		}

		for (Iterator it = map.getOperator().iterator(); it.hasNext();) {
			Operator op = (Operator) it.next();
			if (op.getFilteringDataSet() != null) {
				links.add(new MapLinkDescriptor(op, op.getFilteringDataSet(), null, -1, "operatorLink", null, null, op.getFilteringDataSet()));
			}
		}

		for (Iterator it = map.getJoin().iterator(); it.hasNext();) {
			Join f = (Join) it.next();

			DataSet parent = null;

			List<EObject> linkedObject = new ArrayList<EObject>();
			if (f.getLeft() != null && f.getRight() != null && f.getLeft().getDataset() != f.getRight().getDataset()) {
				if (f.getLeft().getDataset().getParent().contains(f.getRight().getDataset()))
					parent = f.getRight().getDataset();
				else if (f.getLeft().getDataset().getChild().contains(f.getRight().getDataset()))
					parent = f.getLeft().getDataset();
			}

			List<IContainer> sourcContainers = f.getInvolvedContainers();
			for (RSourceItem it2 : ((RClause) f.getMapReference()).getRealSourceRef()) {
				EObject obj = ((!(it2 instanceof RVariable) && !(it2 instanceof RParameter)) ? it2.getDataModel().eContainer() : it2.getDataModel());
				if ((parent != null && !parent.getContainer().contains(obj) && (obj == f.getRight() || obj == f.getLeft())) || linkedObject.contains(obj))
					continue;

				links.add(new MapLinkDescriptor(f, obj, null, -1,
						sourcContainers.contains(it2.getDataModel().eContainer()) ? "joinLink" : "joinDeductedLink"));
				linkedObject.add(obj);
			}
			if (f.getRight() != null && (parent == null || !parent.getContainer().contains(f.getRight()) ) && !linkedObject.contains(f.getRight())) {
				if (parent != null) {
					links.add(new MapLinkDescriptor(f, f.getRight(), null, -1, "inheritanceLink"));
					linkedObject.add(f.getRight());
				} else {
					links.add(new MapLinkDescriptor(f, f.getRight(), null, -1, "joinLink"));
					linkedObject.add(f.getRight());
				}
			}
			if (f.getLeft() != null && (parent == null || !parent.getContainer().contains(f.getLeft()) ) && !linkedObject.contains(f.getLeft())) {
				if (parent != null) {
					links.add(new MapLinkDescriptor(f, f.getLeft(), null, -1, "inheritanceLink"));
					linkedObject.add(f.getLeft());
				} else {
					links.add(new MapLinkDescriptor(f, f.getLeft(), null, -1, "joinLink"));
					linkedObject.add(f.getLeft());
				}

			}
		}

		MultiStatus ms = new MultiStatus("com.zenriza.gmf.map.diagram", 2,
				NLS.bind(Messages.MapDiagramUpdater_2, map.eResource().getURI().toPlatformString(true)), null);

		for (Iterator it = map.getContainer().iterator(); it.hasNext();) {

			// for each container, get sources
			IContainer c = (IContainer) it.next();

			Set<DataSet> sourcesDatasets = new HashSet<DataSet>();
			boolean isMapped = false;

			boolean hasView = c instanceof Datastore ? !((Datastore) c).getSubsetRootField().isEmpty() : false;

			HashMap<SetDescriptor, List<MapLinkDescriptor>> descriptors = new HashMap<SetDescriptor, List<MapLinkDescriptor>>();
			HashMap<SetDescriptor, Set<DataSet>> setDescriptorSourceDataset = new HashMap<SetDescriptor, Set<DataSet>>();

			for (Iterator it2 = c.getSetDescriptor().iterator(); it2.hasNext();) {
				SetDescriptor d = (SetDescriptor) it2.next();

				setDescriptorSourceDataset.put(d, new HashSet<DataSet>());

				List<MapLinkDescriptor> targetSetLinkDescriptors = new ArrayList<MapLinkDescriptor>();
				descriptors.put(d, targetSetLinkDescriptors);

				for (Iterator it3 = c.getLogicalField().iterator(); it3.hasNext();) {

					ILogicalField f = (ILogicalField) it3.next();

					Expression e = f.getExpression(d);
					if (e != null && e.getExpression() != null && !e.getExpression().trim().isEmpty()) {
						isMapped = true;

						for (RSourceItem i : ((RExpression) e.getMapReference()).getSourceRef()) {
							if (i instanceof RVariable || i instanceof RParameter) {
								links.add(new MapLinkDescriptor(c, i.getDataModel(), null, -1, "targetLink", f, i.getDataModel(), null));
							} else if (i instanceof RLogicalField)
								if (((IContainer) i.getDataModel().eContainer()) != null && ((IContainer) i.getDataModel().eContainer()) != e.eContainer().eContainer()) { // no self link on target logical fields
									setDescriptorSourceDataset.get(d).add(((IContainer) i.getDataModel().eContainer()).getDataset());
									sourcesDatasets.add(((IContainer) i.getDataModel().eContainer()).getDataset());
									links.add(new MapLinkDescriptor(c, i.getDataModel().eContainer(), null, -1, "targetLink", f, i.getDataModel(), e.getSetDescriptorRef()));
									targetSetLinkDescriptors
											.add(new MapLinkDescriptor(c, null, null, -1, "targetSetLink", f, i.getDataModel(), e.getSetDescriptorRef()));
								}

						}
					}
				}
			}

			if (isMapped) {

				if (!hasView) {
					List<DataSet> toRemove = new ArrayList<>();

					for (DataSet ds : sourcesDatasets) {
						if (ds == null)
							toRemove.add(ds);

						else
							for (DataSet p : ds.getParent()) {

								List<DataSet> parentToExplcure = new ArrayList<>(InheritanceHelper.getDataSetHierarchy(p));
								for (SetDescriptor d : setDescriptorSourceDataset.keySet()) {
									if (setDescriptorSourceDataset.get(d).size() == 1)
										parentToExplcure.removeAll(setDescriptorSourceDataset.get(d));
								}
								toRemove.addAll(parentToExplcure);
							}
					}
					sourcesDatasets.removeAll(toRemove);
				}

				for (Iterator it2 = sourcesDatasets.iterator(); it2.hasNext();) {
					DataSet ds = (DataSet) it2.next();
					if (ds != null)
						links.add(new MapLinkDescriptor(c, ds, null, -1, "targetDataSetLink", null, null, ds));
				}

				// for targetFilters
				for (TargetFilter f : c.getTargetFilter()) {
					DataSet ds = f.getDataSet();

					if (ds == null) {
						links.add(new MapLinkDescriptor(f, c, null, -1, "joinLink"));
						continue;
					}

					RMap eObject = (RMap) ((Map) f.eContainer().eContainer()).getMapReference();

					RTargetSet ts = eObject.getTargetSetRef((IContainer) f.eContainer());

					if (ts != null) {

						List<DataSet> legacy = InheritanceHelper.getDataSetLegacy(ds);

						Set<DataSet> concernedDataSets = new HashSet<>();

						for (DataSet _d : ts.getSourceSet().getDataSet())
							if (legacy.contains(_d))
								concernedDataSets.add(_d);

						List<DataSet> dataSetstoRemove = new ArrayList<DataSet>();

						for (DataSet d : concernedDataSets)
							InheritanceHelper.getDataSetHierarchy(d).stream().filter(e -> e != d).forEach(e -> dataSetstoRemove.add(e));

						concernedDataSets.removeAll(dataSetstoRemove);

						for (DataSet d : concernedDataSets) {
							links.add(new MapLinkDescriptor(f, c, null, -1, "joinLink", null, null, d));
						}

						if (concernedDataSets.isEmpty())
							links.add(new MapLinkDescriptor(f, c, null, -1, "joinLink", null, null, ds));

					} else {

						links.add(new MapLinkDescriptor(f, c, null, -1, "joinLink"));
						continue;
					}
				}
			}

			links.addAll(descriptors.entrySet().stream().flatMap(e -> e.getValue().stream()).toList());
		}

		if (ms.getChildren().length > 0)
			MapDiagramEditorPlugin.getInstance().getLog().log(ms);
		return links;
	}

	/**
	 * @generated 
	 */
	private static List<MapNodeDescriptor> getOutlinerFieldCompartment_7091SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		ISerde modelElement = (ISerde) containerView.getElement();
		LinkedList<MapNodeDescriptor> result = new LinkedList<MapNodeDescriptor>();
		for (Iterator<SerdeField> it = modelElement.getField().iterator(); it.hasNext();) {
			SerdeField childElement = it.next();
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, childElement);
			if (visualID == OutlinerFieldEditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(childElement, visualID));
			}
		}
		return result;
	}

	/**
	 * @generated NOT
	 */
	private static List<MapNodeDescriptor> getSerdeOutputCompartment7092SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		List<MapNodeDescriptor> result = new LinkedList<MapNodeDescriptor>();
		EObject element;
		if ((element = containerView.getElement()) instanceof Outliner) {
			Outliner modelElement = (Outliner) element;
			modelElement.getOutputField().stream()
				.filter(f -> isFieldVisible(modelElement.isFieldSelectorEnabled(), f, containerView, modelElement))
				.filter(f -> MapVisualIDRegistry.getNodeVisualID(view, f) == 3008)
				.forEach(f -> result.add(new MapNodeDescriptor(f, 3008)));
		} else if ((element = containerView.getElement()) instanceof Inliner) {
			Inliner modelElement = (Inliner) element;
			int visualID = MapVisualIDRegistry.getNodeVisualID(view, modelElement.getOutputField());
			if (visualID == QueryFieldEditPart.VISUAL_ID) {
				result.add(new MapNodeDescriptor(modelElement.getOutputField(), 3002));
			}
		}
		return result;
	}

	/**
	 * @generated
	 */
	private static List<MapNodeDescriptor> getOutliner_2009SemanticChildren(View view) {
		if (!(view.eContainer() instanceof View)) {
			return Collections.emptyList();
		}
		View containerView = (View) view.eContainer();
		if (!containerView.isSetElement()) {
			return Collections.emptyList();
		}
		Outliner modelElement = (Outliner) containerView.getElement();
		LinkedList<MapNodeDescriptor> result = new LinkedList<MapNodeDescriptor>();
		int visualID = MapVisualIDRegistry.getNodeVisualID(view, modelElement.getInputField());
		if (visualID == QueryFieldEditPart.VISUAL_ID) {
			result.add(new MapNodeDescriptor(modelElement.getInputField(), visualID));
		}
		return result;
	}

}
