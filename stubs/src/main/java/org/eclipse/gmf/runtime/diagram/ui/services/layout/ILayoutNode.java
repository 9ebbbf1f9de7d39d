// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.diagram.ui.services.layout.ILayoutNode.
package org.eclipse.gmf.runtime.diagram.ui.services.layout;

import org.eclipse.gmf.runtime.notation.Node;

/** A node to lay out, with its size. */
public interface ILayoutNode {

	Node getNode();

	int getWidth();

	int getHeight();
}
