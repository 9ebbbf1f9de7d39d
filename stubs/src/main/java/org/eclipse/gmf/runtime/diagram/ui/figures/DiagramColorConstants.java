// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.figures.DiagramColorConstants (called members only).
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/** The colors of the diagrams. */
public final class DiagramColorConstants {

	public static final Color white = ColorConstants.white;

	public static final Color diagramGray = org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry.getInstance()
			.getColor(new RGB(128, 128, 128));

	private DiagramColorConstants() {
	}
}
