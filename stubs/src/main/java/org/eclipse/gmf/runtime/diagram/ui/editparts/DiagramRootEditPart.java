// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart (called members only; no drawing of its own).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.FreeformLayeredPane;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemsAwareFreeFormLayer;
import org.eclipse.gmf.runtime.draw2d.ui.internal.figures.ConnectionLayerEx;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapModeHolder;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;

/** The root of a diagram viewer: zoomable layers, the map mode of the diagram's unit, the preferences hint. */
public class DiagramRootEditPart extends ScalableFreeformRootEditPart {

	private final IMapMode mapMode;
	private PreferencesHint preferencesHint = PreferencesHint.USE_DEFAULTS;

	public DiagramRootEditPart() {
		this(MeasurementUnit.PIXEL_LITERAL);
	}

	public DiagramRootEditPart(MeasurementUnit unit) {
		this.mapMode = MapModeUtil.getMapMode(unit);
	}

	public IMapMode getMapMode() {
		return mapMode;
	}

	public PreferencesHint getPreferencesHint() {
		return preferencesHint;
	}

	public void setPreferencesHint(PreferencesHint preferencesHint) {
		this.preferencesHint = preferencesHint;
	}

	@Override
	protected LayeredPane createPrintableLayers() {
		LayeredPane pane = new MapModeLayeredPane();
		pane.add(new BorderItemsAwareFreeFormLayer(), PRIMARY_LAYER);
		pane.add(new ConnectionLayerEx(), CONNECTION_LAYER);
		return pane;
	}

	/** The printable layers, which give the diagram's map mode to the figures in them. */
	private class MapModeLayeredPane extends FreeformLayeredPane implements IMapModeHolder {
		public IMapMode getMapMode() {
			return mapMode;
		}
	}
}
