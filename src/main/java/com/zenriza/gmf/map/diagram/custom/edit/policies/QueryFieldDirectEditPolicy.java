package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.MapPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.LabelDirectEditPolicy;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.gef.ui.internal.parts.TextCellEditorEx;

/**
 * Intercepts the direct edit request on the query field and changes the field name to a
 * valid alias within its container.
 *
 */
public class QueryFieldDirectEditPolicy extends LabelDirectEditPolicy {

	@Override
	protected Command getDirectEditCommand(DirectEditRequest edit) {

		// An unchanged text editor returns null, so committing an unedited label changes nothing
		// and adds nothing to the undo stack.
		if (edit.getCellEditor() instanceof TextCellEditorEx
				&& !((TextCellEditorEx) edit.getCellEditor()).hasValueChanged()) {
			return null;
		}

		String labelText = (String) edit.getCellEditor().getValue();
		if (labelText == null) {
			// e.g. cell editors for ViewObjects
			return null;
		}

		IGraphicalEditPart compartment = (IGraphicalEditPart) getHost();
		EObject model = compartment.resolveSemanticElement();

		if(model.eContainer() instanceof IContainer) {
			// This check is false for the grey icon in a query field.
			
			String label = ((IContainer) model.eContainer()).createNewFieldAlias(labelText, 1, (ILogicalField) model);
	
			// The stored name comes from the alias the container returns, not the raw typed text,
			// so it can differ from what the user entered, e.g. when another field already uses
			// it.
			SetRequest req = new SetRequest(model,
					MapPackage.eINSTANCE.getQueryField_Name(), new QName(label));
	
			return new ICommandProxy(new SetValueCommand(req));
		}else {
			// GREY
			return super.getDirectEditCommand(edit);
		}
	}
}
