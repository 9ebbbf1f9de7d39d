/*
 * Edit-helper advice that, before configuration, sets a Link's execution type from the element
 * type being configured. The unsuccessful link type yields KO, the anyway link type yields OKKO,
 * and any other type sets it to null.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.helpers;

import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.LinkType;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;

public class SpecializedLinkEditHelper extends AbstractEditHelperAdvice {

	@Override
	protected ICommand getBeforeConfigureCommand(final ConfigureRequest request) {
		ConfigureElementCommand cmd = new ConfigureElementCommand(request){
			
			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				// The cast throws ClassCastException if the configured element is not a Link.
				Link link = (Link)request.getElementToConfigure();
				LinkType type = null;
				if (request.getTypeToConfigure().getId().equals("com.zenriza.gmf.process.diagram.non_rcp.Link_unsuccessfull")) {
					type = LinkType.KO;
				} else if (request.getTypeToConfigure().getId().equals("com.zenriza.gmf.process.diagram.non_rcp.Link_anyway")) {
					type = LinkType.OKKO;
				}
				// Runs for every type, so a link of any other type gets null written as its
				// execution type.
				link.setExecutionType(type);
				return CommandResult.newOKCommandResult(link);
			}
		};
		return cmd;
	}
	

}
