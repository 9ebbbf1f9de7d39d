// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.commands.DestroyReferenceCommand (called members only).
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.Collection;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyReferenceRequest;

/** Removes the referenced object from the container's reference. */
public class DestroyReferenceCommand extends EditElementCommand {

	public DestroyReferenceCommand(DestroyReferenceRequest request) {
		super(request.getLabel(), request.getContainer(), request);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		DestroyReferenceRequest request = (DestroyReferenceRequest) getRequest();
		EObject container = request.getContainer();
		EReference reference = request.getContainingFeature();
		if (reference.isMany()) {
			((Collection<?>) container.eGet(reference)).remove(request.getReferencedObject());
		} else if (container.eGet(reference) == request.getReferencedObject()) {
			container.eUnset(reference);
		}
		return CommandResult.newOKCommandResult();
	}

	/** The object holding the reference. */
	protected EObject getContainer() {
		return ((DestroyReferenceRequest) getRequest()).getContainer();
	}

	/** The reference the object is removed from. */
	protected EReference getContainingFeature() {
		return ((DestroyReferenceRequest) getRequest()).getContainingFeature();
	}

	/** The object removed from the reference. */
	protected EObject getReferencedObject() {
		return ((DestroyReferenceRequest) getRequest()).getReferencedObject();
	}
}
