// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage (called members only).
package org.eclipse.gmf.runtime.common.ui.preferences;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/** A field editor preference page whose subclasses add their fields and help. */
public abstract class AbstractPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	protected AbstractPreferencePage() {
		super(GRID);
	}

	protected abstract void addFields(Composite parent);

	protected abstract void initHelp();

	@Override
	protected void createFieldEditors() {
		addFields(getFieldEditorParent());
		initHelp();
	}

	public void init(IWorkbench workbench) {
	}
}
