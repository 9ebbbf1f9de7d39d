// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.commands.PopupMenuCommand (called members only).
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.ui.dialogs.PopupDialog;
import org.eclipse.gmf.runtime.diagram.ui.menus.PopupMenu;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/** Asks the user through a pop-up menu (or dialog); the chosen item is the command's return value. */
public class PopupMenuCommand extends AbstractCommand {

	private final Shell parentShell;
	private PopupMenu popupMenu;
	private PopupDialog popupDialog;

	public PopupMenuCommand(String label, Shell parentShell) {
		super(label);
		this.parentShell = parentShell;
	}

	public PopupMenuCommand(String label, Shell parentShell, PopupMenu popupMenu) {
		this(label, parentShell);
		this.popupMenu = popupMenu;
	}

	protected Shell getParentShell() {
		return parentShell;
	}

	public PopupMenu getPopupMenu() {
		return popupMenu;
	}

	public void setPopupMenu(PopupMenu popupMenu) {
		this.popupMenu = popupMenu;
		this.popupDialog = null;
	}

	public PopupDialog getPopupDialog() {
		return popupDialog;
	}

	public void setPopupDialog(PopupDialog popupDialog) {
		this.popupDialog = popupDialog;
		this.popupMenu = null;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		if (popupDialog != null) {
			if (popupDialog.open() == Window.OK && popupDialog.getResult() != null
					&& popupDialog.getResult().length > 0) {
				return CommandResult.newOKCommandResult(popupDialog.getResult()[0]);
			}
			return CommandResult.newCancelledCommandResult();
		}
		if (popupMenu != null && popupMenu.show(parentShell)) {
			return CommandResult.newOKCommandResult(popupMenu.getResult());
		}
		return CommandResult.newCancelledCommandResult();
	}

	@Override
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}

	@Override
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}
}
