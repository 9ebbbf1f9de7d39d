/*
 * Handles creation inside the action code metadata link compartment: a MetaDataLink_3002 request
 * gets a MetaDataLink2CreateCommand, and any other request goes to the superclass.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.MetaDataLink2CreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class ActionCodeMetaDataLinkCompartmentItemSemanticEditPolicy extends ProcBaseItemSemanticEditPolicy {

	@Override
	protected Command getCreateCommand(CreateElementRequest req) {
		if (ProcElementTypes.MetaDataLink_3002 == req.getElementType()) {
			// A containment feature the caller already set is kept; only a missing one defaults to
			// the Action metadata link feature.
			if (req.getContainmentFeature() == null) {
				req.setContainmentFeature(ProcPackage.eINSTANCE.getAction_MetaDataLink());
			}
			return getGEFWrapper(new MetaDataLink2CreateCommand(req));
		}
		return super.getCreateCommand(req);
	}

}
