package com.zenriza.gmf.proc.diagram.non_rcp.edit.commands;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated NOT
 */
public class Parameter2CreateCommand extends CreateElementCommand {

	private List<String> l;
	private String next; 
	
	
	/**
	 * @generated
	 */
	public Parameter2CreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * Default implementation creates a new element and adds it to the model container.
	 * You may customize this method to provide your own domain objects creation or 
	 * completely substitute this method with your own implementation. 
	 * @generated NOT
	 */
	protected EObject doDefaultElementCreation() {

			Parameter newElement = ProcFactory.eINSTANCE
					.createParameter();
			ActionCode owner = (ActionCode) getElementToEdit();
			owner.getParameter().add(newElement);
			ProcElementTypes.init_Parameter_2005(newElement);
			return newElement;
	}

	/**
	 * @generated
	 */
	protected EObject getElementToEdit() {
		EObject container = ((CreateElementRequest) getRequest())
				.getContainer();
		if (container instanceof View) {
			container = ((View) container).getElement();
		}
		return container;
	}

	/**
	 * @generated
	 */
	protected EClass getEClassToEdit() {
		return ProcPackage.eINSTANCE.getAction();
	}

	
	/**
	 * Name of the (free) parameter created
	 */
	private static final String FREE_PARAMETER_NAME = Messages.Parameter2CreateCommand_0;
	
	/**
	 * Tooltip for a (free) parameter
	 */
	private static final String FREE_PARAMETER_TOOL_TIP = Messages.Parameter2CreateCommand_1;

}
