// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages (called members only).
package org.eclipse.gmf.runtime.diagram.ui.l10n;

import org.eclipse.osgi.util.NLS;

/** Texts of the diagram UI. */
public final class DiagramUIMessages extends NLS {

	public static String Commands_Duplicate_Label = "Duplicate"; //$NON-NLS-1$

	private DiagramUIMessages() {
	}
}
