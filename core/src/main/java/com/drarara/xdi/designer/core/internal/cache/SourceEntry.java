package com.drarara.xdi.designer.core.internal.cache;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.URI;

/**
 * What the cache knows of one model file.
 */
class SourceEntry {

	/** The file. */
	final URI uri;
	/** The file id: the id of its root element. */
	String fileId;
	/** The last modification of the file when it was read. */
	long lastModified;
	/** The name of the root element. */
	String rootName;
	/** The type (defType) of the root element. */
	String rootDefType;
	/** The internal version of the model. */
	String internalVersion;
	/** The names of the elements having an id, by id. */
	final Map<String, String> eltNames = new HashMap<String, String>();
	/** The references leaving the file: "fileId/eltId" (or "scheme:fragment" for other URIs). */
	final Set<String> references = new LinkedHashSet<String>();
	/** The files the file references, by their ids. */
	final Set<String> referencedFileIds = new LinkedHashSet<String>();
	/** The files the file references by their path alone ("file.tech#eltId", written by hand). */
	final Set<URI> referencedURIs = new LinkedHashSet<URI>();

	SourceEntry(URI uri) {
		this.uri = uri;
	}

	/**
	 * @return whether the file is written by a build (in the "indy.build" folder of its project)
	 */
	boolean isBuilt() {
		return CacheService.isBuiltFile(uri);
	}
}
