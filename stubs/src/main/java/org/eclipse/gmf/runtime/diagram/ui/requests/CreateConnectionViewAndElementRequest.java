// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewAndElementRequest.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/** A request to create a relationship and the view of its connection. */
public class CreateConnectionViewAndElementRequest extends CreateConnectionViewRequest {

	public CreateConnectionViewAndElementRequest(IElementType type, PreferencesHint preferencesHint) {
		super(new ConnectionViewDescriptor(
				new CreateElementRequestAdapter(new CreateRelationshipRequest(null, null, null, type)),
				type instanceof IHintedType ? ((IHintedType) type).getSemanticHint() : null, preferencesHint));
	}

	/**
	 * Here this gives the element adapter itself, whereas the real class returns a
	 * ConnectionViewAndElementDescriptor, whose getCreateElementRequestAdapter yields that
	 * adapter.
	 */
	public CreateElementRequestAdapter getConnectionViewAndElementDescriptor() {
		return (CreateElementRequestAdapter) getConnectionViewDescriptor().getElementAdapter();
	}

	public CreateRelationshipRequest getCreateRelationshipRequest() {
		return getConnectionViewAndElementDescriptor().getAdapter(CreateRelationshipRequest.class);
	}
}
