package com.zenriza.gmf.proc.diagram.non_rcp.edit.commands;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ActionCodeCreateCommand extends CreateElementCommand {

	// parameters names
	/**
	 * name of the technological code
	 */
	public static final String TECH_CODE_NAME = "TechnologyClass"; //$NON-NLS-1$
	/**
	 * type is {@link URI}
	 */
	public static final String ACTION_EXTENSION_MD_URI = "actionCodeExtension.mdURI"; //$NON-NLS-1$
	
	/**
	 * Initialization code
	 */
	public static final String ACTION_INITIALIZATION_CODE = "actionCode.initializationCode"; //$NON-NLS-1$
	
	/**
	 * @generated
	 */
	public ActionCodeCreateCommand(CreateElementRequest req) {
		super(req);
	}

	/**
	 * @generated
	 */
	protected EClass getEClassToEdit() {
		return ProcPackage.eINSTANCE.getActionProcess();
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
	 * Default implementation creates a new element and adds it to the model
	 * container. You may customize this method to provide your own domain
	 * objects creation or completely substitute this method with your own
	 * implementation.
	 */
	protected EObject doDefaultElementCreation() {
		
		String technoCode = (String)getRequest().getParameters().get(ActionCodeCreateCommand.TECH_CODE_NAME);

		ActionCode newElement = ProcFactory.eINSTANCE.createActionCode();

		URI mdLinkURI = 
			(URI)getRequest().getParameters().get(ActionCodeCreateCommand.ACTION_EXTENSION_MD_URI);
		
		if(mdLinkURI!=null){
			MetaDataLink mdLink = ProcFactory.eINSTANCE.createMetaDataLink();
			mdLink.setName(new QName("extension"));
			AnyType ref = XMLTypeFactory.eINSTANCE.createAnyType();
			((InternalEObject)ref).eSetProxyURI(mdLinkURI);
			mdLink.setTarget(ref);
			newElement.getMetaDataLink().add(mdLink);
			newElement.setCode("%x{$extension/tech:evaluateCode()}x%");
		}

		// adding the action code to its owner
		ActionProcess owner = (ActionProcess) getElementToEdit();
		owner.getActionCode().add(newElement);

		// setting the action code name : must be called after adding it to the owner !
		if(technoCode!=null){
			newElement.setTechnology(technoCode);
			ActionDefinitionHelper.ActionDefinition ad = newElement.getActionDefinition();
			if(ad!=null){
				String name = owner.getNewChildActionName(ad.getName(), 1);
				newElement.setName(name);
			}
		}
		
		String initCode = (String)getRequest().getParameters().get(ActionCodeCreateCommand.ACTION_INITIALIZATION_CODE);
		if(initCode!=null){
			newElement.setCode(initCode);
		}
		
		ProcElementTypes.init_ActionCode_2001(newElement);
		return newElement;
	}

}
