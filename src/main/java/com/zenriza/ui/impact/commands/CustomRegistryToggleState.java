package com.zenriza.ui.impact.commands;

import org.eclipse.core.commands.State;

/**
 * A toggle state for commands.
 * 
 */
public class CustomRegistryToggleState extends State {

	/**
	 * Creates a new toggle state. By default, this state
	 * sets the current value to <code>false</code>.
	 */
	public CustomRegistryToggleState() {
		// Starts unchecked, so the first toggle reads false and stores true.
		setValue(Boolean.FALSE);
	}
}
