package com.zenriza.gmf.proc.diagram.non_rcp.edit.commands;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ActionProcessRefCreateCommand extends CreateElementCommand {
	
	public static final String PROC_REF_URI = "processRefURI"; //$NON-NLS-1$
	public static final String PROC_REF_NAME = "processRefName"; //$NON-NLS-1$
	public static final String PROCESS_TOOL_PARAMETERS = "processToolParameters"; //$NON-NLS-1$

	/**
	 * @generated
	 */
	public ActionProcessRefCreateCommand(CreateElementRequest req) {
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

		ActionProcessRef newElement = ProcFactory.eINSTANCE
				.createActionProcessRef();
		ActionProcess owner = (ActionProcess) getElementToEdit();
		URI refURI = (URI) getRequest().getParameters()
				.get(PROC_REF_URI);
		String refName = (String) getRequest().getParameters()
				.get(PROC_REF_NAME);
		if (refURI != null) {
			AnyType ref = XMLTypeFactory.eINSTANCE
					.createAnyType();
			((InternalEObject) ref)
					.eSetProxyURI(refURI);
			newElement.setTargetName(ref);
			if(refName!=null){
				newElement.setName(owner.getNewActionName(refName, 1));
			}
		}
		
		
		// setting parameters of the action if there are specified as part of the creation of an action
		String params = (String)getRequest().getParameters().get(PROCESS_TOOL_PARAMETERS);
		
		// resolving the process ref
		if(newElement.getTargetName()!=null){
			EObject o = EcoreUtil.resolve(newElement.getTargetName(), owner.eResource().getResourceSet());
			if(o instanceof ActionProcess && params!=null){
				for(String p : params.split(";")){//$NON-NLS-1$
					String[] v = p.split("=", -1);//$NON-NLS-1$
					Parameter processParam = ((ActionProcess)o).getParameter(v[0]);
					if(processParam!=null && v.length > 1){
						Parameter newP = ProcFactory.eINSTANCE.createParameter();
						newP.setName(processParam.getName());
						newP.setValue(v[1]);
						newElement.getParameter().add(newP);
					}
				}
				// unloading the resolved resource !
				o.eResource().unload();
				owner.eResource().getResourceSet().getResources().remove(o.eResource());
			}
		}
		
		owner.getActionProcessRef().add(newElement);
		ProcElementTypes.init_ActionProcessRef_2003(newElement);
		return newElement;
	}

}
