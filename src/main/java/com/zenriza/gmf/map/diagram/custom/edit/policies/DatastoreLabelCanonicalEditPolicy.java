/*
 * Keeps the staging area label views of a datastore in step with its model. The super constructor
 * gets the staging-area feature, a test for the label's visual ID and the query for the 5007
 * semantic children. Children are listed only while the resolved element is an IContainer with a
 * staging area; otherwise the list is empty.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.parts.WrappingLabelEditPart;
import com.zenriza.map.diagram.edit.policies.FeatureCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.part.MapDiagramUpdater;
import com.zenriza.map.diagram.part.MapNodeDescriptor;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Shows the staging area label (5007) of a datastore while the datastore has a staging area.
 */
public class DatastoreLabelCanonicalEditPolicy extends FeatureCompartmentCanonicalEditPolicy {

	public DatastoreLabelCanonicalEditPolicy() {
		super(MapPackage.eINSTANCE.getDatastore_StagingArea(),
				view -> WrappingLabelEditPart.VISUAL_ID == MapVisualIDRegistry.getVisualID(view),
				view -> MapDiagramUpdater.getDatastoreLabel_5007SemanticChildren(view));
	}

	@Override
	protected List<MapNodeDescriptor> getSemanticChildrenList() {
		EObject element = resolveSemanticElement();
		if (element instanceof IContainer && ((IContainer) element).getStagingArea() != null) {
			return super.getSemanticChildrenList();
		}
		return Collections.<MapNodeDescriptor> emptyList();
	}

	/**
	 * The label is a child of the datastore's own view.
	 */
	@Override
	protected boolean isMyDiagramElement(View view) {
		// Views of the right kind that sit deeper than the host's direct children are not treated
		// as this policy's own.
		return super.isMyDiagramElement(view) && view.eContainer() == getHost().getModel();
	}
}
