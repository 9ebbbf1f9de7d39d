/*
 * Hides or shows one compartment of the active diagram, reading the compartment index and a show
 * flag from the command's parameters. showCompartment finds the root ActionProcessEditPart of the
 * active MultiPageEditor and runs the helper's command on the diagram command stack, so the change
 * can be undone. Subclasses call showCompartment directly with fixed arguments.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.commands;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.MultiPageEditor;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessEditPart;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.ui.PlatformUI;

/**
 * A handler to show or hide a compartment
 *
 */
public class ShowHideAllCompartmentsHandler extends AbstractHandler {
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		event.getCommand();
		// Both parameters are optional strings. A non-numeric index makes Integer.valueOf throw
		// NumberFormatException, and Boolean.valueOf treats anything other than a case-insensitive
		// "true" as false.
		String indexStr = event.getParameter("com.zenriza.gmf.process.diagram.non_rcp.parameterEditPartChildIndex");
		String showStr = event.getParameter("com.zenriza.gmf.process.diagram.non_rcp.parameterShow");
		Integer index = null;
		Boolean show = null;
		if (indexStr != null) {
			index = Integer.valueOf(indexStr);
		}
		if (showStr != null) {
			show = Boolean.valueOf(showStr);
		}
		showCompartment(index, show);
		return null;
	}
	
	/**
	 * Both casts assume the active editor is a MultiPageEditor whose root contents is an
	 * ActionProcessEditPart; otherwise a ClassCastException is thrown.
	 */
	protected void showCompartment(int compartmentPosition, boolean show) {
		
		DiagramEditPart part = ((MultiPageEditor)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor()).getDiagramEditPart();
		ActionProcessEditPart root = (ActionProcessEditPart)part.getRoot().getContents();
		
		root.getDiagramEditDomain().getDiagramCommandStack().execute(
				new ICommandProxy(ShowHideCompartmentHelper.INSTANCE.createShowCompartmentCommand(root, compartmentPosition, show)));
	}
	
}
