// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.preferences.ConnectionsPreferencePage.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.widgets.Composite;

/** The connection preferences: the line style of new connections (0 oblique, 1 rectilinear). */
public class ConnectionsPreferencePage extends AbstractPreferencePage {

	public static final String LINE_STYLE = "Connectors.lineStyle"; //$NON-NLS-1$

	@Override
	protected void addFields(Composite parent) {
		addField(new RadioGroupFieldEditor(LINE_STYLE, "Connection line style:", 1, //$NON-NLS-1$
				new String[][] { { "Oblique", "0" }, { "Rectilinear", "1" } }, parent)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	@Override
	protected void initHelp() {
	}

	public static void initDefaults(IPreferenceStore store) {
		store.setDefault(LINE_STYLE, "0"); //$NON-NLS-1$
	}
}
