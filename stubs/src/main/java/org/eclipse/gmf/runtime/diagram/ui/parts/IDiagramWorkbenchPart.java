// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IWorkbenchPart;

/** A workbench part showing a diagram. */
public interface IDiagramWorkbenchPart extends IWorkbenchPart {

	Diagram getDiagram();

	DiagramEditPart getDiagramEditPart();

	IDiagramGraphicalViewer getDiagramGraphicalViewer();

	IDiagramEditDomain getDiagramEditDomain();
}
