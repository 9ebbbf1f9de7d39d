// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractViewFactory.
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates a view: the notation object, its styles and layout constraint, its type and element;
 * inserts it into its container and lets subclasses decorate it (e.g. with child views).
 */
public abstract class AbstractViewFactory implements ViewFactory {

	private PreferencesHint preferencesHint = PreferencesHint.USE_DEFAULTS;

	/** The notation object (a node by default). */
	protected View createViewObject() {
		return NotationFactory.eINSTANCE.createNode();
	}

	@SuppressWarnings("unchecked")
	public View createView(IAdaptable semanticAdapter, View containerView, String semanticHint, int index,
			boolean persisted, PreferencesHint preferencesHint) {
		setPreferencesHint(preferencesHint);
		View view = createViewObject();
		view.getStyles().addAll(createStyles(view));
		if (view instanceof Node) {
			((Node) view).setLayoutConstraint(createLayoutConstraint());
		}
		if (semanticHint != null) {
			view.setType(semanticHint);
		}
		if (containerView != null) {
			ViewUtil.insertChildView(containerView, view, index, persisted);
		}
		EObject element = semanticAdapter == null ? null : semanticAdapter.getAdapter(EObject.class);
		if (element != null && (containerView == null || requiresElement(semanticAdapter, view))) {
			view.setElement(element);
		}
		initializeFromPreferences(view);
		decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
		return view;
	}

	/** Whether the view gets the element; not when it is its container's element. */
	protected boolean requiresElement(IAdaptable semanticAdapter, View view) {
		EObject element = semanticAdapter.getAdapter(EObject.class);
		View container = (View) view.eContainer();
		return container == null || container.getElement() != element;
	}

	@SuppressWarnings("rawtypes")

	protected List createStyles(View view) {
		return new ArrayList<Object>();
	}

	protected LayoutConstraint createLayoutConstraint() {
		return null;
	}

	/**
	 * This is empty here, so preferences set nothing; GMF's factory copies line, font and fill
	 * defaults from the preference store of the preferences hint.
	 */
	protected void initializeFromPreferences(View view) {
	}

	protected void decorateView(View containerView, View view, IAdaptable semanticAdapter, String semanticHint,
			int index, boolean persisted) {
	}

	protected ViewService getViewService() {
		return ViewService.getInstance();
	}

	protected PreferencesHint getPreferencesHint() {
		return preferencesHint;
	}

	protected void setPreferencesHint(PreferencesHint preferencesHint) {
		this.preferencesHint = preferencesHint == null ? PreferencesHint.USE_DEFAULTS : preferencesHint;
	}
}
