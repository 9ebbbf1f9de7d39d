package com.drarara.xdi.designer.core.models;

import org.eclipse.emf.ecore.xmi.XMIException;

/**
 * A model read from a file that does not follow its schema.
 */
public class XSDValidityException extends XMIException {

	private static final long serialVersionUID = 1L;

	public XSDValidityException(String message, String location, int line, int column) {
		super(message, location, line, column);
	}
}
