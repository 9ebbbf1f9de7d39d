package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.LinkCreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.LinkReorientCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.LinkEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.ISpecializationType;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

/**
 * @generated
 */
public class LinkItemSemanticEditPolicy extends ProcBaseItemSemanticEditPolicy {

    /**
     * @generated
     */
    protected Command getDestroyElementCommand(DestroyElementRequest req) {
        return getGEFWrapper(new DestroyElementCommand(req));
    }

    /**
     * @generated
     */
    protected Command getCreateRelationshipCommand(CreateRelationshipRequest req) {
        Command command = req.getTarget() == null ? getStartCreateRelationshipCommand(req)
                : getCompleteCreateRelationshipCommand(req);
        return command != null ? command : super
                .getCreateRelationshipCommand(req);
    }

    /**
     * @generated
     */
    protected Command getStartCreateRelationshipCommand(
            CreateRelationshipRequest req) {
        if (ProcElementTypes.Link_4001 == req.getElementType()
                || (req.getElementType() instanceof ISpecializationType
                        && ((ISpecializationType) req.getElementType())
                                .getMetamodelType() == ProcElementTypes.Link_4001)) {
            return getGEFWrapper(new LinkCreateCommand(req, req.getSource(),
                    req.getTarget()));
        }
        return null;
    }

    /**
     * @generated
     */
    protected Command getCompleteCreateRelationshipCommand(
            CreateRelationshipRequest req) {
        if (ProcElementTypes.Link_4001 == req.getElementType()
                || (req.getElementType() instanceof ISpecializationType
                        && ((ISpecializationType) req.getElementType())
                                .getMetamodelType() == ProcElementTypes.Link_4001)) {
            return null;
        }
        return null;
    }

    /**
     * @generated
     */
    protected Command getReorientRelationshipCommand(
            ReorientRelationshipRequest req) {
        switch (getVisualID(req)) {
        case LinkEditPart.VISUAL_ID:
            return getGEFWrapper(new LinkReorientCommand(req));
        }
        return super.getReorientRelationshipCommand(req);
    }

}
