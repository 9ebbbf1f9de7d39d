/*
 * Adapts the clause quick-edit tools inherited from ClauseEditPolicy for a target filter. It adds
 * a tool that sets the clause location to the target and puts an enable-toggle tool at the head of
 * the list. The location tool is enabled according to a template capability looked up from the
 * clause's map. When that lookup fails, it falls back to the default enablement.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.edit.provider.custom.MapEditUtil;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.IContainer;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Template;
import com.zenriza.map.util.TemplateCapabilityHelper;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.gef.DragTracker;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;

public class TargetFilterEditPolicy extends ClauseEditPolicy {

    @Override
    public List<IToolDescriptor> getDescriptors() {
        if (descriptors == null) {
            // descriptors is the superclass's cache, and this call is relied on to create and fill
            // it; the changes below run only that first time.
            super.getDescriptors();
            
            // Appended at the end of the inherited list, so the removal of index 0 below does not
            // affect it.
            descriptors.add(new IFeatureToolDescriptor.ValuatedFeatureToolDescriptor(
                                  MapPackage.eINSTANCE.getClause_Location(),
                                  ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationTarget16x16.png")),
                                  Messages.ClauseEditPolicy_2, JoinLocation.TRG) {
                    public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
                        return new IFeatureToolDescriptor.ValuatedFeatureDragTracker(gep, this);
                    }
                    
                    @Override
                    public boolean isEnabled() {
                        try {
                            EObject model = ((GraphicalEditPart)TargetFilterEditPolicy.this.getHost()).resolveSemanticElement();
                            
                            // The clause's container is taken as the IContainer, and that
                            // container's container as the Map. A model of any other shape throws
                            // and lands in the catch, which returns the default enablement.
                            Map map = ((Map)model.eContainer().eContainer());
                            
                            Template integrationTpl = map.getIntegrationTemplate((IContainer)model.eContainer());
                            
                            // Asks the integration template whether it supports the targetFilter
                            // entry under template-feature-support, passing false as the last
                            // argument.
                            return TemplateCapabilityHelper.supportCapability(integrationTpl,
                                "template-feature-support",
                                            "targetFilter",
                                            false 
                                           ); 
                        }
                        catch (Exception e) {
                            return super.isEnabled();
                        }
                    }
                    
                });
            // Drops the first inherited descriptor and inserts the enable-toggle tool at index 0
            // in its place, so the list keeps the length it had before the removal.
            descriptors.remove(0);
            
            descriptors.add(0, new IFeatureToolDescriptor.FeatureToolDescriptor(
                                     MapPackage.eINSTANCE.getClause_Enable(),
                                     MapIconAPI.getImage("full/obj16x16/MappingTableCheck16x16.png"),
                                     Messages.FilterEditPolicy_1) {
                                    public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
                                        return tracker = new IFeatureToolDescriptor.BooleanFeatureDragTracker(gep, this);
                                    }});
        }
        return descriptors;
    }

}
