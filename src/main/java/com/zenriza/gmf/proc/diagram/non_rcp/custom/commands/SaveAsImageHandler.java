/*
 * Exports the diagram on the selected page of the active multi-page editor to an image file.
 * execute builds a CopyToImageDialog from the folder and base name of the editor's input and
 * stores it in the dialog field. runCopyToImageUI, the progress runnable and overwriteExisting all
 * read that field, so execute must set it before the others run. runCopyToImageUI opens the
 * dialog, confirms any overwrite, then runs the export in a progress dialog. Ordinary exceptions
 * are collected in a MultiStatus, while memory and SWT errors offer to reopen the dialog.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.commands;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditor;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditor;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.common.core.util.Log;
import org.eclipse.gmf.runtime.common.core.util.Trace;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.render.internal.DiagramUIRenderPlugin;
import org.eclipse.gmf.runtime.diagram.ui.render.internal.dialogs.CopyToImageDialog;
import org.eclipse.gmf.runtime.diagram.ui.render.internal.l10n.DiagramUIRenderMessages;
import org.eclipse.gmf.runtime.diagram.ui.render.util.CopyToHTMLImageUtil;
import org.eclipse.gmf.runtime.diagram.ui.render.util.CopyToImageUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * A handler to save the current diagram as images
 *
 */
public class SaveAsImageHandler extends AbstractHandler {

	/**
	 * Set by execute on each run. The runnable and overwriteExisting read this field rather than a
	 * parameter, so it holds the dialog of the most recent export.
	 */
	private CopyToImageDialog dialog = null;

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		
		//Open the save dialog
		IPath path = null;
		String fileName = null;
		DiagramEditPart editPart = null;
		// Does nothing unless the active editor is a MultiPageEditor. The selected page is then
		// cast to ProcDiagramEditor, so any other page type throws ClassCastException.
		if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor() instanceof MultiPageEditor) {
			IEditorPart editor = (IEditorPart) ( (MultiPageEditor)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor()).getSelectedPage();
			final IContainer container = editor.getEditorInput().getAdapter(IContainer.class);
			// A container input gives the folder directly, with no default file name.
			if (container != null && container.exists()) {
				path = container.getLocation();
			}
			// Falls back to a file input: for /p/a/flow.proc the folder becomes /p/a and the
			// suggested name becomes flow.
			if (path == null) {
				final IFile file = editor.getEditorInput().getAdapter(IFile.class);
				if (file != null) {
					path = file.getLocation().removeLastSegments(1);
					fileName = file.getLocation().removeFileExtension().lastSegment();
				}
			}
			editPart = ((ProcDiagramEditor)editor).getDiagramEditPart();
			dialog = new CopyToImageDialog(Display.getCurrent().getActiveShell(),
					path, fileName);
			runCopyToImageUI(dialog, editPart);
		}
		return null;

	}

	/**
	 * Recursive entry point: a Yes on the out-of-memory question calls this method again with the
	 * same dialog, so the user can choose different settings.
	 */
	private void runCopyToImageUI(CopyToImageDialog dialog,DiagramEditPart editPart) {
		if (dialog.open() == Window.CANCEL) {
			return;
		}

		// check if the existing file is to be overwritten
		if (!overwriteExisting()) {
			return;
		}

		Trace.trace(
			DiagramUIRenderPlugin.getInstance(),
			"Copy Diagram to " + dialog.getDestination().toOSString() + " as " + dialog.getImageFormat().toString()); //$NON-NLS-1$ //$NON-NLS-2$

		// Collects errors from the runnable, whose own catch turns each Exception into a child
		// status instead of throwing it.
		MultiStatus status = new MultiStatus(
			DiagramUIRenderPlugin.getPluginId(), 0,
			DiagramUIRenderMessages.CopyToImageAction_Label, null);
		
		// create the runnable object
		IRunnableWithProgress runnable = createRunnable(status, editPart);
		ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(
			Display.getCurrent().getActiveShell());
		try {
			// false runs the runnable in the calling UI thread; true lets the user cancel through
			// the monitor.
			progressMonitorDialog.run(false, true, runnable);
		} catch (InvocationTargetException e) {
			Log.warning(DiagramUIRenderPlugin.getInstance(),
					9, e
							.getTargetException().getMessage(), e
							.getTargetException());
			// OutOfMemoryError and SWTError are Errors, not Exceptions, so they escape the
			// runnable's catch and arrive here wrapped. HTML export only gets an error message;
			// other formats are offered another attempt.
			if (e.getTargetException() instanceof OutOfMemoryError) {

				if (dialog.exportToHTML()) {
					openErrorDialog(DiagramUIRenderMessages.CopyToImageAction_outOfMemoryMessage);
				} else {
					//Ask the user if he want to split the picture for avoiding an out of memory
					MessageDialog question = new MessageDialog(
							dialog.getShell(),
							DiagramUIRenderMessages.CopyToImageOutOfMemoryDialog_title,
							null, // accept the default window icon
							DiagramUIRenderMessages.CopyToImageOutOfMemoryDialog_message,
							MessageDialog.ERROR,
							new String[] { IDialogConstants.YES_LABEL,
									IDialogConstants.NO_LABEL }, 0);
					// Button index 0 is the Yes label, which is listed first in the array.
					if (0 == question.open()) { //	Yes
						runCopyToImageUI(dialog, editPart);
					}
				}
			} else if (e.getTargetException() instanceof SWTError) {
				if (dialog.exportToHTML()) {
				openErrorDialog(DiagramUIRenderMessages.CopyToImageAction_outOfMemoryMessage);
				} else {
					//Ask the user if he want to split the picture for avoiding an out of memory
					MessageDialog question = new MessageDialog(
							dialog.getShell(),
							DiagramUIRenderMessages.CopyToImageOutOfMemoryDialog_title,
							null, // accept the default window icon
							DiagramUIRenderMessages.CopyToImageOutOfMemoryDialog_message,
							MessageDialog.ERROR,
							new String[] { IDialogConstants.YES_LABEL,
									IDialogConstants.NO_LABEL }, 0);
					if (0 == question.open()) { //	Yes
						runCopyToImageUI(dialog, editPart);
					}
				}
			} else {
				// Any other thrown target is shown with its own message.
				openErrorDialog(e.getTargetException().getMessage());
			}
			// Returns before the status check, so a thrown failure is reported only once.
			return;
		} catch (InterruptedException e) {
			// Cancellation is only logged; execution continues to the status check below.
			Log.warning(DiagramUIRenderPlugin.getInstance(),
					9, e
							.getMessage(), e);
		}
		if (!status.isOK()) {
			// Only the first collected error is shown; the runnable adds at most one child per
			// run.
			openErrorDialog(status.getChildren()[0].getMessage());
		}
	}
	
	

	/**
	 * Creates the runnable that generates the image file
	 * 
	 * @param status
	 *            to add the status
	 * @return the runnable to use
	 */
	private IRunnableWithProgress createRunnable(final MultiStatus status,final DiagramEditPart editPart) {

		return new IRunnableWithProgress() {

			/**
			 * Generates the image file.
			 * 
			 * @param monitor
			 *            to track progress/cancel.
			 */
			public void run(IProgressMonitor monitor) {

				try {
					CopyToImageUtil copyToImageUtil = null;
					// The dialog's HTML choice selects CopyToHTMLImageUtil, a CopyToImageUtil
					// subtype, so one copyToImage call serves both formats.
					if (dialog.exportToHTML()) {
						copyToImageUtil = new CopyToHTMLImageUtil();
					} else {
						copyToImageUtil = new CopyToImageUtil();
					}
					// Six work units in total. One is marked at once so the bar moves before the
					// copy starts, and the same monitor is passed on to copyToImage.
					monitor.beginTask("", 6); //$NON-NLS-1$
					monitor.worked(1);
					monitor
						.setTaskName(NLS
							.bind(
								DiagramUIRenderMessages.CopyToImageAction_copyingDiagramToImageFileMessage,
								dialog.getDestination().toOSString()));
					copyToImageUtil.copyToImage(
						editPart, 
						dialog.getDestination(), 
						dialog.getImageFormat(), 
						monitor);
				} catch (Exception e) {
					Log
						.warning(
							DiagramUIRenderPlugin.getInstance(),
							9,
							e.getMessage(), e);
					// Recorded instead of rethrown, so runCopyToImageUI reports it after the
					// progress dialog closes.
					status.add(new Status(IStatus.ERROR,
							DiagramUIRenderPlugin.getPluginId(), 0,
							e.getMessage(), e));
				} finally {
					// Runs on success and on failure, so the progress dialog always sees the task
					// end.
					monitor.done();
				}
			}
		};
	}
	
	/**
	 * Opens an error dialog with the given message.
	 * 
	 * @param message
	 *            the message to show
	 */
	private void openErrorDialog(String message) {
		// Uses the current display's active shell as parent and inserts the message into the
		// localized error text.
		MessageDialog.openError(
				Display.getCurrent().getActiveShell(),
				DiagramUIRenderMessages.CopyToImageAction_copyToImageErrorDialogTitle,
				NLS.bind(
						DiagramUIRenderMessages.CopyToImageAction_copyToImageErrorDialogMessage, message));
	}

	/**
	 * Asks for overwriting the file if it exists.
	 */
	private boolean overwriteExisting() {

		// check if possible to overwrite
		if (dialog.overwriteExisting()) {
			// The dialog's overwrite option skips both the existence check and the prompt.
			return true;
		}

		// check whether file with same name exists
		if (!dialog.getDestination().toFile().exists())
			return true;

		// asks for overwriteExisting
		return MessageDialog
			.openQuestion(
				Display.getCurrent().getActiveShell(),
				DiagramUIRenderMessages.CopyToImageAction_overwriteExistingConfirmDialogTitle,
				NLS
					.bind(
						DiagramUIRenderMessages.CopyToImageAction_overwriteExistingConfirmDialogMessage, dialog
							.getDestination().toOSString()));
	}

	/**
	 * Returns a new CopyToImageUtil on each call; being protected, subclasses can override it.
	 */
	protected CopyToImageUtil getCopyToImageUtil() {
		return new CopyToImageUtil();
	}
}
