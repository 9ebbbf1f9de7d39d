/*
 * Imports the projects found under a source folder into the Eclipse workspace. A recursive Visitor
 * first collects each folder that holds a .project file. A workspace job, with the root as its
 * scheduling rule, then creates, opens and refreshes each collected project that is not yet in the
 * workspace. synchronizeWithWorkspace blocks until the job ends and returns the job's status.
 */
package com.zenriza.shell;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class WorkspaceSynchronizer {

	private File sourceFolder;

	/**
	 * Collects project folders depth first; a folder with a .project file is recorded and not
	 * searched further.
	 */
	private class Visitor {

		List<File> projectsFolders = new ArrayList<File>();

		public void visit(File folder) {

			boolean isProject = false;
			// First look for folders not projects
			List<File> folders = new ArrayList<File>();

			File[] files = folder.listFiles();
			// listFiles gives null for an unreadable path or a non-directory, and such a folder is
			// skipped.
			if (files == null) {
				return;
			}
			for (File f : files) {
				if (f.isDirectory()) {
					folders.add(f);
				}
				else if (f.isFile() && f.getName().equals(".project")) { //$NON-NLS-1$
					isProject = true;
					// Stopping at the marker file discards the subfolders gathered so far, since
					// the inside of a project is never searched.
					break;
				}
			}

			if (!isProject) {
				for (File f : folders) {
					visit(f);
				}
			}
			else {
				projectsFolders.add(folder);
			}
		}
	}

	public WorkspaceSynchronizer(File sourceFolder) {
		this.sourceFolder = sourceFolder;
	}

	public IStatus synchronizeWithWorkspace() throws InterruptedException {

		final Visitor v = new Visitor();
		v.visit(sourceFolder);

		WorkspaceJob job = new WorkspaceJob(Messages.WorkspaceSynchronizer_1) {

			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				IWorkspace wkps = ResourcesPlugin.getWorkspace();
				IWorkspaceRoot root = wkps.getRoot();
				for(File projectFolder : v.projectsFolders) {

					try {
						// Projects are named after their folder, so a second folder with a name
						// already in use finds the project existing and is skipped.
						IProject project = root.getProject(projectFolder.getName());

						if(!project.exists()) {
							IProjectDescription desc = wkps.newProjectDescription(project.getName());
							
							ICommand command = desc.newCommand();
							command.setBuilderName("com.zenriza.gmf.map.diagram.id1"); //$NON-NLS-1$
							desc.setBuildSpec(new ICommand[] { command });
							
							
							
							
							// For example, with the workspace at /ws, folder /ws/p has parent /ws
							// and gets the default location, while /src/p is created at /src/p.
							IPath locationPath = new Path(projectFolder.getAbsolutePath());
							
							// A folder directly under the workspace location gets the default location, and
							// any other folder is linked at its own path.
							if (Platform.getLocation().equals(locationPath.removeLastSegments(1))) {
								// The project is inside workspace
								desc.setLocation(null);
							}
							else {
								desc.setLocation(locationPath);
							}

							
							
							
							project.create(desc, monitor);
							System.out.println("Created project "+project.getName()); //$NON-NLS-1$
							// Opening and then refreshing to infinite depth makes the files
							// already on disk visible as workspace resources.
							project.open(monitor);
							project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
						}

					}catch(Exception ex) {
						// The first folder that fails ends the job with an ERROR status, and later
						// folders are not processed.
						return new Status(Status.ERROR, "com.zenriza.shell", Messages.WorkspaceSynchronizer_5+projectFolder.getAbsolutePath(), ex);
					}
				}

				return Status.OK_STATUS;
			}

		};
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());

		job.schedule();
		// Blocks until the job finishes; an interruption propagates to the caller.
		job.join();

		return job.getResult();
	}

}
