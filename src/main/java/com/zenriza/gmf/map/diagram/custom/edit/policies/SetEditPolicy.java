/*
 * Keeps one set descriptor of a datastore or query node marked as active and pushes that choice to
 * the node's fields and incoming links. activate() hooks a mouse listener onto each descriptor
 * figure in the host's set compartment, and a listener onto the compartment itself. Clicking a
 * descriptor, adding one or removing the active one therefore all route through
 * activate(IGraphicalEditPart). That method restyles the labels and stores the choice in a weak
 * reference. refreshFields() then refreshes the field parts and asks every incoming LinkEditPart
 * for a command carrying getActiveSetDescriptor(). deactivate() sets a flag before resetting, so
 * its own reset does not run that refresh.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.parts.LinkEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.SetCompartmentEditPart;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.IContainer;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.diagram.edit.parts.DatastoreDatastoreFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreDatastoreSetCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreEditPart;
import com.zenriza.map.diagram.edit.parts.QueryQueryFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.QueryQuerySetCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptor2EditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptorEditPart;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;

public class SetEditPolicy extends AbstractEditPolicy
{
    public final static String TARGET_SELECTION_ROLE = "targetRole"; //$NON-NLS-1$
    /**
     * Weak, so the policy does not keep a removed descriptor part reachable. It is null until the
     * first descriptor is activated, and get() may return null after that.
     */
    private WeakReference<IGraphicalEditPart> activeEditPart;
    /**
     * Attached only to descriptor figures. It maps the pressed figure back to its edit part by
     * identity. If no part matches, activate(null) just grays the current label.
     */
    private MouseListener activationListener = new MouseListener.Stub()
    {
        @Override
        public void mousePressed(MouseEvent me)
        {
            IGraphicalEditPart newActive = null;
            for (IGraphicalEditPart ep : SetEditPolicy.this.getSetDescriptorEditParts())
            {
                if (ep.getFigure() == me.getSource())
                {
                    newActive = ep;
                    break;
                }
            }
            activate(newActive);
        }
    };
    
    /**
     * Registered on the set compartment part, so it sees descriptors that are added or removed
     * while the policy is active.
     */
    private EditPartListener editPartListener = new EditPartListener.Stub(){
        
        public void childAdded(org.eclipse.gef.EditPart child, int index) 
        {
            ((IGraphicalEditPart) child).getFigure().addMouseListener(activationListener);
            // The first descriptor added to a node that has never had an active one becomes
            // active. Later ones start grayed with the disabled icon, and fields and links are
            // refreshed against the existing active descriptor.
            if(activeEditPart==null)
            {
                activate((IGraphicalEditPart) child);
            }
            else
            {
                ((WrappingLabel)((IGraphicalEditPart) child).getFigure()).setForegroundColor(ColorConstants.gray); 
                ((WrappingLabel)((IGraphicalEditPart) child).getFigure()).setIcon(MapIconAPI.getDisableSetDescriptor());
                refreshFields();
            }
        };            
        
        public void removingChild(org.eclipse.gef.EditPart child, int index) 
        {
            ((IGraphicalEditPart) child).getFigure().removeMouseListener(activationListener);
            // Removing the active descriptor hands activation to the first other child of the host's
            // SetCompartmentEditPart, if it has any.
            if(activeEditPart!=null&&activeEditPart.get()==child)
            {
                Optional<? extends EditPart> setCompartment = getHost().getChildren().stream().filter(SetCompartmentEditPart.class::isInstance).findFirst();
                if(setCompartment.isPresent())
                {
                    // Skips the child being removed, because it is still in the compartment's
                    // child list during removingChild.
                    setCompartment.get().getChildren().stream().filter(c->c!=child).findFirst().ifPresent(c->activate((IGraphicalEditPart) c));
                }
            }
        };  
        
    };
    
    /**
     * Take care that the compartment might not contains any set descriptor !
     */
    protected final List<IGraphicalEditPart> getSetDescriptorEditParts()
    {
        // Any host that is not a DatastoreEditPart is treated as a query node. The result is empty
        // when the compartment is absent; otherwise it is an unmodifiable list of the
        // compartment's children, cast to IGraphicalEditPart.
        IGraphicalEditPart containerSetDesc = null;
        if ((getHost() instanceof DatastoreEditPart))
        {
            containerSetDesc = ((IGraphicalEditPart)getHost()).getChildBySemanticHint(MapVisualIDRegistry.getType(DatastoreDatastoreSetCompartmentEditPart.VISUAL_ID));
        }
        else
        {
            containerSetDesc = ((IGraphicalEditPart)getHost()).getChildBySemanticHint(MapVisualIDRegistry.getType(QueryQuerySetCompartmentEditPart.VISUAL_ID)); 
        }
        if(containerSetDesc==null)
        {
            return Collections.emptyList();
        }
        else
        {
            return containerSetDesc.getChildren().stream().map(e->((IGraphicalEditPart)e)).toList();
        }
    }
    
    /**
     * Passing the part that is already active returns early, so refreshFields() and its link
     * commands are not run again. Otherwise the previous active label is grayed, made transparent
     * and given the disabled icon. Only a SetDescriptorEditPart or SetDescriptor2EditPart is then
     * highlighted and stored. With null or another kind of part, the previous reference is kept
     * while its label stays gray, and refreshFields() still runs.
     */
    protected void activate(IGraphicalEditPart toActivate)
    {
        if(toActivate!= null   // causes unfocusing
                && activeEditPart!=null
                && toActivate==activeEditPart.get())
        {
            return;
        }
        IGraphicalEditPart ep=null;
        if(activeEditPart!=null&&(ep=activeEditPart.get())!=null)
        {
            ((WrappingLabel)ep.getFigure()).setForegroundColor(ColorConstants.gray); 
            ((WrappingLabel)ep.getFigure()).setOpaque(false);
            ((WrappingLabel)ep.getFigure()).setIcon(MapIconAPI.getDisableSetDescriptor());
        }
        if(toActivate instanceof SetDescriptor2EditPart||toActivate instanceof SetDescriptorEditPart)
        {
        	
            ((WrappingLabel)toActivate.getFigure()).setForegroundColor(ColorConstants.black); 
            ((WrappingLabel)toActivate.getFigure()).setIcon(MapIconAPI.getEnableSetDescriptor());
            ((WrappingLabel)toActivate.getFigure()).setOpaque(true);
            ((WrappingLabel)toActivate.getFigure()).setBackgroundColor(ColorConstants.white);
            activeEditPart = new WeakReference<IGraphicalEditPart>(toActivate);
        }
        refreshFields();
    }
    
    /**
     * Refresh fields and the incoming links for the active set descriptor
     */
    private void refreshFields()
    {
    	// Set by deactivate() before it calls activate(null), so teardown neither refreshes fields
    	// nor executes link commands.
    	if(deactivated){
    		return;
    	}
        for (IGraphicalEditPart ep : getFieldEditParts())
        {
            ep.refresh();
        }
        
        // Each incoming LinkEditPart is asked for a command for the active descriptor; a null
        // command adds nothing. Links are refreshed inside this loop, before the collected
        // commands execute.
        CompoundCommand cc = new CompoundCommand();
        for (Object o : ((IGraphicalEditPart)getHost())
                .getTargetConnections())
        {
            if(o instanceof LinkEditPart) 
            {
                LinkEditPart ep = (LinkEditPart) o;
                Command cmd = ep.getCommand(new TargetSetLinkEditPolicy.RequestActivateSetDescriptor(getActiveSetDescriptor()));
                if(cmd != null) 
                {
                    cc.add(cmd);
                }
                ((LinkEditPart)o).refresh();
            }
        }
        // The compound runs only when it holds at least one command and all of them can execute;
        // otherwise the model is left unchanged.
        if(!cc.isEmpty()&&cc.canExecute())
        {
            cc.execute();
        }    
    }
    
    private List<IGraphicalEditPart> getFieldEditParts()
    {
        // Works like getSetDescriptorEditParts but on the field compartment, and returns an empty
        // list when the host has no field compartment.
        IGraphicalEditPart fieldCompartment = null;
        if ((getHost() instanceof DatastoreEditPart))
        {
            fieldCompartment = ((IGraphicalEditPart)getHost()).getChildBySemanticHint(MapVisualIDRegistry.getType(DatastoreDatastoreFieldCompartmentEditPart.VISUAL_ID));
        }
        else
        {
            fieldCompartment = ((IGraphicalEditPart)getHost()).getChildBySemanticHint(MapVisualIDRegistry.getType(QueryQueryFieldCompartmentEditPart.VISUAL_ID)); 
        }
        if(fieldCompartment==null)
        {
            return Collections.emptyList();
        }
        else
        {
            return fieldCompartment.getChildren().stream().map(e->((IGraphicalEditPart)e)).toList();
        }
    }
   
    
    @Override
    public void activate()
    {
    	// Cleared first, so the initial activation below is allowed to refresh fields and links.
    	deactivated = false;
        for (IGraphicalEditPart ep : getSetDescriptorEditParts())
        {
            ep.getFigure().addMouseListener(activationListener);
        }
        IGraphicalEditPart setCompartmentEp=null;
        if ((getHost() instanceof DatastoreEditPart))
        {
            setCompartmentEp = ((IGraphicalEditPart)getHost()).getChildBySemanticHint(MapVisualIDRegistry.getType(DatastoreDatastoreSetCompartmentEditPart.VISUAL_ID));
        }
        else
        {
            setCompartmentEp = ((IGraphicalEditPart)getHost()).getChildBySemanticHint(MapVisualIDRegistry.getType(QueryQuerySetCompartmentEditPart.VISUAL_ID)); 
        }
        if(setCompartmentEp!=null)
        {
            setCompartmentEp.addEditPartListener(editPartListener);
            // The compartment's first child becomes active. With no children, nothing is
            // highlighted until childAdded fires.
            if(!setCompartmentEp.getChildren().isEmpty())
            {
                activate((IGraphicalEditPart) setCompartmentEp.getChildren().get(0));
            }
        }
        super.activate();
    }
    boolean deactivated = false;
    @Override
    public void deactivate()
    {
    	// The flag must be set before activate(null): that call then grays the active label but
    	// skips refreshFields().
    	deactivated = true;
    	activate(null);
        for (IGraphicalEditPart ep : getSetDescriptorEditParts())
        {
            ep.getFigure().removeMouseListener(activationListener);
        }
        IGraphicalEditPart setCompartmentEp=null;
        if ((getHost() instanceof DatastoreEditPart))
        {
            setCompartmentEp = ((IGraphicalEditPart)getHost()).getChildBySemanticHint(MapVisualIDRegistry.getType(DatastoreDatastoreSetCompartmentEditPart.VISUAL_ID));
        }
        else
        {
            setCompartmentEp = ((IGraphicalEditPart)getHost()).getChildBySemanticHint(MapVisualIDRegistry.getType(QueryQuerySetCompartmentEditPart.VISUAL_ID)); 
        }
        if(setCompartmentEp!=null)
        {
            setCompartmentEp.removeEditPartListener(editPartListener);
        }
        super.deactivate();
    }
    
    public SetDescriptor getActiveSetDescriptor()
    {
        // Prefers the semantic element of the active part when it is a SetDescriptor still held in
        // a resource. Otherwise it falls back to the first descriptor of the host's IContainer. It
        // returns null when the host element is not an IContainer or has no descriptors.
        if(activeEditPart!=null){
            IGraphicalEditPart ep = activeEditPart.get();
            if(ep!=null){
                EObject o = ep.resolveSemanticElement();
                // The part of a removed descriptor (an undone creation) is kept: its descriptor,
                // no longer in the resource, is not used.
                if(o instanceof SetDescriptor&&o.eResource()!=null)
                {
                    return (SetDescriptor) o;
                }
            }
        }
        EObject obj = ((IGraphicalEditPart)getHost()).resolveSemanticElement();
        if(obj instanceof IContainer&&!((IContainer)obj).getSetDescriptor().isEmpty())
        {
            return (SetDescriptor) ((IContainer)obj).getSetDescriptor().get(0);
        }
        return null;
    }

}
