// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry (called members only).
package org.eclipse.gmf.runtime.diagram.ui.l10n;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/** Shares the colors of the diagrams, one per RGB. */
public final class DiagramColorRegistry {

	private static final DiagramColorRegistry INSTANCE = new DiagramColorRegistry();

	private final Map<RGB, Color> colors = new HashMap<RGB, Color>();

	private DiagramColorRegistry() {
	}

	public static DiagramColorRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized Color getColor(RGB rgb) {
		Color color = colors.get(rgb);
		if (color == null) {
			color = new Color(Display.getDefault(), rgb);
			colors.put(rgb, color);
		}
		return color;
	}

	/** The color of a notation color value (red in the low byte, then green and blue). */
	public Color getColor(Integer colorID) {
		return getColor(org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities.integerToRGB(colorID.intValue()));
	}
}
