// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.Map;

import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/** Carries a semantic edit request to the edit parts' semantic edit policies. */
public class EditCommandRequestWrapper extends Request {

	private final IEditCommandRequest editCommandRequest;

	public EditCommandRequestWrapper(IEditCommandRequest editCommandRequest) {
		super(RequestConstants.REQ_SEMANTIC_WRAPPER);
		this.editCommandRequest = editCommandRequest;
	}

	@SuppressWarnings("unchecked")
	public EditCommandRequestWrapper(IEditCommandRequest editCommandRequest, Map<?, ?> extendedData) {
		this(editCommandRequest);
		if (extendedData != null) {
			getExtendedData().putAll(extendedData);
			editCommandRequest.addParameters(extendedData);
		}
	}

	public IEditCommandRequest getEditCommandRequest() {
		return editCommandRequest;
	}
}
