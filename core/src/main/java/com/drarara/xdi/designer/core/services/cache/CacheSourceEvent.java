package com.drarara.xdi.designer.core.services.cache;

import org.eclipse.emf.common.util.URI;

/**
 * A change of a model file seen by the cache.
 */
public class CacheSourceEvent {

	/**
	 * Kinds of change.
	 */
	public enum Event {
		/** A model file appeared. */
		CREATE,
		/** A model file changed. */
		UPDATE,
		/** A model file disappeared. */
		DELETE,
		/** A model file moved (previous URI to current URI). */
		MOVE,
		/** A file replaced another file of the same id (previous URI to current URI). */
		REPLACE,
		/** An internal resource is no longer overridden: it is used again instead of its overrider. */
		RESTORE,
		/** A workspace file overrides an internal resource (previous URI to current URI). */
		OVERRIDE,
		/** A file has the id of another file. */
		DUPLICATE,
		/** A file that had the id of another file is gone. */
		DELETE_DUPLICATE
	}

	private final Event type;
	private final String sourceId;
	private final URI previousURI;
	private final URI currentURI;

	public CacheSourceEvent(Event type, String sourceId, URI previousURI, URI currentURI) {
		this.type = type;
		this.sourceId = sourceId;
		this.previousURI = previousURI;
		this.currentURI = currentURI;
	}

	public Event getType() {
		return type;
	}

	/**
	 * @return the file id
	 */
	public String getSourceId() {
		return sourceId;
	}

	public URI getPreviousURI() {
		return previousURI;
	}

	public URI getCurrentURI() {
		return currentURI;
	}

	@Override
	public String toString() {
		return type + " " + sourceId + " " + previousURI + " -> " + currentURI; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
