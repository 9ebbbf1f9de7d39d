/*
 * Edit helper for action process elements; its duplicate override only delegates to the inherited
 * ProcBaseEditHelper behaviour.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.helpers;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;

public class ActionProcessEditHelper extends ProcBaseEditHelper {

	@Override
	protected ICommand getDuplicateCommand(final DuplicateElementsRequest req) {
		return super.getDuplicateCommand(req);
	}
	
}
