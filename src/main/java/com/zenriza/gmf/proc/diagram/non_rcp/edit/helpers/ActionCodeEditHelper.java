/*
 * Edit helper for ActionCode elements. When a configure request carries a MetaDataLink under the
 * MD_LINK parameter, configuration becomes a transactional command that appends that link to the
 * element's metadata links. Otherwise the inherited configure command is used. Duplicate requests
 * return the inherited command after printing the duplicated-elements map to standard output.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.helpers;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;

public class ActionCodeEditHelper extends ProcBaseEditHelper {
	
	/**
	 * Request parameter key under which a caller passes the MetaDataLink to attach during
	 * configuration.
	 */
	static public final String MD_LINK = "InitialMdLink";
	
	
	protected ICommand getDuplicateCommand(DuplicateElementsRequest req) {
		ICommand _return = super.getDuplicateCommand(req);
		if (req.getDuplicate()!=null) {
			System.out.println("HEY");
		}
		System.out.println(req.getAllDuplicatedElementsMap());
		return _return;
	}
	
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		final MetaDataLink link = (MetaDataLink) req.getParameter(MD_LINK);
		if (link!=null) {
			final ActionCode ac = (ActionCode)req.getElementToConfigure();
			// Runs in the ActionCode's own editing domain so the list change happens inside its
			// write transaction; the inherited configure command is skipped on this path.
			AbstractTransactionalCommand cmd = new AbstractTransactionalCommand(TransactionUtil.getEditingDomain(ac), Messages.ActionCodeEditHelper_2, null) {
				protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
					ac.getMetaDataLink().add(link);
					return CommandResult.newOKCommandResult();
				}
			};
			return cmd;
		}
		return super.getConfigureCommand(req);
	}
	
	
	
}
