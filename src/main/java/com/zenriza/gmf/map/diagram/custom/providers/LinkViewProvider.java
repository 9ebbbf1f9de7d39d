/*
 * Extends the generated Map view provider so it creates the notation views that the custom edit
 * parts display: type-2006 nodes, computed-field compartments, the two computed alias labels, item
 * properties, datastore views, wrapping labels and the custom link edges. GMF calls the two
 * provides overloads to decide whether a node or edge request is handled here, then createNode or
 * createEdge to build the view. Requests not claimed here fall back to MapViewProvider. Datastore
 * nodes built by the superclass also receive a computed-field compartment.
 */
package com.zenriza.gmf.map.diagram.custom.providers;

import com.zenriza.map.DataSet;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.diagram.notation.mappingNotation.MappingNotationFactory;
import com.zenriza.map.diagram.notation.mappingNotation.NodeView;
import com.zenriza.map.diagram.part.MapLinkDescriptor;
import com.zenriza.map.diagram.edit.parts.ComputedFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreComputedAliasEditPart;
import com.zenriza.map.diagram.edit.parts.ItemPropertyEditPart;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.diagram.edit.parts.QueryComputedAliasEditPart;
import com.zenriza.map.diagram.edit.parts.WrappingLabelEditPart;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapViewProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.providers.IViewProvider;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateEdgeViewOperation;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateNodeViewOperation;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.RelativeBendpoints;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.runtime.notation.datatype.RelativeBendpoint;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;

public class LinkViewProvider extends MapViewProvider implements IViewProvider {
	public static class CustomLinkDescriptor {

	}

	/**
	 * The adapter's element is first resolved through its editing domain so a proxy is not used as
	 * the semantic element. A TargetFilter is checked before the hint, so it always becomes a
	 * type-2006 node whatever hint was passed; the remaining branches match the hint against
	 * registry types, and unmatched requests go to the superclass.
	 */
	@Override
	public Node createNode(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		EObject eObject = (EObject) semanticAdapter.getAdapter(EObject.class);
		if (eObject != null) {
			eObject = EMFCoreUtil.resolve(TransactionUtil.getEditingDomain(eObject), eObject);
		}
		if (eObject instanceof TargetFilter) {
			// The DataSet is taken from the same adapter and becomes the new node's sub element.
			return createTargetFilter_2006(eObject, (DataSet) semanticAdapter.getAdapter(DataSet.class), containerView, index, persisted,
					preferencesHint);
		}

		if (MapVisualIDRegistry.getType(ComputedFieldCompartmentEditPart.VISUAL_ID).equals(semanticHint)) {
			// Uses the same flags as the compartment that createDatastore_2004 adds to datastore
			// nodes.
			return createCompartment(containerView, MapVisualIDRegistry.getType(ComputedFieldCompartmentEditPart.VISUAL_ID), true, false, false, false);
		}

		if (MapVisualIDRegistry.getType(DatastoreComputedAliasEditPart.VISUAL_ID).equals(semanticHint)) {
			Node label = createLabel(containerView, MapVisualIDRegistry.getType(DatastoreComputedAliasEditPart.VISUAL_ID));
			// Both computed alias labels get a DrawerStyle on top of what createLabel sets up.
			label.getStyles().add(NotationFactory.eINSTANCE.createDrawerStyle());
			return label;
		}
		
		if (MapVisualIDRegistry.getType(QueryComputedAliasEditPart.VISUAL_ID).equals(semanticHint)) {
			Node label = createLabel(containerView, MapVisualIDRegistry.getType(QueryComputedAliasEditPart.VISUAL_ID));
			label.getStyles().add(NotationFactory.eINSTANCE.createDrawerStyle());
			return label;
		}
		
		if (MapVisualIDRegistry.getType(ItemPropertyEditPart.VISUAL_ID).equals(semanticHint)) {
			return createItemProperty_3014(eObject, containerView, index, persisted, preferencesHint);
		}
		
		// The datastore view is matched by a literal hint rather than a registry type.
		if( "datastore.view".equals(semanticHint) ) {
			return createDatastoreView(eObject, containerView, index, persisted, preferencesHint);
		}
		
		if (MapVisualIDRegistry.getType(WrappingLabelEditPart.VISUAL_ID).equals(semanticHint)) {
			return createLabel(containerView, MapVisualIDRegistry.getType(WrappingLabelEditPart.VISUAL_ID));
		}

		return super.createNode(semanticAdapter, containerView, semanticHint, index, persisted, preferencesHint);
	}

	/**
	 * Returns the node whose GMF notation type is <code>2006</code>.
	 *
	 * @param domainElement
	 *            The semantic EObject corresponding to the node.
	 * @param ds
	 *            The data set set as sub element of the node view.
	 * @param containerView
	 *            The view the node is inserted into.
	 * @param index
	 *            The insertion index in the container view.
	 * @param persisted
	 *            Whether the node is persisted.
	 * @param preferencesHint
	 *            The preference to use.
	 *
	 * @return The node based on its GMF notation.
	 */
	public Node createTargetFilter_2006(EObject domainElement, DataSet ds, View containerView, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node node = null;
		// Built as a NodeView so the DataSet can be attached as its sub element.
		NodeView nv = MappingNotationFactory.eINSTANCE.createNodeView();
		nv.setSubElement(ds);
		node = nv;

		// Description, font and fill styles plus a Bounds constraint are added before insertion,
		// so the node is complete when it enters the container.
		node.getStyles().add(NotationFactory.eINSTANCE.createDescriptionStyle());
		node.getStyles().add(NotationFactory.eINSTANCE.createFontStyle());
		node.getStyles().add(NotationFactory.eINSTANCE.createFillStyle());
		node.setLayoutConstraint(NotationFactory.eINSTANCE.createBounds());

		node.setType("2006");
		ViewUtil.insertChildView(containerView, node, index, persisted);
		// The semantic element is set only after the node is inserted at the requested index.
		node.setElement(domainElement);
		IPreferenceStore prefStore = (IPreferenceStore) preferencesHint.getPreferenceStore();
		// Finds the font style added above; its name and height come from the default font
		// preference, and bold and italic are decoded from the SWT style bits, so a style of
		// SWT.BOLD | SWT.ITALIC sets both flags.
		FontStyle nodeFontStyle = (FontStyle) node.getStyle(NotationPackage.Literals.FONT_STYLE);
		if (nodeFontStyle != null) {
			FontData fontData = PreferenceConverter.getFontData(prefStore, "Appearance.defaultFont");
			nodeFontStyle.setFontName(fontData.getName());
			nodeFontStyle.setFontHeight(fontData.getHeight());
			nodeFontStyle.setBold((fontData.getStyle() & SWT.BOLD) != 0);
			nodeFontStyle.setItalic((fontData.getStyle() & SWT.ITALIC) != 0);
			RGB fontRGB = PreferenceConverter.getColor(prefStore, "Appearance.fontColor");
			// Colors are stored in the integer form produced by RGBToInteger.
			nodeFontStyle.setFontColor(FigureUtilities.RGBToInteger(fontRGB));
		}
		RGB fillRGB = PreferenceConverter.getColor(prefStore, "Appearance.fillColor");
		// Sets the fill color through ViewUtil on the fill style added above.
		ViewUtil.setStructuralFeatureValue(node, NotationPackage.eINSTANCE.getFillStyle_FillColor(), FigureUtilities.RGBToInteger(fillRGB));
		return node;
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected boolean provides(CreateNodeViewOperation op) {
		IAdaptable semanticAdapter = op.getSemanticAdapter();
		// Without a semantic adapter nothing here is claimed and the superclass decides.
		if ((semanticAdapter = op.getSemanticAdapter()) != null) {

			EObject domainObject = null;
			EObject eObject = (EObject) semanticAdapter.getAdapter(EObject.class);
			if (eObject != null) {
				domainObject = EMFCoreUtil.resolve(TransactionUtil.getEditingDomain(eObject), eObject);
			}
			// The datastore view case tests the resolved object and needs a Field; the cases below
			// test the adapter's object as returned.
			if ("datastore.view".equals(op.getSemanticHint()) && domainObject instanceof Field) {
				return true;
			}
			// Type-2006 nodes are accepted only directly inside the Map diagram view, judged by
			// the container's visual ID.
			if ("2006".equals(op.getSemanticHint()) && MapVisualIDRegistry.getVisualID(op.getContainerView()) == MapEditPart.VISUAL_ID) {
				return true;
			}
			// Hints 7007, 5009 and 5008 are accepted for any IContainer element.
			if ("7007".equals(op.getSemanticHint()) && eObject instanceof IContainer) {
				return true;
			}
			if ("5009".equals(op.getSemanticHint()) && eObject instanceof IContainer) {
				return true;
			}
			
			if ("5008".equals(op.getSemanticHint()) && eObject instanceof IContainer) {
				return true;
			}
			// Hint 3014 needs an ItemProperty whose container is an ILogicalField.
			if ("3014".equals(op.getSemanticHint()) && eObject instanceof ItemProperty
					&& eObject.eContainer() instanceof ILogicalField) {
				return true;
			}
		}
		return super.provides(op);

	}

	@Override
	protected boolean provides(CreateEdgeViewOperation operation) {
		// Claims the seven custom link hints, each of which createEdge builds.
		if ("inheritanceLink".equals(operation.getSemanticHint()) || "joinDeductedLink".equals(operation.getSemanticHint())
				|| "joinLink".equals(operation.getSemanticHint()) || "targetSetLink".equals(operation.getSemanticHint())
				|| "targetDataSetLink".equals(operation.getSemanticHint()) || "targetLink".equals(operation.getSemanticHint())
				|| "operatorLink".equals(operation.getSemanticHint())) {
			return true;
		}
		return super.provides(operation);
	}

	@Override
	public Edge createEdge(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		// Precondition: the adapter must yield a LinkDescriptorAdapter, which supplies the source
		// and destination views.
		MapLinkDescriptor.LinkDescriptorAdapter linkAdapter = (MapLinkDescriptor.LinkDescriptorAdapter) semanticAdapter
				.getAdapter(MapLinkDescriptor.LinkDescriptorAdapter.class);
		Edge e = NotationFactory.eINSTANCE.createEdge();
		e.setSource(linkAdapter.getSource());
		e.setTarget(linkAdapter.getDestination());

		// choose the element according to the link type
		if ("targetSetLink".equals(semanticHint) || "targetDataSetLink".equals(semanticHint) || "operatorLink".equals(semanticHint)) {
			e.setElement(linkAdapter.getSetDesc());
		} else {
			e.setElement(null);
			if ("joinLink".equals(semanticHint) || "joinDeductedLink".equals(semanticHint)) {
				if (linkAdapter.getSource() != null && linkAdapter.getSource().getElement() instanceof TargetFilter) {
					e.setElement(linkAdapter.getSetDesc());
				} else if (linkAdapter.getDestination() != null && linkAdapter.getDestination().getElement() instanceof TargetFilter) {
					e.setElement(linkAdapter.getSetDesc());
				}
			}
		}
		// The edge gets a RelativeBendpoints object holding two default entries, so its bendpoint
		// list is never empty.
		e.setBendpoints(NotationFactory.eINSTANCE.createRelativeBendpoints());

		e.setType(semanticHint);
		List bendpoints = new ArrayList();
		bendpoints.add(new RelativeBendpoint());
		bendpoints.add(new RelativeBendpoint());
		((RelativeBendpoints) e.getBendpoints()).setPoints(bendpoints);
		((Diagram) containerView).insertEdge(e, true);
		return e;
	}

	@Override
	public Node createDatastore_2004(EObject domainElement, View containerView, int index, boolean persisted, PreferencesHint preferencesHint) {
		// After the superclass builds the datastore node, a computed-field compartment is added
		// with the same flags as the compartment branch in createNode.
		Node node = super.createDatastore_2004(domainElement, containerView, index, persisted, preferencesHint);
		createCompartment(node, MapVisualIDRegistry.getType(ComputedFieldCompartmentEditPart.VISUAL_ID), true, false, false, false);
		return node;
	}

	@Override
	public Node createQuery_2001(EObject domainElement, View containerView, int index, boolean persisted, PreferencesHint preferencesHint) {
		// Query nodes are built unchanged by the superclass and get no extra compartment.
		Node node = super.createQuery_2001(domainElement, containerView, index, persisted, preferencesHint);
		return node;
	}
}
