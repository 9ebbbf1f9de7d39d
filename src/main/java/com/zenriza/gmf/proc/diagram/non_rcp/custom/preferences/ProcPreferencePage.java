/*
 * Preference page that works on the diagram editor plugin's preference store and shows one
 * checkbox, stored under the parameter-set-by-MD key.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.preferences;

import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class ProcPreferencePage extends FieldEditorPreferencePage
	implements IWorkbenchPreferencePage {
    
  	public ProcPreferencePage() {
		// GRID lays out each field editor's label and control in aligned columns.
		super(FieldEditorPreferencePage.GRID);
		setPreferenceStore(ProcDiagramEditorPlugin.getInstance().getPreferenceStore());
		setDescription(Messages.ProcPreferencePage_0);
	}
  	
	@Override
	public void createFieldEditors() {
		addField(new BooleanFieldEditor(
				ProcPreferenceConstants.P_SHOW_ACTIONCODE_PARAMETER_SET_BY_MD, 
				Messages.ProcPreferencePage_1, getFieldEditorParent()));
	}
	
	public void init(IWorkbench workbench) {

	}
	    
}
