/*
 * Turns an open request on a diagram element into a command that runs the open-mapper workbench
 * command through the handler service of the active editor. A failure while running the handler is
 * logged to the plugin log and does not propagate, and the command reports that it cannot be
 * undone.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.OpenEditPolicy;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;

public class OpenMapperEditPolicy extends OpenEditPolicy {

    /**
     * Identifier of the open mapper command handler
     */
    public static final String COMMAND_OPEN_MAPPER_ID = "com.zenriza.gmf.map.edit.command.openMapper";

    @Override
    protected Command getOpenCommand(Request request) {
        // The command only triggers the handler, so undo does nothing and canUndo returns false.
        return new Command(Messages.OpenMapperEditPolicy_1) {
            public void execute()

            {
                IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
                // This resolves the active window, then its page, then its editor, so all three
                // must exist when the command runs.
                IHandlerService handlerService = (IHandlerService) window.getActivePage().getActiveEditor().getEditorSite().
                        getService(IHandlerService.class);
                try {
                    // The handler is looked up by command id, and the event passed in carries no
                    // data.
                    handlerService.executeCommand(COMMAND_OPEN_MAPPER_ID, new Event());
                } catch (Exception ex) {
                    // Any exception from looking up or running the handler is logged as an error
                    // with the command id appended, and execute then returns normally.
                    MapDiagramEditorPlugin
                            .getInstance()
                            .getLog()
                            .log(new Status(IStatus.ERROR, "com.zenriza.gmf.map.diagram", Messages.OpenMapperEditPolicy_2
                                + COMMAND_OPEN_MAPPER_ID, ex));
                }
            }

            public void undo() {
            }

            @Override
            public boolean canUndo() {
                return false;
            }

        };
    }

}
