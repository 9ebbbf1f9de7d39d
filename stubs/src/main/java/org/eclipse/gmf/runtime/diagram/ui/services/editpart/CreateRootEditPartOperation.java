// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.services.editpart.CreateRootEditPartOperation.
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.diagram.ui.internal.services.editpart.IEditPartProvider;
import org.eclipse.gmf.runtime.notation.Diagram;

/** Asks an edit part provider for the root edit part of a diagram (keyed by the diagram's type). */
public class CreateRootEditPartOperation implements IOperation {

	private final Diagram diagram;

	public CreateRootEditPartOperation(Diagram diagram) {
		this.diagram = diagram;
	}

	public Diagram getDiagram() {
		return diagram;
	}

	public String getCachingKey() {
		return diagram.getType();
	}

	public Object execute(IProvider provider) {
		return ((IEditPartProvider) provider).createRootEditPart(diagram);
	}
}
