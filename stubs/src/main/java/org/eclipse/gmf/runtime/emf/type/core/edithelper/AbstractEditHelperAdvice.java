// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice (called members only).
package org.eclipse.gmf.runtime.emf.type.core.edithelper;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/** Advice that dispatches on the kind of request; subclasses override the kinds they advise. */
public abstract class AbstractEditHelperAdvice implements IEditHelperAdvice {

	public boolean approveRequest(IEditCommandRequest request) {
		return true;
	}

	/**
	 * Only configure, create and destroy-element requests reach a hook in this stub, and a
	 * relationship request lands in the create branch; GMF's advice has its own before and after
	 * hook for each kind, relationships included.
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof ConfigureRequest) {
			return getBeforeConfigureCommand((ConfigureRequest) request);
		} else if (request instanceof CreateElementRequest) {
			return getBeforeCreateCommand((CreateElementRequest) request);
		} else if (request instanceof DestroyElementRequest) {
			return getBeforeDestroyElementCommand((DestroyElementRequest) request);
		}
		return null;
	}

	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof ConfigureRequest) {
			return getAfterConfigureCommand((ConfigureRequest) request);
		} else if (request instanceof CreateElementRequest) {
			return getAfterCreateCommand((CreateElementRequest) request);
		} else if (request instanceof DestroyElementRequest) {
			return getAfterDestroyElementCommand((DestroyElementRequest) request);
		}
		return null;
	}

	protected ICommand getBeforeConfigureCommand(ConfigureRequest request) {
		return null;
	}

	protected ICommand getAfterConfigureCommand(ConfigureRequest request) {
		return null;
	}

	protected ICommand getBeforeCreateCommand(CreateElementRequest request) {
		return null;
	}

	protected ICommand getAfterCreateCommand(CreateElementRequest request) {
		return null;
	}

	protected ICommand getBeforeDestroyElementCommand(DestroyElementRequest request) {
		return null;
	}

	protected ICommand getAfterDestroyElementCommand(DestroyElementRequest request) {
		return null;
	}
}
