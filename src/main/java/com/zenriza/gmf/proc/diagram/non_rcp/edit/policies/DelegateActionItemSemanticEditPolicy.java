package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;

/**
 * @generated
 */
public class DelegateActionItemSemanticEditPolicy extends
        ProcBaseItemSemanticEditPolicy {

    /**
     * @generated
     */
    public Command getCommand(Request request) {
        if (request instanceof ReconnectRequest) {
            EditPart ep = getHost();
            while (ep.getParent() != null
                    && !(ep instanceof ShapeNodeEditPart)) {
                ep = ep.getParent();
            }
            if (ep instanceof ShapeNodeEditPart) {
                ((ReconnectRequest) request).setTargetEditPart(ep);
                return ep.getCommand(request);
            }
        }
        return super.getCommand(request);
    }

}
