// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.core.util.ViewType (called members only).
package org.eclipse.gmf.runtime.diagram.core.util;

/** Types of the views that are not tied to a semantic element. */
public final class ViewType {

	public static final String NOTE = "Note"; //$NON-NLS-1$
	public static final String NOTEATTACHMENT = "NoteAttachment"; //$NON-NLS-1$
	public static final String TEXT = "Text"; //$NON-NLS-1$

	private ViewType() {
	}
}
