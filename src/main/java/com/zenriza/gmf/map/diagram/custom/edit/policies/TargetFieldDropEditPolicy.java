package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.actions.AutomaticMap;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.util.ActiveSetDescriptorHelper;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Inliner;
import com.zenriza.map.InputParameter;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.Variable;
import com.zenriza.map.diagram.edit.commands.SetDescriptorCreateCommand;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.ui.custom.out.services.IDropValidationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.ui.PlatformUI;

public class TargetFieldDropEditPolicy extends FieldDragDropEditPolicy {
    private static final String REQ_EXPRESSION_MAPPING = "request.expression.mapping";
    private static final String EXT_EXPRESSION = "request.expression";
    private static final String EXT_TRGFIELD = "request.targetField";
    private static final String EXT_EXPRESSION_VALUE = "request.expression.expression";
    private static final String EXT_SETDESCRIPTOR = "request.setDescriptor";
    private static final String EXT_DROPEDOBJECT = "request.dropedObject";


    public static final String TARGET_DRAG_DROP_ROLE = "targetFieldDrop.role";

    /**
     * @generated NOT
     */
    protected SetDescriptor getCurrentSetDescriptor() {
        return ActiveSetDescriptorHelper.getActiveSetDescriptor((LogicalFieldEditPart) getHost());
    }

    @Override
    public Command getDropObjectsCommand(DropObjectsRequest dropRequest) {

        if (dropRequest.getObjects() != null && !dropRequest.getObjects().isEmpty()) {
            if (dropRequest.getObjects().get(0) instanceof Variable || dropRequest.getObjects().get(0) instanceof InputParameter) {
                dropRequest.getExtendedData().put("request.dropType", IDropValidationService.DropResult.MAP_ALLOWED);
                eraseTargetFeedback(dropRequest);
                showTargetFeedback(dropRequest);

                return createMappingCommand(dropRequest);
            }
        }

        return super.getDropObjectsCommand(dropRequest);

    }

    protected Request createMappingRequest(final ILogicalField trgObject, final Object dragObject, SetDescriptor currentSetDescriptor) {
        Expression expression = null;

        // check mapping
        Iterator<Expression> iterator = trgObject.getExpression().iterator();
        while (iterator.hasNext()) {
            Expression e = iterator.next();
            if (e.getSetDescriptorRef() == currentSetDescriptor) {
                expression = e;
                break;
            }
        }
        String oldValue = null;
        if (expression != null) {
            oldValue = expression.getExpression();
        }

        String addValue = "";
        if (dragObject instanceof ILogicalField) {
            addValue = ((ILogicalField) dragObject).getFullPath();
        } else if (dragObject instanceof Variable) {
            Variable srcVariable = (Variable) dragObject;
            addValue = "%{" + srcVariable.getAlias().toString() + "}%";
        } else if (dragObject instanceof InputParameter) {
            InputParameter srcParameter = (InputParameter) dragObject;
            addValue = "%{" + srcParameter.getName().toString() + "}%";
        }

        String newValue = null;
        if (oldValue != null && !oldValue.trim().equals("")) {
            newValue = oldValue + " + " + addValue;
        } else {
            newValue = addValue;
        }

        Request mappingRequest = new Request(REQ_EXPRESSION_MAPPING);
        mappingRequest.getExtendedData().put(EXT_EXPRESSION, expression);
        mappingRequest.getExtendedData().put(EXT_TRGFIELD, trgObject);
        mappingRequest.getExtendedData().put(EXT_DROPEDOBJECT, dragObject);
        mappingRequest.getExtendedData().put(EXT_SETDESCRIPTOR, currentSetDescriptor);
        mappingRequest.getExtendedData().put(EXT_EXPRESSION_VALUE, newValue);

        return mappingRequest;
    }

    private Command getMappingCommand(Object dragObject, SetDescriptor currentSetDescriptor, boolean isAuto) {

        final ILogicalField trgObject = (ILogicalField) getHostObject();
        Request mappingRequest = createMappingRequest(trgObject, dragObject, currentSetDescriptor);

        if (isAuto) {
            if (dragObject instanceof ILogicalField) {
                boolean mapped = false;
                // check mapped
                for (ILogicalField f : ((IContainer) trgObject.eContainer()).getLogicalField()) {
                    Expression exp = f.getExpression(currentSetDescriptor);
                    if (exp != null) {
                        for (RSourceItem i : ((RExpression) exp.getMapReference()).getSourceRef()) {
                            if (i instanceof RLogicalField) {
                                ILogicalField lcoalField = (ILogicalField) i.getDataModel();
                                if (lcoalField.eContainer() == ((ILogicalField) dragObject).eContainer()) {
                                    mapped = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // run automapping command in case the target is not mapped
                if (!mapped) {
                    CompoundCommand cc = new CompoundCommand();
                    cc.add(getCommand(mappingRequest));
                    cc.add(new ICommandProxy(new AutomaticMap.AutomappingCommand(Collections.singletonList(currentSetDescriptor),
                        this.getHost().getViewer().getEditDomain(), (IContainer) ((ILogicalField) dragObject).eContainer(), (IContainer) trgObject
                            .eContainer(), (dragObject instanceof ILogicalField) ? (ILogicalField) dragObject : null)));

                    return cc;
                }
            }
        }

        return getCommand(mappingRequest);
    }


    @Override
    public boolean understandsRequest(Request request) {
        if (REQ_EXPRESSION_MAPPING.equals(request.getType())) {
            return true;
        }
        return super.understandsRequest(request);

    }

    /**
     * @generated NOT
     */
    @Override
    public Command getCommand(Request request) {
        if (REQ_EXPRESSION_MAPPING.equals(request.getType())) {
            return createMappingExpressionCommand(request);
        } else {
            return super.getCommand(request);
        }

    }

    /**
     * @generated NOT
     */
    protected Command createMappingExpressionCommand(Request req) {
        CompoundCommand cc = new CompoundCommand();

        cc.add(new ICommandProxy(new AbstractTransactionalCommand(TransactionUtil.getEditingDomain(req.getExtendedData().get(EXT_TRGFIELD)), //
            Messages.TargetFieldDropEditPolicy_15, null) {
            @Override
            protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                Expression expression = (Expression) req.getExtendedData().get(EXT_EXPRESSION);
                ILogicalField trgObject = (ILogicalField) req.getExtendedData().get(EXT_TRGFIELD);
                String newValue = (String) req.getExtendedData().get(EXT_EXPRESSION_VALUE);
                SetDescriptor currentSetDescriptor = (SetDescriptor) req.getExtendedData().get(EXT_SETDESCRIPTOR);
                if (currentSetDescriptor == null) {
                    if (((IContainer) trgObject.eContainer()).getSetDescriptor().size() == 1) {
                        currentSetDescriptor = ((IContainer) trgObject.eContainer()).getSetDescriptor().get(0);
                        req.getExtendedData().put(EXT_SETDESCRIPTOR, currentSetDescriptor);
                    } else {
                        throw new ExecutionException(Messages.TargetFieldDropEditPolicy_16);
                    }
                }

                if (expression == null) {
                    expression = trgObject.getExpression(currentSetDescriptor);
                    if (expression == null) {
                        expression = MapFactory.eINSTANCE.createExpression();
                        if (trgObject.eContainer() instanceof Inliner) {
                            expression.setLocation(MapLocation.WRK);
                        }

                        expression.setSetDescriptorRef(currentSetDescriptor);
                        trgObject.getExpression().add(expression);
                    }

                }
                expression.setExpression(newValue);
                getHost().getViewer().getControl().getDisplay().asyncExec(() -> ((IGraphicalEditPart) getHost()).refresh());

                return CommandResult.newOKCommandResult(expression);
            }
        }));

        return cc;
    }

    /**
     * @generated NOT
     */
    @Override
    protected Command createMappingCommand(DropObjectsRequest request) {
        CompoundCommand cc = new CompoundCommand();
        Object dragObject = request.getObjects().get(0);
        ILogicalField field = (ILogicalField) getHostObject();
        if ((field instanceof Field) && !fieldCanBeTarget((Field) field)) {
            return UnexecutableCommand.INSTANCE;
        }
        CmdKind cmdKind = (CmdKind) request.getExtendedData().get("dropRequest.commandKind");
        // Field was dropped onto the named source container
        if (getCurrentSetDescriptor() != null) {
            cc.add(getMappingCommand(dragObject, getCurrentSetDescriptor(), cmdKind == CmdKind.MAP_AUTO));
        } else {
            // Field was dropped on table, view, paramSet, sql query or 'set
            // descriptor'
            IContainer container = (IContainer) field.eContainer();
            if (container.getSetDescriptor().isEmpty()) {
                // create default set descriptor
                CreateElementRequest r = null;
                if (container instanceof Datastore) {
                    r = new CreateElementRequest(TransactionUtil.getEditingDomain(container), container, MapElementTypes.SetDescriptor_3001,
                        MapPackage.eINSTANCE.getDatastore_SetDescriptor());
                    cc.add(new ICommandProxy(new SetDescriptorCreateCommand(r)));
                } else {
                    r = new CreateElementRequest(TransactionUtil.getEditingDomain(container), container, MapElementTypes.SetDescriptor_3007,
                        MapPackage.eINSTANCE.getQuery_SetDescriptor());
                    cc.add(new ICommandProxy(new SetDescriptorCreateCommand(r)));
                }
                // create mapping
                cc.add(getMappingCommand(dragObject, (SetDescriptor) r.getNewElement(), cmdKind == CmdKind.MAP_AUTO));

            } else if (container.getSetDescriptor().size() == 1) {
                cc.add(getMappingCommand(dragObject, container.getSetDescriptor().get(0), cmdKind == CmdKind.MAP_AUTO));
            }
        }

        return cc.isEmpty() ? null : cc;
    }

    @Override    
    protected Command getDragCommand(ChangeBoundsRequest request) {
        showSourceFeedback(request);
        return super.getDragCommand(request);
    }

    private Command sourceFeedbackCommand = null;

    @Override
    public void eraseSourceFeedback(Request request) {
        if (request instanceof ChangeBoundsRequest) {
            if (sourceFeedbackCommand != null && sourceFeedbackCommand.canUndo()) {
                sourceFeedbackCommand.undo();
                sourceFeedbackCommand = null;
            }
        }

        super.eraseSourceFeedback(request);
    }

    @Override
    public void showSourceFeedback(Request request) {
        if (request instanceof ChangeBoundsRequest) {

            if (sourceFeedbackCommand == null) {
                
                final IContainer c = ((IContainer) getHostObject().eContainer());
                Map map = (Map) c.eContainer();
                MappingHighlightingEditPolicy policy = (MappingHighlightingEditPolicy) ((IGraphicalEditPart) getHost()).findEditPart(getHost().getRoot(),
                    map).getEditPolicy("hightlightMappingRole");
                IContainer highlightenContainer = policy == null ? null : policy.getSelectedTargetContainer();

                IDropValidationService service = (IDropValidationService) PlatformUI.getWorkbench().getService(IDropValidationService.class);
                if (service!=null) {
                    List<IContainer> l = new ArrayList<>();
                    HashMap<IContainer, IDropValidationService.DropResult> m = new HashMap<>();
                    for (IContainer t : map.getContainer()) {
                        if (t != c) {
                            IDropValidationService.DropResult res = service.validate(c, t, true);
                            if (res == IDropValidationService.DropResult.NONE) {
                                l.add(t);
                            } else {
                                m.put(t, res);
                            }
                        }
                    }

                    if (!l.isEmpty() || !m.isEmpty()) {
                        EditPart mapPart = ((IGraphicalEditPart) getHost()).findEditPart(getHost().getRoot(), map);
                        CompoundCommand cc = new CompoundCommand();
                        cc.add(mapPart.getCommand(new DragBlenderEditPolicy.BlendRequest(l, true)));
                        for (java.util.Map.Entry<IContainer, IDropValidationService.DropResult> e : m.entrySet()) {
                            if (highlightenContainer != null && !policy.isDataSetVisible(e.getKey().getDataset())) {
                                continue;
                            }
                            cc.add(mapPart.getCommand(new DragBlenderEditPolicy.BorderRequest(e.getKey(), e.getValue())));
                        }
                        if (cc != null && cc.canExecute()) {
                            sourceFeedbackCommand = cc;
                            cc.execute();
                        }
                    }                    
                }

            }
        }
        super.showSourceFeedback(request);
    }    
}
