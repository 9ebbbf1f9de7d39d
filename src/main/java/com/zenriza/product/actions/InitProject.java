/*
 * Context-menu action that initializes a selected project from a bundle registered under that
 * project's name. selectionChanged records the project name, looks up the bundle, and enables the
 * action only when a bundle is found. run then passes both values to Util.initEnv inside a
 * progress dialog and shows an error dialog if the call fails.
 */
package com.zenriza.product.actions;

import com.zenriza.environment.EnvironmentPlugin;
import com.zenriza.ui.custom.out.Util;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

public class InitProject implements IObjectActionDelegate {

	private Bundle bundle;

	private String projectName;

	public InitProject() {
	}

	@Override
	public void setActivePart(final IAction action, final IWorkbenchPart targetPart) {

	}

	@Override
	public void run(final IAction action) {
		try {
			// run(false, false, ...) executes on the UI thread with no cancel button, so a
			// progress bar is shown but the work cannot be cancelled.
			new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()).run(false, false,
					new IRunnableWithProgress() {

						@Override
						public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							// Uses the fields set by the last selectionChanged call; the action is
							// enabled only when that call found a bundle.
							Util.initEnv(bundle, projectName, "*", true, true, true, monitor);
						}

					});
		} catch (final InvocationTargetException e1) {
			e1.printStackTrace();
			// The exception thrown inside initEnv is unwrapped and shown as text in an error
			// dialog.
			MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "Init Project",
					String.valueOf(e1.getTargetException()));
		} catch (final InterruptedException e1) {
			e1.printStackTrace();
		}

	}

	@Override
	public void selectionChanged(final IAction action, final ISelection selection) {
		// Disabled first, so any selection that is not a registered project leaves the action off.
		action.setEnabled(false);
		if (selection instanceof TreeSelection) {
			if (((TreeSelection) selection).getFirstElement() instanceof IProject) {
				projectName = ((IProject) ((TreeSelection) selection).getFirstElement()).getName();
				// When the registry has no bundle for this project name, bundle is null and the
				// action stays disabled.
				bundle = EnvironmentPlugin.getDefault().getInitProjectRegistry().get(projectName);
				if (bundle != null) {
					action.setEnabled(true);
				}
			}
		}
	}
}
