/*
 * Shows a tool palette beside a container of logical fields and keeps it in step with which field
 * edit parts are selected. Listeners on the host and on its children and grandchildren maintain a
 * set of weak references to selected field parts. Each change to that set rebuilds the descriptors
 * and the palette figure. The palette always offers an "enable" command tool, and offers an
 * aggregate toggle only when a set descriptor is found for the container. Popup menus of
 * multi-valued trackers are released when the host is deselected, when the policy is deactivated
 * and whenever the figure is destroyed.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.policies.SetEditPolicy;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.ISerde;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.diagram.edit.parts.ComputedFieldEditPart;
import com.zenriza.map.diagram.edit.parts.FieldEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerInputCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.QueryFieldEditPart;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.impl.custom.Outliner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public abstract class LogicalFieldToolEditPolicy extends AbstractToolEditPolicy {

    /**
     * Flips one boolean feature on every logical field of the container whose edit part is
     * currently selected, as a single composite command.
     */
    protected static class MultipleBooleanFeatureDragTracker extends IFeatureToolDescriptor.BooleanFeatureDragTracker {

        public MultipleBooleanFeatureDragTracker(EditPart sourceEditPart, IFeatureToolDescriptor descriptor) {
            super(sourceEditPart, descriptor);
        }

        /**
         * Returns a new list of the container's logical fields, so the caller can iterate it
         * without touching the model list; any non-container yields an empty list and so an empty
         * command.
         */
        protected List<EObject> getSemanticCommandTarget(EObject semantic) {
            if (semantic instanceof IContainer)
                return new ArrayList<EObject>(((IContainer) semantic).getLogicalField());
            return Collections.emptyList(); 
        }

        /**
         * Returns command that sets the value of the same EAttribute with the opposite value
         */
        protected Command getCurrentCommand() {
            EObject semanticObj = ((IGraphicalEditPart)getSourceEditPart()).resolveSemanticElement();
            // Each selected field is inverted from its own current value, so mixed values stay
            // mixed: selected A=true and B=false with unselected C=true gives A=false, B=true, C
            // unchanged. Fields without a found edit part are skipped, and the feature must hold a
            // Boolean for the cast below. With nothing selected the proxy wraps an empty
            // composite.
            CompositeCommand cc = new CompositeCommand(""); //$NON-NLS-1$
            if(semanticObj instanceof IContainer) {
                for(EObject f: getSemanticCommandTarget(semanticObj)) {
                    EditPart ep = ((IGraphicalEditPart)getSourceEditPart()).findEditPart(getSourceEditPart(), f);
                    if(ep == null || ep.getSelected() == 0) continue;
                    SetRequest req = new SetRequest(f, getDescriptor().getFeature(),
                            Boolean.valueOf(!((Boolean) f.eGet(getDescriptor().getFeature())).booleanValue()));
                    SetValueCommand cmd = new SetValueCommand(req);
                    cc.add(cmd);
                }
            }
            return new ICommandProxy(cc);
        }
    }

    /**
     * Built lazily by getDescriptors and set back to null by updateDescriptors, which forces a
     * rebuild with the current selection and set descriptor.
     */
    protected List<IToolDescriptor> descriptors = null;

    protected LogicalFieldToolEditPolicy() {
        super();
        centerAdjustNeeded = true;
    }

    @Override
    public List<IToolDescriptor> getDescriptors() {
        if(descriptors == null) {
            descriptors = new ArrayList<IToolDescriptor>();
            descriptors.add(new IFeatureToolDescriptor.CommandToolDescriptor("com.zenriza.gmf.map.diagram.custom.commands.field.enable", getHost()) { //$NON-NLS-1$
                protected IStructuredSelection getCurrentSelection() {
                    // Builds the selection from the tracked weak references; a part that has been
                    // collected comes out as null, which the instanceof filter in isEnabled drops.
                    List sel = selected.stream().map(r -> r.get()).collect(Collectors.toList());
                    return new StructuredSelection(sel);
                }

                @Override
                public boolean isEnabled() {
                    // allMatch is true on an empty stream, so with no tracked fields the tool
                    // stays enabled unless the viewer check below turns it off.
                    boolean res = getCurrentSelection().toList().stream()
                            .filter(e -> e instanceof IGraphicalEditPart)
                            .map(e -> ((IGraphicalEditPart) e).resolveSemanticElement())
                            .allMatch(e -> e instanceof ILogicalField && ((ILogicalField)e).isMapped());
                    // Checks the whole viewer selection, not just the tracked fields: one query
                    // field inside an outliner input compartment disables the tool.
                    for(Object o: LogicalFieldToolEditPolicy.this.getHost().getViewer().getSelectedEditParts()) {
                        if(o instanceof QueryFieldEditPart && ((QueryFieldEditPart) o).getParent() instanceof OutlinerInputCompartmentEditPart) {
                            res = false;
                            break;
                        }
                    }
                    return res;
                }
            });
            // Without a set descriptor for the container the list holds only the enable tool.
            SetDescriptor setdesc = findCurrentSetDescripor(getContainerEditPart());
            if(setdesc != null) {
                descriptors.add(new IFeatureToolDescriptor.FeatureToolDescriptor(MapPackage.eINSTANCE.getExpression_Aggregate(),
                        MapDiagramEditorPlugin.getInstance().getBundledImage("/icons/obj16x16/Aggregate16x16.png"), //$NON-NLS-1$
                                Messages.LogicalFieldToolEditPolicy_2
                ){
                    public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
                        return new FieldToolEditPolicy.ExpressionDelegatedDragTracker(gep, this);
                    }
                    @Override
                    public boolean isEnabled() {
                        // Any selected query field in an outliner input compartment, computed
                        // field, or field whose Field lives in an Outliner disables the aggregate
                        // tool. A failure while adapting, such as a null Field, also disables it.
                        // Otherwise the inherited check decides.
                        for(Object o: LogicalFieldToolEditPolicy.this.getHost().getViewer().getSelectedEditParts()) {
                            if(o instanceof QueryFieldEditPart && ((QueryFieldEditPart) o).getParent() instanceof OutlinerInputCompartmentEditPart) {
                                return false;
                            }
                            if(o instanceof ComputedFieldEditPart) {
                                return false;
                            }
                            if(o instanceof FieldEditPart) {
                                try {
                                    Field f = (Field)((FieldEditPart)o).getAdapter(Field.class);
                                    if(f.eContainer() instanceof Outliner) {
                                        return false;
                                    }
                                } catch(Exception e) {
                                    return false;
                                }
                            }
                        }
                        return super.isEnabled();
                    }
                });
            }
        }
        return descriptors;
    }

    /**
     * When the host itself is deselected, releases every multi-valued tracker so its popup menu
     * and handles are taken off their layers.
     */
    private EditPartListener selectedStateListener = new EditPartListener.Stub() {
        public void selectedStateChanged(EditPart part) {
            if(part == getHost() && part.getSelected() == 0) {
                for(ToolHandle h: getHandles()) {
                    if(h.getDescriptor() instanceof IFeatureToolDescriptor.FeatureToolDescriptor
                            && ((IFeatureToolDescriptor.FeatureToolDescriptor)h.getDescriptor()).tracker instanceof MultiValuatedToolDragTracker) {
                        ((MultiValuatedToolDragTracker)((IFeatureToolDescriptor.FeatureToolDescriptor)h.getDescriptor()).tracker).release();
                    }
                }
            }
        }
    };

    /**
     * Holds weak references to the selected logical field parts, so a discarded part is not kept
     * alive. A part is added only if absent, and collected entries are pruned lazily when the set
     * is walked.
     */
    private List<WeakReference<EditPart>> selected = new ArrayList<WeakReference<EditPart>>();
    private EditPartListener fieldSelectionListener = new EditPartListener.Stub() {
        @SuppressWarnings("unchecked")
        public void selectedStateChanged(EditPart part) {
            // Only logical field parts affect the set. Deselecting removes that part and any
            // collected entries. Selecting prunes collected entries and returns early if the part
            // is already tracked, which skips the rebuild below.
            if(part instanceof LogicalFieldEditPart) {
                if(part.getSelected() == 0) {
                    for(Iterator<WeakReference<EditPart>> it = selected.iterator(); it.hasNext();) {
                        WeakReference<EditPart> wr = it.next();
                        if(wr.get() == part || wr.get() == null) {
                            it.remove();
                        }
                    }
                } else {
                    for(Iterator<WeakReference<EditPart>> it = selected.iterator(); it.hasNext();) {
                        WeakReference<EditPart> wr = it.next();
                        if(wr.get() == null) {
                            it.remove();
                            continue;
                        }
                        if(wr.get() == part) {
                            return;
                        }
                    }
                    selected.add(new WeakReference<EditPart>(part));
                }
                updateDescriptors();
            }
        }

        public void childAdded(EditPart child, int index) {
            // A non-field child is treated as a container; it and its direct children get the
            // listener, so fields added to it later are tracked too.
            if(!(child instanceof LogicalFieldEditPart)) {
                child.addEditPartListener(this);
                for(Object o: child.getChildren()) {
                    if(o instanceof EditPart) {
                        ((EditPart)o).addEditPartListener(this);
                    }
                }
            }
            else {
                child.addEditPartListener(this);
            }
        }

        @SuppressWarnings("unchecked")
        public void removingChild(EditPart child, int index) {
            // Mirrors childAdded. A field child also loses its tracked entries, and the
            // descriptors are rebuilt so the palette no longer reflects it.
            if(!(child instanceof LogicalFieldEditPart)) {
                child.removeEditPartListener(this);
                for(Object o: child.getChildren()) {
                    if(o instanceof EditPart) {
                        ((EditPart)o).removeEditPartListener(this);
                    }
                }
            }
            else {
                child.removeEditPartListener(this);
                if(selected != null) {
                    List<WeakReference<EditPart>> toRemove = new ArrayList<WeakReference<EditPart>>();
                    for(WeakReference<EditPart> r : selected) {
                        if(r.get() == child) {
                            toRemove.add(r);
                        }
                    }
                    selected.removeAll(toRemove);
                    updateDescriptors();
                }
            }
        }
    };

    /**
     * The inherited selection feedback is shown once, and only if at least one tracked part is
     * still alive. Handle visibility is then set from each descriptor's isEnabled either way.
     */
    protected void showSelection() {
        for(WeakReference<EditPart> wr: selected) {
            if(wr.get() != null) {
                super.showSelection();
                break;
            }
        }
        for(ToolHandle t: getHandles()) {
            t.getFigure().setVisible(t.getDescriptor().isEnabled());
            t.setVisible(t.getDescriptor().isEnabled());
        }
    }

    public void activate() {
        // Starts from an empty set, then seeds it with field grandchildren that are already
        // selected. Already-selected children are not seeded.
        selected.clear();
        // Listeners go on the host and on two levels below it, matching the depth that childAdded
        // extends when a container child appears.
        getHost().addEditPartListener(selectedStateListener);
        getHost().addEditPartListener(fieldSelectionListener);
        for(Object o: getHost().getChildren()) {
            ((EditPart)o).addEditPartListener(fieldSelectionListener);
            for(Object oo: ((EditPart)o).getChildren()) {
                ((EditPart)oo).addEditPartListener(this.fieldSelectionListener);
                if(oo instanceof LogicalFieldEditPart && ((EditPart)oo).getSelected() != 0) {
                    selected.add(new WeakReference<EditPart>(((EditPart)oo)));
                }
            }
        }
        super.activate();
    }

    /**
     * Undoes everything activate registered and empties the tracked set. Trackers are released
     * before the inherited deactivation so no menu stays on a layer.
     */
    public void deactivate() {
        selected.clear();
        getHost().removeEditPartListener(selectedStateListener);
        getHost().removeEditPartListener(fieldSelectionListener);
        for(Object o: getHost().getChildren()) {
            ((EditPart)o).removeEditPartListener(fieldSelectionListener);
            for(Object oo: ((EditPart)o).getChildren()) {
                ((EditPart)oo).removeEditPartListener(this.fieldSelectionListener);
            }
        }
        for(ToolHandle h: getHandles()) {
            if(h.getDescriptor() instanceof IFeatureToolDescriptor.FeatureToolDescriptor
                    && ((IFeatureToolDescriptor.FeatureToolDescriptor)h.getDescriptor()).tracker instanceof MultiValuatedToolDragTracker) {
                ((MultiValuatedToolDragTracker)((IFeatureToolDescriptor.FeatureToolDescriptor)h.getDescriptor()).tracker).release();
            }
        }
        super.deactivate();
    }

    protected void customizeContainerFigure(IFigure f) {
        super.customizeContainerFigure(f);
        ((ConstrainedToolbarLayout)f.getLayoutManager()).setMinorAlignment(0);
    }

    /**
     * Destroys the figure first so open menus are released, then clears the cache so the next
     * getDescriptors call rebuilds. The empty-bodied loop climbs from the host's semantic element
     * to the nearest IContainer, and selection is shown only if one exists.
     */
    protected void updateDescriptors() {
        destroyFigure();
        descriptors = null;
        EObject o;
        for(o = ((IGraphicalEditPart) getHost()).resolveSemanticElement(); o != null && !(o instanceof IContainer); o = o.eContainer());
        createFigure();
        if(o != null) showSelection();
    }

    /**
     * Releases multi-valued trackers before the handles go away; their menus live on a separate
     * layer and would otherwise remain.
     */
    protected void destroyFigure() {
        for(ToolHandle h: getHandles()) {
            if(h.getDescriptor() instanceof IFeatureToolDescriptor.FeatureToolDescriptor
                    && ((IFeatureToolDescriptor.FeatureToolDescriptor)h.getDescriptor()).tracker instanceof MultiValuatedToolDragTracker) {
                ((MultiValuatedToolDragTracker)((IFeatureToolDescriptor.FeatureToolDescriptor)h.getDescriptor()).tracker).release();
            }
        }
        super.destroyFigure();
    }


    /**
     * Anchors the palette on the first tracked part that is still alive and graphical, falling
     * back to the host figure. A copy is returned so callers can change it without moving the
     * figure.
     */
    protected Rectangle getSelectionBoundaries() {
        for(WeakReference<EditPart> wr: selected) {
            EditPart ep = wr.get();
            if(ep instanceof IGraphicalEditPart) return ((IGraphicalEditPart)ep).getFigure().getBounds().getCopy();
        }
        return getHostFigure().getBounds().getCopy();
    }

    /**
     * Prefers the active set descriptor from the "targetRole" policy, which must be a
     * SetEditPolicy for this cast. It falls back to the first set descriptor of an ISerde semantic
     * element and returns null if neither applies or the edit part is null.
     */
    protected SetDescriptor findCurrentSetDescripor(IGraphicalEditPart ep) {
        SetDescriptor res = null;
        if(ep == null) {
            return null;
        }
        SetEditPolicy policy;
        if((policy = (SetEditPolicy) ep.getEditPolicy("targetRole")) != null) { //$NON-NLS-1$
            res = policy.getActiveSetDescriptor();
        }
        EObject object;
        if(res == null && (object = ep.resolveSemanticElement()) instanceof ISerde) {
            ISerde s = (ISerde)object;
            if(!s.getSetDescriptor().isEmpty()) {
                res = (SetDescriptor) s.getSetDescriptor().get(0);
            }
        }
        return res;
    }

    /**
     * Returns the location of the expression that the first selected graphical part's logical
     * field holds under the current set descriptor. It returns null when there is no set
     * descriptor, no graphical part is selected, the element is not a logical field, or it has no
     * expression.
     */
    protected MapLocation findCurrentLocation() {
        IGraphicalEditPart containerEP = getContainerEditPart();
        SetDescriptor setdesc = findCurrentSetDescripor(containerEP);
        if(setdesc == null) {
            return null;
        }
        Optional<IGraphicalEditPart> selectedEP = getContainerEditPart().getViewer().getSelectedEditParts().stream()
                .filter(IGraphicalEditPart.class::isInstance)
                .findFirst();
        if(selectedEP.isPresent()) {
            // The selected part's model must be a notation View for this cast.
            View v = (View) selectedEP.get().getModel();
            if(v.getElement() instanceof ILogicalField) {
                Expression curExpr = ((ILogicalField)v.getElement()).getExpression(setdesc);
                if(curExpr != null) {
                    return curExpr.getLocation();
                }
            }
        }
        return null;
    }
}
