/*
 * Builds a paste as one composite of two steps that must run in this order. First a
 * DuplicateAnythingCommand copies the buffered objects into the diagram. Then a transactional step
 * reads the maps that duplication filled, recreates note attachments and moves the copies to the
 * mouse. The mouse position is taken once, when the command is built, and converted to diagram
 * coordinates. Copies keep their layout relative to each other, because the top-left corner of all
 * copies with bounds is placed at the mouse.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste.CustomClipboardSupportGlobalActionHandler.ItemOrigin;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;

import java.util.HashMap;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.core.util.ViewType;
import org.eclipse.gmf.runtime.diagram.ui.commands.DeferredCreateConnectionViewCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.SetBoundsCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

@SuppressWarnings("restriction")
public class CustomPasteCommand extends CompositeCommand {
    /**
     * Constructs a command to paste objects contained in the diagram paste buffer to
     * the attached diagram
     * 
     * @param editingDomain
     *            the editing domain to use when constructing composite commands
     *            to perform the paste operation
     * @param diagramPart
     *            the diagram to where the objects should be pasted
     */
    public CustomPasteCommand(TransactionalEditingDomain editingDomain,
            IDiagramWorkbenchPart diagramPart) {
        super(
                Messages.CustomClipboardSupportGlobalActionHandler_6);
        // Built here but run first by the composite; its maps stay empty until it executes, so
        // they are only read inside atc.
        DuplicateAnythingCommand duplicateCmd = createDuplicateCmd(
                editingDomain, diagramPart);
        
        // The cursor location is in screen coordinates; toControl makes it relative to the viewer
        // control, still unaffected by zoom.
        Point pt = diagramPart.getDiagramGraphicalViewer().getControl().
                toControl(Display.getDefault().getCursorLocation());
        
        final org.eclipse.draw2d.geometry.Point mousePosition = 
            new org.eclipse.draw2d.geometry.Point(pt.x, pt.y);

        // With the scalable layer, translateToRelative converts the point into that layer's
        // coordinates; otherwise the point is only divided by the zoom, e.g. (200, 100) at zoom 2
        // becomes (100, 50).
        IFigure layer = diagramPart.getDiagramEditPart().getLayer("Scalable Layers");
        if (layer != null) {
            layer.translateToRelative(mousePosition);
        } else if (diagramPart.getDiagramEditPart().getRoot() instanceof DiagramRootEditPart) {
            // zoom
            
            double zoom = ((DiagramRootEditPart) diagramPart.getDiagramEditPart().getRoot()).
                getZoomManager().getZoom();
            mousePosition.scale(1d/zoom);
        }

        // Model changes need a write transaction, which AbstractTransactionalCommand opens around
        // doExecuteWithResult.
        AbstractTransactionalCommand atc = new AbstractTransactionalCommand(
                editingDomain, "", null) { //$NON-NLS-1$

            @Override
            protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
                    IAdaptable info) throws ExecutionException {
                // Collects the connection and bounds commands so they run together once every
                // position is known.
                CompositeCommand innerCmd = new CompositeCommand(
                        Messages.CustomClipboardSupportGlobalActionHandler_4);
                // for caching the bounds of the elements
                HashMap<View, Rectangle> bounds = new HashMap<View, Rectangle>();

                // need to place the duplicated objects in relation to their position (so they will not overwrite each other)
                org.eclipse.draw2d.geometry.Point upperLeftPosition = null;
                
                // First create note attachments
                for (Edge e : duplicateCmd.noteAttachmentDuplicate.keySet()) {
                    // The value is the copy of the attachment's target element. The attachment is
                    // recreated from the note to that copy's edit part; an attachment whose target
                    // was not copied is left out.
                    Object trg = duplicateCmd.noteAttachmentDuplicate.get(e);
                    if (trg == null)
                        continue;
                    // The copy of the target must already have an edit part; the attachment is
                    // built from the duplicated edge's source view to that edit part's model.
                    EditPart ep = diagramPart.getDiagramEditPart().findEditPart(
                            diagramPart.getDiagramEditPart(), (EObject) trg);
                    innerCmd.add(new DeferredCreateConnectionViewCommand(
                            getEditingDomain(), ViewType.NOTEATTACHMENT,
                           new EObjectAdapter(e.getSource()), 
                           new EObjectAdapter((EObject) ((IGraphicalEditPart) ep).getModel()),
                            diagramPart.getDiagramGraphicalViewer(),
                            ProcDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT));
                }
                
                // Each origin maps to the copy made for it. When a copy has no view yet, the
                // canonical policy of its container's edit part is refreshed so views for new
                // semantic children are created, and the search is repeated.
                for (ItemOrigin io : duplicateCmd.getDuplicated().keySet()) {
                    EObject duplicated = duplicateCmd.getDuplicated().get(io);
                    EditPart ep = diagramPart.getDiagramEditPart().findEditPart(
                            diagramPart.getDiagramEditPart(), duplicated);
                    if (ep == null) {
                        ep = diagramPart.getDiagramEditPart().findEditPart(
                                diagramPart.getDiagramEditPart(), duplicated.eContainer());
                        // If the container has no edit part either, ep stays null and the copy
                        // takes no part in the layout.
                        if (ep != null)
                            ((CanonicalEditPolicy) ep.
                                    getEditPolicy("Canonical")).refresh();
                        ep = diagramPart.getDiagramEditPart().findEditPart(
                               diagramPart.getDiagramEditPart(), duplicated);
                    }
                    if (ep instanceof IGraphicalEditPart) {
                        View view = ((IGraphicalEditPart) ep).getNotationView();

                        // Only copies whose origin had bounds are laid out; the x and y of the
                        // upper-left corner are minimised separately, so that corner need not
                        // belong to any single copy.
                        if (view != null && io.bounds != null) {
                            bounds.put(view, io.bounds);
                            if (upperLeftPosition == null) {
                                upperLeftPosition = io.bounds.
                                    getLocation().getCopy();
                            } else {
                                if (io.bounds.getLocation().x <
                                        upperLeftPosition.x) {
                                    upperLeftPosition.x = io.bounds.getLocation().x;
                                }
                                if (io.bounds.getLocation().y <
                                        upperLeftPosition.y) {
                                    upperLeftPosition.y = io.bounds.getLocation().y;
                                }
                            }
                        }
                    }
                }

                // With no bounds collected, the loop below does nothing, and the zero point only
                // keeps the later translate from receiving null.
                if (upperLeftPosition == null) {
                    upperLeftPosition = new org.eclipse.draw2d.geometry.Point();
                }
                // apply bounds to actual copies
                for (View v : bounds.keySet()) {
                    // Each copy moves by the mouse position minus the upper-left corner. Copies
                    // buffered at (100, 40) and (60, 80) give an upper-left corner of (60, 40).
                    // With the mouse at (300, 200) they land at (340, 200) and (300, 240), keeping
                    // their 40-unit offsets, and width and height are kept.
                    innerCmd.add(new SetBoundsCommand(getEditingDomain(), "", new EObjectAdapter(v), //$NON-NLS-1$
                            bounds.get(v).translate(upperLeftPosition.getNegated()).translate(mousePosition)));
                }

                // Run only when there is something to create or move, within this command, so that
                // the paste is undone as one.
                if (!innerCmd.isEmpty()) {
                    innerCmd.execute(monitor, info);
                }
                              
                ((CanonicalEditPolicy) diagramPart.getDiagramEditPart().
                        getEditPolicy("Canonical")).refresh();
                return CommandResult.newOKCommandResult();
            }

        };

        // atc reads duplicateCmd's maps, so duplication has to be added first.
        add(duplicateCmd);
        add(atc);
    }

    /**
     * Subclasses can override this to paste with another duplicate command; that command still has
     * to fill getDuplicated and noteAttachmentDuplicate, which atc reads.
     */
    protected DuplicateAnythingCommand createDuplicateCmd(
            TransactionalEditingDomain editingDomain,
            IDiagramWorkbenchPart diagramPart) {
        return new DuplicateAnythingCommand(editingDomain, diagramPart
                .getDiagram());
    }

}
