// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.internal.editparts.NoteAttachmentEditPart.
package org.eclipse.gmf.runtime.diagram.ui.internal.editparts;

import org.eclipse.draw2d.Connection;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.notation.View;

/** The edit part of the edge that attaches a note. */
public class NoteAttachmentEditPart extends ConnectionNodeEditPart {

	public NoteAttachmentEditPart(View view) {
		super(view);
	}

	@Override
	protected Connection createConnectionFigure() {
		return new PolylineConnectionEx();
	}
}
