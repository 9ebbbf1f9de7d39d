// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.internal.figures.OverlayScrollPaneLayout.
package org.eclipse.gmf.runtime.draw2d.ui.internal.figures;

import org.eclipse.draw2d.ScrollPaneLayout;

/** The layout of a scroll pane whose scroll bars overlay its contents. */
public class OverlayScrollPaneLayout extends ScrollPaneLayout {
}
