/*
 * A transactional command that edits a Parameter's value in a text dialog. The edit part's
 * semantic element, resolved in the constructor, must be a Parameter. Only STRING parameters open
 * the dialog, and any other type returns a cancelled result. A new shell is created and disposed
 * on each run. The value changes only on OK, yet the result is OK even when the dialog is
 * dismissed.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ParameterType;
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

public class ParameterEditorCommand extends AbstractTransactionalCommand {
    private Parameter parameter;
    
	public ParameterEditorCommand(GraphicalEditPart ep, String label) {
		super(ep.getEditingDomain(), label, null);
		this.parameter = (Parameter)ep.resolveSemanticElement();
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		if (parameter.getType().equals(ParameterType.STRING)) {
		    final Shell shell = new Shell(SWT.MAX | SWT.RESIZE);
			String value = parameter.getValue();
		    TextDialogEditor tde = new TextDialogEditor(shell,com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages.ParameterEditorCommand_0+parameter.getName(),com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages.ParameterEditorCommand_1,value);
		    int i = tde.open();
		    if (i==Window.OK) {
		    	parameter.setValue(tde.getValue());
		    }
		    shell.dispose();
		    
		    return CommandResult.newOKCommandResult();
		} else {
			return CommandResult.newCancelledCommandResult();
		}
	}

}
