/*
 * Provides the field compartment inside a datastore node. It installs policies that create
 * Field_3008 elements, accept drag and drop, and keep the field views in step with the datastore's
 * field list; that sync is filtered to visual id 3008 and is also given the fieldSelectorEnabled
 * attribute. After the superclass has handled a notification, it refreshes field labels or field
 * edit parts when the set descriptors, the field selector flag, a field's inView value or the
 * update key reference change.
 */
package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.parts.CompartmentEditPart;
import com.zenriza.map.Datastore;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.commands.FieldCreateCommand;
import com.zenriza.map.diagram.edit.policies.CollapsableFieldCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.edit.policies.CompartmentSemanticEditPolicy;
import com.zenriza.map.diagram.part.MapDiagramUpdater;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableCompartmentEditPolicy;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent;

public class DatastoreDatastoreFieldCompartmentEditPart extends
		CompartmentEditPart 
{
    /**
     * Visual id of this compartment; DatastoreEditPart finds the compartment through the registry
     * type for this id when it routes field creation and refreshes.
     */
    public static final int VISUAL_ID = 7004;

    public DatastoreDatastoreFieldCompartmentEditPart(View view) {
        super(view);
    }

    protected boolean hasModelChildrenChanged(Notification evt) {
        return false;
    }

    public String getCompartmentName() {
        return null;
    }

    /**
     * The cast expects the layout manager made by the superclass to be a ConstrainedToolbarLayout
     * and throws ClassCastException otherwise; turning off major-axis stretch keeps field rows at
     * their preferred size instead of spreading them to fill the compartment.
     */
    public IFigure createFigure() {
        IFigure result = super.createFigure();
        ((ConstrainedToolbarLayout)result.getLayoutManager()).setStretchMajorAxis(false);
        return result;
    }

    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        // The string is the GEF primary drag role, so a resizable-compartment policy takes over
        // dragging and resizing of this compartment.
        installEditPolicy("PrimaryDrag Policy", new ResizableCompartmentEditPolicy());
        // Field creation requests aimed at a Datastore_2004 element are turned into
        // FieldCreateCommand instances by the factory lambda.
        installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new CompartmentSemanticEditPolicy(
                MapElementTypes.Datastore_2004, MapElementTypes.Field_3008,
                (CreateElementRequest request) ->  new FieldCreateCommand(request)));
        installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicyWithCustomReparent(
                MapVisualIDRegistry.TYPED_INSTANCE));
        installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new DragDropEditPolicy());
        // Keeps only child views whose visual id is 3008, takes the semantic children from
        // MapDiagramUpdater, and passes the fieldSelectorEnabled attribute alongside the Datastore
        // field feature.
        installEditPolicy(EditPolicyRoles.CANONICAL_ROLE,
				new CollapsableFieldCompartmentCanonicalEditPolicy(
						MapPackage.eINSTANCE.getDatastore_Field(),
						view -> 3008 == MapVisualIDRegistry.getVisualID(view),
						view -> MapDiagramUpdater.getSemanticChildren(view),
						MapPackage.eINSTANCE.getDatastore_FieldSelectorEnabled()));
    }
    
    @Override
	protected void setRatio(Double ratio) {
		// A ratio is applied only when the parent figure is laid out by a
		// ConstrainedToolbarLayout; under any other parent layout the call is ignored.
		if (getFigure().getParent().getLayoutManager() instanceof ConstrainedToolbarLayout) {
			super.setRatio(ratio);
		}
	}
    
    @SuppressWarnings({ "rawtypes", "unchecked" })
	protected List getSortedChildren() {
		// Child ordering comes entirely from the static helper on the base class.
		return  CompartmentEditPart.getSortedChildren(this);

    }
	
	protected void handleNotificationEvent(
			Notification notification) {
		
		super.handleNotificationEvent(notification);
		
		// A set descriptor is removed, one or many at once; field labels are refreshed only once
		// the container has no set descriptors left, so they show the state with an empty set
		// list.
		if (notification.getFeature() == MapPackage.eINSTANCE.getDatastore_SetDescriptor())
			if (notification.getEventType() == Notification.REMOVE || notification.getEventType() == Notification.REMOVE_MANY) {
				EObject o = resolveSemanticElement();
				if (o instanceof IContainer && ((IContainer)o).getSetDescriptor().isEmpty())
					for (Object c : this.getChildren())
						if (c instanceof FieldEditPart)
							((FieldEditPart)c).refreshLabel();
			}
		
		// We only need to respond to changes in the fieldSelectorEnabled flag or the inView field of a field if fieldSelectorEnabled
		// is set.  If fieldSelectorEnabled is false and a field is added/removed then the edit parts would already be refreshed.
		boolean refreshCanonical = false;
		// A change to the fieldSelectorEnabled flag always triggers the canonical refresh,
		// whatever the new value is.
		if (notification.getFeature() == MapPackage.eINSTANCE.getDatastore_FieldSelectorEnabled())
			refreshCanonical = true;
		else if (notification.getEventType() == 9999 && notification.getFeature() == MapPackage.eINSTANCE.getField_InView()) {
			// An inView change matters only for event type 9999; the cast assumes this
			// compartment's semantic element is a Datastore.
			Datastore ds = (Datastore)resolveSemanticElement();
			if (ds.isFieldSelectorEnabled())
				refreshCanonical = true;
		}
		if (refreshCanonical) {
			// Every canonical policy registered for the datastore is visited, but only the
			// collapsable field policies refresh; each match also refreshes every FieldEditPart,
			// so two matching policies refresh the fields twice.
			List editPolicies = CanonicalEditPolicy.getRegisteredEditPolicies(resolveSemanticElement());
			for (Iterator it = editPolicies.iterator(); it.hasNext();) {
				CanonicalEditPolicy nextEditPolicy = (CanonicalEditPolicy) it.next();
				if (nextEditPolicy instanceof CollapsableFieldCompartmentCanonicalEditPolicy) {
					nextEditPolicy.refresh();		
					for (Object o : getChildren())
						if (o instanceof FieldEditPart)
							((FieldEditPart)o).refresh();
				}
			}
		}

		// An update key reference change refreshes the field edit parts only when the canonical
		// branch above has not already done so.
		if (!refreshCanonical && notification.getFeature() == MapPackage.eINSTANCE.getDatastore_UpdateKeyRef()) {
			for (Object o : getChildren())
				if (o instanceof FieldEditPart)
					((FieldEditPart)o).refresh();
			return;
		}
		
	}
	
	/**
	 * Always reports support for compact mode.
	 */
	public boolean supportCompactMode() {
		return true;
	}
	
}
