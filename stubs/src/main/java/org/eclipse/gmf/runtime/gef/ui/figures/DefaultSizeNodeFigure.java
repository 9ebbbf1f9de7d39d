// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure.
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.geometry.Dimension;

/** A node figure with a default size (its preferred size unless set otherwise). */
public class DefaultSizeNodeFigure extends NodeFigure {

	private final Dimension defaultSize;

	public DefaultSizeNodeFigure(int width, int height) {
		this(new Dimension(width, height));
	}

	public DefaultSizeNodeFigure(Dimension defaultSize) {
		this.defaultSize = defaultSize.getCopy();
		setPreferredSize(this.defaultSize);
	}

	public Dimension getDefaultSize() {
		return defaultSize;
	}
}
