package com.drarara.xdi.designer.core;

/**
 * A mapping object whose references the cache of the models indexes (the clauses and the objects
 * bound to metadata).
 */
public interface CacheCapability {

	/**
	 * @return whether the references of the object are to be indexed
	 */
	boolean isToCache();

	/**
	 * @return whether the object has no id of its own
	 */
	boolean elementHasNoId();
}
