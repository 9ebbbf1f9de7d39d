package com.zenriza.ui.common.resource;

/**
 * A resource whose status is computed apart from its content.
 */
public interface IStatusResource extends IResource {

	public void synchronizeStatus();

}
