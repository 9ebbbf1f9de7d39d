/*
 * Checked exception for invalid arguments, missing services and failed workspace preparation in
 * the shell application.
 */
package com.zenriza.shell;

public class ShellApplicationException extends Exception {

	public ShellApplicationException(String message) {
		super(message);

	}
	public ShellApplicationException(String message, Throwable exception) {
		super(message, exception);

	}
}
