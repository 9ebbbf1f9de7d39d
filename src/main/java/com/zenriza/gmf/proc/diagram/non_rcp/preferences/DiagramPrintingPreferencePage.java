/*
 * Points the stock GMF printing preference page at this editor plugin's preference store, so its
 * settings are read and saved there.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.preferences;

import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.PrintingPreferencePage;

public class DiagramPrintingPreferencePage extends PrintingPreferencePage
{
	public DiagramPrintingPreferencePage() {
		super();
		this.setPreferenceStore(ProcDiagramEditorPlugin.getInstance().getPreferenceStore());
	}
}
