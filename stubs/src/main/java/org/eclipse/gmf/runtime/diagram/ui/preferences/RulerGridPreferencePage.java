// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.swt.widgets.Composite;

/** The ruler and grid preferences of diagrams. */
public class RulerGridPreferencePage extends AbstractPreferencePage {

	@Override
	protected void addFields(Composite parent) {
		addField(new BooleanFieldEditor("rulergrid.viewgrid", "Show grid", parent)); //$NON-NLS-1$ //$NON-NLS-2$
		addField(new BooleanFieldEditor("rulergrid.snaptogrid", "Snap to grid", parent)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected void initHelp() {
	}
}
