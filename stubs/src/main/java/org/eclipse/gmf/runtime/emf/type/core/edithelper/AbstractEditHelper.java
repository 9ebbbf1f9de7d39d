// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelper (called members only).
package org.eclipse.gmf.runtime.emf.type.core.edithelper;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyReferenceCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.MoveElementsCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyReferenceRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.MoveRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Answers a request with the advice's before commands, its own "instead" command for the kind
 * of request, then the advice's after commands; an advice that does not approve vetoes it.
 */
public abstract class AbstractEditHelper implements IEditHelper {

	public ICommand getEditCommand(IEditCommandRequest req) {
		IEditHelperAdvice[] advice = getEditHelperAdvice(req);
		for (IEditHelperAdvice a : advice) {
			if (!a.approveRequest(req)) {
				return null;
			}
		}
		CompositeCommand command = new CompositeTransactionalCommand(req.getEditingDomain(), req.getLabel());
		for (IEditHelperAdvice a : advice) {
			command.compose(a.getBeforeEditCommand(req));
		}
		ICommand instead = getInsteadCommand(req);
		if (instead == null && command.isEmpty()) {
			return null;
		}
		command.compose(instead);
		for (IEditHelperAdvice a : advice) {
			command.compose(a.getAfterEditCommand(req));
		}
		return command.reduce();
	}

	protected IEditHelperAdvice[] getEditHelperAdvice(IEditCommandRequest req) {
		return ElementTypeRegistry.getInstance().getEditHelperAdvice(req.getEditHelperContext());
	}

	protected ICommand getInsteadCommand(IEditCommandRequest req) {
		if (req instanceof CreateRelationshipRequest) {
			return getCreateRelationshipCommand((CreateRelationshipRequest) req);
		} else if (req instanceof CreateElementRequest) {
			return getCreateCommand((CreateElementRequest) req);
		} else if (req instanceof ConfigureRequest) {
			return getConfigureCommand((ConfigureRequest) req);
		} else if (req instanceof DestroyElementRequest) {
			return getDestroyElementCommand((DestroyElementRequest) req);
		} else if (req instanceof DestroyReferenceRequest) {
			return getDestroyReferenceCommand((DestroyReferenceRequest) req);
		} else if (req instanceof SetRequest) {
			return getSetCommand((SetRequest) req);
		} else if (req instanceof MoveRequest) {
			return getMoveCommand((MoveRequest) req);
		} else if (req instanceof ReorientRelationshipRequest) {
			return getReorientRelationshipCommand((ReorientRelationshipRequest) req);
		} else if (req instanceof DuplicateElementsRequest) {
			return getDuplicateCommand((DuplicateElementsRequest) req);
		}
		return null;
	}

	protected ICommand getCreateCommand(CreateElementRequest req) {
		return new CreateElementCommand(req);
	}

	protected ICommand getCreateRelationshipCommand(CreateRelationshipRequest req) {
		return null;
	}

	protected ICommand getConfigureCommand(ConfigureRequest req) {
		return null;
	}

	protected ICommand getDestroyElementCommand(DestroyElementRequest req) {
		return new DestroyElementCommand(req);
	}

	protected ICommand getDestroyReferenceCommand(DestroyReferenceRequest req) {
		return new DestroyReferenceCommand(req);
	}

	protected ICommand getSetCommand(SetRequest req) {
		return new SetValueCommand(req);
	}

	protected ICommand getMoveCommand(MoveRequest req) {
		return new MoveElementsCommand(req);
	}

	protected ICommand getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		return null;
	}

	protected ICommand getDuplicateCommand(DuplicateElementsRequest req) {
		return null;
	}
}
