/*
 * Eclipse project builder that turns .map file changes into build requests for the mapping build
 * manager. build chooses a full walk with FullBuildVisitor or a delta walk with DeltaBuildVisitor,
 * and sends each collected file as its own request. clean instead gathers every .map file through
 * ProjectVisitor and asks the manager to clean them. When auto-build is on, it also schedules a
 * job that requests their rebuild once running mapping build jobs finish.
 */
package com.zenriza.gmf.map.diagram.build;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.drarara.xdi.designer.core.services.IMappingBuilderDelegate;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class TorrimexIncrementalBuilder extends IncrementalProjectBuilder {

	/**
	 * ProjectConfigurationResourceListener compares build spec entries against this value to
	 * decide whether a project already has the builder.
	 */
	public static final String BUILDER_ID = "com.zenriza.gmf.map.diagram.id1"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.resources.IncrementalProjectBuilder#build(int,java.util
	 * .Map, org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected IProject[] build(int kind, Map<String, String> args,
			IProgressMonitor monitor) throws CoreException {
		Logger.getLogger(TorrimexIncrementalBuilder.class.getName()).fine(
				"Building Project " + getProject() + "...");  //$NON-NLS-1$//$NON-NLS-2$

		// Without a delta (first build of the project) every mapping is built.
		IResourceDelta delta = kind == FULL_BUILD ? null : getDelta(getProject());
		if (delta == null) {
			fullBuild(args, monitor);
		} else {
			incrementalBuild(args, delta, monitor);
		}

		// Returning null means no other projects' deltas are requested for the next build.
		return null;
	}

	/**
	 * Asks for the build of every mapping of the project.
	 */
	protected IProject[] fullBuild(Map<String, String> args,
			IProgressMonitor monitor) throws CoreException {
		final FullBuildVisitor vis = new FullBuildVisitor();
		getProject().accept(vis);

		SubMonitor sub = SubMonitor.convert(monitor, vis.getToBuild().size());
		for (final IFile f : vis.getToBuild()) {
			// Files are sent one at a time, so a failure for one file is logged in
			// notifyMappingBuilderManager while the rest are still sent.
			notifyMappingBuilderManager(f);
			sub.worked(1);
		}
		sub.done();
		return null;
	}

	/**
	 * Asks for the build of the mappings affected by the given delta.
	 */
	protected IProject[] incrementalBuild(Map<String, String> args,
			IResourceDelta delta, IProgressMonitor monitor) throws CoreException {
		final DeltaBuildVisitor vis = new DeltaBuildVisitor();
		// DeltaBuildVisitor also queues source .map files whose generated .md or .proc files were
		// removed from indy.build.
		delta.accept(vis);

		SubMonitor sub = SubMonitor.convert(monitor, vis.getToBuild().size());
		for (final IFile f : vis.getToBuild()) {
			notifyMappingBuilderManager(f);
			sub.worked(1);
		}
		sub.done();
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.resources.IncrementalProjectBuilder#clean(org.eclipse
	 * .core.runtime.IProgressMonitor)
	 */
	@Override
	protected void clean(IProgressMonitor monitor) throws CoreException {
		// Here the service comes from the OSGi registry and must be released once no longer used.
		final 	BundleContext ctx = MapDiagramEditorPlugin.getInstance().getBundle()
				.getBundleContext();
		ServiceReference<IMappingBuilderDelegate.IMappingBuildManager> ref  = null;

		try {
			ref = ctx
					.getServiceReference(IMappingBuilderDelegate.IMappingBuildManager.class);
			final IMappingBuilderDelegate.IMappingBuildManager service = (IMappingBuilderDelegate.IMappingBuildManager) ctx
					.getService(ref);
			// When the service is absent nothing is cleaned; the reference is still released in
			// the finally block.
			if (service != null) {
				final ProjectVisitor vis = new ProjectVisitor();
				getProject().accept(vis);
				// Clean is requested for all mappings in a single call, before any rebuild is
				// asked for.
				service.askForClean(vis.mappings);

				if (getProject().getWorkspace().isAutoBuilding()) {
					final ServiceReference<IMappingBuilderDelegate.IMappingBuildManager> jobRef = ref;
					Job j = new Job("Rebuild " + getProject().getName()) { //$NON-NLS-1$

						@Override
						protected IStatus run(IProgressMonitor monitor) {
							try {
								// Waiting on the mapping build job family lets running or queued
								// mapping build jobs finish before the rebuild request; if waiting
								// fails, the rebuild is requested anyway.
								getJobManager().join(
										"MAPPING_BUILD_JOB_FAMILY", //$NON-NLS-1$
										monitor);
							} catch (Exception e) {
								e.printStackTrace();
								// Continue
							}

							try {
								service.askForBuild(vis.mappings);
							} finally {
								// From here the job owns the service reference and releases it
								// even if the build request throws.
								ctx.ungetService(jobRef);
							}

							return Status.OK_STATUS;
						}
					};
					j.setUser(true);
					j.schedule();
					// The scheduled job now releases the reference once its build request is made.
					ref = null;
				}
			}
		} catch (Exception ex) {
			MapDiagramEditorPlugin
					.getInstance()
					.getLog()
					.log(new Status(
							Status.ERROR,
							"com.zenriza.gmf.map.diagram",
							Messages.TorrimexIncrementalBuilder_3,
							ex));
		} finally {
			// ref is null when the scheduled job took ownership, so each reference is released
			// exactly once.
			if(ref!=null){
				ctx.ungetService(ref);
			}
		}

	}

	private class ProjectVisitor implements IResourceVisitor {
		private List<URI> mappings = new ArrayList<URI>();

		@Override
		public boolean visit(IResource resource) throws CoreException {

			if (resource.getType() == IResource.PROJECT) {
				// A closed project returns false, so none of its members are visited.
				return resource.getProject().isOpen();
			} else if (resource.getType() == IResource.FOLDER) {
				// Only the indy.build folder directly under the project is skipped; a folder of
				// that name deeper down, and indy.diagram, are still walked, unlike in
				// FullBuildVisitor.
				if (resource.getParent() == resource.getProject()
						&& resource.getName().equals("indy.build")) { //$NON-NLS-1$
					return false;
				}
			}else{
				if ("map".equals(resource.getFileExtension()))
		        {
		        	mappings.add(URIUtils.convertIPathToEMFURI2(resource.getFullPath()));
		        }
			}

			return true;
		}
	}

	/**
	 * Sends an update to the generation manager, so it can update/generated or
	 * correct the given resource.
	 * 
	 * @param f
	 *            the resource to generate
	 */
	private void notifyMappingBuilderManager(IFile f) {
		try {
			// The service is looked up again for each file; when absent, the file is skipped
			// without error.
			IMappingBuilderDelegate.IMappingBuildManager service = (IMappingBuilderDelegate.IMappingBuildManager) E4InjectorHelper
					.getService(IMappingBuilderDelegate.IMappingBuildManager.class);
			if (service != null) {
				service.askForBuild(Collections
						.singletonList(URIUtils.convertIPathToEMFURI2(f.getFullPath())));
			}
		} catch (final Exception ex) {
			MapDiagramEditorPlugin
					.getInstance()
					.getLog()
					.log(new Status(
							Status.ERROR,
							"com.zenriza.gmf.map.diagram",
							Messages.TorrimexIncrementalBuilder_6,
							ex));
		}
	}

}
