package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMetaData;
import com.zenriza.map.IReferencable;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RProblem;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ListItemComponentEditPolicy;

/**
 * This EditPolicy intercepts any command to Delete from the components
 * which are mapped and permit the delete only if the field is not related to a
 * physical field, if the physical field participate to the mapping the command
 * fail
 */
public class CustomListItemEditPolicy extends ListItemComponentEditPolicy {

	/**
	 * Returning null contributes no command from this policy; UnexecutableCommand blocks the
	 * delete.
	 */
	@Override
	protected Command getDeleteCommand(GroupRequest request) {
		EObject ep = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		if (ep instanceof IMetaData) {
			IMetaData md = (IMetaData) ep;
			// With a resolved reference and no field-reference error, only a mapped logical field
			// falls through with null. Such an IMetaData must also be an IReferencable whose map
			// reference is an RItem.
			if (md.getRef() != null && !md.getRef().eIsProxy() && ((RItem) ((IReferencable) md).getMapReference()).getProblem(RProblem.ERROR_FIELD_REF) == null)
			{
				if (md instanceof ILogicalField && ((ILogicalField) md).isMapped())
					return null;
				return UnexecutableCommand.INSTANCE;
			} else {
				// An unresolved or erroneous reference allows the normal delete.
				return super.getDeleteCommand(request);
			}
		} else if (ep instanceof ILogicalField && ((ILogicalField) ep).isMapped()) {
			return null;
		} else
			return UnexecutableCommand.INSTANCE;
	}
}
