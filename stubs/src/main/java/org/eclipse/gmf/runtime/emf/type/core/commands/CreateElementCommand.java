// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand (called members only).
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.Collection;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Creates an element of the request's type in the container's containment feature, then has
 * the type's edit helper (and its advice) configure it.
 */
public class CreateElementCommand extends EditElementCommand {

	private final IElementType elementType;
	private EReference containmentFeature;
	private EObject newElement;

	public CreateElementCommand(CreateElementRequest request) {
		super(request.getLabel(), request.getContainer(), request);
		this.elementType = request.getElementType();
		this.containmentFeature = request.getContainmentFeature();
	}

	protected CreateElementRequest getCreateRequest() {
		return (CreateElementRequest) getRequest();
	}

	protected IElementType getElementType() {
		return elementType;
	}

	protected EReference getContainmentFeature() {
		if (containmentFeature == null && getElementToEdit() != null && elementType != null
				&& elementType.getEClass() != null) {
			for (EReference ref : getElementToEdit().eClass().getEAllContainments()) {
				if (ref.getEReferenceType().isSuperTypeOf(elementType.getEClass())) {
					containmentFeature = ref;
					break;
				}
			}
		}
		return containmentFeature;
	}

	protected void setContainmentFeature(EReference containmentFeature) {
		this.containmentFeature = containmentFeature;
	}

	public EObject getNewElement() {
		return newElement;
	}

	@Override
	protected EClass getEClassToEdit() {
		return getElementToEdit() == null ? null : getElementToEdit().eClass();
	}

	@Override
	public boolean canExecute() {
		return getElementToEdit() != null && getContainmentFeature() != null;
	}

	/** Creates the element and puts it in the container. */
	@SuppressWarnings("unchecked")
	protected EObject doDefaultElementCreation() {
		EReference feature = getContainmentFeature();
		EClass eClass = elementType == null ? null : elementType.getEClass();
		if (feature == null || eClass == null) {
			return null;
		}
		EObject element = EcoreUtil.create(eClass);
		if (feature.isMany()) {
			((Collection<EObject>) getElementToEdit().eGet(feature)).add(element);
		} else {
			getElementToEdit().eSet(feature, element);
		}
		return element;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		newElement = doDefaultElementCreation();
		if (newElement == null) {
			return CommandResult.newErrorCommandResult("No element created"); //$NON-NLS-1$
		}
		getCreateRequest().setNewElement(newElement);
		IEditHelper helper = elementType == null ? null : elementType.getEditHelper();
		if (helper != null) {
			ICommand configure = helper.getEditCommand(createConfigureRequest());
			if (configure != null && configure.canExecute()) {
				IStatus status = configure.execute(monitor, info);
				if (!status.isOK() && status.getSeverity() >= IStatus.ERROR) {
					return new CommandResult(status);
				}
			}
		}
		return CommandResult.newOKCommandResult(newElement);
	}

	protected ConfigureRequest createConfigureRequest() {
		ConfigureRequest request = new ConfigureRequest(getEditingDomain(), newElement, elementType);
		request.addParameters(getRequest().getParameters());
		return request;
	}
}
