/*
 * Configures a newly created operator from two logical fields passed as "srcRef" and "trgRef". The
 * operator becomes a NOTEXISTS check evaluated in the workspace, with the expression "src = trg".
 * The source field's dataset is the one filtered, and the target field's dataset does the
 * filtering.
 */
package com.zenriza.map.diagram.edit.helpers;

import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.Operator;
import com.zenriza.map.OperatorType;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;

public class OperatorEditHelper extends MapBaseEditHelper {

    @SuppressWarnings("restriction")
    @Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {

		CompositeCommand cc = new CompositeCommand(com.zenriza.gmf.map.diagram.messages.Messages.OperatorEditHelper_0);

		ConfigureElementCommand c = new ConfigureElementCommand(req) {

			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				Operator operator = (Operator) ((ConfigureRequest) getRequest()).getElementToConfigure();

				// Both parameters are dereferenced, so both must be present in the request.
				ILogicalField srcObject = (ILogicalField) ((ConfigureRequest) getRequest()).getParameter("srcRef"); //$NON-NLS-1$
				ILogicalField trgObject = (ILogicalField) ((ConfigureRequest) getRequest()).getParameter("trgRef"); //$NON-NLS-1$

				// init values
				String expression = srcObject.getFullPath();
				expression += " = " + trgObject.getFullPath(); //$NON-NLS-1$

				// Type and location are fixed and do not depend on the two fields.
				operator.setType(OperatorType.NOTEXISTS);
				operator.setExpression(expression);
				operator.setLocation(JoinLocation.WRK);

				// Each field's container must be an IContainer; the datasets are read from those
				// containers, not from the fields themselves.
				operator.setFilteredDataSet(((IContainer) srcObject.eContainer()).getDataset());
				operator.setFilteringDataSet(((IContainer) trgObject.eContainer()).getDataset());

				return CommandResult.newOKCommandResult();
			};
		};

		cc.add(c);

		return cc;
	}

}
