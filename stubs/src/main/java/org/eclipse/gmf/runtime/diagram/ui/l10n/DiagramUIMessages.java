// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages (called members only).
package org.eclipse.gmf.runtime.diagram.ui.l10n;

import org.eclipse.osgi.util.NLS;

/** Texts of the diagram UI. */
public final class DiagramUIMessages extends NLS {

	public static String Commands_Duplicate_Label = "Duplicate"; //$NON-NLS-1$
	public static String DiagramEditor_Delete_from_Model = "Delete from Model"; //$NON-NLS-1$
	public static String DiagramEditor_Delete_from_ModelToolTip = "Delete selected elements from the model"; //$NON-NLS-1$

	private DiagramUIMessages() {
	}
}
