// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.commands.DeferredCreateConnectionViewCommand.
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.ConnectionViewFactory;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/** Creates an edge of a type between two views known when it runs (a plain edge when no provider makes one). */
public class DeferredCreateConnectionViewCommand extends AbstractTransactionalCommand {

	private final String semanticHint;
	private final IAdaptable sourceViewAdapter;
	private final IAdaptable targetViewAdapter;
	private final PreferencesHint preferencesHint;

	/**
	 * This stub ignores the viewer argument. GMF's command uses that viewer to find the edit parts
	 * of the two ends. Here, the edge is made directly through the view service when the command
	 * runs.
	 */
	public DeferredCreateConnectionViewCommand(TransactionalEditingDomain editingDomain, String semanticHint,
			IAdaptable sourceViewAdapter, IAdaptable targetViewAdapter, EditPartViewer viewer,
			PreferencesHint preferencesHint) {
		super(editingDomain, "Create Connection", null); //$NON-NLS-1$
		this.semanticHint = semanticHint;
		this.sourceViewAdapter = sourceViewAdapter;
		this.targetViewAdapter = targetViewAdapter;
		this.preferencesHint = preferencesHint;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		View source = sourceViewAdapter.getAdapter(View.class);
		View target = targetViewAdapter.getAdapter(View.class);
		if (source == null || target == null) {
			return CommandResult.newErrorCommandResult("Missing connection end"); //$NON-NLS-1$
		}
		Edge edge = ViewService.getInstance().createEdge(null, source.getDiagram(), semanticHint, ViewUtil.APPEND,
				true, preferencesHint);
		if (edge == null) {
			edge = (Edge) new ConnectionViewFactory().createView(null, source.getDiagram(), semanticHint,
					ViewUtil.APPEND, true, preferencesHint);
		}
		edge.setSource(source);
		edge.setTarget(target);
		return CommandResult.newOKCommandResult(edge);
	}
}
