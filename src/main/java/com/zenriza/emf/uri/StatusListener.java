package com.zenriza.emf.uri;

/**
 * Told of the licence state after each licence check.
 */
public interface StatusListener {

	/**
	 * Called from the thread of the check, which may not be the UI thread.
	 *
	 * @param status the state of the licence
	 */
	void statusChanged(ValidationStatus status);
}
