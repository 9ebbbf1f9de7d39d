// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.view.factories.ViewFactory.
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.notation.View;

/** Creates one kind of notation view. */
public interface ViewFactory {

	View createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint);
}
