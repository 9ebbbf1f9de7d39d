// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx (called members only).
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;

/** A polyline connection that keeps its routing, jump link, smoothness and antialias settings. */
public class PolylineConnectionEx extends PolylineConnection {

	public static final int SMOOTH_NONE = 0;
	public static final int SMOOTH_LESS = 16;
	public static final int SMOOTH_NORMAL = 32;
	public static final int SMOOTH_MORE = 64;

	private boolean avoidObstacles;
	private boolean closestDistance;
	private boolean jumpLinks;
	private int smoothness = SMOOTH_NONE;
	private int antialias = -1;
	private int[] lineDash;

	public void setRoutingStyles(boolean closestDistance, boolean avoidObstacles) {
		this.closestDistance = closestDistance;
		this.avoidObstacles = avoidObstacles;
	}

	public boolean isAvoidObstacleRouting() {
		return avoidObstacles;
	}

	public boolean isClosestDistanceRouting() {
		return closestDistance;
	}

	public void setJumpLinks(boolean on) {
		this.jumpLinks = on;
	}

	public boolean isJumpLinks() {
		return jumpLinks;
	}

	public void setSmoothness(int smoothness) {
		this.smoothness = smoothness;
	}

	public int getSmoothness() {
		return smoothness;
	}

	public void setAntialias(int antialias) {
		this.antialias = antialias;
	}

	/** The dash pattern of a custom line style (in the old draw2d, Shape has no setLineDash). */
	public void setLineDash(int[] dash) {
		this.lineDash = dash;
		repaint();
	}

	@Override
	public void paint(Graphics graphics) {
		if (antialias >= 0) {
			graphics.setAntialias(antialias);
		}
		if (lineDash != null) {
			graphics.setLineDash(lineDash);
		}
		super.paint(graphics);
	}
}
