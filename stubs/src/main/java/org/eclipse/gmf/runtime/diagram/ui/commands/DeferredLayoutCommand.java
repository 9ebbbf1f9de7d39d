// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.commands.DeferredLayoutCommand.
package org.eclipse.gmf.runtime.diagram.ui.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.View;

/** Arranges views just created, once their edit parts exist: asks the container for an arrange command. */
public class DeferredLayoutCommand extends AbstractTransactionalCommand {

	private final List<?> viewAdapters;
	private final IGraphicalEditPart containerEP;

	public DeferredLayoutCommand(TransactionalEditingDomain editingDomain, List<?> viewAdapters,
			IGraphicalEditPart containerEP) {
		super(editingDomain, "Deferred Layout", null); //$NON-NLS-1$
		this.viewAdapters = viewAdapters;
		this.containerEP = containerEP;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		if (containerEP.getViewer() == null) {
			return CommandResult.newOKCommandResult();
		}
		containerEP.refresh();
		containerEP.getFigure().invalidate();
		containerEP.getFigure().validate();
		Map<?, ?> registry = containerEP.getViewer().getEditPartRegistry();
		List<Object> parts = new ArrayList<Object>();
		for (Object adapter : viewAdapters) {
			View view = adapter instanceof IAdaptable ? ((IAdaptable) adapter).getAdapter(View.class) : null;
			Object part = view == null ? null : registry.get(view);
			if (part != null) {
				parts.add(part);
			}
		}
		if (!parts.isEmpty()) {
			ArrangeRequest request = new ArrangeRequest(RequestConstants.REQ_ARRANGE_DEFERRED);
			request.setPartsToArrange(parts);
			Command command = containerEP.getCommand(request);
			if (command != null && command.canExecute()) {
				command.execute();
			}
		}
		return CommandResult.newOKCommandResult();
	}
}
