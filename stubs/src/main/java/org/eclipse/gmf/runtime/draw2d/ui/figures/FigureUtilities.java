// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities (called members only).
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/** Colors as the integers stored in notation styles (0x00BBGGRR). */
public final class FigureUtilities {

	private FigureUtilities() {
	}

	public static int RGBToInteger(RGB rgb) {
		return (rgb.blue << 16) | (rgb.green << 8) | rgb.red;
	}

	public static int colorToInteger(Color color) {
		return RGBToInteger(color.getRGB());
	}

	public static RGB integerToRGB(int color) {
		return new RGB(color & 0xFF, (color >> 8) & 0xFF, (color >> 16) & 0xFF);
	}
}
