// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.services.editpart.AbstractEditPartProvider.
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import org.eclipse.gef.RootEditPart;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.services.editpart.IEditPartProvider;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/** An edit part provider whose subclasses name the edit part class of each view (made with its View constructor). */
public abstract class AbstractEditPartProvider extends AbstractProvider implements IEditPartProvider {

	protected Class<?> getDiagramEditPartClass(View view) {
		return null;
	}

	protected Class<?> getNodeEditPartClass(View view) {
		return null;
	}

	protected Class<?> getEdgeEditPartClass(View view) {
		return null;
	}

	protected Class<?> getEditPartClass(View view) {
		return view instanceof Diagram ? getDiagramEditPartClass(view)
				: view instanceof Edge ? getEdgeEditPartClass(view) : getNodeEditPartClass(view);
	}

	public boolean provides(IOperation operation) {
		return operation instanceof CreateGraphicEditPartOperation
				&& getEditPartClass(((CreateGraphicEditPartOperation) operation).getView()) != null;
	}

	public IGraphicalEditPart createGraphicEditPart(View view) {
		Class<?> type = getEditPartClass(view);
		if (type == null) {
			return null;
		}
		try {
			return (IGraphicalEditPart) type.getConstructor(View.class).newInstance(view);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public RootEditPart createRootEditPart(Diagram diagram) {
		return new DiagramRootEditPart(diagram.getMeasurementUnit());
	}
}
