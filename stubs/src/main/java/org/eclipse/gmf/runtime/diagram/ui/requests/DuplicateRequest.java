// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.requests.DuplicateRequest.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.Request;

/** A request to duplicate edit parts, the copies moved by an offset. */
public class DuplicateRequest extends Request {

	private List<?> editParts = new ArrayList<Object>();
	private Dimension offset;

	public DuplicateRequest() {
		super(RequestConstants.REQ_DUPLICATE);
	}

	public List<?> getEditParts() {
		return editParts;
	}

	public void setEditParts(List<?> editParts) {
		this.editParts = editParts;
	}

	public Dimension getOffset() {
		return offset;
	}

	public void setOffset(Dimension offset) {
		this.offset = offset;
	}
}
