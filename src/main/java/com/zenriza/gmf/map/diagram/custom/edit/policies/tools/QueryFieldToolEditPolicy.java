/*
 * Extends the logical-field tools with a tool that sets the location of query fields.
 * getDescriptors adds it only when the host sits inside a ContainerEditPart and a current set
 * descriptor is found, and its icon shows the current location. Pressing the tool creates a
 * MultiValuatedToolDragTracker offering two fixed values, SRC and WRK. isEnabled rejects the tool
 * when any selected element is unresolved, is a SerdeField inside an Inliner, or is not held in a
 * query's field feature.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.edit.provider.custom.MapEditUtil;
import com.zenriza.map.Inliner;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SerdeField;
import com.zenriza.map.SetDescriptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.swt.graphics.Image;

/**
 * Field tools for query fields, adding a tool to set the location of the selected fields
 *
 */
public class QueryFieldToolEditPolicy extends LogicalFieldToolEditPolicy {

    /**
     * The descriptor edits the expression location feature with the shared location colour; its
     * image comes from the caller and is null when no current location exists.
     */
    private IFeatureToolDescriptor.FeatureToolDescriptor createToolDescriptor4Location(Image locationImage) {
        return new IFeatureToolDescriptor.FeatureToolDescriptor(MapPackage.eINSTANCE.getExpression_Location(), locationImage,
                Messages.QueryFieldToolEditPolicy_3, FieldToolEditPolicy.locationColor) {

            @Override
            public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
                // Each choice carries its own fixed MapLocation, source or work, with a matching
                // icon and label.
                List<IFeatureToolDescriptor.ValuatedFeatureToolDescriptor> l = Arrays.asList(new IFeatureToolDescriptor.ValuatedFeatureToolDescriptor(MapPackage.eINSTANCE.getExpression_Location(),
                        ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationSource16x16.png")), //$NON-NLS-1$
                        Messages.QueryFieldToolEditPolicy_5, MapLocation.SRC),
                        new IFeatureToolDescriptor.ValuatedFeatureToolDescriptor(MapPackage.eINSTANCE.getExpression_Location(),
                        ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationWork16x16.png")), //$NON-NLS-1$
                        Messages.QueryFieldToolEditPolicy_7, MapLocation.WRK));
                // The tracker gets the handle and primary layers plus the trigger figure, and is
                // stored in tracker as well as returned.
                final MultiValuatedToolDragTracker localTracker = new MultiValuatedToolDragTracker(gep, (Layer) QueryFieldToolEditPolicy.this.getLayer(LayerConstants.HANDLE_LAYER),
                        (Layer) QueryFieldToolEditPolicy.this.getLayer(LayerConstants.PRIMARY_LAYER), triggerFigure, l);
                return tracker = localTracker;
            }


            @Override
            public boolean isEnabled() {
                List selectedObjects = QueryFieldToolEditPolicy.this.getHost().getViewer().getSelectedEditParts();
                // Every selected edit part must pass, and only then is the inherited check
                // consulted. For example, one query field together with a SerdeField inside an
                // Inliner disables the tool.
                for (Object o : selectedObjects) {
                    IGraphicalEditPart ep = (IGraphicalEditPart) o;
                    EObject semanticObject = ep.resolveSemanticElement();
                    if (semanticObject == null) {
                        return false;
                    }
                    if (semanticObject instanceof SerdeField) {
                        if (semanticObject.eContainer() instanceof Inliner) {
                            return false;
                        }
                    } else if (semanticObject.eContainingFeature() != MapPackage.eINSTANCE.getQuery_Field()) {
                        return false;
                    }
                }
                return super.isEnabled();
            }

        };

    }

    @Override
    public List<IToolDescriptor> getDescriptors() {
        // Runs only while the inherited descriptors field is null. The location tool is appended
        // to the list that super.getDescriptors returns, and the method returns the field.
        if (descriptors == null) {
            List<IToolDescriptor> descriptors = super.getDescriptors();

            EditPart ep = getHost();
            // Climbs the parents to an enclosing ContainerEditPart; without one an empty,
            // unmodifiable list is returned and no tools are offered.
            while (ep != null && !(ep instanceof ContainerEditPart)) {
                ep = ep.getParent();
            }
            if (ep == null) {
                return Collections.emptyList();
            }

            // Without a current set descriptor no location tool is added.
            SetDescriptor setdesc = findCurrentSetDescripor(getContainerEditPart());
            if (setdesc != null) {
                MapLocation location = findCurrentLocation();

                Image locationImage = null;
                if (location != null) {
                    // SRC and WRK are the only locations handled, and any other value raises
                    // IllegalArgumentException; a null location leaves the image null.
                    switch (location) {
                        case SRC: locationImage = ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationSource16x16.png")); break;
                        case WRK: locationImage = ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationWork16x16.png")); break;
                        default: throw new IllegalArgumentException("Unexpected"); //$NON-NLS-1$
                    }
                }

                IFeatureToolDescriptor.FeatureToolDescriptor toolDesc = createToolDescriptor4Location(locationImage);
                descriptors.add(toolDesc);
            }
        }
        return this.descriptors;
    }
}
