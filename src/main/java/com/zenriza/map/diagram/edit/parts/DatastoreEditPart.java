/*
 * Displays a datastore as a 40x40 default-size node plate with a StackLayout that holds a
 * ContainerFigure, and uses that figure as the content pane. Alias, computed-alias and wrapping
 * labels are bound to fixed subfigures of the ContainerFigure rather than added as children. The
 * field, constraint, set, computed-field and property compartments each go into their own named
 * panel. Create requests for fields, constraints and set descriptors are redirected to the
 * matching compartment. A change to the subset root field refreshes the parent's canonical policy,
 * the field compartment policies and the affected field.
 */
package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.SetCompartmentEditPart;
import com.zenriza.gmf.map.diagram.custom.figures.ContainerFigure;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.policies.CollapsableFieldCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.edit.policies.DatastoreItemSemanticEditPolicy;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent;
import org.eclipse.swt.graphics.Color;

public class DatastoreEditPart extends ContainerEditPart {
    /**
     * Matches the Datastore_2004 element type named when the field compartment builds its semantic
     * policy.
     */
    public static final int VISUAL_ID = 2004;

    /**
     * Assigned in createNodeFigure; while it is null, getContentPane falls back to the superclass.
     */
    protected IFigure contentPane;

    /**
     * Assigned by createNodeShape; the colour and line setters do nothing until it exists.
     */
    protected IFigure primaryShape;

    public DatastoreEditPart(View view) {
        super(view);
    }

    protected void createDefaultEditPolicies() {
        // This runs before super.createDefaultEditPolicies; because GEF replaces a policy
        // installed under an existing role, anything super installs for CREATION_ROLE would
        // override this one.
        installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicyWithCustomReparent(
                MapVisualIDRegistry.TYPED_INSTANCE));
        super.createDefaultEditPolicies();
        installEditPolicy("SemanticPolicy", new DatastoreItemSemanticEditPolicy());
    	// Installed after super, so this LAYOUT_ROLE policy replaces any that super registered.
    	installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());

    }

	protected LayoutEditPolicy createLayoutEditPolicy() {
		return super.createLayoutEditPolicy();
	}

	protected IFigure createNodeShape() {
		return primaryShape = new ContainerFigure();
	}

	public ContainerFigure getPrimaryShape() {
		return (ContainerFigure) primaryShape;
	}
	
	/**
	 * Returns true when the child is one of the three label kinds, each of which draws into a
	 * fixed part of the ContainerFigure; false lets addChildVisual place the child as a normal
	 * figure.
	 */
	protected boolean addFixedChild(EditPart childEditPart) {
		
		if (childEditPart instanceof DatastoreAliasEditPart) {
			((DatastoreAliasEditPart) childEditPart)
					.setLabel(getPrimaryShape().getFigureTitleFigure());
			return true;
		}

		if (childEditPart instanceof DatastoreComputedAliasEditPart) {
			((DatastoreComputedAliasEditPart) childEditPart)
					.setLabel(getPrimaryShape().getFigureComputedFieldAlias());
			return true;
		}
		
		if (childEditPart instanceof WrappingLabelEditPart) {
			((WrappingLabelEditPart) childEditPart)
					.setLabel(getPrimaryShape().getFigureStageAreaFigure());
			return true;
		}
		return false;

	}

	/**
	 * Mirrors addFixedChild: these labels were never added as child figures, so no figure is
	 * removed for them.
	 */
	protected boolean removeFixedChild(EditPart childEditPart) {

		if (childEditPart instanceof DatastoreAliasEditPart) {
			return true;
		}
		if (childEditPart instanceof DatastoreComputedAliasEditPart)
			return true;
		if  (childEditPart instanceof WrappingLabelEditPart)
			return true;
		return false;
	}
	
	protected void addChildVisual(EditPart childEditPart, int index) {

		if (addFixedChild(childEditPart))
			return;

		// The cast assumes every non-label child is an IGraphicalEditPart.
		IFigure child = ((IGraphicalEditPart) childEditPart).getFigure();

		// Each compartment kind is handed to its own ContainerFigure panel, which assumes the
		// content pane is a ContainerFigure; the index is ignored and any other child is appended
		// at the end with -1.
		if (childEditPart instanceof DatastoreDatastoreConstraintCompartmentEditPart)
			((ContainerFigure) getContentPane()).setConstraintPanel(child);
		else if (childEditPart instanceof DatastoreDatastoreFieldCompartmentEditPart)
			((ContainerFigure) getContentPane()).setFieldPanel(child);
		else if (childEditPart instanceof SetCompartmentEditPart)
			((ContainerFigure) getContentPane()).setSetPanel(child);
		else if (childEditPart instanceof ComputedFieldCompartmentEditPart)
			((ContainerFigure) getContentPane()).setComputedFieldPanel(child);
		else if (childEditPart instanceof DatastoreContainerPropertyCompartmentEditPart)
			((ContainerFigure) getContentPane()).setPropertiesPanel(child);
		else
			super.addChildVisual(childEditPart, -1);
	}
	
	@Override
	protected void removeChildVisual(EditPart childEditPart) {
		if (removeFixedChild(childEditPart))
			return;
		// Removes the figure from whichever panel actually holds it, because compartments sit in
		// ContainerFigure panels rather than directly in the content pane.
		IFigure child = ((GraphicalEditPart) childEditPart).getFigure();
		child.getParent().remove(child);
	}


    /**
     * Every child edit part shares the single content pane.
     */
    protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
        return getContentPane();
    }

    protected NodeFigure createNodePlate() {
        DefaultSizeNodeFigure result = new DefaultSizeNodeFigure(40, 40);
        return result;
    }
    /**
     * Creates figure for this edit part.
     */
    protected NodeFigure createNodeFigure() {
        // Order matters: the shape must be created and added before setupContentPane can derive
        // the content pane from it.
        NodeFigure figure = createNodePlate();
        figure.setLayoutManager(new StackLayout());
        IFigure shape = createNodeShape();
        figure.add(shape);
        contentPane = setupContentPane(shape);

        return figure;
    }
    /**
     * Sets up the content pane for the node shape.
     * @param nodeShape the shape created by createNodeShape()
     */
    protected IFigure setupContentPane(IFigure nodeShape) {
        return super.setupContentPane(nodeShape);
    }

    /**
     * Falls back to the superclass before createNodeFigure has run.
     */
    public IFigure getContentPane() {
        if (contentPane != null) {
            return contentPane;
        }
        return super.getContentPane();
    }

    protected void setForegroundColor(Color color) {
        if (primaryShape != null) {
            primaryShape.setForegroundColor(color);
        }
    }

    protected void setBackgroundColor(Color color) {
        if (primaryShape != null) {
            primaryShape.setBackgroundColor(color);
        }
    }

    protected void setLineWidth(int width) {
        // Line width and style apply only when the primary shape is a draw2d Shape; otherwise they
        // are skipped.
        if (primaryShape instanceof Shape) {
            ((Shape) primaryShape).setLineWidth(width);
        }
    }

    protected void setLineType(int style) {
        if (primaryShape instanceof Shape) {
            ((Shape) primaryShape).setLineStyle(style);
        }
    }

    public EditPart getPrimaryChildEditPart() {
        // The alias label is treated as the node's primary child.
        return getChildBySemanticHint(MapVisualIDRegistry.getType(DatastoreAliasEditPart.VISUAL_ID));
    }
    
    /**
	 * Routes fields, constraints and sets to their respective child compartments.
	 */
    @SuppressWarnings("restriction")
public EditPart getTargetEditPart(Request request) {
    	
		// Figure out the element type so we can place it in the appropriate child container
		//
		if (request instanceof CreateViewAndElementRequest) {
			// Reads the element type being created from the request's adapter; for example, a
			// Field_3008 request returns the field compartment found through visual id 7004.
			CreateElementRequestAdapter adapter = ((CreateViewAndElementRequest)request).getViewAndElementDescriptor().getCreateElementRequestAdapter();
			IElementType type = (IElementType)adapter.getAdapter(IElementType.class);
			if (type == MapElementTypes.Field_3008)
				return getChildBySemanticHint(MapVisualIDRegistry.getType(DatastoreDatastoreFieldCompartmentEditPart.VISUAL_ID));
			else if (type == MapElementTypes.Constraint_3005)
				return getChildBySemanticHint(MapVisualIDRegistry.getType(DatastoreDatastoreConstraintCompartmentEditPart.VISUAL_ID));
			else if (type == MapElementTypes.SetDescriptor_3007)
				return getChildBySemanticHint(MapVisualIDRegistry.getType(DatastoreDatastoreSetCompartmentEditPart.VISUAL_ID));
		}
		
		// Any other request, and any type not listed above, goes through normal targeting.
		return super.getTargetEditPart(request);
	}
	
	/* Refreshes the title, the field compartment and the tooltip */
	protected void refreshAlias()
	{
		// The instanceof checks also skip the refresh when no child with that semantic hint
		// exists.
		IGraphicalEditPart gep = getChildBySemanticHint(MapVisualIDRegistry
				.getType(DatastoreAliasEditPart.VISUAL_ID));
		if (gep instanceof DatastoreAliasEditPart)
			((DatastoreAliasEditPart) gep).refreshLabel();
		
		// refresh the field list
		gep = getChildBySemanticHint(MapVisualIDRegistry
				.getType(DatastoreDatastoreFieldCompartmentEditPart.VISUAL_ID));
		if (gep instanceof DatastoreDatastoreFieldCompartmentEditPart)
			gep.refresh();
		
		this.refreshTooltip();
	}

	
	protected void handleNotificationEvent(
			Notification notification) {
		
		super.handleNotificationEvent(notification);

		// The subset root field changed. The parent's canonical policy refreshes first so that
		// node-level views can be updated, and then the field compartment policies registered for
		// this datastore refresh.
		if (notification.getFeature() == MapPackage.eINSTANCE.getDatastore_SubsetRootField()) {
			/* Refresh the parent's canonical policy, the field compartment policies
			 * and the edit part of the affected field.
			 */
			CanonicalEditPolicy mapCanonialEP = (CanonicalEditPolicy)this.getParent().getEditPolicy(EditPolicyRoles.CANONICAL_ROLE);
			 if (mapCanonialEP != null) 
				 mapCanonialEP.refresh();	
			 
				List editPolicies = CanonicalEditPolicy.getRegisteredEditPolicies(resolveSemanticElement());
				for (Iterator it = editPolicies.iterator(); it.hasNext();) {
					CanonicalEditPolicy nextEditPolicy = (CanonicalEditPolicy) it.next();
					if (nextEditPolicy instanceof CollapsableFieldCompartmentCanonicalEditPolicy) {
						nextEditPolicy.refresh();
						
					}
				}
			
			// The old value is preferred; it is null when a root is first set, and then the new
			// value is used. When both exist, only the old field's edit part is refreshed here.
			Object o = notification.getOldValue();
			if (o == null)
				o = notification.getNewValue();
			
			if (o instanceof EObject) {
				// Searches from this edit part for the view of the field object; nothing happens
				// if none is found.
				IGraphicalEditPart gep = (IGraphicalEditPart)findEditPart(this, (EObject)o);
				if (gep != null)
					gep.refresh();
			}
			// Handling stops after the subset-root change; no other feature gets extra handling
			// here.
			return;
		}
		
		
	}

}
