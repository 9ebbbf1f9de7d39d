/*
 * Opens the workbench preferences dialog on the libraries page, parented to the event's active
 * shell. The filter array holds only that page's id, so the dialog shows that single page.
 */
package com.zenriza.libraries.management.ui.handlers;

import com.zenriza.libraries.management.ui.LibrariesPage;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.handlers.HandlerUtil;

public class ModuleManagerHandler extends AbstractHandler {

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(HandlerUtil.getActiveShell(event),
				LibrariesPage.ID, new String[]{LibrariesPage.ID}, null);
		dialog.open();
		return null;
	}

}
