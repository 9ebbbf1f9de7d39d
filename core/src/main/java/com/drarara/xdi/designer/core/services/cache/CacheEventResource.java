package com.drarara.xdi.designer.core.services.cache;

import org.eclipse.emf.common.util.URI;

/**
 * A change of the build or error state of a model file.
 */
public class CacheEventResource {

	/**
	 * Kinds of state.
	 */
	public enum EventType {
		/** The build state: type {@link CacheEventResource#UNBUILT} or {@link CacheEventResource#BUILT}. */
		UNBUILT,
		/** The error state: type {@link CacheEventResource#IN_ERROR} or {@link CacheEventResource#NO_ERROR}. */
		ERROR
	}

	/** The resource is no longer built. */
	public static final int UNBUILT = 1;
	/** The resource is built. */
	public static final int BUILT = 2;
	/** The resource has errors. */
	public static final int IN_ERROR = 1;
	/** The resource has no error. */
	public static final int NO_ERROR = 2;

	private final EventType eventType;
	private final int type;
	private final URI resourceInfo;

	public CacheEventResource(EventType eventType, int type, URI resourceInfo) {
		this.eventType = eventType;
		this.type = type;
		this.resourceInfo = resourceInfo;
	}

	public EventType getEventType() {
		return eventType;
	}

	public int getType() {
		return type;
	}

	/**
	 * @return the URI of the resource
	 */
	public URI getResourceInfo() {
		return resourceInfo;
	}
}
