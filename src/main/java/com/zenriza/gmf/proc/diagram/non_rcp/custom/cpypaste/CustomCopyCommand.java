/*
 * Fills the shared copy/paste buffer from a selection in two passes. The first pass records each
 * semantic object with its container and containment feature. When a selected node shows that
 * object, it also records the node's bounds. The second pass records the notation views of
 * selected notes and note attachments in the same way. Each entry pairs the buffered object with
 * an ItemOrigin, which the duplicate and paste commands later read to decide where copies go and
 * how they are laid out. When a duplicated map is given, the mapped object is buffered in place of
 * each original. Undo and redo leave the buffer as it is.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste.CustomClipboardSupportGlobalActionHandler.ItemOrigin;

import java.util.HashMap;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.NoteEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.editparts.NoteAttachmentEditPart;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Stores the given objects, together with any selected notes and note
 * attachments, in the copy/paste buffer.
 */
public class CustomCopyCommand extends AbstractCommand {

    // the eObjects that we want to export
    private List eObjects;

    // the matching GEF editParts
    private List editParts;
    
    // Map of original objects to their duplicates
    private HashMap<EObject, EObject> duplicated;

    /**
     * Buffers the objects themselves, since duplicated stays null.
     */
    public CustomCopyCommand(String label, List eObjects, List editParts) {
        super(label);
        this.editParts = editParts;
        this.eObjects = eObjects;
    }
    
    /**
     * With duplicated set, each object, whether semantic or a note view, is looked up in it and
     * the mapped value is buffered in its place.
     */
    public CustomCopyCommand(String label, List eObjects, HashMap<EObject, EObject> duplicated, List editParts) {
        super(label);
        this.editParts = editParts;
        this.eObjects = eObjects;
        this.duplicated = duplicated;
    }


    /**
     * Clearing first means the buffer holds only this copy, even when it ends up buffering
     * nothing.
     */
    @Override
    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
            IAdaptable info) throws ExecutionException {
        // clear the copy paste buffer first
        CopyPasteBuffer.INSTANCE.clear();

        for (Object o : eObjects) {
            // First Pass: buffer the semantic objects with their bounds
        	EObject eo = (EObject) o;
            // Stays null when no selected node shows this object or its layout constraint is not a
            // Bounds; the paste then sets no bounds for that copy.
            Rectangle bounds = null;
            
            View view = null;
            // Only edit parts whose notation view is a Node are searched, so edges never supply
            // bounds; the first match ends the search even when it has no Bounds.
            for (Object ep : editParts) {
            	if (ep instanceof IGraphicalEditPart &&
            	        ((IGraphicalEditPart) ep).getNotationView() instanceof Node) {
            		view = ((IGraphicalEditPart) ep).getNotationView();
            		if (view.getElement() == o) {
            		    LayoutConstraint lc = ((Node) view).getLayoutConstraint();
            		    if (lc instanceof Bounds) {
            		        Bounds b = ((Bounds) lc);
                            if (b != null) {
                                // The values are copied into a new Rectangle, e.g. x 10, y 20,
                                // width 80, height 40 gives Rectangle(10, 20, 80, 40), so later
                                // changes to the view do not alter the buffered origin.
                                bounds = new Rectangle(b.getX(), b.getY(),
                                        b.getWidth(), b.getHeight());
                            }
                        }
            		    break;
                    }
            	}
        	}
            // The container and containment feature let the duplicate command check that feature
            // and choose where to append the copy.
            ItemOrigin io = new ItemOrigin(eo.eContainer(), eo.eContainmentFeature(), bounds);
            CopyPasteBuffer.INSTANCE.bufferize(duplicated != null ? duplicated.get(eo) : eo, io);
        } 
        // Second Pass: buffer the notation views of notes and note attachments
        for (Object ep : editParts) {
            // Here the notation view itself is buffered rather than a semantic element, so the
            // copy recreates the note or attachment on the diagram.
            if (ep instanceof NoteEditPart || ep instanceof NoteAttachmentEditPart) {
                View view = ((IGraphicalEditPart) ep).getNotationView();
                EObject eo = view;
                ItemOrigin io = null;
                // A note node gets an origin only when its constraint is a Bounds, otherwise io
                // stays null and is buffered that way; an attachment is an edge, not a Node, so it
                // gets an origin without bounds.
                if (eo instanceof Node) {
                    LayoutConstraint lc = ((Node) view).getLayoutConstraint();
                    if (lc instanceof Bounds) {
                        Bounds b = ((Bounds) lc);
                        if (b != null) {
                            io = new ItemOrigin(eo.eContainer(), eo.eContainmentFeature(),
                                    new Rectangle(b.getX(), b.getY(), b.getWidth(), b.getHeight()));
                        }
                    }
                } else {
                    io = new ItemOrigin(eo.eContainer(), eo.eContainmentFeature(),
                            null);
                }
                CopyPasteBuffer.INSTANCE.bufferize(duplicated != null ? duplicated.get(eo):eo, io);
            }
        }
        
        // The result carries the same list the first pass buffered from.
        return CommandResult.newOKCommandResult(eObjects);
    }

    /**
     * Redo does not refill the buffer, and undo does not restore the buffer's earlier contents.
     */
    @Override
    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
            IAdaptable info) throws ExecutionException {
        // nothing to do
        return CommandResult.newOKCommandResult();
    }

    @Override
    protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
            IAdaptable info) throws ExecutionException {
        // nothing to do
        return CommandResult.newOKCommandResult(eObjects);
    }
}
