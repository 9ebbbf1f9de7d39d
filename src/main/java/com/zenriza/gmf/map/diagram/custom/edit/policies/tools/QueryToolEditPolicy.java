/*
 * Supplies the quick-edit tools for a query: one adds a set descriptor and one adds a query field.
 * getDescriptors builds both descriptors once and caches them. Each descriptor's createTracker
 * returns a boolean-feature drag tracker, and that tracker's getCurrentCommand builds the real
 * creation command when the tracker asks for it. It starts from the tracker's source edit part,
 * climbs the semantic model to the nearest IContainer, and issues a GMF CreateElementRequest in
 * that container's editing domain.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.commands.QueryFieldCreateCommand;
import com.zenriza.map.diagram.edit.commands.SetDescriptorCreateCommand;
import com.zenriza.map.diagram.providers.MapElementTypes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class QueryToolEditPolicy extends AbstractToolEditPolicy {
    /**
     * Role key string for this policy; nothing in this class reads it.
     */
    public final static String ROLE_QUERY_TOOL = "role.toolQuickEdit.query";
    
    /**
     * Cache of the tool descriptors: null until the first getDescriptors call fills it, then the
     * same list instance is returned every time.
     */
    List<IToolDescriptor> descriptors = null;
    
    @Override
    public List<IToolDescriptor> getDescriptors() {
        // Builds the list only on first use, so both descriptors and their anonymous subclasses
        // are created once per policy instance. Later calls return the cached list, including any
        // changes callers made to it.
        if (descriptors == null) {
            descriptors = new ArrayList<IToolDescriptor>();

            descriptors.add(new IFeatureToolDescriptor.FeatureToolDescriptor(
                                  MapPackage.eINSTANCE.
                                  getDatastore_SetDescriptor(),
                                  MapIconAPI.getEnableSetDescriptor16x16(), Messages.QueryToolEditPolicy_1) {
                    public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
                        // The tracker is kept in the descriptor's tracker field as well as
                        // returned, so each createTracker call replaces the tracker kept before.
                        return tracker = new IFeatureToolDescriptor.BooleanFeatureDragTracker(gep, this) {
                            protected Command getCurrentCommand() {
                                // walk up to the enclosing container
                                EObject container = ((IGraphicalEditPart)getSourceEditPart()).resolveSemanticElement();
                                // Starts with the element itself and stops at the first ancestor
                                // that is an IContainer. If the element is not a container but its
                                // parent is, one eContainer step reaches it; if the element is an
                                // IContainer, the loop does not run.
                                while (container != null && !(container instanceof IContainer)) {
                                    container = container.eContainer();
                                }
                                // An edit part with no semantic element, or a climb that reaches
                                // the top of the containment tree without finding a container,
                                // makes the drag do nothing.
                                if (container == null) { return UnexecutableCommand.INSTANCE; }
                                // The container is both the request's owner and the source of the
                                // editing domain, and the new SetDescriptor is attached through
                                // the set-descriptor feature.
                                CreateElementRequest createRequest =
                                    new CreateElementRequest(TransactionUtil.getEditingDomain(container),
                                                             container,
                                                             MapElementTypes.SetDescriptor_3007,
                                                             MapPackage.eINSTANCE.
                                                             getDatastore_SetDescriptor());
                                // Wrapped in an ICommandProxy so the GMF command can be returned
                                // where a GEF Command is expected.
                                return new ICommandProxy(new SetDescriptorCreateCommand(createRequest));
                            }
                        };
                    }
                });

            // Same steps as the set-descriptor tool, but creates a QueryField through the query
            // field feature and uses that element type's registered image as its icon.
            descriptors.add(new IFeatureToolDescriptor.FeatureToolDescriptor(
                                  MapPackage.eINSTANCE.getQuery_Field(), MapElementTypes.getImage(MapElementTypes.QueryField_3002), Messages.QueryToolEditPolicy_2) {
                    public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
                        return tracker = new IFeatureToolDescriptor.BooleanFeatureDragTracker(gep, this) {
                            protected Command getCurrentCommand() {
                                // walk up to the enclosing container
                                EObject container = ((IGraphicalEditPart)getSourceEditPart()).resolveSemanticElement();
                                while (container != null && !(container instanceof IContainer)) {
                                    container = container.eContainer();
                                }
                                if (container == null) { return UnexecutableCommand.INSTANCE; }
                                CreateElementRequest createRequest =
                                    new CreateElementRequest(TransactionUtil.getEditingDomain(container),
                                                             container,
                                                             MapElementTypes.QueryField_3002,
                                                             MapPackage.eINSTANCE.
                                                             getQuery_Field());
                                return new ICommandProxy(new QueryFieldCreateCommand(createRequest));
                            }
                        };
                    }
                });
        }
        return descriptors;
    }
    
}
