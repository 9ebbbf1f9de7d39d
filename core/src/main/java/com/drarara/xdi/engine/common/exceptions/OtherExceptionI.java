package com.drarara.xdi.engine.common.exceptions;

/**
 * A failure of the engine's common services that has no more specific kind.
 */
public class OtherExceptionI extends Exception {

	private static final long serialVersionUID = 1L;

	public OtherExceptionI(String message) {
		super(message);
	}

	public OtherExceptionI(String message, Throwable cause) {
		super(message, cause);
	}
}
