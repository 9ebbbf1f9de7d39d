package com.drarara.xdi.designer.core.models;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * Warning added to a resource loaded from a model of an older internal version.
 */
public class OutdatedModelDiagnostic implements Resource.Diagnostic {

	private final String message;

	public OutdatedModelDiagnostic(String message) {
		this.message = message;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public String getLocation() {
		return null;
	}

	@Override
	public int getLine() {
		return 0;
	}

	@Override
	public int getColumn() {
		return 0;
	}

	@Override
	public String toString() {
		return message;
	}
}
