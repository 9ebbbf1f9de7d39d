// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout (called members only).
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;

/** A toolbar layout (vertical by default) that may stretch its children along the major axis and leaves out the invisible ones. */
public class ConstrainedToolbarLayout extends ToolbarLayout {

	private boolean stretchMajorAxis;
	private boolean ignoreInvisibleChildren = true;

	public ConstrainedToolbarLayout() {
		super(false);
	}

	public ConstrainedToolbarLayout(boolean isHorizontal) {
		super(isHorizontal);
	}

	public void setStretchMajorAxis(boolean stretch) {
		this.stretchMajorAxis = stretch;
	}

	public boolean getStretchMajorAxis() {
		return stretchMajorAxis;
	}

	public void setIgnoreInvisibleChildren(boolean ignore) {
		this.ignoreInvisibleChildren = ignore;
	}

	public boolean getIgnoreInvisibleChildren() {
		return ignoreInvisibleChildren;
	}

	@Override
	protected Dimension getChildPreferredSize(IFigure child, int wHint, int hHint) {
		return ignoreInvisibleChildren && !child.isVisible() ? new Dimension() : super.getChildPreferredSize(child, wHint, hHint);
	}

	@Override
	protected Dimension getChildMinimumSize(IFigure child, int wHint, int hHint) {
		return ignoreInvisibleChildren && !child.isVisible() ? new Dimension() : super.getChildMinimumSize(child, wHint, hHint);
	}
}
