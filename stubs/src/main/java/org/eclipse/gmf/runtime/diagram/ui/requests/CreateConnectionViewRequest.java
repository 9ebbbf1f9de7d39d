// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.notation.Edge;

/** A request to create the view of a connection. */
public class CreateConnectionViewRequest extends CreateConnectionRequest {

	/** What edge view to create. */
	public static class ConnectionViewDescriptor extends CreateViewRequest.ViewDescriptor {
		public ConnectionViewDescriptor(IAdaptable elementAdapter, String semanticHint, int index, boolean persisted,
				PreferencesHint preferencesHint) {
			super(elementAdapter, Edge.class, semanticHint, index, persisted, preferencesHint);
		}

		public ConnectionViewDescriptor(IAdaptable elementAdapter, String semanticHint, PreferencesHint preferencesHint) {
			this(elementAdapter, semanticHint, ViewUtil.APPEND, true, preferencesHint);
		}
	}

	private final ConnectionViewDescriptor connectionViewDescriptor;

	public CreateConnectionViewRequest(ConnectionViewDescriptor connectionViewDescriptor) {
		this.connectionViewDescriptor = connectionViewDescriptor;
		setType(org.eclipse.gef.RequestConstants.REQ_CONNECTION_START);
	}

	public ConnectionViewDescriptor getConnectionViewDescriptor() {
		return connectionViewDescriptor;
	}

	@Override
	public Object getNewObject() {
		return connectionViewDescriptor;
	}

	@Override
	public Object getNewObjectType() {
		return Edge.class;
	}
}
