package com.zenriza.map.diagram.preferences;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.figures.DiagramColorConstants;
import org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;

/**
 * Preference page that extends the
 * <code>AppearancePreferencePage</code>. Provides GMF settings for diagram:
 * <ul>
 * <li>Appearance settings</li>
 * <li>Background, target, source, instance and variable colors</li>
 * </ul>
 * <p>
 * Uses the diagram-specific preference store.
 * </p>
 * 
 * @generated
 */
public class DiagramAppearancePreferencePage extends AppearancePreferencePage {

	/**
	 * @generated NOT
	 */
	private ColorFieldEditor backGroundColorEditor = null;

	/**
	 * @generated NOT
	 */
	private String BACKGROUND_COLOR_LABEL = Messages.DiagramAppearancePreferencePage_0;

	/**
	 * @generated NOT
	 */
	private ColorFieldEditor targetColorEditor = null;

	/**
	 * @generated NOT
	 */
	private String TARGET_COLOR_LABEL = Messages.DiagramAppearancePreferencePage_1;

	/**
	 * @generated NOT
	 */
	private ColorFieldEditor sourceColorEditor = null;

	/**
	 * @generated NOT
	 */
	private String SOURCE_COLOR_LABEL = Messages.DiagramAppearancePreferencePage_2;

	/**
	 * @generated NOT
	 */
	private ColorFieldEditor instanceColorEditor = null;

	/**
	 * @generated NOT
	 */
	private String INSTANCE_COLOR_LABEL = Messages.DiagramAppearancePreferencePage_3;

	private ColorFieldEditor variableColorEditor;

	/**
	 * @generated NOT
	 */
	public static final String PREF_BACKGROUND_COLOR = "Appearance.backGroundColor"; //$NON-NLS-1$

	/**
	 * @generated NOT
	 */
	public static final String PREF_TARGET_COLOR = "Appearance.targetColor"; //$NON-NLS-1$

	/**
	 * @generated NOT
	 */
	public static final String PREF_TARGET_COLOR_LIGHT = "Appearance.targetColorLight"; //$NON-NLS-1$

	/**
	 * @generated NOT
	 */
	public static final String PREF_SOURCE_COLOR = "Appearance.sourceColor"; //$NON-NLS-1$

	/**
	 * @generated NOT
	 */
	public static final String PREF_SOURCE_COLOR_LIGHT = "Appearance.sourceColorLight"; //$NON-NLS-1$

	/**
	 * @generated NOT
	 */
	public static final String PREF_SELECTED_SOURCE_COLOR = "Appearance.sourceColor.selected"; //$NON-NLS-1$

	public static final String PREF_INSTANCE_COLOR = "Appearance.instanceColor"; //$NON-NLS-1$

	public static final String PREF_VARIABLE_COLOR = "Appearance.variableColor"; //$NON-NLS-1$

	private static final String VARIABLE_COLOR_LABEL = Messages.DiagramAppearancePreferencePage_12;



	/**
	 * @generated NOT
	 */
	public DiagramAppearancePreferencePage() {
		setPreferenceStore(MapDiagramEditorPlugin.getInstance().getPreferenceStore());
	}

	/**
	 * Add fields.
	 * 
	 * @param parent
	 *            parent to add the field to
	 * @generated NOT
	 */
	@Override
	protected void addFontAndColorFields(Composite parent) {
		super.addFontAndColorFields(parent);
		backGroundColorEditor = new ColorFieldEditor(PREF_BACKGROUND_COLOR, BACKGROUND_COLOR_LABEL, parent);
		addField(backGroundColorEditor);
		targetColorEditor = new ColorFieldEditor(PREF_TARGET_COLOR, TARGET_COLOR_LABEL, parent);
		addField(targetColorEditor);
		sourceColorEditor = new ColorFieldEditor(PREF_SOURCE_COLOR, SOURCE_COLOR_LABEL, parent);
		addField(sourceColorEditor);
		instanceColorEditor = new ColorFieldEditor(PREF_INSTANCE_COLOR, INSTANCE_COLOR_LABEL, parent);
		addField(instanceColorEditor);
		variableColorEditor = new ColorFieldEditor(PREF_VARIABLE_COLOR, VARIABLE_COLOR_LABEL, parent);
		addField(variableColorEditor);
	}

	/**
	 * Initializes the default preference values.
	 * 
	 * @generated NOT
	 */
	public static void initDefaults(IPreferenceStore store) {
		AppearancePreferencePage.initDefaults(store);
		RGB backGroundColor = new RGB(250, 250, 250);
		PreferenceConverter.setDefault(store, PREF_BACKGROUND_COLOR, backGroundColor);

		RGB sourceColor = new RGB(89, 171, 245);
		PreferenceConverter.setDefault(store, PREF_SOURCE_COLOR, sourceColor);

		RGB sourceLightColor = new RGB(187, 221, 251);
		PreferenceConverter.setDefault(store, PREF_SOURCE_COLOR_LIGHT, sourceLightColor);

		RGB selectedSourceColor = new RGB(127, 127, 255);
		PreferenceConverter.setDefault(store, PREF_SELECTED_SOURCE_COLOR, selectedSourceColor);

		RGB targetColor = new RGB(255, 145, 71);
		PreferenceConverter.setDefault(store, PREF_TARGET_COLOR, targetColor);

		RGB targetColorLight = new RGB(255, 218, 193);
		PreferenceConverter.setDefault(store, PREF_TARGET_COLOR_LIGHT, targetColorLight);

		// default instance color
		RGB instanceColor = new RGB(150, 150, 150);
		PreferenceConverter.setDefault(store, PREF_INSTANCE_COLOR, instanceColor);

		// variable color
		Color variableColor = DiagramColorConstants.white;
		PreferenceConverter.setDefault(store, PREF_VARIABLE_COLOR, variableColor.getRGB());
	}

}
