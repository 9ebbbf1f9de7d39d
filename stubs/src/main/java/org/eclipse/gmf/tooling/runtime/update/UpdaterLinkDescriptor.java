// Stand-in for the GMF tooling runtime class org.eclipse.gmf.tooling.runtime.update.UpdaterLinkDescriptor.
package org.eclipse.gmf.tooling.runtime.update;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/** A semantic link: its ends, its element (if any), its element type and visual ID. */
public class UpdaterLinkDescriptor extends UpdaterNodeDescriptor {

	private final EObject source;
	private final EObject destination;
	private final IElementType elementType;

	public UpdaterLinkDescriptor(EObject source, EObject destination, EObject linkElement, IElementType elementType,
			int linkVID) {
		super(linkElement, linkVID);
		this.source = source;
		this.destination = destination;
		this.elementType = elementType;
	}

	public UpdaterLinkDescriptor(EObject source, EObject destination, IElementType elementType, int linkVID) {
		this(source, destination, null, elementType, linkVID);
	}

	public EObject getSource() {
		return source;
	}

	public EObject getDestination() {
		return destination;
	}

	public IElementType getElementType() {
		return elementType;
	}

	/** Adapts to the element type and to the link element. */
	public IAdaptable getSemanticAdapter() {
		return new IAdaptable() {
			public <T> T getAdapter(Class<T> adapter) {
				if (adapter.isInstance(elementType)) {
					return adapter.cast(elementType);
				}
				return adapter.isInstance(getModelElement()) ? adapter.cast(getModelElement()) : null;
			}
		};
	}
}
