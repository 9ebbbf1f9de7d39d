/*
 * Set-descriptor compartment inside a datastore node. It installs policies for creating, dragging
 * and syncing set descriptor views, and it ignores ratio changes. createDefaultEditPolicies runs
 * the superclass defaults first, and then fills the semantic, creation, drag-drop and canonical
 * roles.
 */
package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.parts.SetCompartmentEditPart;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.commands.SetDescriptorCreateCommand;
import com.zenriza.map.diagram.edit.policies.CompartmentSemanticEditPolicy;
import com.zenriza.map.diagram.edit.policies.FeatureCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.part.MapDiagramUpdater;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent;

/**
 * Compartment holding a datastore's set descriptors.
 */
public class DatastoreDatastoreSetCompartmentEditPart extends
		SetCompartmentEditPart 
{
    /**
     * DatastoreEditPart routes SetDescriptor creation requests to this compartment through the
     * semantic hint derived from this ID.
     */
    public static final int VISUAL_ID = 7003;

    public DatastoreDatastoreSetCompartmentEditPart(View view) {
        super(view);
    }

    public String getCompartmentName() {
        return null;
    }

    /**
     * Unlike the field compartment, this keeps the superclass figure and its layout unchanged, so
     * major-axis stretching is not switched off.
     */
    public IFigure createFigure() {
        IFigure result = super.createFigure();
        return result;
    }

    protected void createDefaultEditPolicies() {
        // Superclass policies are installed first, so the roles installed below replace any policy
        // the superclass set for the same role.
        super.createDefaultEditPolicies();
        // A SetDescriptor_3007 created inside a Datastore_2004 gets a new
        // SetDescriptorCreateCommand built from that creation request.
        installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new CompartmentSemanticEditPolicy(
                MapElementTypes.Datastore_2004, MapElementTypes.SetDescriptor_3007,
                (CreateElementRequest request) ->  new SetDescriptorCreateCommand(request)));
        installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicyWithCustomReparent(
                MapVisualIDRegistry.TYPED_INSTANCE));
        installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new DragDropEditPolicy());
        // Set descriptor views are synced with the datastore's setDescriptor feature. Only views
        // with visual ID 3007 are treated as its children.
        installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new FeatureCompartmentCanonicalEditPolicy(
                MapPackage.eINSTANCE.getDatastore_SetDescriptor(), view ->  SetDescriptor2EditPart.VISUAL_ID == MapVisualIDRegistry.getVisualID(view), view -> MapDiagramUpdater.getSemanticChildren(view)));
    }
    
    /**
     * Empty on purpose, so no ratio reaches the superclass and the compartment keeps its own size.
     */
    protected void setRatio(Double ratio) {
		// Ratio changes are ignored for this compartment
	}
    
}
