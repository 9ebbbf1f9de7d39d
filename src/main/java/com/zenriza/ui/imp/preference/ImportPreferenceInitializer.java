/*
 * Sets the built-in default for the import ID preference. The import wizards pass this value as
 * import.id until the user enters another one on the preference page.
 */
package com.zenriza.ui.imp.preference;

import com.zenriza.ui.imp.Activator;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Class used to initialize default preference values.
 */
public class ImportPreferenceInitializer extends AbstractPreferenceInitializer {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences
	 * ()
	 */
	public void initializeDefaultPreferences() {
		IPreferenceStore store = getPreferenceStore();
		// setDefault does not overwrite a value the user has already stored.
		store.setDefault(ImportPreferenceConstants.P_IMPORT_ID, "EXTERNAL_ID_");
	}

	protected IPreferenceStore getPreferenceStore() {
		return Activator.getDefault().getPreferenceStore();
	}
}
