package com.torrimex.md.custom;

import com.torrimex.md.custom.exception.ReverseException;

/**
 * This interface is implemented by a listener and executed on important reverser events
 *
 */
public interface ReverseListener {
	/**
	 * Executed when a reverse operation starts.
	 *
	 * @param reverseEvent
	 * @throws ReverseException
	 */
	public void reverseStart(ReverseEvent reverseEvent) throws ReverseException;

	/**
	 * Executed when the reverse of an object starts.
	 *
	 * @param reverseEvent
	 * @throws ReverseException
	 */
	public void objectReverseStart(ReverseEvent reverseEvent) throws ReverseException;

	/**
	 * Executed when the reverse of an object ends.
	 *
	 * @param reverseEvent
	 * @throws ReverseException
	 */
	public void objectReverseEnd(ReverseEvent reverseEvent) throws ReverseException;
}
