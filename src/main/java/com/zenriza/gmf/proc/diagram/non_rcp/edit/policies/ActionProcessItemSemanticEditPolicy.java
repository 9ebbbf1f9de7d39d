package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.SubActionProcess;
import com.zenriza.gmf.proc.XslVariable;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.ActionCodeCreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.ActionProcessRefCreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The semantic edit policy of the diagram: it creates the actions, sub-processes, parameters,
 * metadata links and XSL variables of the process.
 * 
 * @generated
 */
public class ActionProcessItemSemanticEditPolicy extends ProcBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	@Override
	protected Command getCreateCommand(CreateElementRequest req) {
		if (ProcElementTypes.ActionCode_2001 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(ProcPackage.eINSTANCE.getActionProcess_ActionCode());
			}
			return getGEFWrapper(new ActionCodeCreateCommand(req));
		}
		if (ProcElementTypes.ActionProcessRef_2003 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(ProcPackage.eINSTANCE.getActionProcess_ActionProcessRef());
			}
			return getGEFWrapper(new ActionProcessRefCreateCommand(req));
		}
		if (ProcElementTypes.SubActionProcess_2004 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(ProcPackage.eINSTANCE.getActionProcess_SubProcess());
			}
			return getGEFWrapper(new CreateSubActionProcess_2004Command(req));
		}
		if (ProcElementTypes.Parameter_2005 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(ProcPackage.eINSTANCE.getAction_Parameter());
			}
			return getGEFWrapper(new CreateParameter_2005Command(req));
		}
		if (ProcElementTypes.MetaDataLink_2006 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(ProcPackage.eINSTANCE.getAction_MetaDataLink());
			}
			return getGEFWrapper(new CreateMetaDataLink_2006Command(req));
		}
		if (ProcElementTypes.XslVariable_2007 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(ProcPackage.eINSTANCE.getActionProcess_XslVariable());
			}
			return getGEFWrapper(new CreateXslVariable_2007Command(req));
		}
		return super.getCreateCommand(req);
	}

	/**
	 * Creates an element in the process of the diagram.
	 * 
	 * @generated
	 */
	private abstract static class CreateInProcessCommand extends CreateElementCommand {

		/**
		 * @generated
		 */
		CreateInProcessCommand(CreateElementRequest req) {
			super(req);
		}

		/**
		 * @generated
		 */
		@Override
		protected EClass getEClassToEdit() {
			return ProcPackage.eINSTANCE.getActionProcess();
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
		protected ActionProcess getOwner() {
			return (ActionProcess) getElementToEdit();
		}
	}

	/**
	 * @generated
	 */
	private static class CreateSubActionProcess_2004Command extends CreateInProcessCommand {

		/**
		 * @generated
		 */
		CreateSubActionProcess_2004Command(CreateElementRequest req) {
			super(req);
		}

		/**
		 * @generated
		 */
		@Override
		protected EObject doDefaultElementCreation() {
			SubActionProcess newElement = ProcFactory.eINSTANCE.createSubActionProcess();
			getOwner().getSubProcess().add(newElement);
			ProcElementTypes.init_SubActionProcess_2004(newElement);
			return newElement;
		}
	}

	/**
	 * @generated
	 */
	private static class CreateParameter_2005Command extends CreateInProcessCommand {

		/**
		 * @generated
		 */
		CreateParameter_2005Command(CreateElementRequest req) {
			super(req);
		}

		/**
		 * @generated
		 */
		@Override
		protected EObject doDefaultElementCreation() {
			Parameter newElement = ProcFactory.eINSTANCE.createParameter();
			getOwner().getParameter().add(newElement);
			ProcElementTypes.init_Parameter_2005(newElement);
			return newElement;
		}
	}

	/**
	 * @generated
	 */
	private static class CreateMetaDataLink_2006Command extends CreateInProcessCommand {

		/**
		 * @generated
		 */
		CreateMetaDataLink_2006Command(CreateElementRequest req) {
			super(req);
		}

		/**
		 * @generated
		 */
		@Override
		protected EObject doDefaultElementCreation() {
			MetaDataLink newElement = ProcFactory.eINSTANCE.createMetaDataLink();
			getOwner().getMetaDataLink().add(newElement);
			return newElement;
		}
	}

	/**
	 * @generated
	 */
	private static class CreateXslVariable_2007Command extends CreateInProcessCommand {

		/**
		 * @generated
		 */
		CreateXslVariable_2007Command(CreateElementRequest req) {
			super(req);
		}

		/**
		 * @generated
		 */
		@Override
		protected EObject doDefaultElementCreation() {
			XslVariable newElement = ProcFactory.eINSTANCE.createXslVariable();
			getOwner().getXslVariable().add(newElement);
			ProcElementTypes.init_XslVariable_2007(newElement);
			return newElement;
		}
	}
}
