/*
 * Handles drops of logical fields, variables and input parameters onto a filter clause by
 * appending a new condition to its expression. The drop builds a compound command wrapping a GMF
 * set of the clause's expression attribute. It returns an unexecutable command when a field is
 * dropped on a clause that is not a target filter, or on one whose containers cannot be linked.
 * While a drag hovers, the host figure is tinted toward blue only if that command can execute, and
 * erasing the feedback restores the saved background and opacity.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Clause;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.InputParameter;
import com.zenriza.map.MapPackage;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.Variable;
import com.zenriza.map.compute.validator.MappingValidator;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Policy to drop mapping source requests to filters.
 */
public class TargetFilterDragDropEditPolicy extends DiagramDragDropEditPolicy {
    @Override
    public void showTargetFeedback(Request request) {
        // Feedback appears only when the drop would be accepted; a null or unexecutable command
        // leaves the figure unchanged.
        Command c = getCommand(request);
        if (c != null && c.canExecute()) {
            // revertColor also serves as the "feedback shown" flag, so repeated hover events save
            // the original colour and opacity once rather than saving the already tinted colour.
            if (revertColor == null) {
                revertColor = getHost().getFigure().getBackgroundColor();
                opacity = getHost().getFigure().isOpaque();
                getHost().getFigure().setBackgroundColor(MapDiagramEditorPlugin.getInstance().mixColors(ColorConstants.blue, revertColor));
                getHost().getFigure().setOpaque(true);
            }
        }
    }

    @Override
    public void eraseTargetFeedback(Request request) {
        // With no saved colour there is nothing to restore, so erasing twice does nothing the
        // second time.
        if (revertColor != null) {
            getHost().getFigure().setBackgroundColor(revertColor);
            getHost().getFigure().setOpaque(opacity);
            // Clearing it lets the next showTargetFeedback save the figure's current state again.
            revertColor = null;
        }
    }

    @Override
    public Command getDropObjectsCommand(DropObjectsRequest dropRequest) {
        return createViewAndElement((IGraphicalEditPart) getHost(), dropRequest);
    }

    public Command createViewAndElement(IGraphicalEditPart selectedElement, DropObjectsRequest request) {
        Clause trgObject;
        // Only the first dropped object is used; an empty or missing object list yields null,
        // meaning no command.
        if (request.getObjects() != null && request.getObjects().size() > 0) {
            Object dragObject = request.getObjects().get(0);
            if (dragObject instanceof ILogicalField || dragObject instanceof Variable || dragObject instanceof InputParameter) {
                // The host's semantic element is cast to Clause, so any other element type fails
                // here.
                trgObject = (Clause) selectedElement.resolveSemanticElement();
                String oldValue = "";

                if (trgObject.getExpression() != null) {
                    oldValue = trgObject.getExpression();
                }

                String addValue = "";
                if (dragObject instanceof ILogicalField) {
                    addValue = ((ILogicalField) dragObject).getFullPath();
                    // Fields may only feed target filters, while variables and parameters may go
                    // into any clause.
                    if (!(trgObject instanceof TargetFilter)) {
                        return UnexecutableCommand.INSTANCE;
                    }
                    if (dragObject instanceof ILogicalField) {
                        IContainer srcContainer = (IContainer) ((EObject) dragObject).eContainer();
                        // The field's container and the filter's container must pass the mapping
                        // validator's link check, otherwise the drop is refused.
                        if (MappingValidator.INSTANCE.canCreateLink(srcContainer, trgObject.eContainer()).isError()) {
                            return UnexecutableCommand.INSTANCE;
                        }
                    } else if (!(dragObject instanceof Variable)) {
                        return UnexecutableCommand.INSTANCE;
                    }
                } else if (dragObject instanceof Variable) {
                    Variable srcObject = (Variable) request.getObjects().get(0);
                    // Variables and parameters are written in %{...}% form, so a variable with
                    // alias x gives %{x}%.
                    addValue = "%{" + srcObject.getAlias().toString() + "}%";
                } else if (dragObject instanceof InputParameter) {
                    InputParameter srcObject = (InputParameter) request.getObjects().get(0);
                    addValue = "%{" + srcObject.getName().toString() + "}%";
                }

                // Each new term becomes a "= 1" condition joined with "and": with old expression
                // "a = 2", dropping variable x gives "a = 2 and %{x}% = 1", and with an empty
                // expression it gives just "%{x}% = 1".
                String newValue = addValue + " = 1";
                if (oldValue != null && !oldValue.isEmpty()) {
                    newValue = oldValue + " and " + addValue + " = 1";
                }

                // The change goes through a SetRequest so that it runs as an undoable command in
                // the host's editing domain.
                SetRequest srJoin = new SetRequest(selectedElement.getEditingDomain(), trgObject, MapPackage.eINSTANCE.getClause_Expression(),
                    newValue);
                SetValueCommand svc = new SetValueCommand(srJoin);

                CompoundCommand cmd = new CompoundCommand(Messages.TargetFilterDragDropEditPolicy_9);
                cmd.add(new ICommandProxy(svc));
                return cmd;
            }
        }
        return null;
    }
}
