package com.zenriza.gmf.proc.diagram.non_rcp.edit.commands;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ProcBaseItemSemanticEditPolicy;
import com.zenriza.gmf.proc.impl.ActionProcessImpl;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

/**
 * @generated
 */
public class BindLinkReorientCommand extends EditElementCommand {

	/**
	 * @generated
	 */
	private final int reorientDirection;

	/**
	 * @generated
	 */
	private final EObject oldEnd;

	/**
	 * @generated
	 */
	private final EObject newEnd;

	/**
	 * @generated
	 */
	public BindLinkReorientCommand(ReorientRelationshipRequest request) {
		super(request.getLabel(), request.getRelationship(), request);
		reorientDirection = request.getDirection();
		oldEnd = request.getOldRelationshipEnd();
		newEnd = request.getNewRelationshipEnd();
	}

	/**
	 * @generated
	 */
	public boolean canExecute() {
		if (false == getElementToEdit() instanceof BindLink) {
			return false;
		}
		if (reorientDirection == ReorientRelationshipRequest.REORIENT_SOURCE) {
			return canReorientSource();
		}
		if (reorientDirection == ReorientRelationshipRequest.REORIENT_TARGET) {
			return canReorientTarget();
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected boolean canReorientSource() {
		if (!(oldEnd instanceof Action && newEnd instanceof Action)) {
			return false;
		}
		Action target = getLink().getTargetId();
		return ProcBaseItemSemanticEditPolicy.LinkConstraints
				.canExistBindLink_4002(getNewSource(), target);
	}

	/**
	 * @generated
	 */
	protected boolean canReorientTarget() {
		if (!(oldEnd instanceof Action && newEnd instanceof Action)) {
			return false;
		}
		if (!(getLink().eContainer() instanceof Action)) {
			return false;
		}
		Action source = (Action) getLink().eContainer();
		
		
		// prohibiting from creating multiple links to the same target action
		// target may be null here but it's possible to check constraint
		Action target = getLink().getTargetId();
		if(target!=null && target.eContainer() instanceof ActionProcess){
			ActionProcessImpl proc = (ActionProcessImpl)target.eContainer();
			for(Action a :proc.getAction()){
				for(BindLink l : a.getBindLink()){
					if(l.getTargetId()==newEnd)
					return false;
				}
			}
		}
		
		
		
		return ProcBaseItemSemanticEditPolicy.LinkConstraints
				.canExistBindLink_4002(source, getNewTarget());
	}

	/**
	 * @generated
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		if (!canExecute()) {
			throw new ExecutionException(
					"Invalid arguments in reorient link command"); //$NON-NLS-1$
		}
		if (reorientDirection == ReorientRelationshipRequest.REORIENT_SOURCE) {
			return reorientSource();
		}
		if (reorientDirection == ReorientRelationshipRequest.REORIENT_TARGET) {
			return reorientTarget();
		}
		throw new IllegalStateException();
	}

	/**
	 * @generated
	 */
	protected CommandResult reorientSource() throws ExecutionException {
		getOldSource().getBindLink().remove(getLink());
		getNewSource().getBindLink().add(getLink());
		return CommandResult.newOKCommandResult(getLink());
	}

	/**
	 * @generated
	 */
	protected CommandResult reorientTarget() throws ExecutionException {
		getLink().setTargetId(getNewTarget());
		return CommandResult.newOKCommandResult(getLink());
	}

	/**
	 * @generated
	 */
	protected BindLink getLink() {
		return (BindLink) getElementToEdit();
	}

	/**
	 * @generated
	 */
	protected Action getOldSource() {
		return (Action) oldEnd;
	}

	/**
	 * @generated
	 */
	protected Action getNewSource() {
		return (Action) newEnd;
	}

	/**
	 * @generated
	 */
	protected Action getOldTarget() {
		return (Action) oldEnd;
	}

	/**
	 * @generated
	 */
	protected Action getNewTarget() {
		return (Action) newEnd;
	}
}
