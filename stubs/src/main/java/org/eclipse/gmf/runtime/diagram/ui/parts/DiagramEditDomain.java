// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.ui.IEditorPart;

/** The edit domain of a diagram editor (or of an off-screen viewer when there is no editor). */
public class DiagramEditDomain extends DefaultEditDomain implements IDiagramEditDomain {

	public DiagramEditDomain(IEditorPart editorPart) {
		super(editorPart);
	}

	public DiagramCommandStack getDiagramCommandStack() {
		return getCommandStack() instanceof DiagramCommandStack ? (DiagramCommandStack) getCommandStack() : null;
	}
}
