// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.internal.figures.ConnectionLayerEx (called members only).
package org.eclipse.gmf.runtime.draw2d.ui.internal.figures;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.ManhattanConnectionRouter;

/** The connection layer, which also offers a rectilinear router. */
public class ConnectionLayerEx extends ConnectionLayer {

	private ConnectionRouter rectilinearRouter;

	public ConnectionRouter getRectilinearRouter() {
		if (rectilinearRouter == null) {
			rectilinearRouter = new ManhattanConnectionRouter();
		}
		return rectilinearRouter;
	}
}
