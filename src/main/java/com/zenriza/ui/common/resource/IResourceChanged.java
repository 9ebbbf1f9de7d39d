package com.zenriza.ui.common.resource;

/**
 * A change of a resource, as sent to the {@link IResourceListener}s.
 */
public interface IResourceChanged {

}
