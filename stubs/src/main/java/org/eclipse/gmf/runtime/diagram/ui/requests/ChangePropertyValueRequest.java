// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.requests.ChangePropertyValueRequest.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.gef.Request;

/** A request to change a view property (an ID like notation.View.visible) to a value. */
public class ChangePropertyValueRequest extends Request {

	private final String propertyName;
	private final String propertyID;
	private Object value;

	public ChangePropertyValueRequest(String propertyName, String propertyID) {
		super(RequestConstants.REQ_PROPERTY_CHANGE);
		this.propertyName = propertyName;
		this.propertyID = propertyID;
	}

	public ChangePropertyValueRequest(String propertyName, String propertyID, Object value) {
		this(propertyName, propertyID);
		this.value = value;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public String getPropertyID() {
		return propertyID;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
