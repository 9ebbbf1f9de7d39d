// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.tools.DragEditPartsTrackerEx.
package org.eclipse.gmf.runtime.diagram.ui.tools;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.tools.DragEditPartsTracker;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;

/**
 * The drag tracker of diagram edit parts: dragged onto another part than their container, the
 * parts are asked for REQ_DRAG and the target for REQ_DROP (where GEF asks REQ_ORPHAN and
 * REQ_ADD); when the target refuses the drop, the parts are moved.
 */
public class DragEditPartsTrackerEx extends DragEditPartsTracker {

	public DragEditPartsTrackerEx(EditPart sourceEditPart) {
		super(sourceEditPart);
	}

	@Override
	protected String getCommandName() {
		return isMove() ? super.getCommandName() : RequestConstants.REQ_DROP;
	}

	@Override
	protected Command getCommand() {
		if (isMove() || isCloneActive() || getTargetEditPart() == null) {
			return super.getCommand();
		}
		CompoundCommand command = sourceCommands(RequestConstants.REQ_DRAG);
		Request request = getTargetRequest();
		request.setType(RequestConstants.REQ_DROP);
		command.add(getTargetEditPart().getCommand(request));
		return command.canExecute() ? command : sourceCommands(REQ_MOVE);
	}

	private CompoundCommand sourceCommands(String type) {
		CompoundCommand command = new CompoundCommand();
		getTargetRequest().setType(type);
		for (Object part : getOperationSet()) {
			command.add(((EditPart) part).getCommand(getTargetRequest()));
		}
		return command;
	}
}
