package com.zenriza.gmf.proc.diagram.non_rcp.edit.helpers;

import com.zenriza.gmf.proc.Parameter;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;

/**
 * @generated
 */
public class ParameterEditHelper extends ProcBaseEditHelper {

	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		return new ConfigureElementCommand(req) {
			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				Parameter p = (Parameter)((ConfigureRequest)getRequest()).getElementToConfigure();
				p.setName("newParameter");
				return CommandResult.newOKCommandResult();
			}
		};
	}

}
