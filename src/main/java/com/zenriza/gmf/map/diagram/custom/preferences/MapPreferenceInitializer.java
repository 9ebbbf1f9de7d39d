package com.zenriza.gmf.map.diagram.custom.preferences;

import static com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceConstants.*;

import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Class used to initialize default preference values.
 */
public class MapPreferenceInitializer extends AbstractPreferenceInitializer {



    /**
     * The constant names are stored as the P_TARGET_FILTER_LOCATION value and are used as the
     * combo items on MapPreferencePage. Renaming one breaks saved settings.
     */
    public enum TargetFilterLocation {
        Source,
        Target,
    }

    /*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#
	 * initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		// P_REPLACE_STAGE_USAGE_ENABLE gets no default here, so it reads false until the user sets
		// it.
		IPreferenceStore store = getPreferenceStore();

		// Opaque model element id used as the default. Users can edit it as free text on the
		// preference page.
		store.setDefault(P_TECH_MAP_ID, "_waYSMH8VEd2__Mzb_dB76A");

		// Show the template object on a Map
		store.setDefault(P_SHOW_TEMPLATE, true);
		
		// Show the Dependencies on a Map
		store.setDefault(P_SHOW_DEPENDENCIES, false);
		
		// Automatically activate the target control
		store.setDefault(P_ACTIVE_TARGET_CONTROL, false);

		// Show stage usage expression on SourceConnections
		store.setDefault(P_SHOW_USAGE_CONNECTION, true);

		// Show the source set on a Map
		store.setDefault(P_SHOW_SOURCE_SET, false);

		store.setDefault(P_MAP_JOIN_PROMPT, true);

		// Target filter location (Source or Target)
		store.setDefault(P_TARGET_FILTER_LOCATION, true);
		// This replaces the boolean default set just above, so the effective default is the string
		// "Source".
		store.setDefault(P_TARGET_FILTER_LOCATION, TargetFilterLocation.Source.name());
		
		// No popup by default under windows
		store.setDefault(P_MAP_OR_JOIN_POPUP, !Platform.getOS().equals(Platform.OS_WIN32));
	}

	/**
	 * Utility method
	 */
	protected IPreferenceStore getPreferenceStore() {
		return MapDiagramEditorPlugin.getInstance().getPreferenceStore();
	}
}
