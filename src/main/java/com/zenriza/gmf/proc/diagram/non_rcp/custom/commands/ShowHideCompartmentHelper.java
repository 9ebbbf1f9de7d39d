/*
 * Builds one undoable composite command that collapses or expands, for every Action shown directly
 * under the root process edit part, the child compartment at a fixed index of that action's edit
 * part. Each property change is wrapped in refresh steps for the action-tool edit policy, when one
 * is installed, so its popups match the new state. A single shared instance is used through
 * INSTANCE, because the constructor is private and the helper keeps no state.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.commands;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.policies.ActionToolEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.core.commands.SetPropertyCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.properties.Properties;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.gef.ui.internal.editpolicies.GraphicalEditPolicyEx;
import org.eclipse.gmf.runtime.notation.View;

class ShowHideCompartmentHelper {
	static ShowHideCompartmentHelper INSTANCE = new ShowHideCompartmentHelper();

	private ShowHideCompartmentHelper() {

	}

	public CompositeCommand createShowCompartmentCommand(ActionProcessEditPart root,
			int compartmentPosition, boolean show) {

		CompositeCommand cc = new CompositeCommand(Messages.ShowHideAllCompartmentsHandler_2);



		// Children that are not graphical edit parts, or whose semantic element is not an Action,
		// add nothing to the composite, so a root with no actions yields an empty command.
		for (Object o : root.getChildren()) {

			if (o instanceof IGraphicalEditPart) {
				EObject eo = ((IGraphicalEditPart) o).resolveSemanticElement();
				if (eo instanceof Action) {
					// The compartment is picked by position among the action edit part's children,
					// so compartmentPosition must be a valid index for every action, or List.get
					// throws.
					View v = ((IGraphicalEditPart) ((IGraphicalEditPart) o)
							.getChildren().get(compartmentPosition))
							.getNotationView();
					//refresh popups which were produced by
					//ActionToolEditPolicy#showPopup method
					GraphicalEditPolicyEx ep =
						(ActionToolEditPolicy) ((IGraphicalEditPart) o)
							.getEditPolicy("proc.actionToolRole"); //$NON-NLS-1$
					if(ep != null) {
						cc.add(createRefreshPolicyCommand(ep));
					}
					// The collapsed flag is the inverse of show: show = true stores ID_COLLAPSED =
					// false and expands the compartment.
					cc.add(new SetPropertyCommand(root.getEditingDomain(),
							Messages.ShowHideAllCompartmentsHandler_3,
							new EObjectAdapter(v), Properties.ID_COLLAPSED,
							!show));


					// A refresh is added before and after the property change, so on execute the
					// popup redraws after the collapse state is set, and on undo (reverse order)
					// after it is restored. It is added only where the policy is installed.
					if(ep != null) {
						cc.add(createRefreshPolicyCommand(ep));
					}
				}

			}
		}

		return cc;

	}

	@SuppressWarnings("unchecked")
	private AbstractCommand createRefreshPolicyCommand(
			final GraphicalEditPolicyEx ep) {
		// The same refresh runs on execute, undo and redo and always reports OK, so its place in
		// the composite alone decides when the popup is redrawn.
		AbstractCommand abs = new AbstractCommand(
				Messages.ShowHideAllCompartmentsHandler_4) {

			@Override
			protected CommandResult doUndoWithResult(
					IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {
				ep.refresh();

				return CommandResult.newOKCommandResult();
			}

			@Override
			protected CommandResult doRedoWithResult(
					IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {

				ep.refresh();
				return CommandResult.newOKCommandResult();
			}

			@Override
			protected CommandResult doExecuteWithResult(
					IProgressMonitor progressMonitor, IAdaptable info)
					throws ExecutionException {

				ep.refresh();
				return CommandResult.newOKCommandResult();
			}
		};
		return abs;
	}

}
