/*
 * Gives a newly created input parameter a unique name by asking its owning Map for one derived
 * from "newParameter" with a starting number of 1. The name is stored as a QName without a
 * namespace.
 */
package com.zenriza.map.diagram.edit.helpers;

import com.zenriza.map.InputParameter;
import com.zenriza.map.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;

public class InputParameterEditHelper extends MapBaseEditHelper {

    @SuppressWarnings("restriction")
    @Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		return new ConfigureElementCommand(req) {

			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				InputParameter variable = (InputParameter) ((ConfigureRequest) getRequest()).getElementToConfigure();

				String baseName = "newParameter";

				// The parameter's container must be a Map, or the cast fails when the command
				// executes; the exact numbering is decided by createNewVariableOrParameterName.
				Map m = (Map) variable.eContainer();
				baseName = m.createNewVariableOrParameterName(baseName, 1);

				variable.setName(new QName(baseName));

				return CommandResult.newOKCommandResult();
			};
		};
	}
}
