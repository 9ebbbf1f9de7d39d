package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.MetaDataLink2CreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Creates the metadata links of a sub-process in its compartment.
 * 
 * @generated
 */
public class SubActionProcessMetaDataLinkCompartmentItemSemanticEditPolicy extends ProcBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	@Override
	protected Command getCreateCommand(CreateElementRequest req) {
		if (ProcElementTypes.MetaDataLink_3006 == req.getElementType()) {
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(ProcPackage.eINSTANCE.getAction_MetaDataLink());
			}
			return getGEFWrapper(new MetaDataLink2CreateCommand(req));
		}
		return super.getCreateCommand(req);
	}
}
