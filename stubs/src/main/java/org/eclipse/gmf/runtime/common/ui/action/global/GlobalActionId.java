// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.common.ui.action.global.GlobalActionId (called members only).
package org.eclipse.gmf.runtime.common.ui.action.global;

import org.eclipse.ui.actions.ActionFactory;

/** The IDs of the workbench's global actions. */
public final class GlobalActionId {

	public static final String DELETE = ActionFactory.DELETE.getId();
	public static final String COPY = ActionFactory.COPY.getId();
	public static final String CUT = ActionFactory.CUT.getId();
	public static final String PASTE = ActionFactory.PASTE.getId();
	public static final String SAVE = ActionFactory.SAVE.getId();
	public static final String PROPERTIES = ActionFactory.PROPERTIES.getId();

	private GlobalActionId() {
	}
}
