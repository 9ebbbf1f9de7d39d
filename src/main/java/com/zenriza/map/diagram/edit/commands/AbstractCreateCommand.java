package com.zenriza.map.diagram.edit.commands;

import java.util.Collection;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates an element of the mapping in the element being edited (the container of the request),
 * under the containment feature the subclass names, then configures it through the edit helper of
 * its type.
 * 
 * @generated
 */
public abstract class AbstractCreateCommand<T> extends EditElementCommand {

	/**
	 * @generated
	 */
	public AbstractCreateCommand(CreateElementRequest req) {
		super(req.getLabel(), null, req);
	}

	/**
	 * The container of the request (the element of a view).
	 * 
	 * @generated
	 */
	@Override
	protected EObject getElementToEdit() {
		EObject container = ((CreateElementRequest) getRequest()).getContainer();
		if (container instanceof View) {
			container = ((View) container).getElement();
		}
		return container;
	}

	/**
	 * @generated
	 */
	@Override
	public boolean canExecute() {
		return getElementToEdit() != null;
	}

	/**
	 * The feature of the element being edited that holds the new element.
	 * 
	 * @generated
	 */
	protected abstract EStructuralFeature getContainmentFeature();

	/**
	 * A new element, not yet added.
	 * 
	 * @generated
	 */
	abstract T createNewElement();

	/**
	 * @generated
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		T newElement = createNewElement();
		EObject owner = getElementToEdit();
		EStructuralFeature feature = getContainmentFeature();
		if (feature.isMany()) {
			((Collection<Object>) owner.eGet(feature)).add(newElement);
		} else {
			owner.eSet(feature, newElement);
		}
		doConfigure(newElement, monitor, info);
		((CreateElementRequest) getRequest()).setNewElement((EObject) newElement);
		return CommandResult.newOKCommandResult(newElement);
	}

	/**
	 * Configures the new element through the edit helper of its type, with the parameters of the
	 * request.
	 * 
	 * @generated
	 */
	protected void doConfigure(T newElement, IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IElementType elementType = ((CreateElementRequest) getRequest()).getElementType();
		if (elementType == null || elementType.getEditHelper() == null) {
			return;
		}
		ConfigureRequest configureRequest = new ConfigureRequest(getEditingDomain(), (EObject) newElement, elementType);
		configureRequest.addParameters(getRequest().getParameters());
		ICommand configureCommand = elementType.getEditHelper().getEditCommand(configureRequest);
		if (configureCommand != null && configureCommand.canExecute()) {
			configureCommand.execute(monitor, info);
		}
	}

	/**
	 * The containment feature of the request, or the feature of the element being edited of that
	 * name.
	 * 
	 * @generated NOT
	 */
	protected EStructuralFeature getContainmentFeature(String name) {
		EStructuralFeature feature = ((CreateElementRequest) getRequest()).getContainmentFeature();
		if (feature == null) {
			feature = getElementToEdit().eClass().getEStructuralFeature(name);
		}
		if (feature == null) {
			throw new IllegalArgumentException("No " + name + " in " + getElementToEdit().eClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return feature;
	}
}
