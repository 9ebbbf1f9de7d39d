package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.map.Datastore;
import com.zenriza.map.diagram.edit.policies.MapBaseItemSemanticEditPolicy;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * @generated
 */
public class DatastoreLabelSemanticEditPolicy extends
		MapBaseItemSemanticEditPolicy {
	/**
	 * @generated
	 */
	public DatastoreLabelSemanticEditPolicy() {
		super(null);
	}
	
	@Override
	public Command getCommand(Request request) {
		if (request.getType().equals("wrap semantic request")) {
			if (request instanceof EditCommandRequestWrapper) {
				IEditCommandRequest editCommandRequest = ((EditCommandRequestWrapper)request).getEditCommandRequest();				
				return getSemanticCommand(editCommandRequest);
			}
		}
		else if (request.getType().equals(RequestConstants.REQ_DELETE)) {
			try {
				EObject obj=((IGraphicalEditPart) getHost()).resolveSemanticElement();
				DestroyElementRequest destroyRequest= new DestroyElementRequest(obj, false);
				return getSemanticCommand(destroyRequest);
			}
			catch(Exception e) {
				
			}
		}
		return super.getCommand(request);
	}
	
	
	/**
	 * @generated
	 */
	protected Command getSemanticCommand(IEditCommandRequest request) {
		IEditCommandRequest completedRequest = completeRequest(request);
		Command c = getSemanticCommandSwitch(completedRequest);
		if(completedRequest instanceof DestroyRequest) {
			EObject objectToDelete = ((DestroyElementRequest)completedRequest).getElementToDestroy();
			if(objectToDelete instanceof Datastore) {
				DestroyRequest destroyRequest= (DestroyRequest)completedRequest; 
				c= getGEFWrapper(new AbstractTransactionalCommand(destroyRequest.getEditingDomain(), Messages.DatastoreLabelSemanticEditPolicy_unsetStagingAreaCmdLabel, null) {
					 @Override
					protected CommandResult doExecuteWithResult(
								IProgressMonitor monitor, IAdaptable info)
									throws ExecutionException {
							
								EObject obj=((DestroyElementRequest)destroyRequest).getElementToDestroy();
								((Datastore)obj).setStagingArea(null);		
														
								return CommandResult.newOKCommandResult();
						}
						@Override
						public void dispose(){
							super.dispose();
						}
					});
			}
		}
		return c;
	}
	
}
