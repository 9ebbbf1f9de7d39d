// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapModeHolder.
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

/** A figure that gives the map mode of the figures under it. */
public interface IMapModeHolder {

	IMapMode getMapMode();
}
