/*
 * Handles the replace-in-usages command: it loads the selected navigator nodes, asks for a target
 * through a MoveDialog filtered by ReplaceFilter, and runs the replacement as a background job.
 * All selected nodes must share one Level; otherwise an information dialog is shown and nothing
 * runs. The job wraps an undoable operation that calls MdNodeReplacer once per node against the
 * chosen target and records every resource URI it reports. Undo and failure paths restore the
 * recorded files from local history, and workspace auto-build stays off while the rewrite runs.
 */
package com.zenriza.md.ui.diagram.custom.move;

import com.zenriza.md.ui.diagram.Messages;
import com.zenriza.ui.custom.out.CustomInternalWorksapceJob;
import com.zenriza.ui.custom.out.HistoryRestorationHelper;
import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.torrimex.md.MdNode;
import com.torrimex.md.diagram.navigator.MdDomainNavigatorItem;
import com.torrimex.tech.Level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.ide.undo.WorkspaceUndoUtil;

public class ReplaceInUsageHandler extends AbstractHandler {

	private Logger logger = LogManager.getLogger (ReplaceInUsageHandler.class);
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection s =  HandlerUtil.getCurrentSelection(event);
		List<EObject> selectedMdNode = new ArrayList<>();
		Level lvl = null;
		// A resource set of its own with the internal URI converter; every selected node is
		// reloaded into it, and it is unloaded after a successful run.
		ResourceSet rs  = new ResourceSetImpl();
		rs.setURIConverter(new InternalResourceURIConverter());
		if (s instanceof IStructuredSelection) {
			IStructuredSelection ss = (IStructuredSelection) s;
			
			for (Object o : ss.toList()) {
				// Items are cast without checks, so the selection must hold only
				// MdDomainNavigatorItem entries whose objects are MdNodes; the resource is loaded
				// into rs on demand.
				EObject node = rs.getEObject(EcoreUtil.getURI(((MdDomainNavigatorItem)o).getEObject()), true);
				selectedMdNode.add(node);
				if (lvl == null) {
					lvl = ((MdNode)node).getLevel();
				} else if (lvl != ((MdNode)node).getLevel()) {
					// Nodes of different levels can't be handled together
					MessageDialog.openInformation(PlatformUI.getWorkbench ().getActiveWorkbenchWindow ().getShell (), Messages.MoveHandler_6, Messages.ReplaceInUsageHandler_1);
					return null;
				}
			}
		}
		
		// Drops any selected node that is contained in another selected node, so each subtree is
		// processed once.
		selectedMdNode = new ArrayList<>(EcoreUtil.filterDescendants(selectedMdNode));
		
		MoveDialog d = new MoveDialog (PlatformUI.getWorkbench ().getActiveWorkbenchWindow ().getShell (), lvl);
		// The filter is built from the first remaining node only and rejects a target at its first
		// missing counterpart.
		d.setFilter(new ReplaceFilter((MdNode) selectedMdNode.get(0), true));
		if (d.open() == Window.OK) {
			List<EObject> toMove = selectedMdNode;
			URI targetURI = d.getResourceUri().appendFragment (d.getTargetURIFragment());
			
			final AbstractOperation op = new AbstractOperation (Messages.ReplaceInUsageHandler_2) {
				
				private HashSet<URI> modifiedResourceURI = new HashSet<>();
				
				@Override
				public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
					
					// Cleared on every execute, including through redo, so undo restores only the
					// files touched by the latest run.
					this.modifiedResourceURI.clear();
					
					monitor.beginTask (Messages.ReplaceInUsageHandler_3, toMove.size ());
					
					// Cancelled before any work: the record was just cleared, so undo is given an
					// empty list.
					if (monitor != null && monitor.isCanceled ()) {
						undo(monitor, info);
						return Status.CANCEL_STATUS;
					}
					List<URI> movingNodeURIs = new ArrayList<>();
					// The URI of every node in toMove is collected and passed to its own
					// MdNodeReplacer.
					for (EObject n : toMove) {
						movingNodeURIs.add(EcoreUtil.getURI(n));
					}
					
					// The returned flag is passed back in finally, so the earlier auto-build
					// setting returns after success, an error status or an exception.
					boolean autoBuild = HistoryRestorationHelper.setWorkspaceAutoBuild (false);
					try {
						for (URI movingNodeURI : movingNodeURIs) {
							// Every non-null URI the replacer returns is recorded for undo; a null
							// entry schedules undo of what has been recorded so far.
							MdNodeReplacer ref = new MdNodeReplacer (movingNodeURI, targetURI);
							for (URI movedURI : ref.execute()) {
								if (movedURI != null) {
									this.modifiedResourceURI.add(movedURI);
								} else {
									undo (monitor, info);
								}
							}
						}
					} catch (Exception ex) {
						// Any exception rolls back the recorded files and ends with an error
						// status carrying the exception message.
						undo (monitor, info);
						return new Status(IStatus.ERROR, "com.zenriza.md.ui.diagram", Messages.ReplaceInUsageHandler_4 + ":" + ex.getMessage(), ex);
					} finally {
						HistoryRestorationHelper.setWorkspaceAutoBuild (autoBuild);
					}
					// Releases the models loaded into rs once every replacement has finished.
					for (Resource r : rs.getResources()) {
						if (r != null && r.isLoaded()) {
							r.unload();
						}
					}
					return new Status (IStatus.OK, "com.zenriza.md.ui.diagram", Messages.ReplaceInUsageHandler_6); //$NON-NLS-1$
				}

				@Override
				public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
					return execute(monitor, info);
				}

				@Override
				public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
					// Recorded URIs are mapped to workspace files, those without a file are
					// dropped, and the rest are scheduled for restore from local history; OK is
					// returned without waiting for that restore.
					HistoryRestorationHelper.scheduleRestoreFromHistory ("Cancel Replace Metadata", this.modifiedResourceURI.stream().map(Util::convertEMFURIToFile).filter(f -> f != null).toList(), logger);
					return new Status (IStatus.OK, "com.zenriza.md.ui.diagram", Messages.ReplaceInUsageHandler_6); //$NON-NLS-1$

				}
			};
			
			// Tags the operation with the workspace undo context.
			op.addContext (WorkspaceUndoUtil.getWorkspaceUndoContext());
			
			Job job = new CustomInternalWorksapceJob ("Replace Metadata", op);
			job.setUser(true);
			// The workspace-root rule keeps other jobs that hold workspace resource rules from
			// running alongside the rewrite.
			job.setRule (ResourcesPlugin.getWorkspace().getRoot());
			job.schedule();
		}
		
		return null;
	}

}
