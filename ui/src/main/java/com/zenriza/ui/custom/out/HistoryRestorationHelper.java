package com.zenriza.ui.custom.out;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Helps the refactorings that rewrite many files: they turn the workspace auto-build off while they
 * work, and on cancel or failure put the files back as the local history kept them.
 */
public final class HistoryRestorationHelper {

	private HistoryRestorationHelper() {
	}

	/**
	 * Switches the workspace auto-build on or off.
	 * 
	 * @return the previous value, to set back afterwards
	 */
	public static boolean setWorkspaceAutoBuild(boolean autoBuild) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceDescription description = workspace.getDescription();
		boolean previous = description.isAutoBuilding();
		if (previous != autoBuild) {
			description.setAutoBuilding(autoBuild);
			try {
				workspace.setDescription(description);
			} catch (CoreException e) {
				Activator.getDefault().getLog().log(e.getStatus());
			}
		}
		return previous;
	}

	/**
	 * Schedules a job, named <code>name</code>, that gives each file back the content of its latest
	 * local history state, the one it had before it was last written. Files without history are
	 * left as they are; failures are logged and the other files are still restored.
	 */
	public static void scheduleRestoreFromHistory(String name, List<IFile> files, final Logger logger) {
		final List<IFile> toRestore = new ArrayList<IFile>(files);
		WorkspaceJob job = new WorkspaceJob(name) {
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				SubMonitor sub = SubMonitor.convert(monitor, toRestore.size());
				for (IFile file : toRestore) {
					try {
						if (file.exists()) {
							IFileState[] states = file.getHistory(sub.split(1));
							if (states.length > 0) {
								file.setContents(states[0], IResource.KEEP_HISTORY, null);
							}
						}
					} catch (CoreException e) {
						logger.error("Could not restore {} from its history", file.getFullPath(), e); //$NON-NLS-1$
					}
				}
				return Status.OK_STATUS;
			}
		};
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());
		job.schedule();
	}
}
