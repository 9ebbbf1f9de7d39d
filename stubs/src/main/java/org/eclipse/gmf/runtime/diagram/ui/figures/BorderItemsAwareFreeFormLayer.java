// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemsAwareFreeFormLayer.
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.draw2d.FreeformLayer;

/** The free-form layer of the diagram's shapes. */
public class BorderItemsAwareFreeFormLayer extends FreeformLayer {
}
