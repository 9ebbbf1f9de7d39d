// Stand-in for the GMF runtime interface org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode.
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

import org.eclipse.draw2d.geometry.Translatable;

/** Converts between device (pixel) and logical units. */
public interface IMapMode {

	int DPtoLP(int deviceUnit);

	int LPtoDP(int logicalUnit);

	Translatable DPtoLP(Translatable t);

	Translatable LPtoDP(Translatable t);
}
