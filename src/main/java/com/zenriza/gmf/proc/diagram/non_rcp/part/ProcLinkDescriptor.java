package com.zenriza.gmf.proc.diagram.non_rcp.part;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.tooling.runtime.update.UpdaterLinkDescriptor;

/**
 * A link of the process (a link or a bind link between two actions) and the visual ID of its
 * edge.
 * 
 * @generated
 */
public class ProcLinkDescriptor extends UpdaterLinkDescriptor {

	/**
	 * @generated
	 */
	public ProcLinkDescriptor(EObject source, EObject destination, EObject linkElement, IElementType elementType,
			int linkVID) {
		super(source, destination, linkElement, elementType, linkVID);
	}
}
