/*
 * Tool policy for clause figures that offers two location tools, one for each JoinLocation value
 * SRC and WRK, which set the clause's location feature by dragging. The descriptors are built once
 * and cached, and the strip is centred on the clause, with top-left alignment so that height
 * overflow grows evenly. On show, the location tools are hidden for an inheritance join. A content
 * adapter on the semantic element swaps the location icons when a JoinLocation value arrives, and
 * any multi-valued drag tracker a handle holds is released on deselection, deactivation and figure
 * teardown.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.edit.provider.custom.MapEditUtil;
import com.zenriza.map.Join;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.MapPackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class ClauseEditPolicy extends AbstractToolEditPolicy {
    /**
     * Shared color read once from the diagram plug-in's Appearance.targetColor preference. When
     * the stored string cannot be parsed as RGB, PreferenceConverter's default color is used.
     */
    public static Color locationColor = new Color(null, StringConverter.asRGB(Platform.getPreferencesService().getString("com.zenriza.gmf.map.diagram",
            "Appearance.targetColor", "", null), PreferenceConverter.COLOR_DEFAULT_DEFAULT));
    
    /**
     * Cached descriptor list, built lazily by the first getDescriptors call.
     */
    List<IToolDescriptor> descriptors = null;
    
    public ClauseEditPolicy() {
        super ();
        // Makes relocateFigure centre the strip on the clause figure.
        centerAdjustNeeded = true;
    }    
    
    @Override
    public List<IToolDescriptor> getDescriptors() {
        if (descriptors == null) {
            descriptors = new ArrayList<IToolDescriptor>();
            // Both descriptors target the same Clause location feature and differ only in icon,
            // label and the JoinLocation value they apply.
            descriptors.add(new IFeatureToolDescriptor.ValuatedFeatureToolDescriptor(MapPackage.eINSTANCE.getClause_Location(), ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationSource16x16.png")), Messages.ClauseEditPolicy_0, JoinLocation.SRC) {
                @Override
                public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
                    return new IFeatureToolDescriptor.ValuatedFeatureDragTracker(gep, this);
                }
            });
            descriptors.add(new IFeatureToolDescriptor.ValuatedFeatureToolDescriptor(MapPackage.eINSTANCE.getClause_Location(), ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationWork16x16.png")), Messages.ClauseEditPolicy_1, JoinLocation.WRK) {
                @Override
                public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
                    return new IFeatureToolDescriptor.ValuatedFeatureDragTracker(gep, this);
                }
            });
        }
        return descriptors;
    }

    /**
     * Only deselection of the host matters here. The casts assume every handle descriptor is a
     * FeatureToolDescriptor, and only trackers of type MultiValuatedToolDragTracker are released.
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

    protected void showSelection() {
        super.showSelection();

        try {
            Object o = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
            // Runs after super.showSelection, so it overrides the enabled-based visibility set
            // there. Other semantic types keep that visibility.
            if (o instanceof Join) {
                for (ToolHandle h : getHandles()) {
                    if (h.getDescriptor() instanceof IFeatureToolDescriptor && ((IFeatureToolDescriptor) h.getDescriptor()).getFeature() == MapPackage.eINSTANCE.getClause_Location()) {
                        if (((Join) o).isInheritance()) {
                            h.setVisible(false);
                            h.getFigure().setVisible(false);
                        } else {
                            h.setVisible(true);
                            h.getFigure().setVisible(true);                            
                        }
                    }
                }
                // Places the strip again because handle visibility changed after
                // super.showSelection positioned it.
                relocateFigure();
            }

        } catch (Exception ex) {
        }
    }
    
    protected void hideSelection() {
        super.hideSelection();
    }

    /**
     * The listener is in place before super.activate creates the handles, and deactivate removes
     * it first.
     */
    public void activate() {
        getHost().addEditPartListener(selectedStateListener);
        super.activate();
    }

    /**
     * Trackers are released while the handle list is still filled, before super.deactivate tears
     * the figure down.
     */
    public void deactivate() {
        getHost().removeEditPartListener(selectedStateListener);
        for (ToolHandle h : getHandles()) {
            if (((IFeatureToolDescriptor.FeatureToolDescriptor) h.getDescriptor()).tracker instanceof MultiValuatedToolDragTracker)
                ((MultiValuatedToolDragTracker)((IFeatureToolDescriptor.FeatureToolDescriptor) h.getDescriptor()).tracker).release();
         }
        super.deactivate();
    }
    
    /**
     * Top-left minor alignment makes relocateFigure spread any height overflow evenly above and
     * below the strip.
     */
    protected void customizeContainerFigure(IFigure f) {
        super.customizeContainerFigure(f);
        ((ConstrainedToolbarLayout) f.getLayoutManager()).setMinorAlignment(ConstrainedToolbarLayout.ALIGN_TOPLEFT);
    }
    
    /**
     * As an EContentAdapter it also receives notifications from contained objects. Any
     * notification whose new value is a JoinLocation sets every location handle to the matching
     * icon; for example, WRK gives the work icon. Other notifications leave the icons unchanged.
     */
    protected Adapter createSemanticAdapter() {
        return new EContentAdapter() {
            public void notifyChanged(Notification notification) {
                super.notifyChanged(notification);
                for (ToolHandle h : getHandles()) {
                    if (h.getDescriptor() instanceof IFeatureToolDescriptor && ((IFeatureToolDescriptor) h.getDescriptor()).getFeature() == MapPackage.eINSTANCE.getClause_Location()) {
                        Image locationImage = null;
                        if (notification.getNewValue() instanceof JoinLocation) {
                            switch ((JoinLocation)notification.getNewValue()) {
                                case SRC:
                                     locationImage = ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationSource16x16.png"));
                                    break;
                                case WRK:
                                    locationImage = ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationWork16x16.png"));
                                    break;
                            }
                        }
                        if (locationImage!=null) {
                            h.setImage(locationImage);
                        }
                    }
                }
            }
        };
    }

    /**
     * The release must run before super.destroyFigure, because the superclass clears the handle
     * list and the trackers could no longer be reached.
     */
    protected void destroyFigure() {
       for (ToolHandle h : getHandles()) {
           if (((IFeatureToolDescriptor.FeatureToolDescriptor) h.getDescriptor()).tracker instanceof MultiValuatedToolDragTracker)
               ((MultiValuatedToolDragTracker)((IFeatureToolDescriptor.FeatureToolDescriptor) h.getDescriptor()).tracker).release();
        }
       super.destroyFigure();
    }
}
