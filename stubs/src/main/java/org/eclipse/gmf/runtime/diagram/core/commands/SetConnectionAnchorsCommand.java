// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.core.commands.SetConnectionAnchorsCommand (called members only).
package org.eclipse.gmf.runtime.diagram.core.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.IdentityAnchor;
import org.eclipse.gmf.runtime.notation.NotationFactory;

/** Sets the source and target terminals (identity anchors) of an edge. */
public class SetConnectionAnchorsCommand extends AbstractTransactionalCommand {

	private IAdaptable edgeAdaptor;
	private String newSourceTerminal;
	private String newTargetTerminal;

	public SetConnectionAnchorsCommand(TransactionalEditingDomain editingDomain, String label) {
		super(editingDomain, label, null);
	}

	public void setEdgeAdaptor(IAdaptable edgeAdaptor) {
		this.edgeAdaptor = edgeAdaptor;
	}

	public void setNewSourceTerminal(String newSourceTerminal) {
		this.newSourceTerminal = newSourceTerminal;
	}

	public void setNewTargetTerminal(String newTargetTerminal) {
		this.newTargetTerminal = newTargetTerminal;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		Edge edge = edgeAdaptor == null ? null : edgeAdaptor.getAdapter(Edge.class);
		if (edge == null) {
			return CommandResult.newErrorCommandResult("No edge"); //$NON-NLS-1$
		}
		// In this stub an empty terminal, for either end, still gets a new IdentityAnchor with an
		// empty ID, unlike GMF, whose command sets that end's anchor to null when the terminal is
		// empty.
		if (newSourceTerminal != null) {
			edge.setSourceAnchor(anchor(newSourceTerminal));
		}
		if (newTargetTerminal != null) {
			edge.setTargetAnchor(anchor(newTargetTerminal));
		}
		return CommandResult.newOKCommandResult();
	}

	private static IdentityAnchor anchor(String terminal) {
		IdentityAnchor anchor = NotationFactory.eINSTANCE.createIdentityAnchor();
		anchor.setId(terminal);
		return anchor;
	}
}
