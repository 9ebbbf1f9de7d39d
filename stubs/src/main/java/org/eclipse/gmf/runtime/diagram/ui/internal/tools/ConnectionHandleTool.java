// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.internal.tools.ConnectionHandleTool.
package org.eclipse.gmf.runtime.diagram.ui.internal.tools;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle;

/** The tool that creates a connection from a connection handle's owner. */
public class ConnectionHandleTool extends ConnectionCreationTool implements DragTracker {

	private final ConnectionHandle connectionHandle;

	public ConnectionHandleTool(ConnectionHandle connectionHandle) {
		this.connectionHandle = connectionHandle;
	}

	protected ConnectionHandle getConnectionHandle() {
		return connectionHandle;
	}

	protected PreferencesHint getPreferencesHint() {
		return getCurrentViewer() != null && getCurrentViewer().getContents() instanceof IGraphicalEditPart
				? ((IGraphicalEditPart) getCurrentViewer().getContents()).getDiagramPreferencesHint()
				: PreferencesHint.USE_DEFAULTS;
	}
}
