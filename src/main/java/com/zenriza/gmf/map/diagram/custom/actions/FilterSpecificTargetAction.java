/*
 * Moves or copies a diagram filter between the global filters of a Map and the target filters of
 * one container, as a menu action for one choice of target. The constructor labels the action
 * after its target and marks the current placement as checked and disabled. run picks one of three
 * conversions from the kind of edit part and whether a target is given. In each case it copies the
 * aggregate, enable and expression values into a new filter object and removes the old one. The
 * resulting command runs on the viewer's command stack, so it can be undone. Any other combination
 * builds no command and does nothing.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ClauseEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.TargetFilterEditPart;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Filter;
import com.zenriza.map.IContainer;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.diagram.edit.parts.FilterEditPart;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.jface.action.Action;

public class FilterSpecificTargetAction extends Action {
	private IContainer targetContainer;
	private ClauseEditPart filterEdp;

	/**
	 * A null targetContainer stands for the global choice; otherwise the label ends with the
	 * target container's alias.
	 */
	public FilterSpecificTargetAction(ClauseEditPart filter, IContainer targetContainer) {
		super();
		this.targetContainer = targetContainer;
		filterEdp = filter;
		if (targetContainer == null) {
			setText(Messages.FilterSpecificTargetAction_0);
		} else {
			setText(Messages.FilterSpecificTargetAction_1 + targetContainer.getAlias());
		}

		// A global filter offered as global, or a filter offered for its own container, stays unchanged
		if (targetContainer == null && filter instanceof FilterEditPart) {
			setEnabled(false);
			setChecked(true);
		}
		if (targetContainer == filter.resolveSemanticElement().eContainer()) {
			setEnabled(false);
			setChecked(true);
		}

	}

	public void run() {
		ICommand cmd = null;
		// for filter itself it's different from TargetFilter
		if (targetContainer != null && filterEdp instanceof FilterEditPart) {
			// A global Filter moved to a container becomes a new TargetFilter there, and the old
			// Filter is taken out of its Map's filter list within the same transaction.
			cmd = new AbstractTransactionalCommand(filterEdp.getEditingDomain(),
					Messages.FilterSpecificTargetAction_2,
					null) {

					@Override
					protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
							throws ExecutionException {
						TargetFilter tf = MapFactory.eINSTANCE.createTargetFilter();
						Filter filter = (Filter)filterEdp.resolveSemanticElement();
						tf.setAggregate(filter.isAggregate());
						tf.setEnable(filter.isEnable());
						targetContainer.getTargetFilter().add(tf);
						tf.setExpression(filter.getExpression());
				        ((Map)filter.eContainer()).getFilter().remove(filter);						
						return CommandResult.newOKCommandResult();
					}

					@Override
					public void dispose() {
						// Disposing the command clears the action's own target and edit part
						// fields, not copies of them.
						targetContainer = null;
						filterEdp = null;
						super.dispose();
					}
			};
		} else if (targetContainer != null && filterEdp instanceof TargetFilterEditPart) {
			// A TargetFilter moved to another container is copied into it first, and the original
			// is destroyed afterwards in the same composite command.
			cmd = new CompositeCommand(Messages.FilterSpecificTargetAction_3);
			((CompositeCommand)cmd).add(
				new AbstractTransactionalCommand(filterEdp.getEditingDomain(),
				Messages.FilterSpecificTargetAction_4,
				null) {

				@Override
				protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
						throws ExecutionException {
					TargetFilter tf = MapFactory.eINSTANCE.createTargetFilter();
					TargetFilter filter = (TargetFilter)filterEdp.resolveSemanticElement();
					tf.setAggregate(filter.isAggregate());
					tf.setEnable(filter.isEnable());
					targetContainer.getTargetFilter().add(tf);
					tf.setExpression(filter.getExpression());
					return CommandResult.newOKCommandResult();
				}

				@Override
				public void dispose() {
					targetContainer = null;
					filterEdp = null;
					super.dispose();
				}
			});			
			// The request targets the original TargetFilter and does not ask for confirmation,
			// because the second argument is false.
			DestroyElementRequest rq = new DestroyElementRequest(
					filterEdp.resolveSemanticElement(), false);
			DestroyElementCommand c = new  DestroyElementCommand(rq);
			((CompositeCommand)cmd).add(c);
			
		} else if (targetContainer == null && filterEdp instanceof TargetFilterEditPart) {
			// A TargetFilter made global becomes a new Filter in the Map that holds the
			// TargetFilter's container, and then the original is destroyed.
			cmd = new CompositeCommand(Messages.FilterSpecificTargetAction_5);
			((CompositeCommand)cmd).add(
				new AbstractTransactionalCommand(filterEdp.getEditingDomain(),
				Messages.FilterSpecificTargetAction_6,
				null) {

				@Override
				protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
						throws ExecutionException {
					Filter filter = MapFactory.eINSTANCE.createFilter();
					TargetFilter tf = (TargetFilter)filterEdp.resolveSemanticElement();
					IContainer container = (IContainer)tf.eContainer();
					filter.setAggregate(tf.isAggregate());
					filter.setEnable(tf.isEnable());
					((Map)container.eContainer()).getFilter().add(filter);
					filter.setExpression(tf.getExpression());
					return CommandResult.newOKCommandResult();
				}

				@Override
				public void dispose() {
					targetContainer = null;
					filterEdp = null;
					super.dispose();
				}
			});		
			DestroyElementRequest rq = new DestroyElementRequest(
					filterEdp.resolveSemanticElement(), false);
			DestroyElementCommand c = new  DestroyElementCommand(rq);
			((CompositeCommand)cmd).add(c);
		} 
		// cmd stays null when a global Filter is offered as global, which is the case the
		// constructor disables.
		if (cmd!=null)
			filterEdp.getViewer().getEditDomain().getCommandStack().execute(new ICommandProxy(cmd));

	}
}
