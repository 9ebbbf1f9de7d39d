package com.zenriza.gmf.proc.diagram.non_rcp.part;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.tooling.runtime.update.UpdaterNodeDescriptor;

/**
 * A semantic child of a view of the process diagram and the visual ID of its view.
 * 
 * @generated
 */
public class ProcNodeDescriptor extends UpdaterNodeDescriptor {

	/**
	 * @generated
	 */
	public ProcNodeDescriptor(EObject modelElement, int visualID) {
		super(modelElement, visualID);
	}
}
