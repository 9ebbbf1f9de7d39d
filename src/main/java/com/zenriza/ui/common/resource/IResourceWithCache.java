package com.zenriza.ui.common.resource;

/**
 * A resource that keeps what it read from its source, and reads it again on request.
 */
public interface IResourceWithCache extends IResource {

	public void refreshCache();

}
