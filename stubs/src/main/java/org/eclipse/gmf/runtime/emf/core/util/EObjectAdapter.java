// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter.
package org.eclipse.gmf.runtime.emf.core.util;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/** Adapts to the object it holds (to any type the object is an instance of). */
public class EObjectAdapter implements IAdaptable {

	private final Object realObject;

	public EObjectAdapter(EObject element) {
		this.realObject = element;
	}

	protected EObjectAdapter(Object element) {
		this.realObject = element;
	}

	public Object getRealObject() {
		return realObject;
	}

	public <T> T getAdapter(Class<T> adapter) {
		return adapter.isInstance(realObject) ? adapter.cast(realObject) : null;
	}
}
