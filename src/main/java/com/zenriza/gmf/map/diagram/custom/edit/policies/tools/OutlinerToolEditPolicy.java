/*
 * Offers one tool above an outliner that adds a new field to it. getDescriptors builds the single
 * descriptor on the first call and reuses the list. The tool's drag tracker builds its command
 * when asked: it walks up from the source edit part's element to the nearest IContainer and wraps
 * a SerdeFieldCreateCommand creating an OutlinerField in the outliner field feature.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.commands.SerdeFieldCreateCommand;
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

/**
 * This class supports the creation of serdeFields in the host outliner
 */
public class OutlinerToolEditPolicy extends AbstractToolEditPolicy {
    public static final String ROLE_QUERY_TOOL = "role.toolQuickEdit.outliner"; //$NON-NLS-1$

    /**
     * Null until the first getDescriptors call, which fills it.
     */
    List<IToolDescriptor> descriptors = null;

    @Override
    public List<IToolDescriptor> getDescriptors() {
        if (this.descriptors == null) {
            this.descriptors = new ArrayList<IToolDescriptor>();
            descriptors.add(new IFeatureToolDescriptor.FeatureToolDescriptor(MapPackage.eINSTANCE.getOutliner_Field(), MapElementTypes.getImage(MapElementTypes.QueryField_3002),
                    Messages.QueryToolEditPolicy_2) {
                @Override
                public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
                    // The new tracker is also kept in the descriptor's tracker field.
                    return tracker = new IFeatureToolDescriptor.BooleanFeatureDragTracker(gep, this) {

                        @Override
                        protected Command getCurrentCommand() {
                            EObject container = (EObject) ((IGraphicalEditPart) getSourceEditPart()).resolveSemanticElement();
                            // Climbs the containment chain from the clicked element; with no
                            // IContainer ancestor the command is unexecutable, so the gesture does
                            // nothing.
                            while (container != null && !(container instanceof IContainer)) {
                                container = container.eContainer();
                            }
                            if (container == null) {
                                return UnexecutableCommand.INSTANCE;
                            }

                            // The editing domain is taken from the container, so creation runs in
                            // the domain that owns it.
                            CreateElementRequest createRequest = new CreateElementRequest(TransactionUtil.getEditingDomain(container), container,
                                    MapElementTypes.OutlinerField_3009, MapPackage.eINSTANCE.getOutliner_Field());
                            return new ICommandProxy(new SerdeFieldCreateCommand(createRequest));
                        }
                    };
                }
            });

        }
        return descriptors;
    }

}
