// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService.
package org.eclipse.gmf.runtime.diagram.ui.services.editpart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gmf.runtime.common.core.service.Service;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.render.editparts.RenderedDiagramRootEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates edit parts through the edit part providers of the extension point
 * org.eclipse.gmf.runtime.diagram.ui.editpartProviders; it is the diagram viewers' edit part factory.
 */
public final class EditPartService extends Service implements EditPartFactory {

	private static final EditPartService INSTANCE = new EditPartService();

	private EditPartService() {
		super("org.eclipse.gmf.runtime.diagram.ui.editpartProviders"); //$NON-NLS-1$
	}

	public static EditPartService getInstance() {
		return INSTANCE;
	}

	public EditPart createEditPart(EditPart context, Object model) {
		return model instanceof View ? createGraphicEditPart((View) model) : null;
	}

	public IGraphicalEditPart createGraphicEditPart(View view) {
		IGraphicalEditPart part = (IGraphicalEditPart) executeFirst(new CreateGraphicEditPartOperation(view));
		if (part == null) {
			throw new IllegalArgumentException("No edit part provider for view type " + view.getType()); //$NON-NLS-1$
		}
		return part;
	}

	/**
	 * Without a provider for the root, the root GMF's render plug-in provides for every diagram
	 * (DiagramUIRenderEditPartProvider): a RenderedDiagramRootEditPart.
	 */
	public RootEditPart createRootEditPart(Diagram diagram) {
		RootEditPart root = (RootEditPart) executeFirst(new CreateRootEditPartOperation(diagram));
		return root != null ? root : new RenderedDiagramRootEditPart(diagram.getMeasurementUnit());
	}
}
