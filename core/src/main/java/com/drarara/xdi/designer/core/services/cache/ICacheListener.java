package com.drarara.xdi.designer.core.services.cache;

/**
 * Listener of the cache registered as an OSGi service: for each event, the handleEvent methods
 * tell whether it wants it; the wanted events are then given, and handleEventsTriggered is called
 * once after them.
 */
public interface ICacheListener {

	/**
	 * @return whether the listener wants this build or error state change
	 */
	boolean handleEvent(CacheEventResource event);

	/**
	 * @return whether the listener wants this file change
	 */
	boolean handleEvent(CacheEventURI event);

	void resourceBuildStateChanged(CacheEventResource event);

	void resourceErrorStateChanged(CacheEventResource event);

	void handleCacheSourceChanged(CacheEventURI event);

	/**
	 * Called after the wanted events of a batch.
	 */
	void handleEventsTriggered();
}
