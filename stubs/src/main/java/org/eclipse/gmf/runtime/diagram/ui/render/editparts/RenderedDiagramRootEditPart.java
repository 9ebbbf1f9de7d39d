// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.render.editparts.RenderedDiagramRootEditPart.
package org.eclipse.gmf.runtime.diagram.ui.render.editparts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;

/** The root edit part of diagrams that may be rendered to images. */
public class RenderedDiagramRootEditPart extends DiagramRootEditPart {

	public RenderedDiagramRootEditPart() {
	}

	public RenderedDiagramRootEditPart(MeasurementUnit unit) {
		super(unit);
	}
}
