package com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste;

import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.CommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Cuts the selected elements: they are copied into the paste buffer, then deleted from the process
 * with their views.
 */
public class CustomCutCommand extends CompositeCommand {

	/**
	 * The delete commands are those the selected edit parts answer now, before anything is deleted.
	 */
	public CustomCutCommand(TransactionalEditingDomain editingDomain, String label, ICommand copyCommand,
			IStructuredSelection selection) {
		super(label);
		add(copyCommand);
		for (Iterator<?> it = selection.iterator(); it.hasNext();) {
			Object selected = it.next();
			if (!(selected instanceof IGraphicalEditPart)) {
				continue;
			}
			Command delete = ((IGraphicalEditPart) selected).getCommand(new EditCommandRequestWrapper(
					new DestroyElementRequest(editingDomain, false), Collections.EMPTY_MAP));
			if (delete != null) {
				add(new CommandProxy(delete));
			}
		}
	}
}
