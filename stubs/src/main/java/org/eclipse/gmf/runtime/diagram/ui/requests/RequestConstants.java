// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants (called members only).
package org.eclipse.gmf.runtime.diagram.ui.requests;

/** The types of the diagram requests, with those of GEF. */
public interface RequestConstants extends org.eclipse.gef.RequestConstants {

	String REQ_SEMANTIC_WRAPPER = "semantic_wrapper"; //$NON-NLS-1$
	String REQ_DROP_OBJECTS = "drop_objects"; //$NON-NLS-1$
	String REQ_DRAG = "drag"; //$NON-NLS-1$
	String REQ_DROP = "drop"; //$NON-NLS-1$
	String REQ_DUPLICATE = "duplicate"; //$NON-NLS-1$
	String REQ_PROPERTY_CHANGE = "property_change"; //$NON-NLS-1$
	String REQ_ARRANGE_DEFERRED = "arrange_deferred"; //$NON-NLS-1$
	String REQ_DIRECTEDIT_EXTENDEDDATA_INITIAL_CHAR = "directedit_extendeddata_initial_char"; //$NON-NLS-1$
}
