/*
 * Shows a row of tool icons just above a container figure on the diagram. There is a
 * field-selector tool for datastores and outliners, and a highlight-target tool for hosts that are
 * not a DatastoreViewEditPart. getDescriptors builds the descriptors once, and fillToolHandles
 * turns them into ToolHandle figures and remembers the two special handles. activate attaches an
 * EMF content adapter to the host's element, so later changes to the field-selector, synchronized
 * or set-descriptor features update handle visibility and images. The showing flag, set by
 * showSelection and cleared by hideSelection, keeps the selector visible while the host is
 * selected; relocateFigure recomputes the toolbar bounds after each such change.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import com.zenriza.gmf.map.diagram.custom.edit.parts.DatastoreViewEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.policies.MappingHighlightingEditPolicy;
import com.zenriza.gmf.map.diagram.custom.filters.DatastoreFieldSelectorUI;
import com.zenriza.gmf.map.diagram.custom.filters.FieldSelectorAdapter;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.Datastore;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.impl.custom.Outliner;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.tools.DragEditPartsTrackerEx;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.gef.ui.internal.editpolicies.GraphicalEditPolicyEx;
import org.eclipse.swt.graphics.Image;

/**
 * This editPolicy supports the tools that appear above a container
 *
 *
 */
public class NorthToolEditPolicy extends AbstractToolEditPolicy {
    /**
     * Selector icons: the enabled image is used when the field selector is on or the datastore is
     * not synchronized, and the disabled image otherwise; both are loaded once per class.
     */
    private static final Image selectImgEnabled = MapIconAPI.getImage("full/obj16x16/eyeGrayRedLight16x16.png"); //$NON-NLS-1$
    private static final Image selectImgDisabled = MapIconAPI.getImage("full/obj16x16/eye_disabled_16x16.png"); //$NON-NLS-1$

    /**
     * Target icons: refresh shows the enabled image only while the host's element is the selected
     * target container of the highlighting policy.
     */
    private static final Image targetImgEnabled = MapIconAPI.getImage("full/obj16x16/Mapping16x16_Zoom_Orange.png"); //$NON-NLS-1$
    private static final Image targetImgDisabled = MapIconAPI.getImage("full/obj16x16//Mapping16x16_Zoom_Grey.png"); //$NON-NLS-1$

    public static final String NORTH_TOOL_ROLE = "nothTool.role"; //$NON-NLS-1$

    /**
     * Filled lazily by getDescriptors and reused afterwards; null means the list has not been
     * built yet.
     */
    List<IToolDescriptor> descriptors = null;

    /**
     * Identity references that fillToolHandles uses to recognise which new handle belongs to which
     * tool; each stays null when getDescriptors does not add that tool.
     */
    private IToolDescriptor selectorDesc, targetDesc;
    private ToolHandle selectorHandle, targetHandle;

    /**
     * True when the datastore's field selector is enabled or it is not synchronized; recomputed in
     * activate and on each relevant notification.
     */
    private boolean selectorFieldEnabled = false;
    /**
     * True between showSelection and hideSelection, that is, while the host is selected.
     */
    private boolean showing = false;

    /**
     * Gives true only when the host resolves to an IContainer with at least one set descriptor; a
     * null container gives false.
     */
    private boolean supportHightLight() {
        IContainer c = getContainer();
        if (c != null) {
            if (!c.getSetDescriptor().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Attached to the semantic element in activate and removed in deactivate. As an
     * EContentAdapter it also hears contained objects, and super.notifyChanged keeps that
     * propagation working for newly added children.
     */
    private Adapter filterListener = new EContentAdapter() {
        @Override
        public void notifyChanged(Notification notification) {
            super.notifyChanged(notification);
            if (selectorHandle != null) {
                // Only the two features that feed selectorFieldEnabled are handled here; the
                // notifier is cast to Datastore, so these notifications must come from a
                // Datastore.
                if (notification.getFeature() == MapPackage.eINSTANCE.getDatastore_FieldSelectorEnabled() ||
                    notification.getFeature() == MapPackage.eINSTANCE.getDatastore_Synchronized()) {

                    // Example: field selector off and synchronized false gives false || true =
                    // true, so the icon switches to the enabled image.
                    selectorFieldEnabled = ((Datastore) notification.getNotifier()).isFieldSelectorEnabled() || !((Datastore)notification.getNotifier()).isSynchronized();

                    // While selected the handle stays visible whatever the flag is; otherwise it
                    // is visible only when the selector is enabled.
                    if (showing) {
                        selectorHandle.setVisible(true);
                        selectorHandle.getFigure().setVisible(true);
                    } else {
                        selectorHandle.setVisible(selectorFieldEnabled);
                        selectorHandle.getFigure().setVisible(selectorFieldEnabled);
                    }

                    selectorHandle.setImage(selectorFieldEnabled ? selectImgEnabled : selectImgDisabled);

                    relocateFigure();
                }
            }
            if (targetHandle != null) {
                // Both datastore and query set-descriptor changes toggle the target handle; it
                // stays visible only while the notifying container still has a set descriptor, so
                // removing the last one hides it.
                if (MapPackage.eINSTANCE.getDatastore_SetDescriptor() == notification.getFeature() || MapPackage.eINSTANCE.getQuery_SetDescriptor() == notification.getFeature()) {
                    IContainer c = (IContainer) notification.getNotifier();
                    boolean b = !c.getSetDescriptor().isEmpty();
                    targetHandle.setVisible(b);
                    targetHandle.getFigure().setVisible(b);

                    // refresh picks the target image first, then relocateFigure resizes the
                    // toolbar for the new set of visible handles.
                    refresh();
                    relocateFigure();

                }
            }
        }
    };

    @Override
    protected void fillToolHandles(List<IToolDescriptor> desc) {
        // Each descriptor gets a handle that goes both into the handle list and into the toolbar
        // figure; the identity checks capture the selector and target handles for later visibility
        // updates.
        for (IToolDescriptor d : desc) {
            ToolHandle h = new ToolHandle((IGraphicalEditPart) getHost(), d);
            getHandles().add(h);
            getToolContainerFigure().add(h.getFigure());
            if (d == targetDesc) {
                targetHandle = h;
            } else if (d == selectorDesc) {
                selectorHandle = h;
            }
        }
        getToolContainerFigure().setVisible(true);
    }

    @Override
    protected void showSelection() {
        showing = true;
        if (selectorHandle != null) {
            // The handle is added to the handle layer only when it has no parent, so repeated
            // selections do not add it twice.
            if (selectorHandle.getParent() == null) {
                getLayer(LayerConstants.HANDLE_LAYER).add(selectorHandle);
            }
            selectorHandle.getFigure().setVisible(true);
            selectorHandle.setVisible(true);
            selectorHandle.setImage(selectorFieldEnabled ? selectImgEnabled : selectImgDisabled);

            relocateFigure();
        }
    }

    @Override
    protected void hideSelection() {
        showing = false;
        // An enabled selector stays visible after deselection; only a disabled one is hidden.
        if (!selectorFieldEnabled) {
            if (selectorHandle != null) {
                selectorHandle.getFigure().setVisible(false);
                selectorHandle.setVisible(false);

                relocateFigure();
            }
        }
    }

    @Override
    public void deactivate() {
        // Detaches the listener from the element recorded in activate, so model changes no longer
        // reach this policy.
        if (filterListener.getTarget() != null) {
            filterListener.getTarget().eAdapters().remove(filterListener);
        }

        // The handle list is emptied and both special handles are taken off whatever figure holds
        // them before the superclass deactivates.
        getHandles().clear();
        if (selectorHandle != null && selectorHandle.getParent() != null) {
            selectorHandle.getParent().remove(selectorHandle);
        }
        if (targetHandle != null) {
            if (targetHandle.getParent() != null) {
                targetHandle.getParent().remove(targetHandle);
            }
        }
        super.deactivate();
    }

    @Override
    public void activate() {
        super.activate();
        // The listener is added to the host view's element, and setTarget records that element so
        // deactivate can find it again.
        EObject obj = ((IGraphicalEditPart) getHost()).getPrimaryView().getElement();

        obj.eAdapters().add(filterListener);
        filterListener.setTarget(obj);


        // Only a Datastore can turn the flag on; for an Outliner or any other element it is false,
        // so the selector stays hidden until the host is selected.
        selectorFieldEnabled = (obj instanceof Datastore) && (((Datastore) obj).isFieldSelectorEnabled() || !((Datastore) obj).isSynchronized());

        // Null when fillToolHandles has not created a selector handle, for instance when the host
        // resolves to neither a Datastore nor an Outliner.
        if (selectorHandle != null) {
            if (selectorFieldEnabled) {
                if (selectorHandle.getParent() == null) {
                    getLayer(LayerConstants.HANDLE_LAYER).add(selectorHandle);
                }
                selectorHandle.getFigure().setVisible(true);
                selectorHandle.setVisible(true);
                selectorHandle.setImage(selectorFieldEnabled ? selectImgEnabled : selectImgDisabled);
            } else {
                selectorHandle.getFigure().setVisible(false);
                selectorHandle.setVisible(false);
            }
        }

        if (targetHandle != null) {
            // The target handle is added and shown only when the container has set descriptors.
            if (supportHightLight()) {
                if (targetHandle.getParent() == null) {
                    getLayer(LayerConstants.HANDLE_LAYER).add(targetHandle);
                }
                targetHandle.getFigure().setVisible(true);
                targetHandle.setVisible(true);

            } else {
                targetHandle.getFigure().setVisible(false);
                targetHandle.setVisible(false);
            }

        }

        // Sets the target image and lays out the toolbar; the following cast requires the host to
        // carry a "DecorationPolicy" policy of type GraphicalEditPolicyEx.
        refresh();
        relocateFigure();

        ((GraphicalEditPolicyEx) getHost().getEditPolicy("DecorationPolicy")).refresh(); //$NON-NLS-1$
    }

    @Override
    public List<IToolDescriptor> getDescriptors() {
        // Built once per policy instance, so the tool set depends on the host at the first call.
        if (this.descriptors == null) {
            this.descriptors = new ArrayList<IToolDescriptor>();
            IContainer container = getContainer();
            if (container instanceof Datastore || container instanceof Outliner) {
                descriptors.add(selectorDesc = new IFeatureToolDescriptor.FeatureToolDescriptor(null, selectImgEnabled,
                        Messages.NorthToolEditPolicy_5) {
                    @Override
                    public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
                        return new DragEditPartsTrackerEx(gep) {
                            @Override
                            protected boolean handleButtonDown(int button) {
                                // Button 1 opens the field-selector UI in a shell for the
                                // container edit part's element; nothing opens when no element
                                // resolves.
                                if (button == 1) {
                                    IContainer container = (IContainer) NorthToolEditPolicy.this.getContainerEditPart().resolveSemanticElement();
                                    if (container == null) {
                                        return false;
                                    }
                                    DatastoreFieldSelectorUI viewUI = new DatastoreFieldSelectorUI(FieldSelectorAdapter.create(container));
                                    viewUI.openInShell(((IGraphicalEditPart) NorthToolEditPolicy.this.getHost()));
                                }
                                return false;
                            }
                        };
                    }

                    // Enabled exactly when the host resolves to a Datastore or an Outliner.
                    public boolean isEnabled() {
                        IContainer container = NorthToolEditPolicy.this.getContainer();
                        if (container instanceof Datastore || container instanceof Outliner) {
                            return true;
                        }
                        return false;
                    }
                });
            }

            if (!(getHost() instanceof DatastoreViewEditPart)) {
                descriptors.add(targetDesc = new IFeatureToolDescriptor.FeatureToolDescriptor(null, targetImgEnabled, Messages.NorthToolEditPolicy_6) {
                    public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
                        return new DragEditPartsTrackerEx(gep) {
                            @Override
                            protected boolean handleButtonDown(int button) {
                                if (button == 1) {
                                    IContainer c = NorthToolEditPolicy.this.getContainer();

                                    // Button 1 toggles the highlight target on the
                                    // "hightlightMappingRole" policy of the parent element's edit
                                    // part. The first click selects this container and a second
                                    // click clears it; a container without a parent does nothing.
                                    if (c != null && c.eContainer() != null) {

                                        EditPart mep = ((IGraphicalEditPart) NorthToolEditPolicy.this.getHost()).findEditPart(NorthToolEditPolicy.this.getHost().getRoot(), c.eContainer());
                                        if (mep != null) {
                                            MappingHighlightingEditPolicy p = (MappingHighlightingEditPolicy) mep.getEditPolicy("hightlightMappingRole"); //$NON-NLS-1$
                                            if (p != null) {
                                                if (c != p.getSelectedTargetContainer()) {
                                                    p.setSelectedTargetContainer(c);
                                                } else {
                                                    p.setSelectedTargetContainer(null);
                                                }
                                            }
                                        }

                                    }
                                }
                                return false;
                            }
                        };
                    }
                });
            }

        }
        return descriptors;
    }

    /**
     * Returns null when the host's semantic element is not an IContainer.
     */
    private IContainer getContainer() {
        EObject obj = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
        if (obj instanceof IContainer) {
            return (IContainer) obj;
        }
        return null;
    }

    @Override
    protected void createFigure() {
        // Created only once. The layout arranges the icons in a single row at the top-left, sized
        // to their natural width but stretched across the row's height.
        if (getToolContainerFigure() == null) {
            super.createFigure();
            ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(true);
            layout.setMinorAlignment(0);
            layout.setStretchMajorAxis(false);
            layout.setStretchMinorAxis(true);
            getToolContainerFigure().setLayoutManager(layout);
        }
    }

    @Override
    protected void relocateFigure() {
        if (getToolContainerFigure() == null) {
            return;
        }

        // The zoom converts the unzoomed preferred size into absolute coordinates, matching the
        // translated host bounds.
        double zoom = ((DiagramRootEditPart) getHost().getViewer().getRootEditPart()).getZoomManager().getZoom();

        IFigure containerFigure = getContainerEditPart().getFigure();
        Rectangle boundsHost = containerFigure.getBounds().getCopy();
        containerFigure.translateToAbsolute(boundsHost);

        Dimension prefSize = getToolContainerFigure().getPreferredSize(-1, -1);
        // Example: at zoom 1.5 with a preferred size of 40x20, the box starts 30 pixels above the
        // container's top and is 60 wide and 30 high, then grows by 1 on every side; at zoom 0.5
        // the cast makes that growth 0.
        boundsHost.y = (int) (boundsHost.y - ((prefSize.height * zoom)));
        boundsHost.height = (int) (prefSize.height * zoom);
        boundsHost.width = (int) (prefSize.width * zoom);
        boundsHost.expand((int) (1 * zoom), (int) (1 * zoom));

        // Converts back from absolute coordinates to the primary layer's coordinates before
        // setting the bounds.
        getLayer(LayerConstants.PRIMARY_LAYER).translateToRelative(boundsHost);
        getToolContainerFigure().setBounds(boundsHost);

        // Each handle is revalidated so it lays itself out again in the moved toolbar.
        for (ToolHandle h : getHandles()) {
            h.revalidate();
        }

        EditPolicy ep = getHost().getEditPolicy("DecorationPolicy"); //$NON-NLS-1$
        if (ep instanceof GraphicalEditPolicyEx) {
            ((GraphicalEditPolicyEx) getHost().getEditPolicy("DecorationPolicy")).refresh(); //$NON-NLS-1$
        }
    }

    /**
     * Both getFigure and getFeedbackFigure return the toolbar figure.
     */
    public IFigure getFigure() {
        return getToolContainerFigure();
    }

    public void refresh() {
        // Works only for an active host. The highlighting policy is looked up on the host's parent
        // edit part, and the orange image is shown only when that policy's selected target is this
        // host's element.
        if (getHost().isActive()) {
            if (targetHandle != null) {
                MappingHighlightingEditPolicy p = (MappingHighlightingEditPolicy) getHost().getParent().getEditPolicy("hightlightMappingRole"); //$NON-NLS-1$
                if (p != null) {
                    if (p.getSelectedTargetContainer() == ((IGraphicalEditPart) getHost()).resolveSemanticElement()) {
                        targetHandle.setImage(targetImgEnabled);
                    } else {
                        targetHandle.setImage(targetImgDisabled);
                    }

                }
            }
        }
    }
    public IFigure getFeedbackFigure() {
        return getToolContainerFigure();
    }

}
