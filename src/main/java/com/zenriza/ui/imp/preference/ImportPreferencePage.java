package com.zenriza.ui.imp.preference;

import com.zenriza.ui.imp.Activator;
import com.zenriza.ui.imp.Messages;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class represents a preference page that is contributed to the Preferences dialog. By
 * subclassing <samp>FieldEditorPreferencePage</samp>, we can use the field support built into JFace
 * that allows us to create a page that is small and knows how to save, restore and apply itself.
 * <p>
 * This page is used to modify preferences only. They are stored in the preference store that belongs
 * to the main plug-in class. That way, preferences can be accessed directly via the preference store.
 */

public class ImportPreferencePage extends FieldEditorPreferencePage implements
IWorkbenchPreferencePage
{

	public ImportPreferencePage() {
		// With GRID, field editors lay out their label and text in columns.
		super(GRID);
		// This uses the plug-in store that the wizards read import.id from, so edits here take
		// effect on the next import.
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
		setDescription(Messages.ImportPreferencePage_0);
	}

	/**
	 * Creates the field editors. Field editors are abstractions of the common GUI blocks needed to
	 * manipulate various types of preferences. Each field editor knows how to save and restore itself.
	 */
	public void createFieldEditors() {
		// The editor loads, stores and restores P_IMPORT_ID by itself.
		addField(new StringFieldEditor(ImportPreferenceConstants.P_IMPORT_ID, Messages.ImportPreferencePage_1,
				getFieldEditorParent()));
	}

	/**
	 * Nothing needs the workbench here.
	 */
	public void init(IWorkbench workbench) {
	}
}
