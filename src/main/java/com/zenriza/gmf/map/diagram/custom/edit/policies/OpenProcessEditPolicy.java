package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorUtil;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.OpenEditPolicy;
import org.eclipse.ui.PartInitException;

/**
 * Opens the process of a template of a container (the open request sent by a double-click on the
 * template's handle carries it as "actionProcess") in the process diagram editor.
 */
public class OpenProcessEditPolicy extends OpenEditPolicy {

	/**
	 * Key of the process in the extended data of the open request.
	 */
	public static final String ACTION_PROCESS = "actionProcess"; //$NON-NLS-1$

	@Override
	protected Command getOpenCommand(Request request) {
		final Object process = request.getExtendedData().get(ACTION_PROCESS);
		if (!(process instanceof ActionProcess) || ((ActionProcess) process).eResource() == null) {
			return null;
		}
		return new Command() {
			@Override
			public void execute() {
				try {
					ProcDiagramEditorUtil.openDiagram(((ActionProcess) process).eResource());
				} catch (PartInitException ex) {
					MapDiagramEditorPlugin.getInstance().getLog().log(
							new Status(IStatus.ERROR, MapDiagramEditorPlugin.ID, ex.getMessage(), ex));
				}
			}

			@Override
			public boolean canUndo() {
				return false;
			}
		};
	}

}
