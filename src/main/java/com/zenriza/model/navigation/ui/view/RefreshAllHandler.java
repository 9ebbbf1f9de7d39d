/*
 * Refreshes every project in the workspace to infinite depth when the command runs, so the
 * workspace picks up changes made on the file system; a failing project is reported without
 * stopping the others.
 */
package com.zenriza.model.navigation.ui.view;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.statushandlers.StatusManager;

public class RefreshAllHandler extends AbstractHandler {


    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {

        for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
            try {
                // The call is synchronous with no progress reporting, so the command returns only
                // after each project has been refreshed or has failed.
                p.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
            }
            catch (CoreException exception) {
                // A failure is printed and also sent to the status manager as an error, and the
                // loop goes on with the next project.
                exception.printStackTrace();
                StatusManager.getManager().handle(new Status(IStatus.ERROR, "com.zenriza.model.navigation.ui", Messages.RefreshAllHandler_1, exception));
            }
        }
        return null;
    }
}
