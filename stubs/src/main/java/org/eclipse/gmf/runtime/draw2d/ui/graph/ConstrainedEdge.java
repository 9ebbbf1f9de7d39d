// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.graph.ConstrainedEdge.
package org.eclipse.gmf.runtime.draw2d.ui.graph;

import org.eclipse.draw2d.graph.Edge;
import org.eclipse.draw2d.graph.Node;

/** A graph edge whose ends may be constrained. */
public class ConstrainedEdge extends Edge {

	public ConstrainedEdge(Object data, Node source, Node target) {
		super(data, source, target);
	}
}
