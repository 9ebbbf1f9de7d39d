// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy (called members only).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Node;

/** Drops on a diagram: a view is created for each dropped element, at the drop location. */
public class DiagramDragDropEditPolicy extends DragDropEditPolicy {

	@Override
	public Command getDropObjectsCommand(DropObjectsRequest dropRequest) {
		List<CreateViewRequest.ViewDescriptor> viewDescriptors = new ArrayList<CreateViewRequest.ViewDescriptor>();
		for (Object o : dropRequest.getObjects()) {
			if (o instanceof EObject) {
				viewDescriptors.add(new CreateViewRequest.ViewDescriptor(new EObjectAdapter((EObject) o), Node.class,
						null, ((IGraphicalEditPart) getHost()).getDiagramPreferencesHint()));
			}
		}
		return viewDescriptors.isEmpty() ? null : createViewsAndArrangeCommand(dropRequest, viewDescriptors);
	}

	protected Command createViewsAndArrangeCommand(DropObjectsRequest dropRequest, List<?> viewDescriptors) {
		@SuppressWarnings("unchecked")
		CreateViewRequest createViewRequest = new CreateViewRequest((List<CreateViewRequest.ViewDescriptor>) viewDescriptors);
		createViewRequest.setLocation(dropRequest.getLocation());
		// Only the views are created here, whereas GMF's version of this method also adds a
		// deferred arrange of the new views.
		return getHost().getCommand(createViewRequest);
	}
}
