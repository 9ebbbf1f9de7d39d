package com.zenriza.gmf.proc.diagram.non_rcp.edit.commands;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates a metadata link of an action (in the compartment of an action code or of a sub-process).
 * 
 * @generated
 */
public class MetaDataLink2CreateCommand extends CreateElementCommand {

	/**
	 * @generated
	 */
	public MetaDataLink2CreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * @generated
	 */
	@Override
	protected EObject doDefaultElementCreation() {
		MetaDataLink newElement = ProcFactory.eINSTANCE.createMetaDataLink();
		Action owner = (Action) getElementToEdit();
		owner.getMetaDataLink().add(newElement);
		return newElement;
	}

	/**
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
	protected EClass getEClassToEdit() {
		return ProcPackage.eINSTANCE.getAction();
	}
}
