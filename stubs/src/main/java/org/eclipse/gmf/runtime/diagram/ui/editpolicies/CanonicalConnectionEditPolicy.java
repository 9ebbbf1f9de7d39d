// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalConnectionEditPolicy (called members only).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/** A canonical policy that also keeps the edges of the semantic relationships in step. */
public abstract class CanonicalConnectionEditPolicy extends CanonicalEditPolicy {

	@SuppressWarnings("rawtypes")

	protected abstract List getSemanticConnectionsList();

	protected abstract EObject getSourceElement(EObject relationship);

	protected abstract EObject getTargetElement(EObject relationship);

	@Override
	protected void refreshSemantic() {
		super.refreshSemantic();
		refreshSemanticConnections();
	}

	/** Creates an edge for each relationship without one whose ends have views; answers the new edges. */
	protected List<Object> refreshSemanticConnections() {
		// This stub only creates edges for relationships that have none and never deletes edges
		// whose relationship is gone; GMF's version also removes such orphaned connection views.
		List<Object> created = new ArrayList<Object>();
		Diagram diagram = host().getNotationView() == null ? null : host().getNotationView().getDiagram();
		if (diagram == null) {
			return created;
		}
		List<EObject> existing = new ArrayList<EObject>();
		for (Object e : diagram.getEdges()) {
			existing.add(((Edge) e).getElement());
		}
		CompositeCommand cc = new CompositeCommand("Create Connections"); //$NON-NLS-1$
		for (Object o : getSemanticConnectionsList()) {
			final EObject relationship = (EObject) o;
			if (existing.contains(relationship)) {
				continue;
			}
			final View source = findView(diagram, getSourceElement(relationship));
			final View target = findView(diagram, getTargetElement(relationship));
			if (source != null && target != null) {
				final Diagram d = diagram;
				cc.compose(new AbstractTransactionalCommand(host().getEditingDomain(), "Create Connection", null) { //$NON-NLS-1$
					@Override
					protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
						Edge edge = ViewService.getInstance().createEdge(new EObjectAdapter(relationship), d, null,
								ViewUtil.APPEND, true, host().getDiagramPreferencesHint());
						if (edge == null) {
							return CommandResult.newOKCommandResult();
						}
						edge.setSource(source);
						edge.setTarget(target);
						return CommandResult.newOKCommandResult(edge);
					}
				});
			}
		}
		if (!cc.isEmpty()) {
			org.eclipse.gmf.runtime.common.core.command.ICommand reduced = cc.reduce();
			executeCommand(new ICommandProxy(reduced));
			Object value = reduced.getCommandResult() == null ? null : reduced.getCommandResult().getReturnValue();
			if (value instanceof List<?>) {
				created.addAll((List<?>) value);
			} else if (value != null) {
				created.add(value);
			}
		}
		return created;
	}

	private static View findView(View container, EObject element) {
		if (element == null) {
			return null;
		}
		for (Object child : container.getChildren()) {
			View view = (View) child;
			if (view.getElement() == element) {
				return view;
			}
			View found = findView(view, element);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

}
