/*
 * Hides compartments 1 and 2 of the diagram in the active MultiPageEditor and then arranges the
 * whole diagram. The hide commands run immediately as one compound command. The arrange runs
 * afterwards in a UI job scheduled on the same root edit part.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.commands;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditor;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessEditPart;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.actions.ActionIds;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.ArrangeRequest;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;

/**
 * A handler to collapse all compartment and to rearrange the diagram 
 *
 */
public class ShowHideAndArrangeHandler extends AbstractHandler {
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		DiagramEditPart part = ((MultiPageEditor)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor()).getDiagramEditPart();
		// Assumes the root contents is an ActionProcessEditPart; any other type throws
		// ClassCastException.
		final ActionProcessEditPart root = (ActionProcessEditPart)part.getRoot().getContents();
		CompoundCommand cc=new CompoundCommand();
		cc.add(new ICommandProxy(ShowHideCompartmentHelper.INSTANCE.createShowCompartmentCommand(root, 1, false)));
		cc.add(new ICommandProxy(ShowHideCompartmentHelper.INSTANCE.createShowCompartmentCommand(root, 2, false)));
		// Both hides execute as one compound command on the diagram command stack.
		root.getDiagramEditDomain().getDiagramCommandStack().execute(cc);
		// Arrange is deferred to a UIJob, so it runs on the display thread after this handler
		// returns rather than in the same call as the hide command.
		Job j=new UIJob(root.getViewer().getControl().getDisplay(),"") {
			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) {
				ArrangeRequest req = new ArrangeRequest(ActionIds.ACTION_ARRANGE_ALL);
				// The root builds the arrange-all command from the request, and it runs on the
				// same command stack as the hide.
				root.getDiagramEditDomain().getDiagramCommandStack().execute(root.getCommand(req));
				return Status.OK_STATUS;
			}
			
		};
		// A system job is not shown to the user in progress views.
		j.setSystem(true);
		j.schedule();
		return null;
	}
	
	
	
}
