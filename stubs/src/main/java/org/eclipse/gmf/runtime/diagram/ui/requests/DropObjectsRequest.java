// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DropRequest;

/** A request to drop objects (e.g. model elements from a tree) on the diagram at a location. */
public class DropObjectsRequest extends Request implements DropRequest {

	private List<Object> objects = new ArrayList<Object>();
	private Point location;

	public DropObjectsRequest() {
		super(RequestConstants.REQ_DROP_OBJECTS);
	}

	public List<Object> getObjects() {
		return objects;
	}

	@SuppressWarnings("unchecked")
	public void setObjects(List<?> objects) {
		this.objects = (List<Object>) objects;
	}

	public Point getLocation() {
		return location;
	}

	public void setLocation(Point location) {
		this.location = location;
	}
}
