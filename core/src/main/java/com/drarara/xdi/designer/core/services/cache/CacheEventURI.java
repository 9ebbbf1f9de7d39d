package com.drarara.xdi.designer.core.services.cache;

import org.eclipse.emf.common.util.URI;

/**
 * A change of a model file in the cache, by its URI.
 */
public class CacheEventURI {

	/**
	 * Kinds of change.
	 */
	public enum Type {
		/** The file was added. */
		ADDED,
		/** The file was removed. */
		REMOVED,
		/** The file was read again. */
		SYNCHRONIZED,
		/** The file has the id of another file. */
		DUPLICATED
	}

	private final Type type;
	private final URI modelURI;
	private final boolean unduplicated;

	/**
	 * @param unduplicated whether the change ended a duplication of the file's id
	 */
	public CacheEventURI(Type type, URI modelURI, boolean unduplicated) {
		this.type = type;
		this.modelURI = modelURI;
		this.unduplicated = unduplicated;
	}

	public Type getType() {
		return type;
	}

	public URI getModelURI() {
		return modelURI;
	}

	public boolean isUnduplicated() {
		return unduplicated;
	}
}
