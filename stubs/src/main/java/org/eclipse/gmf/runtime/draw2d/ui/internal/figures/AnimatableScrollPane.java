// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.internal.figures.AnimatableScrollPane.
package org.eclipse.gmf.runtime.draw2d.ui.internal.figures;

import org.eclipse.draw2d.ScrollPane;

/** A scroll pane (its expansion is not animated here). */
public class AnimatableScrollPane extends ScrollPane {
}
