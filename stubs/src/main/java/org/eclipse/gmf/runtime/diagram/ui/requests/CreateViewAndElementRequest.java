// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;

/** A request to create an element and its view. */
public class CreateViewAndElementRequest extends CreateViewRequest {

	/** The view of an element that the request's create-element request makes. */
	public static class ViewAndElementDescriptor extends ViewDescriptor {
		public ViewAndElementDescriptor(CreateElementRequestAdapter requestAdapter, Class<?> viewKind,
				String semanticHint, PreferencesHint preferencesHint) {
			super(requestAdapter, viewKind, semanticHint, ViewUtil.APPEND, true, preferencesHint);
		}

		public ViewAndElementDescriptor(CreateElementRequestAdapter requestAdapter, PreferencesHint preferencesHint) {
			this(requestAdapter, org.eclipse.gmf.runtime.notation.Node.class, null, preferencesHint);
		}

		public CreateElementRequestAdapter getCreateElementRequestAdapter() {
			return (CreateElementRequestAdapter) getElementAdapter();
		}
	}

	public CreateViewAndElementRequest(ViewAndElementDescriptor viewDescriptor) {
		super(viewDescriptor);
	}

	public ViewAndElementDescriptor getViewAndElementDescriptor() {
		return (ViewAndElementDescriptor) getViewDescriptors().get(0);
	}
}
