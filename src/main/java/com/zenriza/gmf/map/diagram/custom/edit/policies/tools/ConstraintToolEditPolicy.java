/*
 * Tool policy for a host whose children hold constraint edit parts. It shows a single tool that
 * sets the Constraint reject flag across constraints, and only while at least one constraint is
 * selected. Listeners on the host, its children and its grandchildren keep a weak-reference list
 * of selected ConstraintEditParts. Each selection change, and each change to the datastore's
 * constraint list seen by the semantic adapter, runs updateDescriptors. That method tears down and
 * rebuilds the strip, then shows it again when its conditions hold. The strip is centred on the
 * first selected constraint figure.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.edit.provider.custom.MapEditUtil;
import com.zenriza.map.Datastore;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.parts.ConstraintEditPart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;

public class ConstraintToolEditPolicy extends AbstractToolEditPolicy {

    /**
     * Cached descriptors. updateDescriptors sets this back to null so the next createFigure
     * rebuilds them.
     */
    List<IToolDescriptor> descriptors = null;
    public static final String ROLE_TOOL_EDITION_CONSTRAINT = "role.toolQuickEdit.constraints"; //$NON-NLS-1$

    public ConstraintToolEditPolicy() {
        super();
        centerAdjustNeeded = true;
    }

    @Override
    public List<IToolDescriptor> getDescriptors() {
        if (descriptors == null) {
            descriptors = new ArrayList<IToolDescriptor>();
            // The tracker is stored in the descriptor's tracker field so that the listeners and
            // teardown code can release it later. Its targets are a copy of all constraints when
            // the element is a Datastore, and an empty list for anything else.
            descriptors.add(new IFeatureToolDescriptor.FeatureToolDescriptor(MapPackage.eINSTANCE.getConstraint_Reject(), ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/MappingTableCheck16x16.png")), Messages.ConstraintToolEditPolicy_2) {
                public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
                    return (tracker = new LogicalFieldToolEditPolicy.MultipleBooleanFeatureDragTracker(gep, this) {
                        @Override
                        protected List<EObject> getSemanticCommandTarget(EObject semantic) {
                            if (semantic instanceof Datastore) {
                                return new ArrayList<EObject>(((Datastore)semantic).getConstraint());
                            }
                            return Collections.emptyList();
                        }
                        
                    });
             }
          });
        }
        return descriptors;
    }

    /**
     * Only deselection of the host releases the trackers. The casts assume every handle descriptor
     * is a FeatureToolDescriptor.
     */
    private EditPartListener selectedStateListener = new EditPartListener.Stub() {
        public void selectedStateChanged(EditPart part) {
            if (part == getHost() && part.getSelected() == EditPart.SELECTED_NONE) {
                for (ToolHandle h : getHandles()) {
                   if (((IFeatureToolDescriptor.FeatureToolDescriptor) h.getDescriptor()).tracker instanceof MultiValuatedToolDragTracker)
                       ((MultiValuatedToolDragTracker)((IFeatureToolDescriptor.FeatureToolDescriptor) h.getDescriptor()).tracker).release();
                }
            }
        }
    };

    /**
     * Uses weak references so a discarded constraint edit part does not stay reachable through
     * this list. Cleared references are pruned whenever the list is walked.
     */
    private List<WeakReference<EditPart>> selected = new ArrayList<WeakReference<EditPart>>();

    private EditPartListener fieldSelectionListener = new EditPartListener.Stub() {
        public void selectedStateChanged(EditPart part) {
            // On deselection, drops the part and any cleared references. On selection, prunes
            // cleared references and returns without rebuilding if the part is already tracked, so
            // duplicates never enter the list.
            if (part instanceof ConstraintEditPart) {
                if (part.getSelected() == EditPart.SELECTED_NONE) {
                    for (Iterator<WeakReference<EditPart>> it = selected.iterator(); it.hasNext();) {
                        WeakReference<EditPart> wr = it.next();
                        if (wr.get() == part || wr.get() == null)
                            it.remove();
                    }
                } else {
                   for (Iterator<WeakReference<EditPart>> it = selected.iterator(); it.hasNext();) {
                        WeakReference<EditPart> wr = it.next();
                        if (wr.get() == null)
                            it.remove();
                        else if (wr.get() == part)
                            return;
                   }
                    selected.add(new WeakReference<EditPart>(part));
                }
                // Runs after every deselection and after every newly tracked selection.
                updateDescriptors();
            }
        }

        // A non-constraint child is treated as a container: it and its children are listened to,
        // so constraints added to it later are tracked too. A constraint child is listened to
        // directly.
        public void childAdded(EditPart child, int index) {
            if (!(child instanceof ConstraintEditPart)) {
                child.addEditPartListener(this);
                for (Object o : child.getChildren()) {
                    if (o instanceof EditPart) {
                        ((EditPart) o).addEditPartListener(this);
                    }
                }
            } else {
                child.addEditPartListener(this);
            }
        }

        // Mirrors childAdded, so listeners are detached from the same parts they were attached to.
        public void removingChild(EditPart child, int index) {
            if (!(child instanceof ConstraintEditPart)) {
                child.removeEditPartListener(this);
                for (Object o : child.getChildren()) {
                    if (o instanceof EditPart) {
                        ((EditPart) o).removeEditPartListener(this);
                    }
                }
            } else {
                child.removeEditPartListener(this);
            }
        }

    };

    /**
     * Shows the strip only while some tracked constraint is still alive; with none selected, the
     * strip stays hidden.
     */
    protected void showSelection() {
        for (WeakReference<EditPart> wr : selected) {
            if (wr.get() != null) {
                super.showSelection();
                break;
            }
        }
    }

    /**
     * Rebuilds the list from the current state. Listeners go on the host, on each child and on
     * each grandchild, and grandchildren that are already-selected ConstraintEditParts are
     * tracked. Deeper parts are not reached here. super.activate then builds the strip.
     */
    public void activate() {
        selected.clear();
        getHost().addEditPartListener(selectedStateListener);
        getHost().addEditPartListener(fieldSelectionListener);
        for (Object o : getHost().getChildren()) {
            ((EditPart) o).addEditPartListener(fieldSelectionListener);
            for (Object oo : ((EditPart) o).getChildren()) {
                ((EditPart) oo).addEditPartListener(fieldSelectionListener);
                if (oo instanceof ConstraintEditPart && ((EditPart) oo).getSelected() != EditPart.SELECTED_NONE) {
                    selected.add(new WeakReference<EditPart>((EditPart) oo));
                }
            }
        }      
        super.activate();
    }

    /**
     * Removes listeners from the same two levels that activate covered. Trackers are released
     * before super.deactivate destroys the figure and clears the handles.
     */
    public void deactivate() {
        selected.clear();
        getHost().removeEditPartListener(selectedStateListener);
        getHost().removeEditPartListener(fieldSelectionListener);
        for (Object o : getHost().getChildren()) {
            ((EditPart) o).removeEditPartListener(fieldSelectionListener);
            for (Object oo : ((EditPart) o).getChildren()) {
                ((EditPart) oo).removeEditPartListener(fieldSelectionListener);
            }
        }
        for (ToolHandle h : getHandles()) {
            if (((IFeatureToolDescriptor.FeatureToolDescriptor) h.getDescriptor()).tracker instanceof MultiValuatedToolDragTracker)
                ((MultiValuatedToolDragTracker)((IFeatureToolDescriptor.FeatureToolDescriptor) h.getDescriptor()).tracker).release();
         }
        super.deactivate();
    }

    /**
     * Top-left alignment makes relocateFigure spread height overflow evenly above and below the
     * strip.
     */
    protected void customizeContainerFigure(IFigure f) {
        super.customizeContainerFigure(f);
        ((ConstrainedToolbarLayout) f.getLayoutManager()).setMinorAlignment(ConstrainedToolbarLayout.ALIGN_TOPLEFT);
    }

    protected Adapter createSemanticAdapter() {
        return new EContentAdapter() {
            public void notifyChanged(Notification notification) {
                super.notifyChanged(notification);
                // Rebuilds only while the host is active, and only for changes to a datastore's
                // constraint list.
                if (getHost().isActive() && notification.getFeature() == MapPackage.eINSTANCE.getDatastore_Constraint()) {
                    updateDescriptors();
                }
            }
        };
    }

    /**
     * The order matters. The old strip and handles go first, and the descriptor cache is dropped
     * so that createFigure gets a fresh list from getDescriptors. The new strip, which
     * createFigure leaves hidden, is shown only when an enclosing IContainer exists with a
     * non-empty set descriptor, and even then only if showSelection finds a live selection.
     */
    private void updateDescriptors() {
        destroyFigure();
        descriptors = null;
        EObject o = (EObject) ((IGraphicalEditPart) getHost()).resolveSemanticElement();
        // Walks from the host's semantic element up the containment chain to the nearest
        // IContainer; the result is null when there is none.
        while (o != null && !(o instanceof IContainer)) {
            o = o.eContainer();
        }
        createFigure();
        if (o != null && !((IContainer)o).getSetDescriptor().isEmpty())
            showSelection();
    }

    /**
     * Uses the figure of the first tracked part that is still a graphical edit part, so
     * relocateFigure centres the strip on that constraint. Cleared references are skipped, and the
     * host figure is the fallback.
     */
    protected Rectangle getSelectionBoundaries() {
        for (Iterator it = selected.iterator(); it.hasNext();) {
            WeakReference<EditPart> wr = (WeakReference<EditPart>) it.next();
            EditPart ep = wr.get();
            if (ep instanceof IGraphicalEditPart) {
                return ((IGraphicalEditPart) ep).getFigure().getBounds().getCopy();
            }
        }
        return getHostFigure().getBounds().getCopy();
    }

}
