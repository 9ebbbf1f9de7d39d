/*
 * Runs a subclass's execute() behind a cancellable progress dialog and then reports the outcome to
 * the user. execute runs on a worker thread and leaves its return value in result or its failure
 * in throwable; once the dialog's run returns, executeProgessBar reads those fields on the UI
 * thread. A non-empty result is matched against the status constants to pick an information or
 * error dialog. Otherwise a caught failure shows an error, and plain success shows a message only
 * if showMessageIfSuccess is set.
 */
package com.torrimex.ui.tools;

import com.torrimex.ui.tools.message.Messages;

import java.lang.reflect.InvocationTargetException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;

public abstract class ProgressBarPopUp {

    private final Logger logger = LogManager.getLogger(this.getClass());

    /**
     * Set by the worker when execute throws, and read after the dialog closes.
     */
    Throwable throwable;
    /**
     * Governs only the success message shown when execute returns null or empty without throwing.
     */
    boolean showMessageIfSuccess = true;

    /**
     * Returns one of the status constants below to pick a specific message, or null or empty for
     * the generic outcome.
     */
    public abstract String execute() throws Throwable;

    public ProgressBarPopUp() {
    }

    public ProgressBarPopUp(boolean showMessageIfSuccess) {
        this.showMessageIfSuccess = showMessageIfSuccess;
    }

    String result;
    public static final String RUNTIME_OK = "runtimeOK"; //$NON-NLS-1$
    public static final String RUNTIME_KO = "runtimeKO"; //$NON-NLS-1$
    public static final String DATABASE_OK = "databaseOK"; //$NON-NLS-1$
    public static final String DATABASE_KO = "databaseKO"; //$NON-NLS-1$
    public static final String RUNTIME_OK_DATABASE_OK = "runtimeOKdatabaseOK"; //$NON-NLS-1$
    public static final String RUNTIME_OK_DATABASE_KO = "runtimeOKdatabaseKO"; //$NON-NLS-1$

    public void executeProgessBar() {
        // Cleared so a second call does not report the previous run's outcome; if execute throws,
        // result stays null and the failure branch is taken.
        result = null;
        throwable = null;
        // Run the task in a separate thread
        IRunnableWithProgress runnable = new IRunnableWithProgress() {
            @Override
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                monitor.setTaskName("Test connection"); //$NON-NLS-1$
                monitor.beginTask("connection", IProgressMonitor.UNKNOWN); //$NON-NLS-1$
                try {
                    // Runs off the UI thread, so execute must not touch SWT widgets directly.
                    result = execute();
                } catch (Throwable e) {
                    logger.warn("unexpected", e); //$NON-NLS-1$
                    throwable = e;
                }
            }
        };

        // run(true, true, ...) forks the runnable and returns only after it finishes, so result
        // and throwable are settled before they are read.
        try {
            // ProgressMonitorDialog is visible and can be cancelled
            new ProgressMonitorDialog(Display.getDefault().getActiveShell()).run(true, true, runnable);
            if (result != null && !result.equals("")) { //$NON-NLS-1$
                // A result that matches none of the four cases shows no dialog at all.
                switch (result) {
                case RUNTIME_OK:
                    MessageDialog.openInformation(Display.getDefault().getActiveShell(), Messages.get().ProgressBarPopUp_4, Messages.get().ProgressBarPopUp_5);
                    break;
                case RUNTIME_KO: {
                    IStatus status = new Status(IStatus.ERROR, "com.zenriza.ui.tools", Messages.get().ProgressBarPopUp_7); //$NON-NLS-1$
                    ErrorDialog.openError(Display.getDefault().getActiveShell(), Messages.get().ProgressBarPopUp_8, Messages.get().ProgressBarPopUp_8, status);
                    break;
                }
                case RUNTIME_OK_DATABASE_OK:
                    MessageDialog.openInformation(Display.getDefault().getActiveShell(), Messages.get().ProgressBarPopUp_4, Messages.get().ProgressBarPopUp_12);
                    break;
                case RUNTIME_OK_DATABASE_KO: {
                    // Puts the two messages on separate lines in the error detail.
                    IStatus status = new Status(IStatus.ERROR, "com.zenriza.ui.tools", Messages.get().ProgressBarPopUp_14 + System.lineSeparator() + Messages.get().ProgressBarPopUp_15); //$NON-NLS-1$
                    ErrorDialog.openError(Display.getDefault().getActiveShell(), Messages.get().ProgressBarPopUp_8, Messages.get().ProgressBarPopUp_8, status);
                    break;
                }
                }
            } else {
                if (throwable != null) {
                    // Passes the caught throwable into the status so the error dialog can show its
                    // details.
                    IStatus status = new Status(IStatus.ERROR, "com.zenriza.ui.tools", Messages.get().ProgressBarPopUp_18, throwable); //$NON-NLS-1$
                    ErrorDialog.openError(Display.getDefault().getActiveShell(), Messages.get().ProgressBarPopUp_8, Messages.get().ProgressBarPopUp_20, status);
                } else if (showMessageIfSuccess) {
                    MessageDialog.openInformation(Display.getDefault().getActiveShell(), Messages.get().ProgressBarPopUp_4, Messages.get().ProgressBarPopUp_22);
                }
            }
        } catch (InvocationTargetException ee) {
            // Failures of the dialog run itself are only logged; no dialog is shown for them.
            logger.warn(ee.getMessage(), ee);
        } catch (InterruptedException eee) {
            logger.warn(eee.getMessage(), eee);
        }
    }
}
