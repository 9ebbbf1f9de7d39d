package com.zenriza.ui.custom.out;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Command of a drop creating an element of a type with its view in an edit part, then updating the
 * new element from the dropped object ({@link #update()}, in a transaction of the diagram's
 * editing domain). More commands may be added after it.
 */
public abstract class CreateAndUpdateCommand extends CompoundCommand {

	private final EObject dragObject;
	private final Request request;
	private final GraphicalEditPart editPart;
	private final CreateViewAndElementRequest createRequest;

	public CreateAndUpdateCommand(EObject dragObject, Request request, GraphicalEditPart editPart, IElementType type) {
		this.dragObject = dragObject;
		this.request = request;
		this.editPart = editPart;
		createRequest = new CreateViewAndElementRequest(new CreateViewAndElementRequest.ViewAndElementDescriptor(
				new CreateElementRequestAdapter(new CreateElementRequest(editPart.resolveSemanticElement(), type)), editPart.getDiagramPreferencesHint()));
		if (request instanceof DropRequest && ((DropRequest) request).getLocation() != null) {
			createRequest.setLocation(((DropRequest) request).getLocation());
		}
		Command create = editPart.getCommand(createRequest);
		if (create != null) {
			add(create);
		}
		add(new ICommandProxy(new AbstractTransactionalCommand(editPart.getEditingDomain(), "", null) { //$NON-NLS-1$
			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				update();
				return CommandResult.newOKCommandResult(getNewEObject());
			}
		}));
	}

	/**
	 * Updates the new element (and its edit part) from the dropped object.
	 */
	public abstract void update();

	public EObject getDragObject() {
		return dragObject;
	}

	public Request getRequest() {
		return request;
	}

	/**
	 * @return the view created, or null before the command runs
	 */
	public View getNewView() {
		return createRequest.getViewAndElementDescriptor().getAdapter(View.class);
	}

	/**
	 * @return the edit part of the view created, once the diagram shows it
	 */
	public EditPart getNewEditPart() {
		View view = getNewView();
		return view == null ? null : (EditPart) editPart.getViewer().getEditPartRegistry().get(view);
	}

	/**
	 * @return the element created
	 */
	public EObject getNewEObject() {
		EObject element = createRequest.getViewAndElementDescriptor().getCreateElementRequestAdapter().getAdapter(EObject.class);
		if (element == null && getNewView() != null) {
			element = getNewView().getElement();
		}
		return element;
	}

	/**
	 * @return the dropped object as the resource set of the diagram holds it
	 */
	public EObject loadAndGetObjectInCurrentResource() {
		URI uri = dragObject.eIsProxy() ? ((InternalEObject) dragObject).eProxyURI() : EcoreUtil.getURI(dragObject);
		return editPart.getEditingDomain().getResourceSet().getEObject(uri, true);
	}
}
