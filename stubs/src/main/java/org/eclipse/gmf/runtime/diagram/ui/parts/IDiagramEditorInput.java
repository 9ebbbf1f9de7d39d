// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditorInput.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IEditorInput;

/** An editor input holding a diagram. */
public interface IDiagramEditorInput extends IEditorInput {

	Diagram getDiagram();
}
