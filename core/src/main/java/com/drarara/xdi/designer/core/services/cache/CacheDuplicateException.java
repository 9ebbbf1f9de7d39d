package com.drarara.xdi.designer.core.services.cache;

import org.eclipse.emf.common.util.URI;

/**
 * Raised when a file contributes what another file already contributes.
 */
public class CacheDuplicateException extends Exception {

	private static final long serialVersionUID = 1L;

	private final URI duplicatedResourceURI;

	/**
	 * @param duplicatedResourceURI the file already contributing
	 */
	public CacheDuplicateException(String message, URI duplicatedResourceURI) {
		super(message);
		this.duplicatedResourceURI = duplicatedResourceURI;
	}

	public URI getDuplicatedResourceURI() {
		return duplicatedResourceURI;
	}
}
