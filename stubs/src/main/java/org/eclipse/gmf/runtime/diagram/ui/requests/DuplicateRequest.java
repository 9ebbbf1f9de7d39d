// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.requests.DuplicateRequest.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;

/** A request to duplicate edit parts, the copies moved by an offset. */
public class DuplicateRequest extends Request {

	private List<?> editParts = new ArrayList<Object>();
	private Point offset;

	public DuplicateRequest() {
		super(RequestConstants.REQ_DUPLICATE);
	}

	@SuppressWarnings("rawtypes")

	public List getEditParts() {
		return editParts;
	}

	public void setEditParts(List<?> editParts) {
		this.editParts = editParts;
	}

	public Point getOffset() {
		return offset;
	}

	public void setOffset(Point offset) {
		this.offset = offset;
	}
}
