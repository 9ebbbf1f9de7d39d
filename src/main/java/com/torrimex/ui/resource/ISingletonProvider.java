package com.torrimex.ui.resource;

import com.zenriza.ui.common.resource.IResourceCompatibility;

/**
 * Interface which can be implemented in order to provide a singleton instance.
 * 
 */
public interface ISingletonProvider {
	/**
	 * Returns the IResourceCompatibility instance this provider supplies.
	 */
	public IResourceCompatibility getInstanceInternal();

}
