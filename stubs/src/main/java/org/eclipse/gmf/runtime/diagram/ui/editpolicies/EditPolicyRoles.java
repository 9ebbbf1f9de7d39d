// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles (called members only).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.EditPolicy;

/** The roles under which the diagram edit policies are installed. */
public interface EditPolicyRoles {

	String SEMANTIC_ROLE = "SemanticPolicy"; //$NON-NLS-1$
	String CANONICAL_ROLE = "Canonical"; //$NON-NLS-1$
	String CREATION_ROLE = "CreationPolicy"; //$NON-NLS-1$
	String DRAG_DROP_ROLE = "DragDropPolicy"; //$NON-NLS-1$
	String COMPONENT_ROLE = EditPolicy.COMPONENT_ROLE;
	String OPEN_ROLE = "OpenPolicy"; //$NON-NLS-1$
	String DECORATION_ROLE = "DecorationPolicy"; //$NON-NLS-1$
	String PROPERTY_HANDLER_ROLE = "PropertyHandlerPolicy"; //$NON-NLS-1$
	String CONNECTION_HANDLES_ROLE = "ConnectionHandlesPolicy"; //$NON-NLS-1$
}
