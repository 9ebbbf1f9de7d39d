package com.zenriza.map.diagram.edit.helpers;

import com.zenriza.map.Map;
import com.zenriza.map.Variable;
import com.torrimex.md.MdNode;

import javax.xml.namespace.QName;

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
public class VariableEditHelper extends MapBaseEditHelper {

	/**
	 * @generated
	 */
	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		return new ConfigureElementCommand(req) {
			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				Variable variable = (Variable) ((ConfigureRequest) getRequest()).getElementToConfigure();
				MdNode node = (MdNode) ((ConfigureRequest) getRequest()).getParameter("ref");
				variable.setRef(node);
				String baseName = node.getName().replace(" ", "_").replace("$", "_").replace("&", "_");
				baseName = ((Map) variable.eContainer()).createNewVariableOrParameterName(baseName, 1);
				variable.setAlias(new QName(baseName));
				return CommandResult.newOKCommandResult();
			}
		};
	}
}
