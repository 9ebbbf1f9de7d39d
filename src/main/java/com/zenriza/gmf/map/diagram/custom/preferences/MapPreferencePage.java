package com.zenriza.gmf.map.diagram.custom.preferences;

import static com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceConstants.*;

import com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceInitializer.TargetFilterLocation;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import org.eclipse.gmf.runtime.common.ui.preferences.ComboFieldEditor;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class represents a preference page that is contributed to the
 * Preferences dialog. By subclassing <samp>FieldEditorPreferencePage</samp>, we
 * can use the field support built into JFace that allows us to create a page
 * that is small and knows how to save, restore and apply itself.
 * <p>
 * This page is used to modify preferences only. They are stored in the
 * preference store that belongs to the main plug-in class. That way,
 * preferences can be accessed directly via the preference store.
 */
public class MapPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public MapPreferencePage() {
		// GRID lets each field editor adjust the columns so that labels and controls line up.
		super(GRID);
		// This must be the same store that MapPreferenceConstants reads, or changes made here
		// would not be seen by the editor.
		setPreferenceStore(MapDiagramEditorPlugin.getInstance().getPreferenceStore());
		setDescription(Messages.MapPreferencePage_0);
	}

	@Override
	public void createFieldEditors() {
		addField(new BooleanFieldEditor(P_ACTIVE_TARGET_CONTROL, Messages.MapPreferencePage_2, getFieldEditorParent()));

		// Free text with no validation; an empty value is stored as "".
		addField(new StringFieldEditor(P_TECH_MAP_ID, Messages.MapPreferencePage_3, getFieldEditorParent()));

		addField(new BooleanFieldEditor(P_MAP_JOIN_PROMPT, Messages.MapPreferencePage_4, getFieldEditorParent()));
		
		addField(new BooleanFieldEditor(P_REPLACE_STAGE_USAGE_ENABLE,
				Messages.MapPreferencePage_5, getFieldEditorParent()));

		addField(new BooleanFieldEditor(P_MAP_OR_JOIN_POPUP,
				Messages.MapPreferencePage_7, getFieldEditorParent()));

		ComboFieldEditor targetFilterEditor = null;
		addField(targetFilterEditor = new ComboFieldEditor(P_TARGET_FILTER_LOCATION,
				Messages.MapPreferencePage_6,
				getFieldEditorParent(),
				SWT.NONE,
				false,
				0,
				-1,
				true));
		// The items are the enum constant names, the same strings the initializer stores as the
		// default. The order here is the order shown to the user.
		targetFilterEditor.getComboControl().setItems(new String[] {
				TargetFilterLocation.Source.name(),
				TargetFilterLocation.Target.name() });
	}

	/**
	 * Nothing to set up; the store is assigned in the constructor.
	 */
	public void init(IWorkbench workbench) {
	}

}
