// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.figures.RoundedRectangleBorder.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/** A line border with rounded corners. */
public class RoundedRectangleBorder extends LineBorder {

	private final int arcWidth;
	private final int arcHeight;

	public RoundedRectangleBorder(int arcWidth, int arcHeight) {
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
	}

	@Override
	public void paint(IFigure figure, Graphics graphics, Insets insets) {
		Rectangle r = getPaintRectangle(figure, insets).getCopy();
		r.width -= getWidth();
		r.height -= getWidth();
		graphics.setLineWidth(getWidth());
		if (getColor() != null) {
			graphics.setForegroundColor(getColor());
		}
		graphics.drawRoundRectangle(r, arcWidth, arcHeight);
	}
}
