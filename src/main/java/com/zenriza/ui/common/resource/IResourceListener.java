package com.zenriza.ui.common.resource;

/**
 * Listener of the resources added, removed, moved or changed in the navigators.
 */
public interface IResourceListener {

	public void resourceAdded(IResource resource);

	public void resourceRemoved(IResource resource);

	public void resourceMoved(IResource resource);

	public void resourceChanged(IResourceChanged resourceChanged);

}
