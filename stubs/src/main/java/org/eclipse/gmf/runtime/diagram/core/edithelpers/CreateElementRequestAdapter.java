// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter.
package org.eclipse.gmf.runtime.diagram.core.edithelpers;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/** Adapts to a create request, its element type, and (once created) its new element. */
public class CreateElementRequestAdapter extends EObjectAdapter {

	private final CreateElementRequest request;

	public CreateElementRequestAdapter(CreateElementRequest request) {
		super((Object) null);
		this.request = request;
	}

	public void setNewElement(EObject element) {
		request.setNewElement(element);
	}

	@Override
	public Object getRealObject() {
		return request.getNewElement();
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		if (adapter.isInstance(request)) {
			return adapter.cast(request);
		}
		if (adapter == IElementType.class) {
			return adapter.cast(request.getElementType());
		}
		return adapter.isInstance(request.getNewElement()) ? adapter.cast(request.getNewElement()) : null;
	}
}
