/*
 * Toggles compartments 1 and 2 of the active diagram together and keeps the toolbar icon and
 * tooltip in step with the next action. execute applies the current show flag, flips it, then asks
 * the command service to refresh this command's elements. That refresh makes the workbench call
 * updateElement with the new flag.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.commands;

import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;

import java.util.Map;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.commands.IElementUpdater;
import org.eclipse.ui.menus.UIElement;

/**
 * A handler to show or hide ALL compartment
 *
 * @see {@link IElementUpdater}
 */
public class ShowHideAllHandler extends ShowHideAllCompartmentsHandler implements IElementUpdater {
	/**
	 * Value applied on the next execute. Starting from false, the first run hides both
	 * compartments and the second shows them.
	 */
	private boolean show = false;
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		Command command = event.getCommand();
		showCompartment(1, show);
		showCompartment(2, show);
		// Flipped before the refresh so that updateElement describes the following click.
		show = !show;

		ICommandService commandService = PlatformUI
		        .getWorkbench().getService(ICommandService.class);
		commandService.refreshElements(command.getId(), null);
		
		return null;
	}

	
	/**
	 * {@inheritDoc}
	 * 
	 * Update dynamically the icon and tooltip of the command.
	 */
	@Override
	public void updateElement(UIElement element, Map parameters) {
		
		ImageDescriptor actionDescriptor;
		// While the next run will hide (false), the collapse icon is shown; otherwise the expand
		// icon is shown.
		if (show == false) {
			actionDescriptor = ProcDiagramEditorPlugin
					.getBundledImageDescriptor("platform:/plugin/org.eclipse.ui/icons/full/elcl16/collapseall.png");
			
		} else {

			actionDescriptor = ProcDiagramEditorPlugin
					.getBundledImageDescriptor("platform:/plugin/org.eclipse.ui/icons/full/elcl16/expandall.png");
			

		}
		element.setIcon(actionDescriptor);

		// The tooltip follows the same flag as the icon.
		if (show == true) {
			element.setTooltip(com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages.ShowHideAllHandler_2);
		}
		else {
			element.setTooltip(com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages.ShowHideAllHandler_3);
		}
	}

	
	
}
