/*
 * Registers default values in the diagram editor plugin's preference store: both action-code MD
 * flags off and the stack-trace popup sized 800 by 500.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.preferences;

import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public class ProcPreferencesInitializer extends AbstractPreferenceInitializer {
	
	@Override
	public void initializeDefaultPreferences() {
		// setDefault only sets the fallback value, so a value the user has stored still takes
		// precedence.
		IPreferenceStore store = getPreferenceStore();
		store.setDefault(ProcPreferenceConstants.P_SHOW_ACTIONCODE_4_MD, false);
		store.setDefault(ProcPreferenceConstants.P_SHOW_ACTIONCODE_PARAMETER_SET_BY_MD, false);
		store.setDefault(ProcPreferenceConstants.P_STACKTRACE_POPUP_WIDTH, 800);
		store.setDefault(ProcPreferenceConstants.P_STACKTRACE_POPUP_HEIGHT, 500);
	}


	protected IPreferenceStore getPreferenceStore() {
		return ProcDiagramEditorPlugin.getInstance().getPreferenceStore();
	}
	
}
