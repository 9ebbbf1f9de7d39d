package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.ComputedField;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Variable;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.ui.custom.out.services.IDropValidationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.PlatformUI;

/**
 * This policy extends the standard GMF DiagramDragDropEditPolicy to add dropped logical fields
 * and variables to the formula of a computed field.
 */
public class ComputedFieldDropEditPolicy extends DiagramDragDropEditPolicy
{   
    /**
     * Shows the effect of the drop operation, i.e. the target is highlighted using blue color.
     */
    public void showTargetFeedback(Request request)
    {
        // The drop command is rebuilt on every feedback call; there is no highlight when the drop
        // would be refused or not handled.
        Command c = getCommand(request);
        if (c != null && c.canExecute())
        {
            // A non-null revertColor means the highlight is already on. The original colour is
            // captured only once, so repeated calls never save the blended colour as the original.
            if (revertColor == null)
            {
                revertColor = getHost().getFigure().getBackgroundColor();
                opacity = getHost().getFigure().isOpaque();
                getHost().getFigure().setBackgroundColor(
                        MapDiagramEditorPlugin.getInstance().mixColors(ColorConstants.blue, revertColor));
                getHost().getFigure().setOpaque(true);
            }
        }
    }

    /**
     * Removes the hightlight introduced in @showTargetFeedback.
     */
    public void eraseTargetFeedback(Request request)
    {
        if (revertColor != null)
        {
            getHost().getFigure().setBackgroundColor(revertColor);
            getHost().getFigure().setOpaque(opacity);
            // Reset so that the next showTargetFeedback captures the current colour again.
            revertColor = null;
        }
    }

    /**
     * Creates the drop command.
     */
    public Command getDropObjectsCommand(DropObjectsRequest dropRequest)
    {
        return createViewAndElement((IGraphicalEditPart)this.getHost(), dropRequest);
    }

    /**
     * Delegates to the superclass.
     */
    public Command getCommand(Request request)
    {
        return super.getCommand(request);
    }

    /**
     * Creates the command that appends the dragged logical field or variable to the formula of the
     * dropped ComputedField object.
     *
     * @param selectedElement The box to which the dragged element is mapped to.
     * @param request         The holder for the dragged objects.
     * @return returns the command updating the formula
     */
    public Command createViewAndElement(IGraphicalEditPart selectedElement,
            DropObjectsRequest request)
    {
        // Returning null means the drop is not handled by this policy.
        if (request.getObjects() == null || request.getObjects().size() == 0)
            return null;

        // Only the first dragged object is used; the others are ignored.
        Object dragObject = request.getObjects().get(0);
        //-If an object which could be added in the formula is droped on the box then build the relation.
    	if (!(dragObject instanceof ILogicalField || dragObject instanceof Variable))
            return null;
    	
    	// The host's semantic element must be a ComputedField, or this cast fails.
    	ComputedField trgObject = (ComputedField) selectedElement.resolveSemanticElement();
    	String oldValue = "";
    	if(trgObject.getFormula() != null){
    		oldValue = trgObject.getFormula();
    	}
    	
    	
    	String addValue = "";
    	
    	//-A logical field is only added if the mapping is allowed.
    	if (dragObject instanceof ILogicalField) {
    		addValue = ((ILogicalField)dragObject).getFullPath();
    		IDropValidationService service = (IDropValidationService) PlatformUI.getWorkbench()
    				.getService(IDropValidationService.class);
    		IDropValidationService.DropResult result = service.validate((EObject)dragObject, trgObject, true);
    		// A refused mapping returns UnexecutableCommand rather than null, so the drop is
    		// explicitly blocked and showTargetFeedback shows no highlight.
    		if (result != IDropValidationService.DropResult.MAP_ALLOWED)
    			return UnexecutableCommand.INSTANCE;
        } else if (dragObject instanceof Variable) {
        	Variable srcObject = (Variable) request.getObjects().get(0);
        	// A variable is inserted by alias; alias "rate" gives "%{rate}%".
        	addValue = "%{"+srcObject.getAlias().toString()+"}%";
        }
    	
    	String newValue = addValue;
    	
    	// A blank formula is replaced and anything else gets " + " and the new term. For example,
    	// "a" becomes "a + %{rate}%", and "  " becomes "%{rate}%".
    	if(!(oldValue == null || oldValue.trim().isEmpty())){
    		newValue = oldValue + " + "+addValue;
    	}
 
        SetRequest srJoin = new SetRequest(selectedElement.getEditingDomain(),
				trgObject,
				MapPackage.eINSTANCE.getComputedField_Formula(),
				newValue);
		SetValueCommand svc = new SetValueCommand(srJoin);

        CompoundCommand cmd = new CompoundCommand(Messages.ComputedFieldDropEditPolicy_5);
        // Wraps the EMF set command so it can run on the GEF command stack.
        cmd.add(new ICommandProxy(svc));
        return cmd;
    }


    /**
     * Holds the executed highlight command so eraseSourceFeedback can undo it; null means no
     * highlight is active.
     */
    private Command sourceFeedbackCommand = null;

    @Override
    public void eraseSourceFeedback(Request request)
    {
        if (request instanceof ChangeBoundsRequest)
        {
            // After the undo the field is cleared, so the next drag builds a new highlight.
            if (sourceFeedbackCommand != null && sourceFeedbackCommand.canUndo())
            {
                sourceFeedbackCommand.undo();
                sourceFeedbackCommand = null;
            }
        }
        super.eraseSourceFeedback(request);
    }

    @Override
    public void showSourceFeedback(Request request)
    {
        if (request instanceof ChangeBoundsRequest)
        {
            //-I create a compound command that contains multiple other command, 
            //-that will highlight the blendable container and containers on request.
            if (sourceFeedbackCommand == null)
            {
                // The host's semantic object sits in an IContainer, which must sit directly in a
                // Map.
                IContainer c = (IContainer) getHostObject().eContainer();
                Map map = (Map) c.eContainer();

                MappingHighlightingEditPolicy policy = (MappingHighlightingEditPolicy)
                        ((IGraphicalEditPart)getHost()).findEditPart(getHost().getRoot(), map).getEditPolicy("hightlightMappingRole");
                // Without the highlighting policy no target container is taken as selected, and
                // the dataset filter below is skipped.
                IContainer highlightenContainer = policy == null ? null : policy.getSelectedTargetContainer();

                IDropValidationService service = (IDropValidationService) PlatformUI.getWorkbench()
                        .getService(IDropValidationService.class);
                if (service != null)
                {
                    List<IContainer> l = new ArrayList<IContainer>();
                    HashMap<IContainer, IDropValidationService.DropResult> m = new HashMap<IContainer, IDropValidationService.DropResult>();
                    for (IContainer t : map.getContainer())
                    {
                        // The dragged container's own container is never highlighted.
                        if (t != c)
                        {
                            //-I validate each two pairs of containers.
                            //-The source is the container that holds the data and drop target that will be highlighten.
                            //-For combination where NONE is return highlight with the blendable color.
                            IDropValidationService.DropResult res = service.validate(c, t, true);
                            // A NONE result puts the container in the blend group; every other
                            // result gets a border drawn for that result.
                            if (res == IDropValidationService.DropResult.NONE) 
                            {
                                l.add(t);
                            } 
                            else 
                            {
                                m.put(t, res);
                            }
                        }
                    }
                    if (!l.isEmpty() || !m.isEmpty())
                    {
                        EditPart mapPart = ((IGraphicalEditPart)getHost()).findEditPart(getHost().getRoot(), map);

                        CompoundCommand cc = new CompoundCommand();
                        //-First add all the containers that should be highlighten with the blendable color.
                        cc.add(mapPart.getCommand(new DragBlenderEditPolicy.BlendRequest(l, true)));
                        //-Then the rest of containers
                        for (IContainer k : m.keySet())
                        {
                            //-The containers on which datasets are not visible should not be highlighted.
                            if (highlightenContainer != null
                                    && !policy.isDataSetVisible(k.getDataset()))
                                continue;

                            // This is reached only when no target container is selected or the
                            // dataset of k is visible.
                            cc.add(mapPart.getCommand(new DragBlenderEditPolicy.BorderRequest(k, m .get(k))));
                        }
                        // The command is kept only if it was executed, so a failed build is
                        // retried on the next feedback call.
                        if (cc != null && cc.canExecute())
                        {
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
