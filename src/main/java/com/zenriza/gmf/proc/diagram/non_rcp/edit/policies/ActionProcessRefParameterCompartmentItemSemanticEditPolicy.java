package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.commands.Parameter3CreateCommand;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;

import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.core.commands.SetPropertyCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.properties.Properties;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ActionProcessRefParameterCompartmentItemSemanticEditPolicy extends ProcBaseItemSemanticEditPolicy {

	/**
	 * @generated
	 */
	@Override
	protected Command getCreateCommand(CreateElementRequest req) {
		if (ProcElementTypes.Parameter_3003 == req.getElementType()) {
			if(req.getContainmentFeature() == null) {
				req.setContainmentFeature(ProcPackage.eINSTANCE.getAction_Parameter());
			}
			CompoundCommand cc  = new CompoundCommand();
			cc.add(getGEFWrapper(new Parameter3CreateCommand(req)));
			
			//
			// Will instantly expand the Parameters compartment
			//
			View containerView = (View) ((IGraphicalEditPart)getHost()).getModel();
			cc.add(new ICommandProxy(new SetPropertyCommand(TransactionUtil.getEditingDomain(containerView),  "Expand Parameters",  new EObjectAdapter(containerView), Properties.ID_COLLAPSED, false)));
			return cc;
		}
		return super.getCreateCommand(req);
	}

}
