// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage.
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.swt.widgets.Composite;

/** The printing preferences of diagrams. */
public class PrintingPreferencePage extends AbstractPreferencePage {

	@Override
	protected void addFields(Composite parent) {
		addField(new BooleanFieldEditor("Printing.landscape", "Landscape", parent)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected void initHelp() {
	}
}
