/*
 * Opens a text dialog seeded with the action's current code and writes the edited text back when
 * the user confirms. A null code is shown as an empty string, and a dismissed dialog or an
 * encrypted action yields a cancelled result with nothing changed.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.ui.custom.out.TextDialogEditor;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * Edits the code of an action in a text dialog, inside the editing domain's transaction. The code
 * of an encrypted action cannot be read, so it is not edited.
 */
public class ActionCodeEditorCommand extends AbstractTransactionalCommand {

	private ActionCode actionCode;

	/**
	 * The semantic element is resolved once, here, so the edit part must resolve to an ActionCode
	 * or the cast throws.
	 */
	public ActionCodeEditorCommand(GraphicalEditPart ep, String label) {
		super(ep.getEditingDomain(), label, null);
		this.actionCode = (ActionCode) ep.resolveSemanticElement();
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (actionCode.isEncrypted()) {
			return CommandResult.newCancelledCommandResult();
		}
		Shell shell = new Shell(SWT.MAX | SWT.RESIZE);
		TextDialogEditor editor = new TextDialogEditor(shell, Messages.ActionCodeEditorCommand_0 + actionCode.getName(),
				Messages.ActionCodeEditorCommand_1, actionCode.getCode() == null ? "" : actionCode.getCode()); //$NON-NLS-1$
		// The code is set inside the transaction that AbstractTransactionalCommand opens, so the
		// change is recorded and can be undone with the command.
		if (editor.open() == Window.OK) {
			actionCode.setCode(editor.getValue());
			return CommandResult.newOKCommandResult();
		}
		return CommandResult.newCancelledCommandResult();
	}
}
