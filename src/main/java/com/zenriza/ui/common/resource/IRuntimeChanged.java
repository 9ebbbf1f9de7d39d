package com.zenriza.ui.common.resource;

/**
 * A change of a runtime resource.
 */
public interface IRuntimeChanged extends IResourceChanged {

}
