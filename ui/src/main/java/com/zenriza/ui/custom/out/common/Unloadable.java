package com.zenriza.ui.custom.out.common;

/**
 * A content provider that can unload the resources behind some of its elements.
 */
public interface Unloadable {

	/**
	 * Unloads the resources of these elements and forgets them.
	 */
	void unload(Object[] eObjects);
}
