package com.drarara.xdi.designer.core.models;

import org.eclipse.emf.ecore.xmi.XMIException;

/**
 * Reported while loading a model in which two objects have the same id.
 */
public class ModelWithDuplicateIdException extends XMIException {

	private static final long serialVersionUID = 1L;

	private final String duplicatedId;

	public ModelWithDuplicateIdException(String duplicatedId, String location, int line, int column) {
		super(String.format("The id %s is used by several objects", duplicatedId), location, line, column); //$NON-NLS-1$
		this.duplicatedId = duplicatedId;
	}

	public String getDuplicatedId() {
		return duplicatedId;
	}
}
