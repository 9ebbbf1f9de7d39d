// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.graph.GMFDirectedGraphLayout.
package org.eclipse.gmf.runtime.draw2d.ui.graph;

import org.eclipse.draw2d.graph.DirectedGraphLayout;

/** The directed graph layout of draw2d. */
public class GMFDirectedGraphLayout extends DirectedGraphLayout {
}
