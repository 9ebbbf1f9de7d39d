/*
 * Runs a build-menu operation on the process file built from the selected map file. execute saves
 * the map's dirty editor, closes any editor open on the built process file, then calls
 * synchronizeJobs to wait for a workspace lock on the built md and process files and for the build
 * job families. Next it may open the process diagram through openProcessIfRequired, and then hands
 * the operation to BuildMenuOperationDispatcher. When the dispatcher returns false for
 * REBUILD_REF, rebuildMappingReferences refreshes the map's references in a temporary editing
 * domain. Every exception swallowed in synchronizeJobs goes through handle.
 */
package com.zenriza.gmf.map.diagram.custom.commands;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.ProcDiagramUtil;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorUtil;
import com.zenriza.map.DocumentRoot;
import com.zenriza.map.Map;
import com.zenriza.map.custom.commands.RefreshAllRefCommand;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.ui.custom.out.BuildMenuOperationDispatcher;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.gmf.TorrimexGMFEditingDomainFactory;
import com.zenriza.ui.custom.out.tools.ApplicationHelper;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.util.Collections;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.State;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;

public class ExecuteActionMapHandler extends AbstractHandler {

	/**
	 * Message used when a swallowed exception is logged, which happens only when debug logging is
	 * enabled, and then at warn level.
	 */
	private static final String GENERIC_LOG_MESSAGE = "unexpected";

	/**
	 * Command parameter that names the operation; when the event does not carry it, execute uses
	 * "ExecuteProc".
	 */
	private static final String PARAMETER_ID = "com.zenriza.ui.custom.out.commandParameter6";

	private Logger logger = LogManager.getLogger(getClass());

	/**
	 * the command has been executed, so extract the needed information
	 * from the application context.
	 */
	@Override
	public Object execute(final ExecutionEvent event) throws ExecutionException {
		// Get the map file
		final IFile f = ApplicationHelper.getSelectedFile(event);
		// Nothing is done when no file is selected or saving its dirty editor does not succeed, so
		// later steps only see saved map content.
		if (f == null || !ApplicationHelper.saveDirtyEditorFor(f)) {
			return null;
		}
		final URI mapResourceUri = Util.convertIFileToEMFURI(f);
		// Close open process viewers if required
		final URI procResourceURI = URIUtils.getMappingBuiltProcFile(mapResourceUri);
		final URI mdResourceURI = URIUtils.getMappingBuiltMdFile(mapResourceUri);
		// The editor is found by a URIEditorInput on the built process URI; closeEditor with false
		// closes it without saving.
		final IEditorPart ed = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.findEditor(new URIEditorInput(procResourceURI));
		if (ed != null) {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(ed, false);
		}
		// Synchronize builds
		synchronizeJobs(Util.convertEMFURIToFile(mdResourceURI), Util.convertEMFURIToFile(procResourceURI));
		// perform action
		final URI processURI = URIUtils.getMappingBuiltProcFile(mapResourceUri);

		// A missing parameter defaults to "ExecuteProc" before OperationKey.of resolves it.
		String paramValue = event.getParameter(PARAMETER_ID);
		if (paramValue == null) {
			paramValue = "ExecuteProc";
		}
		final BuildMenuOperationDispatcher.OperationKey operation = BuildMenuOperationDispatcher.OperationKey
				.of(paramValue);

		try {
			// Only operations whose open-process policy applies reach openProcessIfRequired; a
			// false result (invalid-build markers) shows an information dialog and skips the
			// operation.
			if (operation.applyOpenProcessPolicy()) {
				if (!openProcessIfRequired(operation, mapResourceUri, processURI)) {
					MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
							event.getCommand().getName(), Messages.ExecuteActionMapHandler_9);
					return null;
				}
			}
		} catch (final Exception ex) {
			// Any failure while opening the process is only logged, and execution still goes on to
			// performOperation.
			MapDiagramEditorPlugin.getInstance().getLog()
					.log(new Status(IStatus.ERROR, "com.zenriza.gmf.map.diagram", ex.getMessage(), ex));
		}

		// performOperation runs for every operation because it comes first in the &&; the
		// map-level reference refresh runs only when it returns false and the key is REBUILD_REF.
		if (!BuildMenuOperationDispatcher.performOperation(operation, Collections.singletonList(processURI))
				&& operation == BuildMenuOperationDispatcher.OperationKey.REBUILD_REF) {
			rebuildMappingReferences(mapResourceUri);

		}
		return null;
	}

	/**
	 * Tracks three units of work in a progress group: one for gaining the scheduling rule and one
	 * each for the auto and manual build joins. Each step catches its own exception, so a failed
	 * step does not stop the later ones.
	 */
	private void synchronizeJobs(final IFile mdFile, final IFile procFile) {
		IProgressMonitor monitor = Job.getJobManager().createProgressGroup();

		final IResourceRuleFactory ruleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();
		ISchedulingRule combinedRule = null;
		// MultiRule.combine with a null argument returns the other rule, so starting from null
		// yields a rule that covers both files.
		combinedRule = MultiRule.combine(ruleFactory.createRule(mdFile), combinedRule);
		combinedRule = MultiRule.combine(ruleFactory.createRule(procFile), combinedRule);

		try {
			monitor.beginTask(Messages.ExecuteActionMapHandler_waitTask, 3);
			monitor.subTask(Messages.ExecuteActionMapHandler_lockTask);
			// The runnable only reports one unit of work. Running it under combinedRule makes this
			// call block until no other job holds a conflicting rule on either file.
			ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
				@Override
				public void run(IProgressMonitor monitor) throws CoreException {
					monitor.worked(1);
				}
			}, combinedRule, IWorkspace.AVOID_UPDATE, monitor);

		} catch (Exception ex) {
			handle(ex);
		}
		try {
			monitor.subTask(Messages.ExecuteActionMapHandler_lcokAtutoBuild);
			// join returns once every job in the auto-build family has finished, or throws if
			// interrupted.
			Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
			monitor.worked(1);
		} catch (Exception ex) {
			handle(ex);
		}
		try {
			monitor.subTask(Messages.ExecuteActionMapHandler_lockManual);
			Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_BUILD, monitor);
			monitor.worked(1);
		} catch (Exception ex) {
			handle(ex);
		}
		try {
			monitor.subTask(Messages.ExecuteActionMapHandler_lockManual);
			// The mapping family is joined by its string key; it reports no work, so the total
			// stays at the three units declared.
			Job.getJobManager().join("MAPPING_BUILD_JOB_FAMILY", monitor);
		} catch (Exception ex) {
			handle(ex);
		}		
		monitor.done();
	}

	/**
	 * Restores the thread's interrupt flag for InterruptedException so callers can still see it;
	 * other exceptions are only logged.
	 */
	private void handle(Exception ex) {
		if (ex instanceof InterruptedException) {
			// Restore the interrupted status
			Thread.currentThread().interrupt();
		}
		if (logger.isDebugEnabled()) {
			logger.warn(GENERIC_LOG_MESSAGE, ex);
		}
	}

	/**
	 * Reads the toggle state of the open-process-policy command; a null value counts as off.
	 */
	private boolean shouldOpenProcess() {
		final ICommandService service = (ICommandService) PlatformUI.getWorkbench().getService(ICommandService.class);
		final State s = service
				.getCommand("com.zenriza.ui.custom.out.command.openProcessPolicyCommand").getState("org.eclipse.ui.commands.toggleState");
		if (s.getValue() != null && (boolean) s.getValue()) {
			return true;
		}
		return false;
	}

	private boolean openProcessIfRequired(final BuildMenuOperationDispatcher.OperationKey opration,
			final URI mapResourceUri, final URI processURI) throws Exception {
		// Opening happens when the toggle is on or the operation is OPEN; in any other case the
		// method returns true without doing anything.
		if (shouldOpenProcess() || opration == BuildMenuOperationDispatcher.OperationKey.OPEN) {
			final IFile mapFile = Util.convertEMFURIToFile(mapResourceUri);
			// resource is invalid ?
			try {
				// Any invalid-build marker on the map file or below it (subtypes included) returns
				// false; if the markers cannot be read, this is logged at debug level and opening
				// goes ahead.
				final IMarker[] markers = mapFile.findMarkers("com.torrimex.resource.marker.invalidbuild", true,
						IResource.DEPTH_INFINITE);
				if (markers != null && markers.length > 0) {
					return false;
				}
			} catch (final Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.warn(GENERIC_LOG_MESSAGE, ex);
				}
			}
			try {
				// The diagram's root element is checked for an unresolved proxy. If the user
				// agrees, the old resource is unloaded and removed from its resource set, so the
				// second createNewDiagram call with true does not reuse it.
				Resource diagramResource = ProcDiagramUtil.createNewDiagram(processURI, false);
				if (!diagramResource.getContents().isEmpty()) {
					final EObject eo = ((Diagram) diagramResource.getContents().get(0)).getElement();
					if (eo.eIsProxy()) {
						if (MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
								Messages.ExecuteActionMapHandler_19,
								Messages.ExecuteActionMapHandler_20)) {
							// unload the old resource and recreate the diagram
							diagramResource.unload();
							diagramResource.getResourceSet().getResources()
									.remove(diagramResource);
							diagramResource = ProcDiagramUtil.createNewDiagram(processURI, true);
						}
					}
				}
				// The diagram opens whether or not the user agreed to recreate it. An open failure
				// is logged with severity 4 (IStatus.ERROR), and the method still returns true.
				ProcDiagramEditorUtil.openDiagram(diagramResource);
			} catch (final Exception e) {
				MapDiagramEditorPlugin.getInstance().getLog().log(new Status(4, "com.zenriza.gmf.map.diagram",
						Messages.ExecuteActionMapHandler_21, e));
			}
		}
		return true;
	}

	private void rebuildMappingReferences(final URI mapResourceUri) {
		// Each call creates a new editing domain and disposes of it in finally, so no loaded
		// resource stays around after the refresh.
		final TransactionalEditingDomain editingDomain = TorrimexGMFEditingDomainFactory.instanceGMF
				.createEditingDomain();
		// EMF's RECORD_UNKNOWN_FEATURE load option keeps content that does not match the model
		// instead of dropping it.
		editingDomain.getResourceSet().getLoadOptions().put("RECORD_UNKNOWN_FEATURE", Boolean.TRUE);
		try {
			// In a fresh domain the resource is normally not loaded yet, so the second call with
			// loadOnDemand true does the load.
			Resource r = editingDomain.getResourceSet().getResource(mapResourceUri, false);
			if (r == null) {
				r = editingDomain.getResourceSet().getResource(mapResourceUri, true);
			}
			// The first root object is expected to be a DocumentRoot, whose map is what
			// RefreshAllRefCommand updates.
			final DocumentRoot docRoot = (DocumentRoot) r.getContents().get(0);
			final Map map = docRoot.getMap();
			final Command command = new RefreshAllRefCommand(editingDomain, map);
			// Runs the refresh through the domain's command stack so it executes inside that
			// editing domain.
			editingDomain.getCommandStack().execute(command);
		} finally {
			editingDomain.dispose();
		}
	}
}
