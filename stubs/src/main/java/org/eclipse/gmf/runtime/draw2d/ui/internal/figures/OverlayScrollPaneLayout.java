// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.internal.figures.OverlayScrollPaneLayout.
package org.eclipse.gmf.runtime.draw2d.ui.internal.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.ScrollPaneLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;

/** The layout of a scroll pane whose scroll bars overlay its contents: it prefers the size of its viewport. */
public class OverlayScrollPaneLayout extends ScrollPaneLayout {

	@Override
	protected Dimension calculatePreferredSize(IFigure container, int wHint, int hHint) {
		Insets insets = container.getInsets();
		return ((ScrollPane) container).getViewport().getPreferredSize(wHint - insets.getWidth(), hHint - insets.getHeight())
				.getExpanded(insets.getWidth(), insets.getHeight());
	}
}
