package com.zenriza.gmf.proc.diagram.non_rcp.edit.commands;

import com.zenriza.gmf.proc.SubActionProcess;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates a parameter of a sub-process.
 * 
 * @generated
 */
public class Parameter4CreateCommand extends CreateElementCommand {

	/**
	 * @generated
	 */
	public Parameter4CreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * @generated
	 */
	@Override
	protected EObject doDefaultElementCreation() {
		Parameter newElement = ProcFactory.eINSTANCE.createParameter();
		SubActionProcess owner = (SubActionProcess) getElementToEdit();
		owner.getParameter().add(newElement);
		ProcElementTypes.init_Parameter_2005(newElement);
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
