// Stand-in for the GMF tooling runtime class org.eclipse.gmf.tooling.runtime.update.UpdaterNodeDescriptor.
package org.eclipse.gmf.tooling.runtime.update;

import org.eclipse.emf.ecore.EObject;

/** A semantic child and the visual ID of its view. */
public class UpdaterNodeDescriptor {

	private final EObject modelElement;
	private final int visualID;

	public UpdaterNodeDescriptor(EObject modelElement, int visualID) {
		this.modelElement = modelElement;
		this.visualID = visualID;
	}

	public EObject getModelElement() {
		return modelElement;
	}

	public int getVisualID() {
		return visualID;
	}
}
