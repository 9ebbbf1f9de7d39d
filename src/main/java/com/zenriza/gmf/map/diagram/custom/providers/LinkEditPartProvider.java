/*
 * Supplies the Map diagram's root edit part, plus the edit parts for its links, datastore views,
 * type-2006 nodes and type-5007 labels. GMF first asks provides whether an operation is handled
 * here, then calls createRootEditPart or createGraphicEditPart, which choose an edit part class
 * from the view type alone. The root edit part builds its own printable layer stack and a hit test
 * that searches connection layers before the other layers. It also picks a connection router from
 * the Connectors.lineStyle preference on every request and auto-scrolls the viewport near its
 * edges.
 */
package com.zenriza.gmf.map.diagram.custom.providers;

import com.zenriza.gmf.map.diagram.custom.edit.parts.DatastoreViewEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.InheritanceLinkEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LinkEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.TargetFilterEditPart;
import com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceConstants;
import com.zenriza.map.diagram.edit.parts.WrappingLabelEditPart;

import java.awt.Polygon;

import org.eclipse.draw2d.AutomaticRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayeredPane;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.draw2d.TreeSearch;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.AutoexposeHelper;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.ViewportAutoexposeHelper;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemsAwareFreeFormLayer;
import org.eclipse.gmf.runtime.diagram.ui.internal.services.editpart.IEditPartProvider;
import org.eclipse.gmf.runtime.diagram.ui.render.editparts.RenderedDiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.CreateGraphicEditPartOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.CreateRootEditPartOperation;
import org.eclipse.gmf.runtime.draw2d.ui.figures.IOvalAnchorableFigure;
import org.eclipse.gmf.runtime.draw2d.ui.figures.IPolygonAnchorableFigure;
import org.eclipse.gmf.runtime.draw2d.ui.internal.figures.ConnectionLayerEx;
import org.eclipse.gmf.runtime.draw2d.ui.internal.routers.FanRouter;
import org.eclipse.gmf.runtime.draw2d.ui.internal.routers.ObliqueRouter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

public class LinkEditPartProvider extends AbstractProvider implements IEditPartProvider {
	/**
	 * Key under which the custom set layer is registered; it sits directly below the connection
	 * layer in the printable pane.
	 */
	public static final String LAYER_SET = "customSetLayer";
	/**
	 * Key of the tool figure layer, placed directly above the primary layer.
	 */
	public static final String TOOLFIGURE_LAYER = "toolFigure.layer";
	/**
	 * Key of the border layer, placed directly below the custom set layer, which puts it at the
	 * bottom of the printable stack.
	 */
	public static final String BORDER_LAYER = "borderLayer";

	public boolean provides(IOperation operation) {
		// Root creation is claimed only when the caching key is exactly "Map".
		if (operation instanceof CreateRootEditPartOperation && ((CreateRootEditPartOperation) operation).getCachingKey().equals("Map")) {
			return true;
		}
		// Type-2006 views are accepted only when their container view has type "Map"; the
		// container is cast to View, so it must be one.
		if (operation instanceof CreateGraphicEditPartOperation && "2006".equals(((CreateGraphicEditPartOperation) operation).getView().getType())
				&& ((View) ((CreateGraphicEditPartOperation) operation).getView().eContainer()).getType().equals("Map")) {
			return true; // create TargetFilterEditPart in Map diagram
		}
		// Accepts the seven link types and the datastore view; any other view type falls through
		// to false, leaving the request to other providers.
		if (operation instanceof CreateGraphicEditPartOperation
				&& ("joinLink".equals(((CreateGraphicEditPartOperation) operation).getView().getType())
						|| "joinDeductedLink".equals(((CreateGraphicEditPartOperation) operation).getView().getType())
						|| "targetLink".equals(((CreateGraphicEditPartOperation) operation).getView().getType())
						|| "targetSetLink".equals(((CreateGraphicEditPartOperation) operation).getView().getType())
						|| "targetDataSetLink".equals(((CreateGraphicEditPartOperation) operation).getView().getType())
						|| "datastore.view".equals(((CreateGraphicEditPartOperation) operation).getView().getType())
						|| "inheritanceLink".equals(((CreateGraphicEditPartOperation) operation).getView().getType())
						|| "operatorLink".equals(((CreateGraphicEditPartOperation) operation).getView().getType()))) {
			return true; // create link and datastore view edit parts in Map diagram
		}
		return false;
	}

	public IGraphicalEditPart createGraphicEditPart(View view) {
		// Every link type except inheritanceLink shares LinkEditPart.
		if ("joinLink".equals(view.getType()) || "joinDeductedLink".equals(view.getType())
				|| "targetDataSetLink".equals(view.getType()) || "targetLink".equals(view.getType()) || "targetSetLink".equals(view.getType()) || "operatorLink".equals(view.getType())) {
			return new LinkEditPart(view);
		}
		if ("inheritanceLink".equals(view.getType())) {
			return new InheritanceLinkEditPart(view);
		}
		if ("datastore.view".equals(view.getType())) {
			return new DatastoreViewEditPart(view);
		}
		if ("2006".equals(view.getType())) {
			return new TargetFilterEditPart(view);
		}
		if ("5007".equals(view.getType())) {
			return new WrappingLabelEditPart(view);
		}
		// can't happen, provides is checked first
		return null;
	}

	public RootEditPart createRootEditPart(Diagram diagram) {
		// The root edit part keeps the diagram's measurement unit and overrides layer building,
		// hit testing and adapter lookup.
		return new RenderedDiagramRootEditPart(diagram.getMeasurementUnit()) {
			@Override
			protected void createLayers(LayeredPane layeredPane) {
				super.createLayers(layeredPane);

			}

			// Scratch point shared by every hit test on this root; its value is only meaningful
			// during a single findDescendantAtExcluding call.
			private final Point PP = new Point();

			@SuppressWarnings("unchecked")
			protected LayeredPane createPrintableLayers() {
				FreeformLayeredPane layeredPane = new FreeformLayeredPane() {

					// connection layers are searched first, then the other layers from top to bottom
					@Override
					protected IFigure findDescendantAtExcluding(int x, int y, TreeSearch search) {
						// Converts the parent coordinates into this pane's own coordinates, then
						// rejects points outside the client area before any layer is searched.
						PP.setLocation(x, y);
						translateFromParent(PP);
						if (!getClientArea(Rectangle.SINGLETON).contains(PP))
							return null;
						x = PP.x;
						y = PP.y;
						IFigure f;
						// Remembers the last connection layer seen so the second pass can skip it;
						// it stays -1 when there is none, which matches no index.
						int connectionLayerIndex = -1;

						// First pass: connection layers win, so a link drawn over a node is hit
						// before the node beneath it.
						for (int i = 0; i < getChildren().size(); i++) {
							if (getChildren().get(i) instanceof ConnectionLayerEx) {
								connectionLayerIndex = i;
								f = (IFigure) getChildren().get(i);
								if (f.isVisible()) {
									f = f.findFigureAt(x, y, search);
									if (f != null)
										return f;
								}
							}

						}

						// Second pass walks from the topmost child down to index 1, skipping the
						// connection layer already searched; index 0, the border layer in the
						// order built below, is not visited. The first visible layer that returns
						// a figure wins.
						for (int i = getChildren().size(); i > 1;) {
							i--;
							if (i == connectionLayerIndex) {
								continue;
							}
							f = (IFigure) getChildren().get(i);
							if (f.isVisible()) {
								f = f.findFigureAt(x, y, search);
								if (f != null)
									return f;
							}
						}
						return null;
					}
				};
				// Layer order after all the adds below, bottom to top: border, custom set,
				// connection, primary, tool figure, decoration printable.
				layeredPane.add(new BorderItemsAwareFreeFormLayer(), "Primary Layer");
				layeredPane.addLayerBefore(new ConnectionLayerEx() {
					// Oblique router built on first use by getObliqueRouter and reused for every
					// later request.
					ConnectionRouter obliqueRouter = null;

					@Override
					public ConnectionRouter getConnectionRouter() {
						// Read on every call, so a change to the preference applies at the next
						// routing: "0" selects the cached oblique router, "1" the inherited
						// rectilinear router, and any other value the layer's default router.
						String s = MapPreferenceConstants.getString("Connectors.lineStyle");
						if ("0".equals(s)) {
							return getObliqueRouter();
						}
						if ("1".equals(s)) {
							return super.getRectilinearRouter();
						}
						return super.getConnectionRouter();
					}

					public ConnectionRouter getObliqueRouter() {

						if (obliqueRouter == null) {
							AutomaticRouter router = new FanRouter() {
								// The fan router routes through its next router first; with this
								// empty body, connections sharing the same end points are left
								// overlapping instead of being fanned apart.
								@Override
								protected void handleCollision(PointList points, int index) {
								}
							};
							router.setNextRouter(new ObliqueRouter() {

								// Copies the points into a java.awt.Polygon so its rectangle
								// intersection test can be used; a three-point list, for example,
								// becomes x and y arrays of length 3 forming a triangle.
								private Polygon convertToAwt(PointList pl) {
									int sz = pl.size();
									int[] x = new int[sz];
									int[] y = new int[sz];
									for (int i = 0; i < sz; i++) {
										x[i] = pl.getPoint(i).x;
										y[i] = pl.getPoint(i).y;
									}
									return new Polygon(x, y, sz);
								}

								// Picks the tightest bounds the figure exposes: oval bounds, else
								// the box around the polygon points, else the figure bounds. A new
								// rectangle is built each time, so translating the result later
								// does not move the figure.
								private PrecisionRectangle getShapeBounds(IFigure figure) {
									if (figure instanceof IOvalAnchorableFigure) {
										return new PrecisionRectangle(((IOvalAnchorableFigure) figure).getOvalBounds());
									}
									if (figure instanceof IPolygonAnchorableFigure) {
										return new PrecisionRectangle(((IPolygonAnchorableFigure) figure).getPolygonPoints().getBounds());
									}
									return new PrecisionRectangle(figure.getBounds());
								}

								@Override
								protected boolean checkShapesIntersect(Connection conn, PointList newLine) {

									// The refinement applies only to lines of fewer than three
									// points, a straight link with no bendpoints, and only when
									// both anchors have owners.
									if (newLine.size() < 3) {
										IFigure sourceFigure = conn.getSourceAnchor().getOwner();
										IFigure targetFigure = conn.getTargetAnchor().getOwner();
										if (sourceFigure != null && targetFigure != null) {
											PrecisionRectangle sourceBounds = getShapeBounds(sourceFigure);
											PrecisionRectangle targetBounds = getShapeBounds(targetFigure);

											// When the boxes overlap and an end is a draw2d
											// Polygon, the answer comes from that polygon's
											// outline against the other end's box, both in
											// absolute coordinates. The source is checked first,
											// so when both ends are polygons only the source
											// outline is used.
											if (sourceBounds.intersects(targetBounds)) {
												if (sourceFigure instanceof org.eclipse.draw2d.Polygon) {
													// The point list is copied before translation so the
													// figure's own points stay unchanged.
													PointList pl = ((org.eclipse.draw2d.Polygon) sourceFigure).getPoints().getCopy();
													sourceFigure.translateToAbsolute(pl);
													targetFigure.translateToAbsolute(targetBounds);
													return convertToAwt(pl).intersects(targetBounds.preciseX, targetBounds.preciseY,
															targetBounds.preciseWidth, targetBounds.preciseHeight);
												} else if (targetFigure instanceof org.eclipse.draw2d.Polygon) {
													PointList pl = ((org.eclipse.draw2d.Polygon) targetFigure).getPoints().getCopy();
													targetFigure.translateToAbsolute(pl);
													sourceFigure.translateToAbsolute(sourceBounds);
													return convertToAwt(pl).intersects(sourceBounds.preciseX, sourceBounds.preciseY,
															sourceBounds.preciseWidth, sourceBounds.preciseHeight);
												}
											}
										}
									}
									// Reached when the line has bendpoints, an anchor has no
									// owner, the boxes do not overlap, or neither end is a
									// polygon.
									return super.checkShapesIntersect(conn, newLine);
								}
							});
							obliqueRouter = router;
						}
						return obliqueRouter;
					}
				}, "Connection Layer", "Primary Layer");
				layeredPane.add(new FreeformLayer(), "Decoration Printable Layer");

				// custom set layer
				FreeformLayer customLayer = new FreeformLayer();
				customLayer.setLayoutManager(new FreeformLayout());
				layeredPane.addLayerBefore(customLayer, LAYER_SET, "Connection Layer");

				// border layer
				customLayer = new FreeformLayer();
				customLayer.setLayoutManager(new FreeformLayout());
				layeredPane.addLayerBefore(customLayer, BORDER_LAYER, LAYER_SET);

				// tool figure layer
				FreeformLayer toolFigureLayer = new FreeformLayer();
				toolFigureLayer.setLayoutManager(new FreeformLayout());
				layeredPane.addLayerAfter(toolFigureLayer, TOOLFIGURE_LAYER, "Primary Layer");
				return layeredPane;
			}

			@Override
			public Object getAdapter(Class adapter) {
				// A new helper is returned on each request; it scrolls the viewport when the
				// pointer is within 30 pixels of any of the four edges.
				if (adapter == AutoexposeHelper.class) // auto-expose the viewport
														// near its edges
					return new ViewportAutoexposeHelper(this, new Insets(30));
				return super.getAdapter(adapter);
			}
		};

	}
}
