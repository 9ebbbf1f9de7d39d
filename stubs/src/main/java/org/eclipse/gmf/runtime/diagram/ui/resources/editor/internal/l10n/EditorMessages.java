// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.l10n.EditorMessages (called members only).
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.l10n;

import org.eclipse.osgi.util.NLS;

/** Texts of the diagram document editors. */
public final class EditorMessages extends NLS {

	public static String Editor_error_setinput_title = "Problem Opening Editor"; //$NON-NLS-1$
	public static String Editor_error_setinput_message = "The editor could not be opened on its input."; //$NON-NLS-1$

	private EditorMessages() {
	}
}
