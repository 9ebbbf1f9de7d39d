// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.commands.MoveElementsCommand (called members only).
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest;

/** Moves elements into the target container, in their feature or the first containment that fits. */
public class MoveElementsCommand extends EditElementCommand {

	public MoveElementsCommand(MoveRequest request) {
		super(request.getLabel(), request.getTargetContainer(), request);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		EObject target = getElementToEdit();
		for (Map.Entry<EObject, EReference> entry : ((MoveRequest) getRequest()).getElementsToMove().entrySet()) {
			EReference feature = entry.getValue();
			if (feature == null) {
				for (EReference ref : target.eClass().getEAllContainments()) {
					if (ref.getEReferenceType().isInstance(entry.getKey())) {
						feature = ref;
						break;
					}
				}
			}
			if (feature == null) {
				return CommandResult.newErrorCommandResult("No containment for " + entry.getKey()); //$NON-NLS-1$
			}
			if (feature.isMany()) {
				((Collection<EObject>) target.eGet(feature)).add(entry.getKey());
			} else {
				target.eSet(feature, entry.getKey());
			}
		}
		return CommandResult.newOKCommandResult();
	}
}
