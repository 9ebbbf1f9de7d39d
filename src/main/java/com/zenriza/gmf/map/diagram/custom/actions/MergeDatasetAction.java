package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.gmf.map.diagram.custom.edit.parts.InheritanceLinkEditPart;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.diagram.edit.parts.JoinEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public class MergeDatasetAction extends DiagramAction {

	/**
	 * The id of this action.
	 */
	public static final String ID = "inheritance.mergeDatasetAction";

	/**
	 * Create an instance of this action with the specified WorkbenchPage as the
	 * context for this action.
	 * 
	 * @param workbenchPage the WorkbenchPage context for this action
	 */
	public MergeDatasetAction(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	/**
	 * Create an instance of this action with the specified WorkbenchPart as the
	 * context for this action.
	 * 
	 * @param workbenchPart the WorkbenchPart context for this action
	 */
	public MergeDatasetAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
	}

	/**
	 * This is a radio action.
	 */
	public int getStyle() {
		return IAction.AS_RADIO_BUTTON;
	}

	/**
	 * Initializes this action's id and text.
	 */
	public void init() {
		super.init();
		setId(ID);
		setText(Messages.MergeDatasetAction_1);			
		// Calls the superclass directly, because this class's setEnabled only flips the checked
		// state and would leave the action's enablement unchanged.
		super.setEnabled(true);
	}

	protected Request createTargetRequest() {
		// false means the destroy request is built without requiring a confirmation prompt.
		DestroyElementRequest req = new DestroyElementRequest(false);
		return new EditCommandRequestWrapper(req);
	}

	/**
	 * @return true if the checked state of this action depends on the selection
	 */
	protected boolean isSelectionListener() {	
		return true;
	}

	/**
	 * Does not change the enablement; instead the action is checked
	 * when it would be disabled and unchecked when it would be enabled.
	 */
	public void setEnabled(boolean enabled) {
		// Selection updates that would disable the action check it instead, and updates that would
		// enable it uncheck it, so the action itself is never disabled here.
		if (!enabled) {
			setChecked(true);
		} else {
			setChecked(false);
		}
	}

	/**
	 * @param editPart the EditPart from which to start the search 
	 * @return a List of the inheritance link edit parts connected to the
	 *         given join edit part
	 */
	protected List getTargetEditParts(EditPart editPart) {
		List targets = new ArrayList();
		// Any edit part other than a join gives an empty list.
		if ( editPart instanceof JoinEditPart) {
			// Both outgoing and incoming connections are scanned, so inheritance links in either
			// direction are collected.
			for (Object connection : ((JoinEditPart) editPart)
					.getSourceConnections()) {
				if (!(connection instanceof InheritanceLinkEditPart)) {
					continue;
				} else {
					targets.add(connection);
				}
			}

			for (Object connection : ((JoinEditPart) editPart)
					.getTargetConnections()) {
				if (!(connection instanceof InheritanceLinkEditPart)) {
					continue;
				} else {
					targets.add(connection);
				}
			}
		}
		return targets;
	}

	/**
	 * Gets the command from the first inheritance link edit part in the
	 * operation set.
	 * 
	 * @param request
	 *            the request to create the command from
	 * @return the command from the inheritance link edit part; or the
	 *         unexecutable command if no appropriate edit parts were found.
	 */
	protected Command getCommand(Request request) {
		List operationSet = getOperationSet();
		if (operationSet.isEmpty())
			return UnexecutableCommand.INSTANCE;
		// Only the first inheritance link answers the request; any further links in the operation
		// set are ignored.
		for (Iterator editParts = operationSet.iterator(); editParts.hasNext();) {
			EditPart editPart = (EditPart) editParts.next();
			if (editPart instanceof InheritanceLinkEditPart) {
				Command curCommand = ((InheritanceLinkEditPart) editPart)
						.getCommand(request);
				return curCommand;
			}
		}
		// Reached when the operation set holds no inheritance link.
		return UnexecutableCommand.INSTANCE;
	}

}
