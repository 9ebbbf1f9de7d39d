// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage (called members only).
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Composite;

/** The general diagram preferences. */
public class DiagramsPreferencePage extends AbstractPreferencePage {

	public static final String SHOW_CONNECTION_HANDLES = "Global.showConnectionHandles"; //$NON-NLS-1$

	@Override
	protected void addFields(Composite parent) {
		addField(new BooleanFieldEditor(SHOW_CONNECTION_HANDLES, "Show connection handles", parent)); //$NON-NLS-1$
	}

	@Override
	protected void initHelp() {
	}

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(SHOW_CONNECTION_HANDLES, true);
	}
}
