/*
 * Keeps the host view supplied with a child view of type "7007" plus a second child view typed
 * "5009" or "5008", and ignores semantic children entirely. isEnabled stays true only while no
 * "7007" child exists. refreshSemantic builds both views in one CreateViewRequest and makes the
 * host view mutable before executing it. It then post-processes the created views and marks them
 * immutable.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.SetViewMutabilityCommand;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates the compartment views of a container when they are missing.
 * 
*/
public class ContainerCompartmentCanonicalEditPolicy extends CanonicalEditPolicy {

    /**
     * Return an empty list.
     *
     * @return <Code>Collection.EMPTY_LIST</Code>
     */
    protected List getSemanticChildrenList() {
        // With no semantic children, the policy never creates or deletes views to match the
        // semantic model.
        return Collections.EMPTY_LIST;
    }
    
    /**
     * Evaluates whether this edit policy is enabled.
     * 
     * @return true if this edit policy is enabled
     */
    public boolean isEnabled()
    {
        // Once a "7007" child view exists, the policy switches itself off, so it does not refresh
        // again.
        if (super.isEnabled() && !hasComputedFieldCompartmentView())
            return true;
        return false;
    }
    
    /**
     * Checks whether there is a view of type compartment (7007).
     * 
     * @return true if a view of type compartment is present
     */
    private boolean hasComputedFieldCompartmentView()
    {
        @SuppressWarnings("unchecked")
		List<View> viewChildren = getViewChildren();
        // Only the host's direct view children are checked, stopping at the first "7007".
        for (View v : viewChildren)
        {
        	if (v.getType().equals("7007")){
                return true;
        	}
        }
        return false;
    }

    /**
     * Synchronizes figures with the model data.
     * 
     * @see org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy#refreshSemantic()
     */
    protected void refreshSemantic() {
    	
    	if (!hasComputedFieldCompartmentView())
        {
            // Both descriptors share this adapter around the host view's semantic element.
            IAdaptable host = new CanonicalElementAdapter(((View) getHost().getModel())
                    .getElement(), "7007");
            List<CreateViewRequest.ViewDescriptor> descs = new ArrayList<CreateViewRequest.ViewDescriptor>();

            descs.add(new CreateViewRequest.ViewDescriptor(host, Node.class, "7007", host()
                    .getDiagramPreferencesHint()));

            // For example, a host of type "2004" or "datastore.view" gets "5009"; any other host
            // type gets "5008".
            descs.add(new CreateViewRequest.ViewDescriptor(host, Node.class,
                    ((((View) getHost().getModel()).getType().equals("2004") ||
                    ((View) getHost().getModel()).getType().equals("datastore.view")) ?
                            "5009" : "5008"), host().getDiagramPreferencesHint()));

            CreateViewRequest request = new CreateViewRequest(descs);
           		
            Command cmd = getCreateViewCommand(request);
            List<IAdaptable> createdViews = new LinkedList<IAdaptable>();
            
            if (cmd != null && cmd.canExecute()) {
    			// The host notation view is made mutable before the create command runs.
    			SetViewMutabilityCommand.makeMutable(new EObjectAdapter(host().getNotationView())).execute();
                executeCommand(cmd);
                @SuppressWarnings("unchecked")
				List<IAdaptable> nl=(List<IAdaptable>)request.getNewObject(); 
                createdViews.addAll(nl);
            }
            
            if (createdViews.size() > 0) {
                postProcessRefreshSemantic(createdViews);
            }
            // This runs even when nothing was created, with an empty list.
            makeViewsImmutable(createdViews);
        }
    }
}
