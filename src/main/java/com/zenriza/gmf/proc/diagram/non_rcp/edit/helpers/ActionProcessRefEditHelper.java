package com.zenriza.gmf.proc.diagram.non_rcp.edit.helpers;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;

/**
 * @generated
 */
public class ActionProcessRefEditHelper extends ProcBaseEditHelper {

	@Override
	protected ICommand getDuplicateCommand(final DuplicateElementsRequest req) {
		return super.getDuplicateCommand(req);
	}
	
	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		
		return super.getConfigureCommand(req);
	}

}
