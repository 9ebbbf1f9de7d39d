package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.MetaDataLink3CreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * @generated
 */
public class ActionProcessRefMetaDataLinkCompartmentItemSemanticEditPolicy extends ProcBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	@Override
	protected Command getCreateCommand(CreateElementRequest req) {
		if (ProcElementTypes.MetaDataLink_3004 == req.getElementType()) {
			if(req.getContainmentFeature() == null) {
				req.setContainmentFeature(ProcPackage.eINSTANCE.getAction_MetaDataLink());
			}
			return getGEFWrapper(new MetaDataLink3CreateCommand(req));
		}
		return super.getCreateCommand(req);
	}
}
