// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.internal.properties.Properties (called members only).
package org.eclipse.gmf.runtime.diagram.ui.internal.properties;

/** The IDs of view properties ("package.Class.feature"). */
public interface Properties {

	String ID_COLLAPSED = "notation.DrawerStyle.collapsed"; //$NON-NLS-1$
	String ID_ISVISIBLE = "notation.View.visible"; //$NON-NLS-1$
}
