// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.commands.core.commands.DuplicateEObjectsCommand (called members only).
package org.eclipse.gmf.runtime.emf.commands.core.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.clipboard.core.ClipboardSupportUtil;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/** Copies objects (with one copier, so references among them point to the copies) into a container. */
public class DuplicateEObjectsCommand extends AbstractTransactionalCommand {

	private final List<EObject> objectsToBeDuplicated;
	private final Map<EObject, EObject> allDuplicatedObjectsMap;
	private final EObject targetContainer;

	@SuppressWarnings("unchecked")
	public DuplicateEObjectsCommand(TransactionalEditingDomain editingDomain, String label, List<?> objectsToBeDuplicated,
			Map<?, ?> allDuplicatedObjectsMap, EObject targetContainer) {
		super(editingDomain, label, getWorkspaceFiles(objectsToBeDuplicated));
		this.objectsToBeDuplicated = new ArrayList<EObject>((List<EObject>) objectsToBeDuplicated);
		this.allDuplicatedObjectsMap = (Map<EObject, EObject>) allDuplicatedObjectsMap;
		this.targetContainer = targetContainer;
	}

	protected List<EObject> getObjectsToBeDuplicated() {
		return objectsToBeDuplicated;
	}

	protected Map<EObject, EObject> getAllDuplicatedObjectsMap() {
		return allDuplicatedObjectsMap;
	}

	protected EObject getTargetContainer() {
		return targetContainer;
	}

	/** Called for each top-level copy once it is in its container. */
	protected void doUpdate(EObject original, EObject duplicate) {
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		EcoreUtil.Copier copier = new EcoreUtil.Copier();
		copier.copyAll(objectsToBeDuplicated);
		copier.copyReferences();
		allDuplicatedObjectsMap.putAll(copier);
		for (EObject original : objectsToBeDuplicated) {
			EObject duplicate = copier.get(original);
			EReference reference = original.eContainmentFeature();
			EObject container = targetContainer != null ? targetContainer : original.eContainer();
			if (reference != null && container != null
					&& ClipboardSupportUtil.isOkToAppendEObjectAt(container, reference, duplicate)) {
				ClipboardSupportUtil.appendEObjectAt(container, reference, duplicate);
				doUpdate(original, duplicate);
			}
		}
		return CommandResult.newOKCommandResult(allDuplicatedObjectsMap);
	}
}
