/*
 * Abstract diagram action that asks a selected container's edit part for a command that removes
 * containers from a dataset; subclasses supply the direction through isFromLeftToRight.
 * RemoveFromDataSetRequest carries the direction, a list of selected edit parts and an optional
 * Join. getCommand collects every ContainerEditPart in the selection and sends one request with a
 * null join to the first of them. That edit part's policies therefore decide what command is
 * produced.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Join;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.ui.IWorkbenchPart;

public abstract class RemoveContainerFromDataSet extends DiagramAction {

	public static final String ID = "removeContainerFromDataSet";

	/**
	 * Both directions share the request type "datSet.removance" and differ only in the flag. The
	 * join may be null, as it is when sent from getCommand here.
	 */
	public static class RemoveFromDataSetRequest extends Request { 
		
		private List selectedObject;
		private Join join;
		private boolean fromLeftToRight; 
		
		public RemoveFromDataSetRequest(boolean fromLeftToRight) {
			super("datSet.removance");
			this.fromLeftToRight = fromLeftToRight;
		}
		
		public void setSelectedObject(Join origin, List l)  {
			this.selectedObject = l;
			this.join = origin;
		}
		
		public Join getJoin() { 
			return join;
		}
		
		public List getSelectedObject() {
			return selectedObject;
		}
		
		public boolean isFromLeftToRight() {
			return fromLeftToRight;
		}
				
	};	

	protected RemoveContainerFromDataSet(IWorkbenchPart workbenchpart) {
		super(workbenchpart);
	}

	
	@Override
	public void init() {
		super.init();
		setId(ID);
		setText(Messages.RemoveContainerFromDataSet_1);
	}

	protected Request createTargetRequest() {
		return new RemoveFromDataSetRequest(isFromLeftToRight());
	}
	
	
	protected boolean isSelectionListener() {
		return true;
	}

	/**
	 * Unlike the request from createTargetRequest, the request built here has its selected list
	 * filled. A selection without any ContainerEditPart yields an unexecutable command.
	 */
	protected Command getCommand(Request request) {
		
		List operationSet = getOperationSet();
		
		if (operationSet.isEmpty())
			return UnexecutableCommand.INSTANCE;
		
		Iterator editParts = operationSet.iterator();
		EditPart trgEp = null;
		List l = new ArrayList();		
		
		while (editParts.hasNext()) {

			EditPart editPart = (EditPart) editParts.next();

			if (!(editPart instanceof ContainerEditPart))
				continue;
			if (trgEp == null)
				trgEp = editPart;
				
			l.add(editPart);

		}	
		
		if(trgEp != null && !l.isEmpty()) {
			
			RemoveFromDataSetRequest r = new RemoveFromDataSetRequest(isFromLeftToRight());
			r.setSelectedObject(null, l);
			return trgEp.getCommand(r);

		}
		
		return UnexecutableCommand.INSTANCE;
	}

	
	protected abstract boolean isFromLeftToRight();
	
}
