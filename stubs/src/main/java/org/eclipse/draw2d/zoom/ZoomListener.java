// Stand-in for the draw2d interface org.eclipse.draw2d.zoom.ZoomListener (newer than the served draw2d 3.2; there the GEF ZoomManager takes org.eclipse.gef.editparts.ZoomListener).
package org.eclipse.draw2d.zoom;

/** Told when the zoom changes; a GEF zoom listener, so the served ZoomManager takes it. */
public interface ZoomListener extends org.eclipse.gef.editparts.ZoomListener {
}
