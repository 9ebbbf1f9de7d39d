// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil (called members only).
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Translatable;
import org.eclipse.gmf.runtime.draw2d.ui.internal.mapmode.IdentityMapMode;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;

/** The map modes of the measurement units: pixels, or himetric (1/100 mm). */
public final class MapModeUtil {

	private static final IMapMode IDENTITY = new IdentityMapMode();

	private static final IMapMode HIMETRIC = new IMapMode() {
		private static final double LP_PER_DP = 2540.0 / 96.0;

		public int DPtoLP(int deviceUnit) {
			return (int) Math.round(deviceUnit * LP_PER_DP);
		}

		public int LPtoDP(int logicalUnit) {
			return (int) Math.round(logicalUnit / LP_PER_DP);
		}

		public Translatable DPtoLP(Translatable t) {
			t.performScale(LP_PER_DP);
			return t;
		}

		public Translatable LPtoDP(Translatable t) {
			t.performScale(1 / LP_PER_DP);
			return t;
		}
	};

	private MapModeUtil() {
	}

	public static IMapMode getMapMode() {
		return IDENTITY;
	}

	/** The map mode of the nearest map mode holder above the figure (its diagram's layers), else identity. */
	public static IMapMode getMapMode(IFigure figure) {
		for (IFigure f = figure; f != null; f = f.getParent()) {
			if (f instanceof IMapModeHolder) {
				return ((IMapModeHolder) f).getMapMode();
			}
		}
		return IDENTITY;
	}

	public static IMapMode getMapMode(MeasurementUnit unit) {
		return MeasurementUnit.HIMETRIC_LITERAL.equals(unit) ? HIMETRIC : IDENTITY;
	}
}
