/*
 * Configures a newly created target filter with one command inside a composite labelled by the
 * filter message. The command puts the filter at the target join location and writes an equality
 * test on the "srcField" parameter's full path.
 */
package com.zenriza.map.diagram.edit.helpers;

import com.zenriza.map.ILogicalField;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.TargetFilter;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;

public class TargetFilterEditHelper extends MapBaseEditHelper {
	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		CompositeCommand cc = new CompositeCommand(com.zenriza.gmf.map.diagram.messages.Messages.FilterEditHelper_0);
		ConfigureElementCommand c = new ConfigureElementCommand(req) {
			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				TargetFilter filter = (TargetFilter) req.getElementToConfigure();

				// The request must carry "srcField"; without it, the getFullPath call below throws
				// a NullPointerException.
				ILogicalField srcField = (ILogicalField) req.getParameter("srcField");
				JoinLocation location = JoinLocation.TRG;
				filter.setLocation(location);
				// For a field whose full path is "a.flag", the expression becomes "a.flag = 1".
				filter.setExpression(srcField.getFullPath() + " = 1");

				return CommandResult.newOKCommandResult();
			}
		};
		cc.add(c);
		return cc;
	}
}
