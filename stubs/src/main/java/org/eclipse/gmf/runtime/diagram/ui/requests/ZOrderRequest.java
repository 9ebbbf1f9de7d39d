// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.requests.ZOrderRequest.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.List;

import org.eclipse.gef.Request;

/** A request to bring edit parts to the front or send them back. */
public class ZOrderRequest extends Request {

	@SuppressWarnings("rawtypes")
	private List partsToOrder;

	public ZOrderRequest(String requestType) {
		super(requestType);
	}

	@SuppressWarnings("rawtypes")
	public List getPartsToOrder() {
		return partsToOrder;
	}

	@SuppressWarnings("rawtypes")
	public void setPartsToOrder(List partsToOrder) {
		this.partsToOrder = partsToOrder;
	}
}
