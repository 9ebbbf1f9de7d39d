package com.zenriza.gmf.proc.diagram.non_rcp.preferences;

import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.ui.custom.out.TextFieldEditor;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;

public class DiagramAppearancePreferencePage extends
		org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage {

	private ColorFieldEditor backGroundColorEditor = null;
	private ColorFieldEditor actionColorEditor = null;
	private ColorFieldEditor actionSelectedColorEditor = null;
	private ColorFieldEditor actionToolColorEditor = null;
	private TextFieldEditor actionToolAlphaEditor = null;

	// Message
	private static String BACKGROUND_COLOR_LABEL = Messages.DiagramAppearancePreferencePage_0;
	private static String ACTION_COLOR_LABEL = Messages.DiagramAppearancePreferencePage_1;
	private static String ACTION_SELECTED_COLOR_LABEL = Messages.DiagramAppearancePreferencePage_2;
	
	// Pref
	public static final String PREF_BACKGROUND_COLOR = "Appearance.backGroundColor";
	public static final String PREF_ACTION_COLOR = "Appearance.actionColor";
	
	/**
	 * Constructor
	 */
	public DiagramAppearancePreferencePage() {
		super();
		this.setPreferenceStore(ProcDiagramEditorPlugin.getInstance().getPreferenceStore());
	}
	/**
	 * @generated
	 */
	protected void addFontAndColorFields(Composite parent) {
		super.addFontAndColorFields(parent);
		backGroundColorEditor = new ColorFieldEditor(PREF_BACKGROUND_COLOR, BACKGROUND_COLOR_LABEL, parent);
		addField(backGroundColorEditor);

		actionColorEditor = new ColorFieldEditor(PREF_ACTION_COLOR, ACTION_COLOR_LABEL, parent);
		addField(actionColorEditor);
		
		actionSelectedColorEditor = new ColorFieldEditor("Appearance.actionSelectedColor", ACTION_SELECTED_COLOR_LABEL, parent);
		addField(actionSelectedColorEditor);

		actionToolColorEditor = new ColorFieldEditor("Appearance.actionToolsColor", Messages.DiagramAppearancePreferencePage_3, parent);
		addField(actionToolColorEditor);
		actionToolAlphaEditor = new TextFieldEditor("Appearance.actionToolsAlpha", Messages.DiagramAppearancePreferencePage_4, parent, 16);
		addField(actionToolAlphaEditor);
	}

	/**
	 * Initialize default preference values.
	 * 
	 * @param store
	 *            the preference store
	 */

	public static void initDefaults(IPreferenceStore store) {
		AppearancePreferencePage.initDefaults(store);
		RGB backGroundColor = new RGB(250, 250, 250);
		PreferenceConverter.setDefault(store, PREF_BACKGROUND_COLOR, backGroundColor);
		
		RGB actionColor = new RGB(255, 255, 255);
		PreferenceConverter.setDefault(store, PREF_ACTION_COLOR, actionColor);

		actionColor = new RGB(255, 255, 255);
		PreferenceConverter.setDefault(store, "Appearance.actionSelectedColor", actionColor);
		
		PreferenceConverter.setDefault(store, "Appearance.actionToolsColor", ColorConstants.lightGray.getRGB());
		store.setDefault("Appearance.actionToolsAlpha", 50);
	}
	@Override
	public boolean performOk() {
		return super.performOk();
	}

}
