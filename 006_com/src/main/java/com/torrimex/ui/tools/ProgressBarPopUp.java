/*
 * Runs a subclass's long task under a modal progress dialog, then reports the outcome in a message
 * or error dialog. executeProgessBar clears the shared result and throwable fields and runs
 * execute inside the progress runnable. After the dialog's run returns, it reads those two fields
 * to choose which dialog to show. Subclasses return one of the constant result codes or nothing,
 * and may throw to have the error reported.
 */
package com.torrimex.ui.tools;

import com.torrimex.ui.tools.message.Messages;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

public abstract class ProgressBarPopUp {

	private final static Logger LOGGER = Logger.getLogger(ProgressBarPopUp.class.getName());

	/**
	 * Set from the progress runnable when execute throws; read afterwards to choose the error
	 * dialog.
	 */
	Throwable throwable;

	boolean showMessageIfSuccess = true;

	public ProgressBarPopUp() {

	}

	public ProgressBarPopUp(boolean showMessageIfSuccess) {
		super();
		this.showMessageIfSuccess = showMessageIfSuccess;
	}

	/**
	 * execute method to implement in children classes
	 * 
	 * @return the result code, one of the constants below or empty
	 * @throws Throwable
	 */
	public abstract String execute() throws Throwable;

	/**
	 * Code returned by the last execute call; null until execute completes normally.
	 */
	String result;

	// possible return results
	public static final String RUNTIME_OK = "runtimeOK"; //$NON-NLS-1$
	public static final String RUNTIME_KO = "runtimeKO"; //$NON-NLS-1$
	public static final String DATABASE_OK = "databaseOK"; //$NON-NLS-1$
	public static final String DATABASE_KO = "databaseKO"; //$NON-NLS-1$
	public static final String RUNTIME_OK_DATABASE_OK = "runtimeOKdatabaseOK"; //$NON-NLS-1$
	public static final String RUNTIME_OK_DATABASE_KO = "runtimeOKdatabaseKO"; //$NON-NLS-1$

	/**
	 * Execute ProgressBar UI
	 */
	public void executeProgessBar() {
		// Both fields are cleared so that a previous run's outcome cannot leak into this one.
		result = null;
		throwable = null;

		IRunnableWithProgress rwp = new IRunnableWithProgress() {

			@Override
			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				monitor.setTaskName("Test connection"); //$NON-NLS-1$
				// The total work is unknown, so the dialog shows an indeterminate bar. The task
				// name is fixed, whatever the subclass does.
				monitor.beginTask("connection", IProgressMonitor.UNKNOWN); //$NON-NLS-1$

				try {
					result = execute();
				} catch (Throwable e) {
					e.printStackTrace();
					throwable = e;
				}
			}
		};

		try {
			// fork=true runs the runnable on another thread, and cancelable=true enables the
			// cancel button. run returns only after the runnable finishes, so both fields are set
			// when they are checked below.
			new ProgressMonitorDialog(Display.getDefault().getActiveShell()).run(true, true, rwp);

			// No code means either a throwable or a plain success. The success message appears
			// only if showMessageIfSuccess is set, which is true unless the second constructor
			// turned it off.
			if (result == null || result.equals("")) { //$NON-NLS-1$
				// Throwable has occured during execute method
				if (throwable != null) {
					Status status = new Status(IStatus.ERROR, "com.zenriza.ui.tools", Messages.get().ProgressBarPopUp_18, //$NON-NLS-1$
							throwable);
					ErrorDialog.openError(Display.getDefault().getActiveShell(),
							Messages.get().ProgressBarPopUp_8, Messages.get().ProgressBarPopUp_20, status);
				} else {
					if (this.showMessageIfSuccess) {
						MessageDialog.openInformation(Display.getDefault().getActiveShell(),
								Messages.get().ProgressBarPopUp_4, Messages.get().ProgressBarPopUp_22);
					}
				}
			} else {
				// match return value string and open a message depending on it
				switch (result) {
				case RUNTIME_OK:
					MessageDialog.openInformation(Display.getDefault().getActiveShell(),
							Messages.get().ProgressBarPopUp_4, Messages.get().ProgressBarPopUp_5);
					break;
				case RUNTIME_KO:
					Status runtimeKO = new Status(IStatus.ERROR, "com.zenriza.ui.tools", //$NON-NLS-1$
							Messages.get().ProgressBarPopUp_7);
					ErrorDialog.openError(Display.getDefault().getActiveShell(),
							Messages.get().ProgressBarPopUp_8, Messages.get().ProgressBarPopUp_8,
							runtimeKO);
					break;
				case RUNTIME_OK_DATABASE_OK:
					MessageDialog.openInformation(Display.getDefault().getActiveShell(),
							Messages.get().ProgressBarPopUp_4,
							Messages.get().ProgressBarPopUp_12);
					break;
				case RUNTIME_OK_DATABASE_KO:
					Status runtimeOkDatabaseKO = new Status(IStatus.ERROR, "com.zenriza.ui.tools", //$NON-NLS-1$
							Messages.get().ProgressBarPopUp_14+System.lineSeparator()
									+ Messages.get().ProgressBarPopUp_15);
					ErrorDialog.openError(Display.getDefault().getActiveShell(),
							Messages.get().ProgressBarPopUp_8, Messages.get().ProgressBarPopUp_8,
							runtimeOkDatabaseKO);
					break;
				// DATABASE_OK, DATABASE_KO and any other code reach here and show no dialog.
				default:
					break;
				}
			}
		} catch (InvocationTargetException ex) {
			// These paths only log a warning; no dialog opens.
			LOGGER.warning(ex.getMessage());
		} catch (InterruptedException ex) {
			LOGGER.warning(ex.getMessage());
		}
	}

}
