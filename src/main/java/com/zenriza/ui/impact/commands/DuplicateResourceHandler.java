/*
 * Each run builds a new DuplicateManagerUI and calls open on it; the handler keeps no reference to
 * it and returns null.
 */
package com.zenriza.ui.impact.commands;

import com.zenriza.ui.impact.commands.ui.DuplicateManagerUI;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * Opens the duplicate manager dialog
 * 
 * 
 */
public class DuplicateResourceHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		DuplicateManagerUI ui = new DuplicateManagerUI();
		ui.open();
		return null;
	}
}
