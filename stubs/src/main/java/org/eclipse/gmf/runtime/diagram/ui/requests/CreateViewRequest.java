// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest.
package org.eclipse.gmf.runtime.diagram.ui.requests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/** A request to create views, one per descriptor; its new object is the list of descriptors (adapting to the views). */
public class CreateViewRequest extends CreateRequest {

	/** What view to create: for which element, of which kind and type, where. */
	public static class ViewDescriptor implements IAdaptable {
		private final IAdaptable elementAdapter;
		private final Class<?> viewKind;
		private final String semanticHint;
		private final int index;
		private final boolean persisted;
		private final PreferencesHint preferencesHint;
		private View view;

		public ViewDescriptor(IAdaptable elementAdapter, Class<?> viewKind, String semanticHint, int index,
				boolean persisted, PreferencesHint preferencesHint) {
			this.elementAdapter = elementAdapter;
			this.viewKind = viewKind;
			this.semanticHint = semanticHint;
			this.index = index;
			this.persisted = persisted;
			this.preferencesHint = preferencesHint;
		}

		public ViewDescriptor(IAdaptable elementAdapter, Class<?> viewKind, String semanticHint,
				PreferencesHint preferencesHint) {
			this(elementAdapter, viewKind, semanticHint, ViewUtil.APPEND, true, preferencesHint);
		}

		public ViewDescriptor(IAdaptable elementAdapter, PreferencesHint preferencesHint) {
			this(elementAdapter, Node.class, null, preferencesHint);
		}

		public IAdaptable getElementAdapter() {
			return elementAdapter;
		}

		public Class<?> getViewKind() {
			return viewKind;
		}

		public String getSemanticHint() {
			return semanticHint;
		}

		public int getIndex() {
			return index;
		}

		public boolean isPersisted() {
			return persisted;
		}

		public PreferencesHint getPreferencesHint() {
			return preferencesHint;
		}

		public void setView(View view) {
			this.view = view;
		}

		public <T> T getAdapter(Class<T> adapter) {
			if (adapter.isInstance(view)) {
				return adapter.cast(view);
			}
			return adapter.isInstance(this) ? adapter.cast(this) : null;
		}
	}

	private final List<ViewDescriptor> viewDescriptors;

	public CreateViewRequest(List<? extends ViewDescriptor> viewDescriptors) {
		super(org.eclipse.gef.RequestConstants.REQ_CREATE);
		this.viewDescriptors = new ArrayList<ViewDescriptor>(viewDescriptors);
	}

	public CreateViewRequest(ViewDescriptor viewDescriptor) {
		this(Collections.singletonList(viewDescriptor));
	}

	public CreateViewRequest(IAdaptable elementAdapter, PreferencesHint preferencesHint) {
		this(new ViewDescriptor(elementAdapter, preferencesHint));
	}

	@SuppressWarnings("rawtypes")

	public List getViewDescriptors() {
		return viewDescriptors;
	}

	@Override
	public Object getNewObject() {
		return viewDescriptors;
	}

	@Override
	public Object getNewObjectType() {
		return List.class;
	}
}
