package com.zenriza.map.diagram.preferences;

import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.DiagramsPreferencePage;
import org.eclipse.swt.widgets.Composite;

/**
 * Preference page that extends the
 * <code>DiagramsPreferencePage</code>. Provides GMF settings for diagram:
 * <ul>
 * <li>Mouse settings</li>
 * <li>Scrolling settings</li>
 * </ul>
 * <p>
 * Uses the diagram-specific preference store.
 * </p>
 * 
 * @generated NOT
 */
public class DiagramGeneralPreferencePage extends DiagramsPreferencePage {

	/**
	 * @generated NOT
	 */
	public DiagramGeneralPreferencePage() {
		setPreferenceStore(MapDiagramEditorPlugin.getInstance().getPreferenceStore());
	}

	/**
	 * Add fields to the page.
	 * 
	 * @param parent
	 *            parent control
	 * @generated NOT
	 */
	@Override
	protected void addFields(Composite parent) {
		super.addFields(parent);
	}
}
