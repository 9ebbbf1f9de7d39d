package com.zenriza.map.diagram.preferences;

import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;

/**
 * Preference page that extends the <code>RulerGridPreferencePage</code>. Provides GMF settings for diagram:
 * <ul><li>Rulers settings</li>
 * <li>Grid settings</li>
 * </ul>
 * <p>Uses the diagram-specific preference store.</p>
 * 
 * @generated
 */
public class DiagramRulersAndGridPreferencePage extends RulerGridPreferencePage {

	/**
	 * @generated
	 */
	public DiagramRulersAndGridPreferencePage() {
		setPreferenceStore(MapDiagramEditorPlugin.getInstance().getPreferenceStore());
	}

}
