// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.core.services.view.CreateViewOperation.
package org.eclipse.gmf.runtime.diagram.core.services.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.View;

/** An operation that asks a view provider for a new view. */
public abstract class CreateViewOperation implements IOperation {

	private final IAdaptable semanticAdapter;
	private final View containerView;
	private final String semanticHint;
	private final int index;
	private final boolean persisted;
	private final PreferencesHint preferencesHint;

	protected CreateViewOperation(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		this.semanticAdapter = semanticAdapter;
		this.containerView = containerView;
		this.semanticHint = semanticHint;
		this.index = index;
		this.persisted = persisted;
		this.preferencesHint = preferencesHint;
	}

	public IAdaptable getSemanticAdapter() {
		return semanticAdapter;
	}

	public View getContainerView() {
		return containerView;
	}

	public String getSemanticHint() {
		return semanticHint;
	}

	public int getIndex() {
		return index;
	}

	public boolean getPersisted() {
		return persisted;
	}

	public PreferencesHint getPreferencesHint() {
		return preferencesHint;
	}
}
