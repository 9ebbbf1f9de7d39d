/*
 * Opens the license dialog, either as a workbench window action or as a command handler. As an
 * action, it uses the window shell captured in init as parent, and dispose clears that shell; as a
 * command, it takes the active shell from the execution event. Both paths create a new AboutDlg
 * and wait in open until it closes.
 */
package com.zenriza.product.actions;

import com.zenriza.product.CorePlugin;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.handlers.HandlerUtil;

public class LicenseManagerHandler extends AbstractHandler implements IWorkbenchWindowActionDelegate {

	private ImageDescriptor _image;

	private Shell _shell;

	/**
	 * Default constructor
	 */
	public LicenseManagerHandler() {
		// The descriptor is loaded once per instance and returned by getImageDescriptor.
		this._image = CorePlugin.getBundledImageDescriptor("com.zenriza.product", "icons/Logo16x16.png");
		this._shell = null;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	@Override
	public void dispose() {
		this._shell = null;
	}

	/**
	 * Method to get the ImageDescriptor
	 * 
	 * @return a ImageDescriptor.
	 */
	public ImageDescriptor getImageDescriptor() {
		return this._image;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	@Override
	public void run(final IAction action) {
		// Uses the shell stored by init; before init or after dispose this value is null.
		this.openDialog(this._shell);
	}

	/**
	 * Internal implementation method for open dialog.
	 */
	private void openDialog(final Shell shell) {
		final Dialog dialog = new AboutDlg(shell);
		// open blocks until the dialog is closed.
		dialog.open();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void selectionChanged(final IAction action, final ISelection selection) {
		// Do nothing at the moment
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	@Override
	public void init(final IWorkbenchWindow window) {
		this._shell = window.getShell();
	}

	@Override
	public Object execute(final ExecutionEvent event) throws ExecutionException {
		this.openDialog(HandlerUtil.getActiveShell(event));
		// Command handlers return null when they have no result value.
		return null;
	}

}
