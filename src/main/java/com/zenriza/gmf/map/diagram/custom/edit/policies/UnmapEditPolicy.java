/*
 * Builds commands that clear a field's mapping instead of deleting the element. It handles a
 * wrapped semantic destroy request and a GEF delete group request, taking the element from the
 * destroy request or from the host. Computed fields lose their formula, item properties their
 * value, and other logical fields the expression text held for the active set descriptor. The
 * active descriptor comes from ActiveSetDescriptorHelper or from the "targetRole" SetEditPolicy of
 * the enclosing ContainerEditPart. Any other case returns null.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.util.ActiveSetDescriptorHelper;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Expression;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Policy for unmapping mapped fields.
 */
public class UnmapEditPolicy extends AbstractEditPolicy {
	public static final String ROLE_FIELD_MAPPING = "com.zenriza.gmf.map.diagram.custom.edit.policies.mappingField";

	@Override
	public Command getCommand(Request request) {
		if ("wrap semantic request".equals(request.getType())) {
			// The cast assumes every request of this type is an EditCommandRequestWrapper.
			if (((EditCommandRequestWrapper) request).getEditCommandRequest() instanceof DestroyElementRequest) {
				DestroyElementRequest destroyRequest =
						(DestroyElementRequest) (((EditCommandRequestWrapper) request).getEditCommandRequest());

				if (destroyRequest.getElementToDestroy() instanceof ILogicalField) {

					// This check sits inside the ILogicalField branch, so a ComputedField has its
					// formula unset instead of an expression cleared.
					if (destroyRequest.getElementToDestroy() instanceof ComputedField) {
						// unsets the formula on unmap
						return new ICommandProxy(new SetValueCommand(new SetRequest(destroyRequest.getElementToDestroy(),
								MapPackage.eINSTANCE.getComputedField_Formula(), null)));
					} else {
						// The host must be a LogicalFieldEditPart here, or the cast throws.
						SetDescriptor descriptor = ActiveSetDescriptorHelper
								.getActiveSetDescriptor((LogicalFieldEditPart) getHost());

						Expression expression = ((ILogicalField) destroyRequest.getElementToDestroy())
								.getExpression(descriptor);
						// Unmaps only when the field has an expression for the descriptor, that
						// expression is still attached to a resource, and the descriptor is
						// non-null; otherwise execution falls through to null.
						if ((expression != null) && (expression.eResource() != null) && (descriptor != null)) {
							// The command label combines the owning field's full path with the
							// descriptor label. The expression's eContainer is expected to be an
							// ILogicalField.
							CompositeCommand mergedCommand = new CompositeCommand(
									Messages.bind(Messages.UnmapEditPolicy_1, ((ILogicalField) expression.eContainer())
											.getFullPath(), descriptor.getLabel()));

							// Only the expression's text attribute is set to null; the Expression
							// object itself stays in the model.
							mergedCommand.add(new SetValueCommand(new SetRequest(expression,
									MapPackage.eINSTANCE.getExpression_Expression(), null)));
							return new ICommandProxy(mergedCommand);
						}
					}
				} else if (destroyRequest.getElementToDestroy() instanceof ItemProperty) {
					// unsets the value on unmap
					return new ICommandProxy(new SetValueCommand(new SetRequest(destroyRequest.getElementToDestroy(),
							MapPackage.eINSTANCE.getItemProperty_Value(), null)));
				}
			}
		} else if (RequestConstants.REQ_DELETE.equals(request.getType()) && request instanceof GroupRequest) {

			// Climbs parent edit parts until it reaches a ContainerEditPart, or null if the top is
			// reached first.
			IGraphicalEditPart containerEditPart = (IGraphicalEditPart) getHost();
			while (!(containerEditPart instanceof ContainerEditPart) && containerEditPart != null) {
				containerEditPart = (IGraphicalEditPart) containerEditPart.getParent();
			}
			EObject field = ((IGraphicalEditPart) getHost()).resolveSemanticElement();

			// The order matters: ComputedField is tested before the general ILogicalField case,
			// and ItemProperty in between.
			if (field instanceof ComputedField) {
				// unsets the formula on unmap
				return new ICommandProxy(new SetValueCommand(new SetRequest(field,
						MapPackage.eINSTANCE.getComputedField_Formula(), null)));
			} else if (field instanceof ItemProperty) {
				return new ICommandProxy(new SetValueCommand(new SetRequest(field,
						MapPackage.eINSTANCE.getItemProperty_Value(), null)));
			} else if (field instanceof ILogicalField) {
				// The active descriptor is read from the SetEditPolicy registered under
				// "targetRole" on the container found above.
				SetEditPolicy policy = (SetEditPolicy) containerEditPart.getEditPolicy("targetRole");
				if (policy != null) {
					SetDescriptor descriptor = policy.getActiveSetDescriptor();

					Expression expression = ((ILogicalField) field).getExpression(descriptor);
					if ((expression != null) && (expression.eResource() != null) && (descriptor != null)) {
						CompositeCommand mergedCommand = new CompositeCommand(
								Messages.bind(Messages.UnmapEditPolicy_1, ((ILogicalField) expression.eContainer())
										.getFullPath(), descriptor.getLabel()));

						mergedCommand.add(new SetValueCommand(new SetRequest(expression,
								MapPackage.eINSTANCE.getExpression_Expression(), null)));
						return new ICommandProxy(mergedCommand);
					}
				}
			}
		}
		// A null result means this policy contributes no command for the request.
		return null;
	}
}
