/*
 * Keeps the mapping builder in the build spec of workspace projects. The constructor checks every
 * open project. Afterwards, as a workspace listener, it picks projects from change events: those
 * added or opened in a delta, or, just before a project closes, the projects holding its .map
 * files. It then schedules a system JobBuildProject over a copy of them. That job calls
 * addTorrimexConfiguration on each open project, which schedules a separate workspace job to put
 * the builder first in the build spec when it is absent.
 */
package com.zenriza.gmf.map.diagram.build;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;

/**
 * Instances of this class listen to changes to resources in the workspace.
 *
 */
public class ProjectConfigurationResourceListener extends FullBuildVisitor implements IResourceChangeListener, IResourceDeltaVisitor, IResourceVisitor {


	/**
	 * Synchronized because visit adds to it while resourceChanged copies and clears it; the
	 * compound check-then-add and copy-then-clear steps also lock on the list itself.
	 */
	private List<IProject> project = Collections
			.synchronizedList(new ArrayList<IProject>());

	
	private class JobBuildProject extends Job {
		private List<IProject> projects;
		private boolean addBuilder;

		/**
		 * Constructor for the Job that enables the project (build)
		 * 
		 */
		public JobBuildProject(List<IProject> projects, boolean addBuilder) {
			super(Messages.ProjectConfigurationResourceListener_0);
			this.projects = projects;
			this.addBuilder = addBuilder;

		//Build the rule
            ISchedulingRule combinedRule = null;
            IResourceRuleFactory ruleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();
            // One creation rule per project from the workspace rule factory is combined, so the
            // job holds all of them at once; combining the first rule with the initial null just
            // yields that rule.
            for(IProject p : projects)
                combinedRule = MultiRule.combine(ruleFactory.createRule(p), combinedRule);
            //bind the rules
            setRule(combinedRule);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor
		 * )
		 */
		@Override
		protected IStatus run(IProgressMonitor monitor) {
			SubMonitor.convert(monitor, projects.size());
			for (IProject p : projects) {
				try {
					// Project is set only if it's not closed
					if (p.isOpen() && addBuilder) {
							addTorrimexConfiguration(p);
					}
				} catch (Exception e) {
					MapDiagramEditorPlugin
							.getInstance()
							.getLog()
							.log(new Status(
									Status.ERROR,
									"com.zenriza.gmf.map.diagram",
									Messages.ProjectConfigurationResourceListener_1
											+ p.getName(), e));
				}
			}
			return Status.OK_STATUS;
		}
	}

	/**
	 * Constructor for resource changed listener. Adds the builder to every
	 * open project of the workspace.
	 * 
	 */
	public ProjectConfigurationResourceListener() {
		try {
			for (IProject p : ResourcesPlugin.getWorkspace().getRoot()
					.getProjects()) {
				// Closed projects are skipped here because their description cannot be read; they
				// are picked up later, when opened, through the delta visit.
				if (p.isOpen()) {
					addTorrimexConfiguration(p);
				}
			}
		} catch (Exception ex) {
				ex.printStackTrace();
		}
    }


	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org
	 * .eclipse.core.resources.IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();

		// A PRE_CLOSE event carries no delta, only the closing project, so that project is walked
		// with the inherited FullBuildVisitor visit, which fills toBuild with its existing .map
		// files outside the indy.build and indy.diagram folders.
		if (event.getType() == IResourceChangeEvent.PRE_CLOSE) {
			toBuild.clear();
			try {
				event.getResource().accept(this);
			} catch (Exception ex) {
				MapDiagramEditorPlugin
						.getInstance()
						.getLog()
						.log(new Status(
								Status.ERROR,
								"com.zenriza.gmf.map.diagram",
								Messages.ProjectConfigurationResourceListener_2,
								ex));
			}

			synchronized (project) {
				// Collect the projects of the files to build
				for (IFile f : toBuild) {
					if (!project.contains(f.getProject())) {
						project.add(f.getProject());
					}
				}

				if (!project.isEmpty()) {
					JobBuildProject job = new JobBuildProject(
							new ArrayList<IProject>(project), true);
					job.setSystem(true);
					job.schedule();

					project.clear();
				}
			}

		} else {
			try {
				// For other events the delta walk uses this class's own visit, which only records
				// projects that were added or had their open state change.
				delta.accept(this);
			} catch (Exception ex) {
					MapDiagramEditorPlugin
							.getInstance()
							.getLog()
							.log(new Status(
									Status.ERROR,
									"com.zenriza.gmf.map.diagram",
									Messages.ProjectConfigurationResourceListener_3,
									ex));
			}

			synchronized (project) {
				if (!project.isEmpty()) {
					JobBuildProject job = new JobBuildProject(
							new ArrayList<IProject>(project), true);
					job.setSystem(true);
					job.schedule();

					project.clear();
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core
	 * .resources.IResourceDelta)
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
		// The OPEN flag is set on both opening and closing; closed projects are skipped later by
		// the job's isOpen check. Returning false stops the walk below a recorded project.
		if (delta.getResource().getType() == IResource.PROJECT
				&& (delta.getKind() == IResourceDelta.ADDED
				|| (delta.getKind() == IResourceDelta.CHANGED && (delta
						.getFlags() & IResourceDelta.OPEN) != 0))) {
			project.add((IProject) delta.getResource());
			return false;
		}
		return true;
	}
	/**
	 * Adds the mapping builder to the build spec of the given project if it
	 * is not there yet.
	 * 
	 * @param p
	 *            the project
	 * @throws Exception
	 *             if the project description cannot be read
	 */
	private void addTorrimexConfiguration(final IProject p) throws Exception {
		final IProjectDescription desc = p.getDescription();
		final ICommand[] commands = desc.getBuildSpec();
		boolean found = false;

		for (int i = 0; i < commands.length; ++i) {
			if (commands[i].getBuilderName().equals(
					TorrimexIncrementalBuilder.BUILDER_ID)) {
				found = true;
				break;
			}
		}

		if (!found) {
			Logger.getLogger(getClass().getName()).fine(
					MessageFormat.format(
							Messages.ProjectConfigurationResourceListener_4, p));
			// The description and build spec read above are captured and changed later by this
			// job; its workspace-root rule makes it wait until no other job holds a rule on any
			// workspace resource.
			Job addTorrimexBuilder = new WorkspaceJob(Messages.ProjectConfigurationResourceListener_5) {
				@Override
				public IStatus runInWorkspace(final IProgressMonitor monitor)
						throws CoreException {
					ICommand command = desc.newCommand();
					command.setBuilderName(TorrimexIncrementalBuilder.BUILDER_ID);
					// Example: a spec of [A, B] becomes [mapping builder, A, B], so the mapping
					// builder is the first builder the project runs.
					ICommand[] newCommands = new ICommand[commands.length + 1];
					System.arraycopy(commands, 0, newCommands, 1,
							commands.length);
					newCommands[0] = command;
					desc.setBuildSpec(newCommands);
					p.setDescription(desc, null);

					return Status.OK_STATUS;
				}
			};
			addTorrimexBuilder.setRule(ResourcesPlugin.getWorkspace().getRoot());
			addTorrimexBuilder.schedule();

		}

	}

}
