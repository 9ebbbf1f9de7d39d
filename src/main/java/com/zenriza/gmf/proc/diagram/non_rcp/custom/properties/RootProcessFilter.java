/*
 * Accepts a graphical edit part only when its resolved model element is an ActionProcess that is
 * not a SubActionProcess. Every other object is rejected.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.SubActionProcess;

import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.viewers.IFilter;

/**
 * This filter selects only the Root Process, not SubProcess.
 */
public class RootProcessFilter implements IFilter {

	@Override
	public boolean select(Object toTest) {
		if (toTest instanceof IGraphicalEditPart) {
			Object semanticElement = ((IGraphicalEditPart) toTest).resolveSemanticElement();
			if (semanticElement instanceof ActionProcess && !(semanticElement instanceof SubActionProcess)) {
				return true;
			}
		}
		return false;
	}
	
}
