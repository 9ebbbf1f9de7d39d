/*
 * Saves the diagram of the active editor as an image file, or as an HTML page with its image.
 * doRun offers the mapping file's folder and base name as defaults, asks for the destination and
 * format in a dialog, and confirms an overwrite. It then renders the diagram inside a progress
 * dialog. The action ignores selection changes and is enabled only while a diagram edit part
 * exists. Render failures appear in an error dialog.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.render.internal.dialogs.CopyToImageDialog;
import org.eclipse.gmf.runtime.diagram.ui.render.internal.l10n.DiagramUIRenderMessages;
import org.eclipse.gmf.runtime.diagram.ui.render.util.CopyToHTMLImageUtil;
import org.eclipse.gmf.runtime.diagram.ui.render.util.CopyToImageUtil;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Saves the mapping diagram of the active editor as an image file (or an HTML page with its image),
 * in the place and format chosen in a dialog.
 */
@SuppressWarnings("restriction")
public class MapExportImageAction extends DiagramAction {

	public MapExportImageAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
		setId("com.zenriza.gmf.map.diagram.popupAction2"); //$NON-NLS-1$
		setText(DiagramUIRenderMessages.CopyToImageAction_Label);
		setToolTipText(DiagramUIRenderMessages.CopyToImageAction_Label);
	}

	@Override
	protected Request createTargetRequest() {
		// No GEF request is built, since doRun works on the diagram edit part directly.
		return null;
	}

	@Override
	protected boolean isSelectionListener() {
		// Selection changes are not tracked, so enablement comes only from calculateEnabled.
		return false;
	}

	@Override
	protected boolean calculateEnabled() {
		return getDiagramEditPart() != null;
	}

	@Override
	protected void doRun(IProgressMonitor progressMonitor) {
		final DiagramEditPart editPart = getDiagramEditPart();
		// A missing edit part ends the run silently, with no dialog shown.
		if (editPart == null) {
			return;
		}
		// the dialog starts in the folder of the mapping, with its name
		IPath path = null;
		String fileName = null;
		IEditorPart editor = getWorkbenchPage().getActiveEditor();
		IFile file = editor == null ? null : (IFile) editor.getEditorInput().getAdapter(IFile.class);
		// getLocation is null for a file with no local file system location, and then the dialog
		// opens with no default folder or name.
		if (file != null && file.getLocation() != null) {
			path = file.getLocation().removeLastSegments(1);
			// Example: for a file at /ws/proj/maps/Load.map, path is /ws/proj/maps and fileName is
			// Load.
			fileName = file.getLocation().removeFileExtension().lastSegment();
		}
		final CopyToImageDialog dialog = new CopyToImageDialog(getWorkbenchPage().getWorkbenchWindow().getShell(), path,
				fileName);
		if (dialog.open() == Window.CANCEL) {
			return;
		}
		// The question is asked only when the destination exists and the dialog's overwrite option
		// is off. Answering no ends the run.
		if (dialog.getDestination().toFile().exists()
				&& !dialog.overwriteExisting()
				&& !MessageDialog.openQuestion(dialog.getShell(),
						DiagramUIRenderMessages.CopyToImageAction_overwriteExistingConfirmDialogTitle, NLS.bind(
								DiagramUIRenderMessages.CopyToImageAction_overwriteExistingConfirmDialogMessage, dialog
										.getDestination().toOSString()))) {
			return;
		}
		try {
			// fork false keeps the export on the calling thread, and true makes the progress
			// dialog cancelable.
			new ProgressMonitorDialog(dialog.getShell()).run(false, true, monitor -> {
				try {
					// The dialog's HTML choice picks CopyToHTMLImageUtil instead of the plain
					// image writer.
					CopyToImageUtil util = dialog.exportToHTML() ? new CopyToHTMLImageUtil() : new CopyToImageUtil();
					monitor.beginTask(NLS.bind(DiagramUIRenderMessages.CopyToImageAction_copyingDiagramToImageFileMessage,
							dialog.getDestination().toOSString()), 1);
					util.copyToImage(editPart, dialog.getDestination(), dialog.getImageFormat(), monitor);
					monitor.done();
				} catch (CoreException e) {
					// The runnable may only throw InvocationTargetException or
					// InterruptedException, so CoreException is wrapped here and unwrapped below
					// for the error text.
					throw new InvocationTargetException(e);
				}
			});
		} catch (InvocationTargetException e) {
			MessageDialog.openError(dialog.getShell(), DiagramUIRenderMessages.CopyToImageAction_copyToImageErrorDialogTitle,
					DiagramUIRenderMessages.CopyToImageAction_copyToImageErrorDialogMessage + "\n" //$NON-NLS-1$
							+ e.getTargetException().getMessage());
		} catch (InterruptedException e) {
			// Restores the interrupt flag so that code higher up the thread can still see the
			// cancellation.
			Thread.currentThread().interrupt();
		}
	}
}
