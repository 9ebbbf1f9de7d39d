/*
 * Extends the stock GMF diagrams preference page with three checkboxes, placed together in their
 * own titled group below the inherited fields, and seeds defaults for two of them. The page reads
 * and writes this editor plugin's preference store. initDefaults fills that store's defaults,
 * which decide how the two expand options start when the user has saved no value.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.preferences;

import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class DiagramGeneralPreferencePage extends DiagramsPreferencePage {

	private BooleanFieldEditor mdCollapseEditor;

	private BooleanFieldEditor paramCollapseEditor;

	public static final String PREF_EXPAND_MDLINK_COMPARTMENTS = "com.zenriza.gmf.proc.diagram.non_rcp.preferences.expandMdLinkCompartment";  //$NON-NLS-1$
	public static final String PREF_EXPAND_PARAMETERS_COMPARTMENTS = "com.zenriza.gmf.proc.diagram.non_rcp.preferences.expandParametersCompartment"; //$NON-NLS-1$

	public DiagramGeneralPreferencePage() {
		super();
		this.setPreferenceStore(ProcDiagramEditorPlugin.getInstance().getPreferenceStore());
	}

	protected void addFields(Composite parent) {
		// The inherited fields are added first, so the new group is laid out after them on the
		// page.
		super.addFields(parent);
		// Grouping
		Group generalGlobalGroup = new Group(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(2, false);
		generalGlobalGroup.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.grabExcessHorizontalSpace = true;
		// The group fills the available width and spans two columns of the parent's grid.
		gridData.horizontalSpan = 2;
		generalGlobalGroup.setLayoutData(gridData);
		generalGlobalGroup.setText(Messages.DiagramGeneralPreferencePage_3);

		// All three checkboxes share this inner composite inside the group.
		Composite globalSettingsComposite = new Composite(generalGlobalGroup,
				SWT.NONE);

		mdCollapseEditor = new BooleanFieldEditor(
				PREF_EXPAND_MDLINK_COMPARTMENTS,
				Messages.DiagramGeneralPreferencePage_4,
				globalSettingsComposite);
		addField(mdCollapseEditor);
		paramCollapseEditor = new BooleanFieldEditor(
				PREF_EXPAND_PARAMETERS_COMPARTMENTS,
				Messages.DiagramGeneralPreferencePage_5,
				globalSettingsComposite);
		addField(paramCollapseEditor);
		// This key gets no default in initDefaults, so the checkbox starts unchecked unless the
		// store already holds true for it.
		final BooleanFieldEditor showParams = new BooleanFieldEditor(
				"com.zenriza.gmf.proc.diagram.non_rcp.custom.preferences.showParameterDefinedByMd",
				Messages.DiagramGeneralPreferencePage_7,
				globalSettingsComposite);
		addField(showParams);
	}

	/**
	 * Initialize default preference values.
	 * 
	 * @param prefStore
	 *            the preference store
	 */
	public static void initDefaults(IPreferenceStore prefStore) {
		DiagramsPreferencePage.initDefaults(prefStore);
		// Both compartment kinds default to expanded; these defaults apply only while the user has
		// stored no value of their own.
		prefStore.setDefault(PREF_EXPAND_PARAMETERS_COMPARTMENTS, true);
		prefStore.setDefault(PREF_EXPAND_MDLINK_COMPARTMENTS, true);
	}
}
