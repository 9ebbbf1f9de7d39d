// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.internal.routers.FanRouter.
package org.eclipse.gmf.runtime.draw2d.ui.internal.routers;

import org.eclipse.draw2d.geometry.PointList;

/** A router that fans out connections between the same two ends (draw2d's fan router). */
public class FanRouter extends org.eclipse.draw2d.FanRouter {

	@Override
	protected void handleCollision(PointList points, int index) {
		super.handleCollision(points, index);
	}
}
