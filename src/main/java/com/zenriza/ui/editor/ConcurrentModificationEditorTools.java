/*
 * Decides whether a save may go ahead by comparing the file's current timestamp with the one
 * recorded earlier. If they differ, it asks the user to confirm overwriting.
 */
package com.zenriza.ui.editor;

import java.io.File;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class ConcurrentModificationEditorTools {

	public static boolean doSaveWithConcurrentModification(Resource resource,
			Long lastModification) {

		boolean save = true;
		File file = new File(resource.getURI().toFileString());

		if (file.lastModified() != lastModification) {
			MessageDialog dialog = new MessageDialog(Display.getDefault()
					.getActiveShell(), "Resource has changed", null,
					"The resource has been changed. "
							+ "Do you want to overwrite the changes ?",
					MessageDialog.QUESTION, new String[] { "Yes", "No" }, 0);

			int result = dialog.open();

			// "Yes" is button index 0, so any other result, including closing the dialog, cancels
			// the save.
			if (result != 0) {
				save = false;
			}
		}

		return save;
	}

}
