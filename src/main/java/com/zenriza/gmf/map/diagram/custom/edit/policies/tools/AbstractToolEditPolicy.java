/*
 * Shows a vertical strip of tool handles to the left of the nearest container or clause figure
 * while the host edit part is selected. activate attaches a semantic adapter, builds the strip
 * through createFigure and registers move and zoom listeners, and deactivate removes them again.
 * createFigure asks the subclass for descriptors through getDescriptors, turns each one into a
 * ToolHandle whose figure lives in the strip, and puts the strip on the primary layer.
 * relocateFigure recomputes the strip's bounds when the container figure moves, when the zoom
 * changes and when the selection is shown. Subclasses adjust the layout, the semantic adapter and
 * the centring box through protected hooks.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ClauseEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.zoom.ZoomListener;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;

public abstract class AbstractToolEditPolicy extends SelectionEditPolicy implements ZoomListener {
    public static final String ROLE_TOOL_EDITION = "role.toolQuickEdit"; //$NON-NLS-1$
    /**
     * Holds one handle per descriptor, in descriptor order. Subclasses reach it through
     * getHandles, and destroyFigure empties it.
     */
    private List<ToolHandle> handles = new ArrayList<ToolHandle>();
    /**
     * Strip figure that holds every handle figure. It is null before createFigure and after
     * destroyFigure, which relocateFigure checks for.
     */
    private IFigure toolContainer;
    
    /**
     * Created on the first activate that finds a semantic element, then reused on later
     * activations.
     */
    private Adapter semanticAdapter = null;
    
    /**
     * When true, relocateFigure centres the strip vertically on getSelectionBoundaries instead of
     * leaving it level with the container.
     */
    protected boolean centerAdjustNeeded = false;

    /**
     * The default adapter ignores every notification; subclasses return one that reacts to model
     * changes.
     */
    protected Adapter createSemanticAdapter() {
        return new AdapterImpl() {
            public void notifyChanged(Notification msg) {
            }
        };
    }

    /**
     * Listen to parent container edit part move/scroll
     */
    private FigureListener moveListener = new FigureListener() {
        // Any move of the container figure, scrolling included, keeps the strip beside it.
        public void figureMoved(IFigure source) {
            relocateFigure();
        }

    };

    /**
     * Each handle's figure goes into the strip, while the handle itself is only added to the
     * handle layer by showSelection. Both start visible only if the descriptor is enabled.
     */
    protected void fillToolHandles(List<IToolDescriptor> desc) {
        for (IToolDescriptor d : desc) {
            ToolHandle h = new ToolHandle((IGraphicalEditPart) getHost(), d);
            handles.add(h);
            toolContainer.add(h.getFigure());
            h.setVisible(h.getDescriptor().isEnabled());
            h.getFigure().setVisible(h.getDescriptor().isEnabled());
        }
    }
    
    /**
     * The walk starts at the host itself, so a host that is a container or clause returns itself.
     * It yields null when no ancestor matches.
     */
    protected IGraphicalEditPart getContainerEditPart() {
        EditPart ep = getHost();
        while (ep != null && !(ep instanceof ContainerEditPart) && !(ep instanceof ClauseEditPart)) {
            ep = ep.getParent();
        }
        return (IGraphicalEditPart) ep;
    }

    /**
     * createFigure calls this every time the strip is built, so a subclass may either cache or
     * rebuild the list.
     */
    public abstract List<IToolDescriptor> getDescriptors();
    
    

    /**
     * Uses a vertical toolbar layout (false means not horizontal) with items centred across the
     * strip. customizeContainerFigure may change the alignment before the handles are added. The
     * strip starts hidden, and only showSelection makes it visible.
     */
    protected void createFigure() {
        Figure f = new Figure();
        ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(false);
        layout.setMinorAlignment(ConstrainedToolbarLayout.ALIGN_CENTER);
        layout.setStretchMajorAxis(false);
        layout.setStretchMinorAxis(true);
        f.setLayoutManager(layout);
        toolContainer = f;
        customizeContainerFigure(f);
        toolContainer.setVisible(false);
        fillToolHandles(getDescriptors());
        getLayer(LayerConstants.PRIMARY_LAYER).add(toolContainer);
        relocateFigure();
    }
    
    protected void customizeContainerFigure(IFigure f) {
    }
    
    

    /**
     * Sets the tool container at the left of the container edit part
     */
    protected void relocateFigure() {
        if (toolContainer == null)
            return;
        // Sizes are scaled by the zoom because the strip is measured in absolute, zoomed
        // coordinates. Example at zoom 1 with container bounds x 100, y 50, height 80: the strip
        // starts as x 84, y 50, width 16, height 80.
        double zoom = ((DiagramRootEditPart) getHost().getViewer().getRootEditPart()).getZoomManager().getZoom();
        IFigure containerFigure = getContainerEditPart().getFigure();
        Rectangle boundsHost = containerFigure.getBounds().getCopy();
        containerFigure.translateToAbsolute(boundsHost);
        PrecisionRectangle bounds = new PrecisionRectangle();
        bounds.preciseX = boundsHost.x - 16 * zoom; bounds.preciseY = boundsHost.y; bounds.preciseWidth = 16 * zoom; bounds.preciseHeight = boundsHost.height; bounds.updateInts();
        Dimension prefSize = toolContainer.getPreferredSize(-1, -1).getCopy();
        toolContainer.translateToAbsolute(prefSize);
        // getDifference gives the overflow of the preferred size. Example: preferred height 100 in a
        // strip of 80 gives 20. TOPLEFT grows 10 at top and 10 at bottom; any other alignment
        // grows 20 downward.
        if (!bounds.getSize().contains(prefSize)) {
            Dimension shrinked = prefSize.getDifference(bounds.getSize());
            int align = ((ConstrainedToolbarLayout) toolContainer.getLayoutManager()).getMinorAlignment();
            if (align == ToolbarLayout.ALIGN_TOPLEFT) {
                bounds.preciseY -= shrinked.height / 2d; bounds.preciseHeight += shrinked.height; bounds.updateInts();
            } else {
                bounds.preciseHeight += shrinked.height; bounds.updateInts();
            }
        }
        // Adds a one-pixel border, scaled by the zoom, on every side. The example strip becomes x
        // 83, y 49, width 18, height 82.
        bounds.preciseX -= zoom; bounds.preciseY -= zoom; bounds.preciseWidth += 2 * zoom; bounds.preciseHeight += 2 * zoom; bounds.updateInts();
        // Example: a selection centre at y 200 and a strip height of 82 put the top of the strip
        // at 159.
        if (centerAdjustNeeded) {
            Rectangle hostBounds = getSelectionBoundaries();
            getHostFigure().translateToAbsolute(hostBounds);
            double newY = hostBounds.getCenter().y - bounds.height / 2d;
            bounds.setY(newY);
        }
        // The bounds were computed in absolute coordinates, so they are turned back into the
        // primary layer's coordinates before being applied.
        getLayer(LayerConstants.PRIMARY_LAYER).translateToRelative(bounds);
        toolContainer.setBounds(bounds);
    }
    
    /**
     * Hook for the box the strip is centred on. This default copies the host figure's bounds in
     * the figure's own coordinates.
     */
    protected Rectangle getSelectionBoundaries() {
        return getHostFigure().getBounds().getCopy();
    }

    /**
     * The strip is removed only while the primary layer still owns it. The handle list is cleared
     * even when no strip exists, so createFigure rebuilds from scratch.
     */
    protected void destroyFigure() {
        if (toolContainer != null) {
            IFigure f = getLayer(LayerConstants.PRIMARY_LAYER);
            if (f != null && toolContainer.getParent() == f)
                f.remove(toolContainer);
            toolContainer = null;
            for (ToolHandle h : getHandles()) {
                if (h.getParent() != null) {
                    getLayer(LayerConstants.HANDLE_LAYER).remove(h);
                }
            }
        }
        getHandles().clear();
    }

    /**
     * The strip must exist before the listeners can call relocateFigure, so createFigure runs
     * before the move and zoom listeners are added.
     */
    public void activate() {
        EObject obj = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
        if (obj != null) {
            if (semanticAdapter == null) {
                semanticAdapter = createSemanticAdapter();
            }
            obj.eAdapters().add(semanticAdapter);
        }
        createFigure();
        getContainerEditPart().getFigure().addFigureListener(moveListener);
        ((DiagramRootEditPart) getHost().getViewer().getRootEditPart()).getZoomManager().addZoomListener(this);
        super.activate();
    }

    /**
     * Removes the adapter and listeners added in activate. Any exception while detaching the
     * adapter is ignored, so teardown continues.
     */
    public void deactivate() {
        try {
            if (semanticAdapter.getTarget()!=null) {
                semanticAdapter.getTarget().eAdapters().remove(semanticAdapter);
            }
        } catch (Exception ex) {

        }
        destroyFigure();
        ((DiagramRootEditPart) getHost().getViewer().getRootEditPart()).getZoomManager().removeZoomListener(this);
        getContainerEditPart().getFigure().removeFigureListener(moveListener);
        super.deactivate();
    }

    public void zoomChanged(double zoom) {
        relocateFigure();
    }
    
    

    /**
     * Handles leave the handle layer and the strip is hidden, but both stay built for the next
     * showSelection.
     */
    protected void hideSelection() {
        for (ToolHandle t : getHandles()) {
            if (t.getParent() != null) {
                getLayer(LayerConstants.HANDLE_LAYER).remove(t);
            }
        }
        if (getToolContainerFigure() != null) {
            getToolContainerFigure().setVisible(false);
        }
    }
    
    /**
     * Needs createFigure to have run, because the strip is used without a null check. Each
     * handle's visibility is reset from its descriptor's enabled flag on every show.
     */
    protected void showSelection() {
        getToolContainerFigure().setVisible(true);
        relocateFigure();
        for (ToolHandle t : getHandles()) {
            getLayer(LayerConstants.HANDLE_LAYER).add(t);
            t.setVisible(t.getDescriptor().isEnabled());
            t.getFigure().setVisible(t.getDescriptor().isEnabled());
        }
    }

    /**
     * @return the handles
     */
    protected List<ToolHandle> getHandles() {
        return handles;
    }

    /**
     * @return the toolContainer
     */
    protected final IFigure getToolContainerFigure() {
        return toolContainer;
    }

}
