/*
 * Command handler that moves the nodes selected in the navigator under a chosen target node. It
 * may first ask the user to confirm, then loads the selection into a fresh resource set. It
 * requires every selected node's container to be on the same level and drops nodes nested in other
 * selected nodes. After MoveDialog returns a target, an undoable operation runs in a workspace job
 * that holds the workspace root. The operation delegates rewriting to MdNodeRefactorer and records
 * the files it wrote, and undo restores those files from local history.
 */
package com.zenriza.md.ui.diagram.custom.move;

import com.zenriza.md.ui.diagram.Messages;
import com.zenriza.ui.custom.out.CustomInternalWorksapceJob;
import com.zenriza.ui.custom.out.HistoryRestorationHelper;
import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.torrimex.md.MdNode;
import com.torrimex.md.diagram.navigator.MdDomainNavigatorItem;
import com.torrimex.md.presentation.MdEditorPlugin;
import com.torrimex.tech.Level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.ide.undo.WorkspaceUndoUtil;

public class MoveHandler extends AbstractHandler {

    /**
     * Passed to the history restore helper on undo.
     */
    private Logger logger = LogManager.getLogger(MoveHandler.class);

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        ISelection selection = HandlerUtil.getCurrentSelection(event);
        List<EObject> selectedMdNode = new ArrayList<>();
        Level level = null;

        // If the user declines the confirmation, the command ends before anything is loaded.
        if (!allowClosedProject()) {
            return null;
        }

        ResourceSet rs = new ResourceSetImpl();
        rs.setURIConverter(new InternalResourceURIConverter());

        if (selection instanceof IStructuredSelection ss) {
            for (Object item : ss.toList()) {
                // Each node is loaded again by URI into this handler's own resource set, so the
                // move works on copies apart from the editor's models.
                EObject node = rs.getEObject(EcoreUtil.getURI(((MdDomainNavigatorItem) item).getEObject()), true);
                selectedMdNode.add(node);

                // The level is taken from the node's container, not the node; the first item sets
                // it and each later item must match it.
                if (level == null) {
                    level = ((MdNode) node.eContainer()).getLevel();
                } else {
                    if (level != ((MdNode) node.eContainer()).getLevel()) {
                        MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                                Messages.MoveHandler_4, Messages.MoveHandler_5);
                        return null;
                    }
                }
            }
        }

        // filterDescendants drops nodes contained in another selected node, e.g. selecting a
        // parent and its child moves only the parent.
        selectedMdNode = new ArrayList<>(EcoreUtil.filterDescendants(selectedMdNode));
        MoveDialog moveDialog = new MoveDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), level);
        if (moveDialog.open() == Dialog.OK) {
            List<EObject> toMove = selectedMdNode;
            // Joins the stored resource URI and fragment into the target node's full URI.
            URI targetURI = moveDialog.getResourceUri().appendFragment(moveDialog.getTargetURIFragment());

            AbstractOperation op = new AbstractOperation(Messages.MoveHandler_6) {
                // Files written by the latest execute; undo restores exactly this set.
                private Set<URI> modifiedFiles = new HashSet<>();

                @Override
                public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                    // Cleared so a repeated execute does not restore files from an earlier run.
                    modifiedFiles.clear();
                    monitor.beginTask(Messages.MoveHandler_7, toMove.size());

                    HashMap<URI, URI> movedURIParent = new HashMap<>();
                    Collection<URI> uriToMove = new HashSet<>();

                    for (EObject n : toMove) {
                        URI toMoveParentUri = EcoreUtil.getURI(n.eContainer());
                        URI movingNodeUri = EcoreUtil.getURI(n);

                        movedURIParent.put(movingNodeUri, toMoveParentUri);
                        uriToMove.add(movingNodeUri);
                    }

                    if (monitor.isCanceled()) {
                        undo(monitor, info);
                        return Status.CANCEL_STATUS;
                    }

                    // Auto-build is turned off while files are rewritten; the earlier setting is
                    // restored in finally on success and failure alike.
                    boolean autoBuild = HistoryRestorationHelper.setWorkspaceAutoBuild(false);

                    MdNodeRefactorer ref = null;
                    try {
                        ref = new MdNodeRefactorer(uriToMove, targetURI);
                        // execute returns the URIs of the files it rewrote.
                        for (URI movedURI : ref.execute()) {
                            modifiedFiles.add(movedURI);
                        }

                    } catch (Exception ex) {
                        // Restores from history the files the refactorer wrote before the failure.
                        if (ref != null) {
                            modifiedFiles.addAll(ref.resultURI);
                        }
                        undo(monitor, info);

                        // The error status carries the exception message and the exception itself.
                        return new Status(IStatus.ERROR, "com.zenriza.md.ui.diagram", Messages.MoveHandler_8 + ex.getMessage(), ex); //$NON-NLS-1$
                    } finally {
                        HistoryRestorationHelper.setWorkspaceAutoBuild(autoBuild);
                    }

                    // Unloads the models loaded for the selection once the move has succeeded.
                    for (Resource resource : rs.getResources()) {
                        if ((resource != null) && resource.isLoaded()) {
                            resource.unload();
                        }
                    }

                    return new Status(IStatus.OK, "com.zenriza.md.ui.diagram", Messages.MoveHandler_9); //$NON-NLS-1$
                }

                @Override
                public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                    return execute(monitor, info);
                }

                @Override
                public boolean canRedo() {
                    return false;
                }

                @Override
                public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                    // The restore is scheduled as a separate job, so undo returns OK before the
                    // files are put back; URIs that map to no workspace file are dropped.
                    HistoryRestorationHelper.scheduleRestoreFromHistory(Messages.MoveHandler_1, modifiedFiles.stream().map(Util::convertEMFURIToFile)
                            .filter(f -> f != null).toList(), logger);

                    return new Status(IStatus.OK, "com.zenriza.md.ui.diagram", Messages.MoveHandler_10); //$NON-NLS-1$
                }
            };

            // The workspace undo context lets the workbench's undo reach this operation.
            op.addContext(WorkspaceUndoUtil.getWorkspaceUndoContext());
            Job job = new CustomInternalWorksapceJob(Messages.MoveHandler_1, op);
            // A user job, so its progress is shown to the user.
            job.setUser(true);

            // The root rule keeps other workspace-changing jobs from running while files are
            // rewritten.
            job.setRule(ResourcesPlugin.getWorkspace().getRoot());

            job.schedule();
        }

        return null;
    }

    /**
     * With the preference off the move proceeds without asking; otherwise Yes (index 0, the
     * default button) proceeds and any other result cancels.
     */
    private boolean allowClosedProject() {
        IPreferenceStore store = MdEditorPlugin.getPlugin().getPreferenceStore();

        if (!store.getBoolean("checkClosedProjectOnMove")) { //$NON-NLS-1$
            return true;
        }
        MessageDialog dialog = new MessageDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.MoveHandler_11, null,
                Messages.MoveHandler_12 + Messages.MoveHandler_13, MessageDialog.QUESTION, new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0);

        if (dialog.open() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
