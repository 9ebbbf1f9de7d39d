// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand (called members only).
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/** A transactional command that edits one element for an edit request. */
public abstract class EditElementCommand extends AbstractTransactionalCommand {

	private EObject elementToEdit;
	private final IEditCommandRequest request;

	protected EditElementCommand(String label, EObject elementToEdit, IEditCommandRequest request) {
		super(request.getEditingDomain(), label, elementToEdit == null ? null : getWorkspaceFiles(elementToEdit));
		this.elementToEdit = elementToEdit;
		this.request = request;
	}

	protected EObject getElementToEdit() {
		return elementToEdit;
	}

	protected void setElementToEdit(EObject element) {
		this.elementToEdit = element;
	}

	public IEditCommandRequest getRequest() {
		return request;
	}

	protected EClass getEClassToEdit() {
		return elementToEdit == null ? null : elementToEdit.eClass();
	}

	@Override
	public boolean canExecute() {
		return elementToEdit != null;
	}
}
