// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy.
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/** Answers semantic edit requests (wrapped in EditCommandRequestWrapper) with the element type's edit helper command. */
public class SemanticEditPolicy extends AbstractEditPolicy {

	@Override
	public boolean understandsRequest(Request request) {
		return request instanceof EditCommandRequestWrapper;
	}

	@Override
	public Command getCommand(Request request) {
		if (request instanceof EditCommandRequestWrapper) {
			IEditCommandRequest completed = completeRequest(((EditCommandRequestWrapper) request).getEditCommandRequest());
			if (completed instanceof DestroyRequest && !shouldProceed((DestroyRequest) completed)) {
				return null;
			}
			return getSemanticCommand(completed);
		}
		return null;
	}

	/** Fills in what the request leaves to the host: the element to destroy, the container. */
	protected IEditCommandRequest completeRequest(IEditCommandRequest request) {
		EObject element = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		if (request instanceof DestroyElementRequest && ((DestroyElementRequest) request).getElementToDestroy() == null) {
			((DestroyElementRequest) request).setElementToDestroy(element);
		} else if (request instanceof CreateElementRequest && ((CreateElementRequest) request).getContainer() == null) {
			((CreateElementRequest) request).setContainer(element);
		}
		return request;
	}

	/** Whether a destroy goes ahead; the stand-in asks no confirmation. */
	protected boolean shouldProceed(DestroyRequest destroyRequest) {
		return true;
	}

	protected Command getSemanticCommand(IEditCommandRequest request) {
		IElementType type = ElementTypeRegistry.getInstance().getElementType(request.getEditHelperContext());
		if (type == null || type.getEditHelper() == null) {
			return null;
		}
		ICommand command = type.getEditHelper().getEditCommand(request);
		return command == null ? null : new ICommandProxy(command);
	}
}
