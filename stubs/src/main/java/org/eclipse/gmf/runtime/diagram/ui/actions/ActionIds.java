// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.actions.ActionIds (called members only).
package org.eclipse.gmf.runtime.diagram.ui.actions;

/** The IDs of the diagram actions (also the types of their requests). */
public interface ActionIds {

	String ACTION_ARRANGE_ALL = "arrangeAllAction"; //$NON-NLS-1$
	String ACTION_ARRANGE_SELECTION = "arrangeSelectionAction"; //$NON-NLS-1$
	String ACTION_DELETE_FROM_MODEL = "deleteFromModelAction"; //$NON-NLS-1$
}
