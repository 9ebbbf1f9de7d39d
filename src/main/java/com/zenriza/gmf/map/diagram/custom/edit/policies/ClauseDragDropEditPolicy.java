/*
 * Lets a field, variable or input parameter be dropped onto a clause node, appending a condition
 * on it to the clause's expression. While a drop is hovering and would succeed, the node is tinted
 * blue and made opaque; erasing the feedback restores the saved look. The drop builds a single
 * undoable set-value command on the clause's expression attribute, or an unexecutable command when
 * a field fails drop validation.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Clause;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.InputParameter;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Variable;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.ui.custom.out.services.IDropValidationService;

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
import org.eclipse.swt.graphics.Color;
import org.eclipse.ui.PlatformUI;

public class ClauseDragDropEditPolicy extends DiagramDragDropEditPolicy
{
	/**
	 * Non-null exactly while tint feedback is shown; it doubles as the flag that stops repeated
	 * feedback calls from overwriting the saved original color.
	 */
	private Color revertColor = null;

	private boolean opacity;

	@Override
	public void showTargetFeedback(Request request)
	{
		Command c = getCommand(request);
		if (c != null && c.canExecute() && revertColor == null)
		{
			revertColor = getHost().getFigure().getBackgroundColor();
			opacity = getHost().getFigure().isOpaque();
			getHost().getFigure().setBackgroundColor(MapDiagramEditorPlugin.getInstance().mixColors(ColorConstants.blue, revertColor));
			getHost().getFigure().setOpaque(true);
		}

	}

	@Override
	public void eraseTargetFeedback(Request request)
	{
		if (revertColor != null)
		{
			getHost().getFigure().setBackgroundColor(revertColor);
			getHost().getFigure().setOpaque(opacity);
			revertColor = null;
		}
	}

	public Command getDropObjectsCommand(DropObjectsRequest dropRequest)
	{
		return createViewAndElement((IGraphicalEditPart) getHost(), dropRequest);
	}

	/**
	 * Only the first dropped object is considered; unsupported objects or an empty request yield
	 * null, so no drop is offered.
	 */
	public Command createViewAndElement(IGraphicalEditPart selectedElement, DropObjectsRequest request)
	{
		if (request.getObjects() != null && request.getObjects().size() > 0)
		{
			Object dragObject = request.getObjects().get(0);

			if (dragObject instanceof ILogicalField || dragObject instanceof Variable || dragObject instanceof InputParameter)
			{
				Clause trgObject = (Clause) selectedElement.resolveSemanticElement();
				String oldValue = "";
				if (trgObject.getExpression() != null)
					oldValue = trgObject.getExpression();
				String addValue = "";
				if (dragObject instanceof ILogicalField)
				{
					addValue = ((ILogicalField) dragObject).getFullPath();
					IDropValidationService service = (IDropValidationService) PlatformUI.getWorkbench().getService(IDropValidationService.class);
					// Fields are accepted only when the drop validation service answers
					// JOIN_ALLOWED for this clause; any other result blocks the drop.
					if (service.validate((EObject) dragObject, trgObject, true) != IDropValidationService.DropResult.JOIN_ALLOWED)
					{
						return UnexecutableCommand.INSTANCE;
					}
				}
				else if (dragObject instanceof Variable)
				{
					Variable srcObject = (Variable) request.getObjects().get(0);
					// Variables and input parameters are inserted as placeholders of the form
					// %{alias}% or %{name}%, while fields use their full path.
					addValue = "%{" + srcObject.getAlias().toString() + "}%";
				}
				else if (dragObject instanceof InputParameter)
				{
					InputParameter srcObject = (InputParameter) request.getObjects().get(0);
					addValue = "%{" + srcObject.getName().toString() + "}%";
				}

				String newValue = addValue +" = 1";
				
				// An existing expression is kept and the new condition is ANDed on a new line; for
				// example "A = 1" plus variable x becomes "A = 1\nand %{x}% = 1".
				if(oldValue != null && !oldValue.isEmpty())
				{
					newValue = oldValue + "\nand "+addValue+" = 1";
				}
	
				SetRequest srJoin = new SetRequest(selectedElement.getEditingDomain(), trgObject, MapPackage.eINSTANCE.getClause_Expression(), newValue);
				SetValueCommand svc = new SetValueCommand(srJoin);

				CompoundCommand cmd = new CompoundCommand(Messages.ClauseDragDropEditPolicy_0);
				cmd.add(new ICommandProxy(svc));
				return cmd;
			}
		}
		return null;
	}
}
