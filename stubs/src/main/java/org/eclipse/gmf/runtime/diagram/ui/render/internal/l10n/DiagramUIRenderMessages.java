// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.render.internal.l10n.DiagramUIRenderMessages (called members only).
package org.eclipse.gmf.runtime.diagram.ui.render.internal.l10n;

import org.eclipse.osgi.util.NLS;

/** Texts of the copy-to-image feature. */
public final class DiagramUIRenderMessages extends NLS {

	/**
	 * The texts here are fixed strings, unlike the real class, which fills these fields from its
	 * properties bundle through NLS when the class loads.
	 */
	public static String CopyToImageAction_Label = "Save As Image File..."; //$NON-NLS-1$
	public static String CopyToImageAction_outOfMemoryMessage = "Not enough memory to copy the diagram to an image."; //$NON-NLS-1$
	public static String CopyToImageOutOfMemoryDialog_title = "Out of Memory"; //$NON-NLS-1$
	public static String CopyToImageOutOfMemoryDialog_message = "The diagram is too large to be copied to an image."; //$NON-NLS-1$
	public static String CopyToImageAction_copyingDiagramToImageFileMessage = "Copying diagram to {0}"; //$NON-NLS-1$
	public static String CopyToImageAction_copyToImageErrorDialogTitle = "Save As Image File"; //$NON-NLS-1$
	public static String CopyToImageAction_copyToImageErrorDialogMessage = "The diagram could not be copied to an image."; //$NON-NLS-1$
	public static String CopyToImageAction_overwriteExistingConfirmDialogTitle = "File Exists"; //$NON-NLS-1$
	public static String CopyToImageAction_overwriteExistingConfirmDialogMessage = "{0} exists. Overwrite it?"; //$NON-NLS-1$

	private DiagramUIRenderMessages() {
	}
}
