// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure.
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.geometry.Dimension;

/** A node figure whose preferred size is at least its default size. */
public class DefaultSizeNodeFigure extends NodeFigure {

	private final Dimension defaultSize;

	public DefaultSizeNodeFigure(int width, int height) {
		this(new Dimension(width, height));
	}

	public DefaultSizeNodeFigure(Dimension defaultSize) {
		this.defaultSize = defaultSize.getCopy();
	}

	public Dimension getDefaultSize() {
		return defaultSize;
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		return super.getPreferredSize(wHint, hHint).getUnioned(defaultSize);
	}
}
