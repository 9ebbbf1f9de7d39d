package com.zenriza.map.diagram.preferences;

import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage;

/**
 * Preference page that extends the
 * <code>PrintingPreferencePage</code>. Provides GMF settings for diagram:
 * <ul>
 * <li>Printing settings</li>
 * <li>Print margin settings</li>
 * </ul>
 * <p>
 * Uses the diagram-specific preference store.
 * </p>
 * 
 * @generated
 */
public class DiagramPrintingPreferencePage extends PrintingPreferencePage {

	/**
	 * @generated
	 */
	public DiagramPrintingPreferencePage() {
		setPreferenceStore(MapDiagramEditorPlugin.getInstance().getPreferenceStore());
	}

}
