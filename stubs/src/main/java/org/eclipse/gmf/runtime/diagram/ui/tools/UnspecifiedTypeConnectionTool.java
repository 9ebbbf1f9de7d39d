// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool.
package org.eclipse.gmf.runtime.diagram.ui.tools;

import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateUnspecifiedTypeConnectionRequest;

/** A palette tool that creates a relationship of one of its types and its connection. */
public class UnspecifiedTypeConnectionTool extends ConnectionCreationTool {

	private final List<?> elementTypes;

	public UnspecifiedTypeConnectionTool(List<?> elementTypes) {
		this.elementTypes = elementTypes;
	}

	@Override
	protected Request createTargetRequest() {
		PreferencesHint hint = getCurrentViewer() != null && getCurrentViewer().getContents() instanceof IGraphicalEditPart
				? ((IGraphicalEditPart) getCurrentViewer().getContents()).getDiagramPreferencesHint()
				: PreferencesHint.USE_DEFAULTS;
		return new CreateUnspecifiedTypeConnectionRequest(elementTypes, false, hint);
	}
}
