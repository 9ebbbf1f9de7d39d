package com.zenriza.map.diagram.edit.policies;

import java.util.function.Function;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * The semantic edit policy of a compartment: it creates the elements of the type the compartment
 * lists, in the element of its container, with the command the compartment gives.
 * 
 * @generated
 */
public class CompartmentSemanticEditPolicy extends MapBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	private final IElementType childType;

	/**
	 * @generated
	 */
	private final Function<CreateElementRequest, ICommand> createCommand;

	/**
	 * @param containerType
	 *            the type of the element of the compartment's container
	 * @param childType
	 *            the type of the elements the compartment lists
	 * @param createCommand
	 *            the command that creates one of them for a request
	 * @generated
	 */
	public CompartmentSemanticEditPolicy(IElementType containerType, IElementType childType,
			Function<CreateElementRequest, ICommand> createCommand) {
		super(containerType);
		this.childType = childType;
		this.createCommand = createCommand;
	}

	/**
	 * @generated
	 */
	@Override
	protected Command getCreateCommand(CreateElementRequest req) {
		if (childType == req.getElementType()) {
			return getGEFWrapper(createCommand.apply(req));
		}
		return super.getCreateCommand(req);
	}

}
