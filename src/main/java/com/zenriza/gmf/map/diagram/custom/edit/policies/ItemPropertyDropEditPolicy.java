/*
 * Controls drag and drop onto an item property: moving the host is refused, and dropping a model
 * node onto a single-valued reference property yields a transactional command that stores a
 * reference string built from that node. Any other drop gets an unexecutable command.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.extension.properties.IPropertyDescriptor;
import com.torrimex.md.MdNode;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class ItemPropertyDropEditPolicy extends DiagramDragDropEditPolicy {

	@Override
	protected Command getDragCommand(ChangeBoundsRequest request) {
		// dragging is never allowed
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * Sets a single-valued reference property from the first dropped
	 * {@link MdNode}.
	 */
	public Command getDropObjectsCommand(DropObjectsRequest request) {
		// The host's semantic element must be an ItemProperty, and its descriptor decides whether
		// a drop is accepted at all.
		ItemProperty prop = (ItemProperty) ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		IPropertyDescriptor desc = prop.getDescriptor();

		// Only reference properties that are not unbounded take a drop; every other descriptor
		// falls through to the unexecutable command below.
		if (desc.getType() == IPropertyDescriptor.Type.Reference && !desc.isUnbounded()) {

			// Objects that are not MdNode are skipped, and the first MdNode found returns a
			// command at once, so any later nodes in the same drop are ignored.
			for (Object o : request.getObjects()) {

				if (!(o instanceof MdNode)) {
					continue;
				}

				final MdNode draggedMdNode = (MdNode) o;
				return new ICommandProxy(new AbstractTransactionalCommand(TransactionUtil.getEditingDomain(prop),
						Messages.ItemPropertyDropEditPolicy_0, null) {

					protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
							throws ExecutionException {
						// The stored value is the node's URI fragment within its own resource,
						// prefixed with a fixed string. It is set inside a transaction on the
						// property's editing domain.
						String s = draggedMdNode.eResource().getURIFragment(draggedMdNode);
						prop.setValue("foo#" + s);
						return CommandResult.newOKCommandResult(prop);
					}
				});

			}

		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * Builds the drop command and evaluates whether it can execute.
	 */
	public void showTargetFeedback(Request request) {
		if (request instanceof DropObjectsRequest) {
			DropObjectsRequest req = (DropObjectsRequest) request;
			Command cmd = getDropObjectsCommand(req);
			if (cmd != null) {
				cmd.canExecute();
			}
		}
	}

}
