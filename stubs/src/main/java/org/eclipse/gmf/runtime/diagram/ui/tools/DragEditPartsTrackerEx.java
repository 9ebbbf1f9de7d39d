// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.tools.DragEditPartsTrackerEx.
package org.eclipse.gmf.runtime.diagram.ui.tools;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

/** The drag tracker of diagram edit parts. */
public class DragEditPartsTrackerEx extends DragEditPartsTracker {

	public DragEditPartsTrackerEx(EditPart sourceEditPart) {
		super(sourceEditPart);
	}
}
