/*
 * Acts on a selected join to remove the container on one side of it from a dataset; the side is
 * chosen by the isLeft flag given at construction. refresh labels the action with an alias taken
 * from the first selected join. For inheritance joins, refresh also checks the action when one
 * side's dataset already lists the other side's dataset among its parents. getCommand either sends
 * a RemoveFromDataSetRequest carrying the join to the target of a joinLink connection, or asks the
 * join's inheritance link for a flipLink command.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.gmf.map.diagram.custom.edit.parts.InheritanceLinkEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LinkEditPart;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Join;
import com.zenriza.map.diagram.edit.parts.JoinEditPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.ui.IWorkbenchPart;

public class RemoveJoinLeftFromDatasetAction extends RemoveContainerFromDataSet {

	/**
	 * Chooses the join side, which drives the action id, the label, and the container compared in
	 * getCommand.
	 */
	private boolean isLeft = true;
	
	public static final String LEFT_ID = "removeJoinLeftContainerFromDataSet";
	public static final String RIGHT_ID = "removeJoinRightContainerFromDataSet";
	
	public RemoveJoinLeftFromDatasetAction(IWorkbenchPart workbenchpart, boolean isLeft) {
		super(workbenchpart);
		this.isLeft = isLeft;
	}

	
	private static final String baseText = Messages.RemoveJoinLeftFromDatasetAction_2;
	private static final String baseEndText = Messages.RemoveJoinLeftFromDatasetAction_3;
	
	@Override
	public int getStyle() {		
		return 8;
	}

	
	@Override
	public void init() {
		super.init();
		if(isLeft)
			setId(LEFT_ID);
		else 
			setId(RIGHT_ID);
		
		setText(baseText  );
		// The action is enabled directly at init, before any refresh.
		super.setEnabled(true);
	}

	@Override
	public void refresh() {
		super.refresh();

		List operationSet = getOperationSet();
		Iterator editParts = operationSet.iterator();

		while (editParts.hasNext()) {

			EditPart editPart = (EditPart) editParts.next();

			if (!(editPart instanceof JoinEditPart))
				continue;

			Join j = (Join) ((IGraphicalEditPart) editPart).resolveSemanticElement();

			// For ordinary joins, a left action whose join has no left container falls through to
			// the right alias. The action is never checked in this case.
			if (!j.isInheritance()) {
				if (isLeft && j.getLeft() != null)
					setText(baseText + j.getLeft().getAlias() + baseEndText);
				else if (j.getRight() != null)
					setText(baseText + j.getRight().getAlias() + baseEndText);
				setChecked(false);
			} else {
				// For inheritance joins the sides swap: the left action shows the right alias and
				// is checked when the right dataset's parents contain the left dataset.
				if (isLeft && j.getRight() != null) {
					setText(baseText + j.getRight().getAlias() + baseEndText);
					setChecked(j.getLeft() != null && j.getRight().getDataset().getParent().contains(j.getLeft().getDataset()));
				} else if(j.getLeft() != null) {
					setText(baseText + j.getLeft().getAlias() + baseEndText);
					setChecked(j.getRight() != null && j.getLeft().getDataset().getParent().contains(j.getRight().getDataset()));
				}
			}
			// Only the first JoinEditPart in the selection affects the label and the checked
			// state.
			break;
		}
	}

	public void setEnabled(boolean enabled) {

		super.setEnabled(enabled);
	}

	
	@Override
	protected List getTargetEditParts(EditPart editPart) {
		List l = new ArrayList();
		if(editPart instanceof JoinEditPart)
			l.add(editPart);
		return l;
	}
	
	@Override
	protected org.eclipse.gef.commands.Command getCommand(Request request) {
		
		List operationSet = getOperationSet();
		
		if (operationSet.isEmpty())
			return UnexecutableCommand.INSTANCE;
		
		Iterator editParts = operationSet.iterator();
		EditPart trgEp = null;
		
		b1: while (editParts.hasNext()) {

			EditPart editPart = (EditPart) editParts.next();

			if (!(editPart instanceof JoinEditPart))
				continue;
			
			JoinEditPart jep = (JoinEditPart) editPart;
			
			Join j = (Join)  jep.resolveSemanticElement();

			// This path applies only to non-inheritance joins with exactly two involved
			// containers.
			if(j.getInvolvedContainers().size() == 2 && !j.isInheritance()) {
				ConnectionEditPart lep = null;
				for (Object o : jep.getSourceConnections()) {

					// A joinLink is kept only if its target resolves to the join's container on
					// the chosen side, and later links are then skipped. If no link matches, trgEp
					// still holds the target of the last joinLink examined.
					if (o instanceof LinkEditPart && "joinLink".equals(((LinkEditPart) o).getNotationView().getType()) && 
							lep == null) { 
						lep = (ConnectionEditPart)o;												
						trgEp = lep.getTarget();
						EObject container = ((IGraphicalEditPart) trgEp).resolveSemanticElement();
						if(isLeft) {
							if(container != j.getLeft()) {
								lep = null;
							}
						} else if(container != j.getRight()) {
								lep = null;
						}
					}									
				}
				
				
				if(trgEp != null) {					
					RemoveFromDataSetRequest r = new RemoveFromDataSetRequest(isLeft);
					r.setSelectedObject(j, Collections.singletonList(trgEp));
					return trgEp.getCommand(r);
				}
				
			} else if (j.isInheritance()) {
				// Only the first InheritanceLinkEditPart is examined, since every branch inside
				// returns. A target on the wrong side gives an unexecutable command; otherwise the
				// link's flipLink command is returned.
				for(Object o : jep.getSourceConnections()) { 					
					if(o instanceof InheritanceLinkEditPart) {						
						ConnectionEditPart lep = (ConnectionEditPart)o;						
						trgEp = lep.getTarget();
						EObject container = ((IGraphicalEditPart) trgEp).resolveSemanticElement();
						if(isLeft) { 
							if(container != j.getLeft()) {								
								return UnexecutableCommand.INSTANCE;
							}
						} else if(container != j.getRight()) { 
							return UnexecutableCommand.INSTANCE;
						}
						return ((InheritanceLinkEditPart)o).getCommand(new Request("com.zenriza.gmf.map.diagram.custom.edit.policies.InheritanceConnectionEditPolicy.flipLink"));
					}
				}
								
			}
			
			
		}	
		
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * The base class uses this to build its request, so both its requests match the side chosen
	 * here.
	 */
	@Override
	protected boolean isFromLeftToRight() {
		return isLeft;
	}

	

}
