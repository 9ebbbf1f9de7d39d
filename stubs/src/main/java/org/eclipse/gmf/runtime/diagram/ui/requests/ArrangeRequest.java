// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.List;

import org.eclipse.gef.Request;

/** A request to lay out edit parts (all children of the container when none are named) with a layout type. */
public class ArrangeRequest extends Request {

	public static final String DEFAULT_LAYOUT = "Default"; //$NON-NLS-1$

	private final String layoutType;
	private List<?> partsToArrange;

	public ArrangeRequest(String requestType) {
		this(requestType, DEFAULT_LAYOUT);
	}

	public ArrangeRequest(String requestType, String layoutType) {
		super(requestType);
		this.layoutType = layoutType;
	}

	public String getLayoutType() {
		return layoutType;
	}

	@SuppressWarnings("rawtypes")

	public List getPartsToArrange() {
		return partsToArrange;
	}

	public void setPartsToArrange(List<?> partsToArrange) {
		this.partsToArrange = partsToArrange;
	}
}
