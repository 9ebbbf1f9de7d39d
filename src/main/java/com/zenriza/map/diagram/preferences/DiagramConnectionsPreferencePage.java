package com.zenriza.map.diagram.preferences;

import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.ConnectionsPreferencePage;

/**
 * Preference page that extends the
 * <code>ConnectionsPreferencePage</code>. Provides GMF settings for diagram:
 * <ul>
 * <li>Links settings</li>
 * </ul>
 * <p>
 * Uses the diagram-specific preference store.
 * </p>
 * 
 * @generated
 */
public class DiagramConnectionsPreferencePage extends ConnectionsPreferencePage {

	/**
	 * @generated
	 */
	public DiagramConnectionsPreferencePage() {
		setPreferenceStore(MapDiagramEditorPlugin.getInstance().getPreferenceStore());
	}

}
