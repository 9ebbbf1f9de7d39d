// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.internal.mapmode.IdentityMapMode.
package org.eclipse.gmf.runtime.draw2d.ui.internal.mapmode;

import org.eclipse.draw2d.geometry.Translatable;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;

/** The map mode of diagrams in pixels: logical units are device units. */
public class IdentityMapMode implements IMapMode {

	public int DPtoLP(int deviceUnit) {
		return deviceUnit;
	}

	public int LPtoDP(int logicalUnit) {
		return logicalUnit;
	}

	public Translatable DPtoLP(Translatable t) {
		return t;
	}

	public Translatable LPtoDP(Translatable t) {
		return t;
	}
}
