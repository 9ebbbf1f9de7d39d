// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.ui.IEditorPart;

/** The edit domain of a diagram viewer: its command stack runs the diagram commands. */
public interface IDiagramEditDomain {

	DiagramCommandStack getDiagramCommandStack();

	IEditorPart getEditorPart();
}
