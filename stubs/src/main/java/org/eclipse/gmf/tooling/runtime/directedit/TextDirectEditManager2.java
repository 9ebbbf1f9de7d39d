// Stand-in for the GMF tooling runtime class org.eclipse.gmf.tooling.runtime.directedit.TextDirectEditManager2 (called members only).
package org.eclipse.gmf.tooling.runtime.directedit;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gmf.runtime.diagram.ui.tools.TextDirectEditManager;

/** The direct edit manager of generated text labels. */
public class TextDirectEditManager2 extends TextDirectEditManager {

	public TextDirectEditManager2(GraphicalEditPart source, Class<?> editorType, CellEditorLocator locator) {
		super(source, editorType, locator);
	}
}
