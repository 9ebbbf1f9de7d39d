package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.figure;

import com.zenriza.ui.custom.out.tools.FigureColoringHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gmf.runtime.draw2d.ui.geometry.LineSeg;
import org.eclipse.gmf.runtime.draw2d.ui.geometry.PointListUtilities;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.SlidableAnchor;
import org.eclipse.swt.graphics.Color;

/**
 * Node figure with an 80x40 minimum size whose anchors can clip connections to an enlarged
 * outline, and which reports background colour changes to registered listeners.
 */
public class CustomSizedNodeFigure extends DefaultSizeNodeFigure {

	private  WeakReference<ZoomManager> zoomManager;
	private Rectangle unAnchorableRegion;
	private List<IBackgroundColorChangeListener> bgListeners = new ArrayList<IBackgroundColorChangeListener>();

	public CustomSizedNodeFigure(Dimension defSize) {
		this(defSize.width, defSize.height);
	}

	/**
	 * Stores the region and returns true only when it changed: null to null gives false, and any
	 * other pair is compared with equals.
	 */
	public boolean setUnAnchorableRegion(Rectangle bounds) {
		Rectangle oldBounds = unAnchorableRegion ;
		unAnchorableRegion = bounds;
		if (bounds == null) {
			if (oldBounds != null) {
				return true;
			} else {
				return false;
			}
		}
		return !bounds.equals(oldBounds);
	}

	public void setZoomManager(ZoomManager mgr) {
		// A weak reference does not keep the zoom manager alive; once it is collected, anchors use
		// a zoom of 1.0.
		zoomManager = new WeakReference<ZoomManager>(mgr);
	}

	public CustomSizedNodeFigure(int width, int height) {
		super(width, height);
		// This minimum applies whatever default size the constructor receives.
		this.setMinimumSize(new org.eclipse.draw2d.geometry.Dimension(80, 40));
		this.setBackgroundColor(FigureColoringHelper.getColorAction());
	}
	public void addBackGroundColorListener(IBackgroundColorChangeListener listener) {
		this.bgListeners.add(listener);
	}
	public void removeBackGroundColorListener(IBackgroundColorChangeListener listener) {
		this.bgListeners.remove(listener);
	}

	@Override
	public void setBackgroundColor(Color bg) {
		// The old colour is read before the change so listeners get both values; they are notified
		// even if the colour is the same.
		Color old = getBackgroundColor();
		super.setBackgroundColor(bg);
		notifyBgColorChanged(old,bg);

	}
	/**
	 * Listeners run in registration order on the live list, so a callback must not add or remove
	 * listeners.
	 */
	private void notifyBgColorChanged(Color old,Color bg) {
		for (IBackgroundColorChangeListener l : bgListeners) {
			l.backgroundColorChanged(old,bg);
		}
	}

	@Override
	public void setBounds(Rectangle rect) {
		super.setBounds(rect);
	}

	@Override
	protected ConnectionAnchor createAnchor(PrecisionPoint p) {
		if (p == null) {
			return createDefaultAnchor();
		} else {
			return new CustomAnchor(this, p);
		}
	}

	protected ConnectionAnchor createDefaultAnchor() {
		return new CustomAnchor(this);
	}

	/**
	 * Read by every CustomAnchor of this figure, so it switches the clipping for all its
	 * connections at once.
	 */
	boolean translateAcnhor = false;

	public void setTranslateAnchor(boolean value) {
		this.translateAcnhor = value;
	}

	public interface IBackgroundColorChangeListener {
		/**
		 * call when the figure background color is changed
		 *
		 * @param oldColor
		 * @param newColor
		 */
		void backgroundColorChanged(Color oldColor, Color newColor);
	}

	/**
	 * Non-static inner class, so it reads the owning figure's anchor flag and zoom manager.
	 */
	public class CustomAnchor extends SlidableAnchor {

		private CustomAnchor() {
		}

		/**
		 * Constructor for CustomAnchor.
		 *
		 * @param f The owner of this anchor
		 * @param p The relative location of this anchor
		 */
		private CustomAnchor(IFigure f, PrecisionPoint p) {
			super(f, p);
		}

		/**
		 * Constructor for CustomAnchor.
		 *
		 * @param f The owner of this anchor
		 */
		private CustomAnchor(IFigure f) {
			super(f);
		}

		/**
		 * Returns the intersecting points between the line formed by the two
		 * references and the figure outline. When the anchor is translated or is
		 * a wire, the absolute bounds are expanded by a zoomed margin and only the
		 * intersections lying on the expanded rectangle are kept.
		 *
		 * @param ownReference
		 * @param foreignReference
		 * @return PointList
		 */
		@Override
		protected PointList getIntersectionPoints(Point ownReference, Point foreignReference) {
			// Plain case: intersect with the figure's own polygon outline.
			if (!translateAcnhor && !isWire) {
				Rectangle r = getBounds().getCopy();
				translateToAbsolute(r);
				PointList pl = getPolygonPoints();
				LineSeg seg = new LineSeg(ownReference, foreignReference);
				return seg.getLineIntersectionsWithLineSegs(pl);
			} else {
				double zoom = zoomManager.get() != null ? zoomManager.get().getZoom() : 1.0;
				Rectangle r = getBounds().getCopy();
				translateToAbsolute(r);
				if (translateAcnhor) {
					// Margins scale with zoom: at zoom 1.5 this adds 30 pixels on each side. With
					// the wire flag also set, the total is 25 times zoom.
					r = r.expand((int) (20*zoom), (int) (20*zoom));
				}
				if (isWire) {
					r = r.expand((int) (5*zoom), (int) (5*zoom));
				}
				LineSeg seg = new LineSeg(ownReference, foreignReference);
				org.eclipse.draw2d.geometry.PointList pl = seg.getLinesIntersections(new LineSeg(r.getTopLeft(), r.getTopRight()));
				pl.addAll(seg.getLinesIntersections(new LineSeg(r.getTopLeft(), r.getBottomLeft())));
				pl.addAll(seg.getLinesIntersections(new LineSeg(r.getBottomLeft(), r.getBottomRight())));
				pl.addAll(seg.getLinesIntersections(new LineSeg(r.getTopRight(), r.getBottomRight())));
				List<Integer> toRemove = new ArrayList<>();
				// The intersections are with the full lines through each edge, so points beyond
				// the rectangle's extent are discarded.
				for (int i = 0; i < pl.size(); i++) {
					if (pl.getPoint(i).x < r.x || pl.getPoint(i).x > r.x + r.width
							|| pl.getPoint(i).y <r.y || pl.getPoint(i).y > r.y + r.height)
						toRemove.add(i);
				}
				int k = 0;
				for (Integer i : toRemove) {
					// Indices are ascending, and each removal shifts the later points down by one,
					// so the offset k corrects for that.
					pl.removePoint(i - k++);
				}
				return pl;

			}
		}


		/**
		 * Returns the intersection point of the line between the given
		 * ownReference and foreignReference with the figure outline which is
		 * closest to the given foreignReference, or null if there is none.
		 */

		@Override
		protected Point getLocation(Point ownReference, Point foreignReference) {
			PointList intersections = getIntersectionPoints(ownReference, foreignReference);

			// Null means no intersection, so callers must handle a missing location.
			if (intersections == null || intersections.size() == 0) {
				return null;
			}
			return PointListUtilities.pickClosestPoint(intersections, foreignReference);
		}

		private boolean isWire = false;

		public void setIsWire(boolean b) {
			isWire = b;
		}
	}

}
