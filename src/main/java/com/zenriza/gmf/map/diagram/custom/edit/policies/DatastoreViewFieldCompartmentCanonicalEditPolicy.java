package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.policies.CollapsableFieldCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.notation.mappingNotation.NodeView;
import com.zenriza.map.diagram.part.MapDiagramUpdater;
import com.zenriza.map.diagram.part.MapNodeDescriptor;
import com.zenriza.map.diagram.edit.parts.FieldEditPart;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class DatastoreViewFieldCompartmentCanonicalEditPolicy extends
		CollapsableFieldCompartmentCanonicalEditPolicy {

	/**
	 * @generated
	 */
	public DatastoreViewFieldCompartmentCanonicalEditPolicy() {
		super(MapPackage.eINSTANCE.getDatastore_Field(), view -> 3008 == MapVisualIDRegistry.getVisualID(view),
				view -> MapDiagramUpdater.getSemanticChildren(view), MapPackage.eINSTANCE.getDatastore_FieldSelectorEnabled());
	}

	/**
	 * @generated NOT
	 */
	protected List<MapNodeDescriptor> getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		if (viewObject.eContainer() instanceof View == false) {
			return Collections.<MapNodeDescriptor> emptyList();
		}
		NodeView containerView = (NodeView) viewObject.eContainer();

		if (false == containerView.isSetElement()) {
			return Collections.<MapNodeDescriptor> emptyList();
		}
		
		Datastore modelElement = (Datastore) containerView.getElement();
		LinkedList<MapNodeDescriptor> result = new LinkedList<MapNodeDescriptor>();
		// the datastore view's own root field comes first
		result.add(new MapNodeDescriptor(containerView.getSubElement(), 3008));
		
		// try to populate the rest based on the current level
		for (Iterator<?> it = ((Field) containerView.getSubElement())
				.getDescendants().iterator(); it.hasNext();) {
			Field childElement = (Field) it.next();
			// don't return anything that we are not supposed to be showing
			if ((modelElement.isFieldSelectorEnabled())
					&& (!childElement.isInView())) {
				continue;
			}
			boolean inView = false;

			for (Object o : viewObject.getDiagram().getChildren()) {
				View v = (View) o;
				if(v != containerView) {
					if (v.getElement() == modelElement && v instanceof NodeView ) {
						if(((Field)(((NodeView)v).getSubElement())).getChildren().contains(childElement)) {
							inView=true;
							break;
						}
					}
				}
			}			
			if (!inView) {
				int visualID = MapVisualIDRegistry.getNodeVisualID(viewObject,
						childElement);
				if (visualID == FieldEditPart.VISUAL_ID) {
					result.add(new MapNodeDescriptor(childElement, visualID));
				}
			}
		}
		return result;
	}
}
