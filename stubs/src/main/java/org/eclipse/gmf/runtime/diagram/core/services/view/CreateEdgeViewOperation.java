// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.core.services.view.CreateEdgeViewOperation.
package org.eclipse.gmf.runtime.diagram.core.services.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.providers.IViewProvider;
import org.eclipse.gmf.runtime.notation.View;

/** Asks a view provider for a new edge. */
public class CreateEdgeViewOperation extends CreateViewOperation {

	public CreateEdgeViewOperation(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		super(semanticAdapter, containerView, semanticHint, index, persisted, preferencesHint);
	}

	public Object execute(IProvider provider) {
		return ((IViewProvider) provider).createEdge(getSemanticAdapter(), getContainerView(), getSemanticHint(),
				getIndex(), getPersisted(), getPreferencesHint());
	}
}
