package com.torrimex.ui.resource;

import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.IResourceChanged;
import com.zenriza.ui.common.resource.IResourceListener;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A resource listener manager allows to use different resources listeners.
 * 
 * @see IResourceChanged
 * @see IResourceListener
 */

public class ResourceListenerManager {

	/**
	 * The listener list used by this manager.
	 */
	protected Collection<IResourceListener> resourceListeners = new ArrayList<IResourceListener>();

	/**
	 * Registers a Resource listener.
	 * 
	 * @param listener
	 *            Listener to add at the Resource listeners.
	 */
	public void addResourceListener(IResourceListener listener) {
		// ArrayList accepts duplicates, so a listener added twice is notified twice per event.
		synchronized (resourceListeners) {
			resourceListeners.add(listener);
		}
	}

	/**
	 * Unregisters a given Resource listener.
	 * 
	 * @param listener
	 *            Listener to delete from the Resource listeners.
	 */
	public void removeResourceListener(IResourceListener listener) {
		synchronized (resourceListeners) {
			// Removes only the first occurrence of a listener added more than once.
			resourceListeners.remove(listener);
		}
	}

	/**
	 * Tells to the listeners a given resource has changed.
	 * 
	 * @param resourceChanged
	 *            Resource which has changed.
	 */
	public void notifyChanged(IResourceChanged resourceChanged) {
		synchronized (resourceListeners) {
			// Iterating over a copy lets a listener add or remove listeners during its callback
			// without a ConcurrentModificationException. The monitor is reentrant, so such calls
			// from the same thread do not block. Other threads wait until every callback has
			// returned.
			for (IResourceListener listener : new ArrayList<IResourceListener>(resourceListeners)) {
				listener.resourceChanged(resourceChanged);
			}
		}
	}

	/**
	 * Tells to the listeners a given resource has been moved.
	 * 
	 * @param resource
	 *            Resource which has been moved.
	 */
	public void notifyMoved(IResource resource) {
		synchronized (resourceListeners) {
			for (IResourceListener listener : new ArrayList<IResourceListener>(resourceListeners)) {
				listener.resourceMoved(resource);
			}
		}
	}

	/**
	 * Tells to the listeners a given resource has been removed.
	 * 
	 * @param resource
	 *            Resource which has been removed.
	 */
	public void notifyRemoved(IResource resource) {
		synchronized (resourceListeners) {
			for (IResourceListener listener : new ArrayList<IResourceListener>(resourceListeners)) {
				listener.resourceRemoved(resource);
			}
		}
	}

	/**
	 * Tells to the listeners a given resource has been added.
	 * 
	 * @param resource
	 *            Resource which has been added.
	 */
	public void notifyAdded(IResource resource) {
		synchronized (resourceListeners) {
			for (IResourceListener listener : new ArrayList<IResourceListener>(resourceListeners)) {
				listener.resourceAdded(resource);
			}
		}
	}
}
