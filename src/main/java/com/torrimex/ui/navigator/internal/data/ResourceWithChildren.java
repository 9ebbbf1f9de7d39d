package com.torrimex.ui.navigator.internal.data;

import com.zenriza.ui.common.listener.NotificationManager;
import com.zenriza.ui.common.resource.IResource;
import com.torrimex.ui.navigator.data.IPotentialResource;
import com.torrimex.ui.resource.ResourcePluginTorrimex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ResourceWithChildren extends AbstractResource {

	protected ResourceWithChildren(String name, IResource parent, String resourceId) {
		super(name, parent, resourceId);
	}

	/**
	 * Children are keyed by resource id, one child per id. The map becomes null after dispose.
	 */
	private Map<String, IResource> children = new HashMap<String, IResource>();

	public void replaceChild(IResource resource) {
		// Only an id that is already present is replaced. An unknown resource is ignored and no
		// refresh is sent.
		if(existsChild(resource)) {
			this.children.put(resource.getResourceId(), resource);
			NotificationManager.getInstance().refreshItem(resource);
		}
	}
	
	public Map<String, IResource> getChildren() {
		return this.children;
	}

	/**
	 * @param resource the ressource to test
	 * @return true if one of the current children has the same id than resource
	 */
	public boolean existsChild(IResource resource) {
		return children.containsKey(resource.getResourceId());
	}
	
	/**
	 * Find a potential child (even if it's not an immediate child)
	 * @param current the current resource
	 * @param resourceToCheck the resource we want to compare
	 * @return true if it found a children in hierarchy
	 */

	public boolean hasChildrenRecursive(IResource current,IResource resourceToCheck) {
		// Direct children are checked first, then each subtree depth first. The current resource
		// itself is never matched.
		if (current instanceof ResourceWithChildren) {

			if (((ResourceWithChildren) current).getChildren()
					.containsKey(resourceToCheck.getResourceId())) {
				return true;
			} else {
				for (IResource child : current.getResources()) {
					if (hasChildrenRecursive(child, resourceToCheck)) { // recursive on children
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * <p>
	 * Add the child only if it's not already one of the current children, or if forced
	 * </p>
	 * 
	 * @param resource
	 *            The child to add
	 * @param force
	 *            true to replace an existing child with the same id
	 * @return the child registered under the resource id
	 */
	public IResource addChild(IResource resource, boolean force) {
		// Without force, an existing child with the same id is kept and returned instead of the
		// argument, so callers should use the return value.
		if (force || !existsChild(resource)) {	
			children.put(resource.getResourceId(), resource);
			NotificationManager.getInstance().refreshItem(resource);
			ResourcePluginTorrimex.getDefault().getResourceListenerManager().notifyAdded(resource);
		}
		return children.get(resource.getResourceId());
	}

	/**
	 * Remove the {@link IResource} link from the resource object
	 * 
	 * @param resource the resource to delete
	 */
	public IResource removeChild(IResource resource) {
		return removeChild(resource, true);
	}

	/**
	 * Remove the {@link IResource} link from the resource object, and
	 * notify it
	 * 
	 * @param resource the resource to delete
	 * @param notify the flag for notification
	 */

	public IResource removeChild(IResource resource, boolean notify) {
		// Removal is by id, so another object with the same id removes the registered child.
		IResource res = children.remove(resource.getResourceId());
		if (res != null && notify) {
			// The refresh goes to the argument's parent, not necessarily to this node.
			NotificationManager.getInstance().refreshItem(resource.getParent());
			ResourcePluginTorrimex.getDefault().getResourceListenerManager().notifyRemoved(res);				
		}
		return res;
	}

	public void removeChildrens(IResource resource, boolean notify) {
		List<IResource> toDelete = new ArrayList<IResource>();

		if (resource.getResources() == null || resource.getResources().isEmpty()) {
			// With notify set, a leaf that is not a child here still gets refresh and removal
			// notifications.
			IResource removed = removeChild(resource, notify);
			if (removed == null && notify) {
				NotificationManager.getInstance().refreshItem(resource);
				ResourcePluginTorrimex.getDefault().getResourceListenerManager().notifyRemoved(resource);				

			}
		} else {
			// The children are copied first, because the removals below change the maps being
			// walked.
			for (IResource currentChildrens : resource.getResources()) {
				toDelete.add(currentChildrens);
			}
			for (IResource toDeleteResource : toDelete) {
				removeChildrens(toDeleteResource, notify);
				removeChild(toDeleteResource, notify);
			}
		}
	}

	public void removeChildrens(IResource resource) {
		removeChildrens(resource, true);
	}

	@Override
	public Collection<IResource> getResources() {
		// After dispose, this returns an empty list.
		return children == null ? Collections.EMPTY_LIST : children.values();
	}
	
	public void synchronize(Collection<IPotentialResource> resources, boolean deeply) {
	  // Entries left in this copy after matching are the children to delete. An empty input
	  // removes every child.
	  Map<String, IResource> toRemove = new HashMap<String, IResource>(children); //Copy and keep original unchanged
	  List<IResource> toAdd = new ArrayList<>();
	  for(IPotentialResource res : resources) {
      if(toRemove.containsKey(res.getId())) {
        //Keep already existing and synchronized resources
        if(!res.getName().equals(toRemove.get(res.getId()).getName())) {
          //Remove and recreate if there is a name change
          toAdd.add(res.createResource());
          continue;
        }
        toRemove.remove(res.getId());
      } else {//Add new element
        addChild(res.createResource(), false);
      }
    }
    // Removals must run before the queued additions. Otherwise addChild without force would keep
    // the old renamed child.
    for(IResource res : toRemove.values()) {//Delete others
      removeChild(res);
    }
    for(IResource res : toAdd) {
      addChild(res, false);
    }
    if(deeply) {
      // The deep pass runs over every child, including the ones just added.
      for(IResource res : children.values())
        res.synchronize(deeply);
    }
    NotificationManager.getInstance().refreshItem(this);
	}
	
	@Override
	public void dispose() {
		if(this.children != null) {
			// Each child is disposed before the map is cleared and dropped.
			for(IResource resource : children.values()) {
				resource.dispose();
			}
			children.clear();
		}
		this.children = null;
		super.dispose();
	}
	
}
