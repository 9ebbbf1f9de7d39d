/*
 * Finds the expression that is edited for a logical field's edit part. The effective set
 * descriptor of the active-hierarchy edit policy takes precedence. Without one, the code climbs
 * the edit part's parents to the enclosing container and uses the active set descriptor of that
 * container's target-role edit policy. Whichever descriptor is chosen is passed to the field's
 * getExpression.
 */
package com.zenriza.gmf.map.diagram.custom;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.policies.ActiveHierarchyEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.SetEditPolicy;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.SetDescriptor;
import com.drarara.xdi.designer.core.models.IExpressionEditorCompliant;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;

public class ExpressionAdapterFactory implements IAdapterFactory {

	@Override
	@SuppressWarnings("unchecked")
	public Object getAdapter(Object adaptableObject,
			Class adapterType) {
	  
	  // Only LogicalFieldEditPart sources asked for the expression-editor type are handled;
	  // anything else returns null.
	  if ((adapterType == IExpressionEditorCompliant.class) &&
	      adaptableObject instanceof LogicalFieldEditPart) {

        IGraphicalEditPart ep = (IGraphicalEditPart) adaptableObject;

        ActiveHierarchyEditPolicy policy = (ActiveHierarchyEditPolicy) ep.getEditPolicy(ActiveHierarchyEditPolicy.HIERA_SELECTOR_ROLE);

        if (policy != null) {
          SetDescriptor desc = policy.getEffectiveSetDesc();
          // A policy with no effective descriptor falls through to the container lookup below
          // instead of returning.
          if (desc != null) {

            ILogicalField field = (ILogicalField) ((IGraphicalEditPart) adaptableObject).resolveSemanticElement();

            return field.getExpression(desc);
          }
        }
        
        // Walk up the parents until a ContainerEditPart is reached, because the target-role policy
        // is read from the container and not from the field.
        while (ep != null && !(ep instanceof ContainerEditPart))
          ep = (IGraphicalEditPart) ep.getParent();

        SetEditPolicy editPolicy = (SetEditPolicy) ep.getEditPolicy("targetRole");
        // Without that policy the method returns null. The active descriptor is passed on as it
        // is, even when it is null.
        if (editPolicy != null) {
          SetDescriptor desc = editPolicy.getActiveSetDescriptor();
          
          ILogicalField field = (ILogicalField) ((IGraphicalEditPart) adaptableObject).resolveSemanticElement();
          
          return field.getExpression(desc);
        }
	  }
	  return null;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Class[] getAdapterList() {
		return new Class[] { IExpressionEditorCompliant.class };
	}

}
