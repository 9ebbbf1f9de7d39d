// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.services.editpart.CreateGraphicEditPartOperation.
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.diagram.ui.internal.services.editpart.IEditPartProvider;
import org.eclipse.gmf.runtime.notation.View;

/** Asks an edit part provider for the edit part of a view. */
public class CreateGraphicEditPartOperation implements IOperation {

	private final View view;

	public CreateGraphicEditPartOperation(View view) {
		this.view = view;
	}

	public View getView() {
		return view;
	}

	public Object execute(IProvider provider) {
		return ((IEditPartProvider) provider).createGraphicEditPart(view);
	}
}
