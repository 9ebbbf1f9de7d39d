package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.MetaDataLink;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyRequest;

/**
 * @generated
 */
public class MetaDataLink2ItemSemanticEditPolicy extends
        DelegateActionItemSemanticEditPolicy {

    /**
     * @generated NOT
     */
    protected Command getDestroyElementCommand(DestroyElementRequest req) {
        EObject obj = req.getElementToDestroy();
        if (obj instanceof MetaDataLink) {
            MetaDataLink mdl = (MetaDataLink) obj;
            if (mdl.isPaletteTool()) {
                return UnexecutableCommand.INSTANCE;
            }
        }
        CompoundCommand cc = getDestroyEdgesCommand();
        addDestroyShortcutsCommand(cc);
        cc.add(getGEFWrapper(new DestroyElementCommand(req)));
        cc.add(new SelectNodeEditPartCommand());
        return cc.unwrap();

    }

    // EXACTLY SAME AS THE ONE ABOVE
    // JUST CHANGING TYPE OF OBJECT
    @Override
    protected boolean shouldProceed(DestroyRequest destroyRequest) {
        if (destroyRequest instanceof DestroyElementRequest) {
            DestroyElementRequest der = (DestroyElementRequest) destroyRequest;
            EObject obj = der.getElementToDestroy();
            if (obj instanceof MetaDataLink) {
                MetaDataLink mdl = (MetaDataLink) obj;
                if (mdl.isPaletteTool()) {
                    return false;
                }
            }
        }
        return super.shouldProceed(destroyRequest);
    }

}
