// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.draw2d.ui.figures.IOvalAnchorableFigure.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.geometry.Rectangle;

/** A figure whose outline (for anchoring connections) is an oval. */
public interface IOvalAnchorableFigure {

	Rectangle getOvalBounds();
}
