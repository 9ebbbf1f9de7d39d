/*
 * Draws and manages the connections of a map diagram, where the view's type hint picks the color,
 * line style, decorations and visibility rules of each link. createConnectionFigure builds a
 * LinkFigure whose constructor colors the line from the hint, and refreshVisuals then reapplies
 * decorations and data set coloring. activate registers a preference listener and, for data set
 * links, attaches the target filter edit parts whose figures must follow this link. Figure
 * listeners relocate those filters when the link figure moves, and deactivate removes them again.
 * refreshVisibility reads two preference flags and the highlight policy's selected target
 * container to show one family of links at a time.
 */
package com.zenriza.gmf.map.diagram.custom.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.policies.MappingHighlightingEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.SetEditPolicy;
import com.zenriza.gmf.map.diagram.custom.figures.BlendableLinkFigure;
import com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceConstants;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Join;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.JoinType;
import com.zenriza.map.Map;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.diagram.notation.mappingNotation.NodeView;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.util.InheritanceHelper;
import com.zenriza.ui.custom.out.Activator;
import com.torrimex.md.MdNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITreeBranchEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.figures.DiagramColorConstants;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * Besides being a GMF connection, it acts as an anchor for target filter figures, which are
 * repositioned relative to this link through relocateFigure.
 */
public class LinkEditPart extends ConnectionNodeEditPart implements
		ITreeBranchEditPart, TargetFilterEditPart.AnchorSupport {

	/**
	 * These hints are compared against getNotationView().getType() throughout to pick a styling
	 * and visibility branch; a type matching none of them gets no styling from this class.
	 */
	public static final String HINT_JOIN_LINK = "joinLink";
	public static final String HINT_JOIN_DEDUCTED_LINK = "joinDeductedLink";
	public static final String HINT_TARGET_LINK = "targetLink";
	public static final String HINT_TARGET_SET_LINK = "targetSetLink";
	public static final String HINT_TARGET_DATASET_LINK = "targetDataSetLink";
	public static final String HINT_OPERATOR_LINK = "operatorLink";

	/**
	 * Keeps target filter figures positioned on this link: each attached filter gets one listener,
	 * and every movement of the link figure relocates that filter.
	 */
	private class TargetFilterFigureListener implements FigureListener {
		TargetFilterEditPart ep;

		TargetFilterFigureListener(TargetFilterEditPart ep) {
			this.ep = ep;
		}

		public void figureMoved(IFigure source) {
			// Only moves of this link's own figure count, and a null filter edit part is ignored.
			if (source == getFigure() && ep != null) {
				ep.relocateFigure(LinkEditPart.this);
			}
		}
	}

	/**
	 * Reacts only to the "targetFilterLocation" preference and ignores every other property;
	 * replaying figureMoved relocates every attached filter even though the link itself has not
	 * moved.
	 */
	private IPropertyChangeListener preferenceListener = new IPropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			if ("targetFilterLocation"
					.equals(event.getProperty())) {
				for (TargetFilterFigureListener l : targetFiltersListeners) {
					l.figureMoved(getFigure());
				}
				return;
			}
		}
	};

	/**
	 * One entry per attachTargetEditPart call; attaching the same filter twice adds two listeners,
	 * and detachTargetEditPart removes every entry for that filter.
	 */
	private List<TargetFilterFigureListener> targetFiltersListeners = new ArrayList<TargetFilterFigureListener>();

	/** Constructor */
	public LinkEditPart(View view) {
		super(view);
	}

	/** Creates a figure for this edit part. */
	@Override
	protected Connection createConnectionFigure() {
		// The LinkFigure constructor reads the notation view and both connection ends at creation
		// time, so coloring depends on what is set on this edit part when the figure is built.
		return new LinkFigure();
	}

	/** Returns the casted figure for this edit part. */
	public LinkFigure getPrimaryShape() {
		return (LinkFigure) getFigure();
	}

	/**
	 * Update the figure; calls super, then refreshes the decorations and the
	 * data set link coloring.
	 */
	@Override
	protected void refreshVisuals() {
		// The decoration refresh runs first because for join links it resets the foreground color;
		// the data set coloring afterwards only acts on data set links.
		super.refreshVisuals();
		getPrimaryShape().refreshTargetDecoration();
		((LinkFigure) this.getFigure()).refreshDataSetLinkColoring();
	}

	/**
	 * Registers the preference listener and, for data set links, attaches the
	 * edit parts of the matching target filters.
	 */
	@Override
	public void activate() {
		super.activate();
		MapDiagramEditorPlugin.getInstance().getPreferenceStore()
				.addPropertyChangeListener(preferenceListener);
		View v = getNotationView();
		// Only data set links carry target filters; all other link types skip the attachment step.
		if (v != null && HINT_TARGET_DATASET_LINK.equals(v.getType())) {
			EObject o = v.getElement();
			if (o instanceof DataSet) {
				EObject parent = o.eContainer();
				List<DataSet> dataSetHierarchy = InheritanceHelper
						.getDataSetHierarchy((DataSet) o);
				// Filters are attached only when the data set sits directly in a Map; the source
				// edit part is then assumed to be graphical, since it is cast without a check.
				if (parent instanceof Map) {
					EObject targetContainer = ((IGraphicalEditPart) getSource())
							.resolveSemanticElement();
					if (targetContainer instanceof IContainer) {
						for (com.zenriza.map.TargetFilter f : ((IContainer) targetContainer)
								.getTargetFilter()) {
							// A filter matches when its data set is anywhere in the list from
							// getDataSetHierarchy, not only when it equals the link's own data
							// set.
							if (dataSetHierarchy.contains(f.getDataSet())) {
								EditPart ep = findTargetFilterEditPart(f,
										dataSetHierarchy);
								if (ep instanceof TargetFilterEditPart) {
									attachTargetEditPart((TargetFilterEditPart) ep);
								}
							}
						}
					}
				}
			}
		}
	}

	EditPart findTargetFilterEditPart(com.zenriza.map.TargetFilter f,
			List<DataSet> hirarchy) {
		// Assumes the root's first child is the MapEditPart and searches only its direct children;
		// returns the first filter edit part whose element is f and whose sub element is in the
		// list, or null when none matches.
		MapEditPart mep = (MapEditPart) getRoot().getChildren().get(0);
		for (Object o : mep.getChildren()) {
			if (o instanceof TargetFilterEditPart) {
				NodeView view = (NodeView) ((TargetFilterEditPart) o)
						.getNotationView();
				if (view.getElement() == f
						&& hirarchy.contains(view.getSubElement()))
					return (EditPart) o;
			}
		}
		return null;
	}

	public void attachTargetEditPart(TargetFilterEditPart ep) {
		// The listener is registered and the filter relocated at once, so the filter is placed
		// correctly before the link ever moves.
		TargetFilterFigureListener l = new TargetFilterFigureListener(ep);
		targetFiltersListeners.add(l);
		getFigure().addFigureListener(l);
		ep.relocateFigure(this);
	}

	public void detachTargetEditPart(TargetFilterEditPart ep) {
		// Matches are collected first and removed afterwards so the list is not changed while it
		// is being iterated.
		List<TargetFilterFigureListener> toRemove = new ArrayList<TargetFilterFigureListener>();
		for (TargetFilterFigureListener l : targetFiltersListeners) {
			if (l.ep == ep) {
				getFigure().removeFigureListener(l);
				toRemove.add(l);
			}
		}
		targetFiltersListeners.removeAll(toRemove);
	}

	/**
	 * Remove listeners added in {@link #activate()}.
	 */
	@Override
	public void deactivate() {
		// Listeners are removed before super.deactivate so neither the preference store nor the
		// figure keeps calling into a deactivated edit part.
		MapDiagramEditorPlugin.getInstance().getPreferenceStore()
				.removePropertyChangeListener(preferenceListener);
		for (TargetFilterFigureListener l : targetFiltersListeners) {
			if (l.ep != null && getFigure() != null)
				getFigure().removeFigureListener(l);
		}
		// Clearing makes a later activate start with no stale filter listeners.
		targetFiltersListeners.clear();
		super.deactivate();
	}

	/**
	 * Forces the routing styles of the connection figure.
	 */
	@Override
	protected void refreshRoutingStyles() {
		super.refreshRoutingStyles();

		Connection connection = getConnectionFigure();
		if (!(connection instanceof PolylineConnectionEx))
			return;
		PolylineConnectionEx poly = (PolylineConnectionEx) connection;
		// For GMF's PolylineConnectionEx the flags are closest-distance routing on and obstacle
		// avoidance off, overriding whatever routing super applied from the notation style.
		poly.setRoutingStyles(true, false);
	}

	/**
	 * Refresh visibility.
	 */
	public void refreshVisibility() {
		// Flag table: source set with dependencies shows target links, source set alone shows
		// target set links, dependencies alone shows target links, and neither shows data set
		// links.
		boolean showTargetLink = false;
		boolean showTargetSetLink = false;
		boolean showDataSetLink = false;
		if (MapPreferenceConstants.getBoolean("mapShowSourceSet")) {
			if (MapPreferenceConstants.getBoolean("mapShowDependencies")) {
				showTargetLink = true;
			} else {
				showTargetSetLink = true;
			}
		} else {
			if (MapPreferenceConstants.getBoolean("mapShowDependencies")) {
				showTargetLink = true;
			} else {
				showDataSetLink = true;
			}
		}
		if (showDataSetLink) {
			// When a target container is selected in the highlight policy, a data set link stays
			// visible only if its data set belongs to that target's source set; e.g. a source set
			// holding {D1} keeps D1's link and hides D2's.
			if (HINT_TARGET_DATASET_LINK.equals(getNotationView().getType())) {
				EditPart mapEditPart = null;
				if (getSource() != null)
					mapEditPart = getSource().getParent();
				else if (getTarget() != null)
					mapEditPart = getTarget().getParent();
				if (mapEditPart != null) {
					MappingHighlightingEditPolicy policy = (MappingHighlightingEditPolicy) mapEditPart
							.getEditPolicy("hightlightMappingRole");
					if (policy != null) {
						IContainer target = policy.getSelectedTargetContainer();
						if (target != null) {
							// The selected target's container is taken to be a Map whose map
							// reference is an RMap.
							Map map = (Map) target.eContainer();
							RTargetSet ts = ((RMap) map.getMapReference())
									.getTargetSetRef(target);
							if (getNotationView().getElement() instanceof DataSet) {
								if (!ts.getSourceSet().getDataSet()
										.contains(getNotationView().getElement()))
									showDataSetLink = false;
							}
						}
					}
				}
			}
		}
		// Operator links match no branch here, so their visibility is left as it is.
		if (HINT_TARGET_LINK.equals(getNotationView().getType())) {
			setVisibility(showTargetLink);
		} else if (HINT_TARGET_SET_LINK.equals(getNotationView().getType())) {
			setVisibility(showTargetSetLink);
		}
		// link between a data set and a transform container
		else if (HINT_TARGET_DATASET_LINK.equals(getNotationView().getType())) {
			setVisibility(showDataSetLink);
		}
		// links between data sets in joins
		else if (HINT_JOIN_LINK.equals(getNotationView().getType())
				|| HINT_JOIN_DEDUCTED_LINK.equals(getNotationView().getType())) {
			TargetFilter f = null;
			// Any failure while resolving the ends is swallowed, leaving f null and the link's
			// visibility unchanged.
			try {
				if (getSource() instanceof TargetFilterEditPart) {
					EObject o = ((TargetFilterEditPart) getSource())
							.resolveSemanticElement();
					if (o instanceof TargetFilter) {
						f = (TargetFilter) o;
					}
				} else if (getTarget() instanceof TargetFilterEditPart) {
					EObject o = ((TargetFilterEditPart) getTarget())
							.resolveSemanticElement();
					if (o instanceof TargetFilter) {
						f = (TargetFilter) o;
					}
				}
			} catch (Exception e) {}
			// Join links that touch a target filter alternate with data set links: visible when
			// data set links are hidden, but always visible when the filter has no data set; join
			// links with no filter at either end keep their current visibility.
			if (f != null) {
				if (f.getDataSet() == null)
					setVisibility(true);
				else
					setVisibility(!showDataSetLink);
			}
		}
	}

	/**
	 * Return the color to use to paint target set links.
	 * 
	 * @return the color
	 */
	public static Color getTargetSetColor() {
		// Each color getter reads an RGB from the diagram plugin's preference store and turns it
		// into a Color through the Activator.
		RGB rgb = PreferenceConverter.getColor(MapDiagramEditorPlugin
				.getInstance().getPreferenceStore(),
				"Appearance.targetColor");
		return Activator.getDefault().getColor(rgb);
	}

	public static Color getTargetSetLighterColor() {
		RGB rgb = PreferenceConverter.getColor(MapDiagramEditorPlugin
				.getInstance().getPreferenceStore(),
				"Appearance.targetColorLight");
		return Activator.getDefault().getColor(rgb);
	}

	/**
	 * Return the color to use to paint source links.
	 * 
	 * @return the color
	 */
	public static Color getSourceColor() {
		RGB rgb = PreferenceConverter.getColor(MapDiagramEditorPlugin
				.getInstance().getPreferenceStore(),
				"Appearance.sourceColor");
		return Activator.getDefault().getColor(rgb);
	}

	/**
	 * Return the color to use to paint operator links (the source color).
	 * 
	 * @return the color
	 */
	public static Color getOperatorColor() {
		// Reads the same preference key as getSourceColor, so operator and source links always
		// share a color.
		RGB rgb = PreferenceConverter.getColor(MapDiagramEditorPlugin
				.getInstance().getPreferenceStore(),
				"Appearance.sourceColor");
		return Activator.getDefault().getColor(rgb);
	}

	private Color getSourceLighterColor() {
		RGB rgb = PreferenceConverter.getColor(MapDiagramEditorPlugin
				.getInstance().getPreferenceStore(),
				"Appearance.sourceColorLight");
		return Activator.getDefault().getColor(rgb);
	}

	/**
	 * Unlike the other link colors, this one is fixed gray and ignores preferences.
	 */
	private static Color getTargetColor() {
		return ColorConstants.gray;
	}

	/**
	 * Figure for links.
	 */
	public class LinkFigure extends BlendableLinkFigure {
		@Override
		public void setVisible(boolean visible) {
			super.setVisible(visible);
		}

		@Override
		public void paint(Graphics graphics) {
			// A JoinLeftDecoration can supply a new anchor point; the last point of the line is
			// moved there before painting so the line ends at the decoration, and a null point
			// keeps the routed end.
			if (getTargetDecoration() instanceof JoinLeftDecoration) {
				Point p = ((JoinLeftDecoration) getTargetDecoration())
						.getNewContainerAnchorLocation();
				if (p != null) {
					getPoints().setPoint(p, getPoints().size() - 1);
				}
			}
			super.paint(graphics);
		}

		private void refreshDataSetLinkColoring() {
			// Starts from the full target set color and switches to the lighter one only when the
			// source container has more than one set descriptor and the active descriptor's
			// involved data sets do not include this link's data set; e.g. with descriptors A and
			// B, A active and involving {D1}, D1's link stays full and D2's turns lighter.
			if (HINT_TARGET_DATASET_LINK.equals(getNotationView().getType())) {
				setForegroundColor(getTargetSetColor());
				try {
					if (getNotationView().getElement() != null
							&& getSource() != null) {
						SetEditPolicy p = (SetEditPolicy) getSource()
								.getEditPolicy("targetRole");
						if (p != null) {
							SetDescriptor sd = p.getActiveSetDescriptor();
							if (sd != null) {
								EObject datastore = ((View) getSource()
										.getModel()).getElement();
								if (datastore instanceof IContainer
										&& ((IContainer) datastore)
												.getSetDescriptor().size() > 1) {
									java.util.Map<SetDescriptor, Set<DataSet>> involvedDataSet = ((IContainer) datastore)
											.getInvolvedDataSetBySetDescriptor();
									EObject dataset = getNotationView()
											.getElement();
									Color color = null;
									if (involvedDataSet.get(sd) != null
											&& involvedDataSet.get(sd)
													.contains(dataset))
										color = getTargetSetColor();
									else
										color = getTargetSetLighterColor();
									setForegroundColor(color);
								}
							}
						}
					}
				} catch (Exception ex) {
					MapDiagramEditorPlugin.getInstance().getLog().log(
							new Status(IStatus.ERROR,
									"com.zenriza.gmf.map.diagram",
									Messages.LinkEditPart_6, ex));
				}
			}
		}

		public LinkFigure() {
			// handling sources links
			if (HINT_JOIN_LINK.equals(getNotationView().getType())
					|| HINT_JOIN_DEDUCTED_LINK.equals(getNotationView()
							.getType())) {
				// a link between a source and a join
				setForegroundColor(getSourceColor());

				// A join link touching a target filter takes the target set color instead of the
				// source color.
				if (getSource() instanceof TargetFilterEditPart
						|| getTarget() instanceof TargetFilterEditPart)
					setForegroundColor(getTargetSetColor());
				setLineWidth(2);
			}
			// For handling Targets
			else if (HINT_TARGET_LINK.equals(getNotationView().getType())) {
				setForegroundColor(getTargetColor());
				setLineWidth(2);
			} else if (HINT_TARGET_SET_LINK.equals(getNotationView().getType())) {
				// The full target set color marks the active set descriptor or a link with no
				// element or source; other descriptors get the lighter color, and with no policy
				// the line keeps the figure's default color.
				if (getNotationView().getElement() != null
						&& getSource() != null) {
					SetEditPolicy p = (SetEditPolicy) getSource()
							.getEditPolicy("targetRole");
					if (p != null) {
						if (p.getActiveSetDescriptor() == getNotationView()
								.getElement())
							setForegroundColor(getTargetSetColor());
						else
							setForegroundColor(getTargetSetLighterColor());
					}
				} else {
					setForegroundColor(getTargetSetColor());
				}
				setLineWidth(2);
			} else if (HINT_TARGET_DATASET_LINK.equals(getNotationView()
					.getType())) {
				refreshDataSetLinkColoring();
				setLineWidth(2);
			} else if (HINT_OPERATOR_LINK.equals(getNotationView().getType())) {
				setForegroundColor(getOperatorColor());
				setLineStyle(Graphics.LINE_DOT);
				setLineWidth(2);
			}
		}

		@Override
		public void setForegroundColor(Color fg) {
			super.setForegroundColor(fg);
		}

		/**
		 * Set the decorations, line style and color depending on the type of
		 * the link.
		 */
		public void refreshTargetDecoration() {
			// Join links require a ShapeNodeEditPart source, since the source is cast without a
			// check; inheritance joins are drawn dotted in the target set color, other joins solid
			// with deducted links in the lighter source color.
			if (HINT_JOIN_LINK.equals(getNotationView().getType())
					|| HINT_JOIN_DEDUCTED_LINK.equals(getNotationView()
							.getType())) {
				EObject sf = ((ShapeNodeEditPart) getSource())
						.resolveSemanticElement();
				if (sf instanceof Join && ((Join) sf).isInheritance()) {
					setLineStyle(Graphics.LINE_DOT);
					setForegroundColor(getTargetSetColor());
				} else {
					if (getSource() instanceof TargetFilterEditPart
							|| getTarget() instanceof TargetFilterEditPart) {
						setForegroundColor(getTargetSetColor());
					} else
						setForegroundColor(HINT_JOIN_LINK.equals(getNotationView()
								.getType()) ? LinkEditPart.getSourceColor()
								: getSourceLighterColor());
					setLineStyle(Graphics.LINE_SOLID);
				}
				// Both decorations are cleared on every refresh so a decoration from an earlier
				// join type or side is not left behind.
				setTargetDecoration(null);
				setSourceDecoration(null);
				// set decoration when the value container is external from the
				// join (LEFT_JOIN RIGHT_JOIN and FULL_JOIN)
				if (getTarget() instanceof GraphicalEditPart) {
					EObject obj = ((GraphicalEditPart) getTarget())
							.resolveSemanticElement();
					if (obj instanceof IContainer) {
						IContainer s = (IContainer) obj;
						if (sf instanceof Join) {
							Join join = (Join) sf;
							// The outer-join mark goes on the end whose container is the kept
							// side; e.g. a LEFT_JOIN whose left is this target gets it, while the
							// same join's right side does not.
							if ((join.getLeft() == s && (join.getJoinType() == JoinType.FULL_JOIN || join
									.getJoinType() == JoinType.LEFT_JOIN))
									|| (join.getRight() == s && (join
											.getJoinType() == JoinType.FULL_JOIN || join
											.getJoinType() == JoinType.RIGHT_JOIN)))
								setSourceDecoration(new ExternalJoinDecoration(
										getMapMode()));
							else if (join.getJoinType() == JoinType.CROSS_JOIN) {
								// Cross joins get no decoration and are greyed instead.
								setForegroundColor(DiagramColorConstants.diagramGray);
							}
							// The left inner join mark is considered only when no outer-join mark
							// was set, the join is located at SRC, it is an inner join seen from
							// its left container, and the container's metadata node evaluates the
							// expression to true.
							if (getSourceDecoration() == null
									&& join.getLocation() == JoinLocation.SRC) {
								EObject conn = s
										.getAPI()
										.getMdEvaluator()
										.evaluateConnection(
												s,
												IMetaDataInformationsProvider.EvaluationLocation.ON_REF);
								if (conn instanceof MdNode) {
									if (join.getJoinType() == JoinType.INNER_JOIN
											&& join.getLeft() == s) {
										try {
											if (((MdNode) conn)
													.evaluateXpathExpressionBooleanCached(new String[] { "INTERNAL_SHOW_LEFT_INNER_JOIN_DECORATION" })) {
												JoinLeftDecoration d = new JoinLeftDecoration(
														((GraphicalEditPart) getTarget())
																.getFigure());
												// The mark is anchored on the target figure, scaled
												// 9 by 5, and turned red when the right side's map
												// reference reports the no-direct-path join problem.
												d.setScale(9, 5);
												if (join.getRight() instanceof IReferencable) {
													RItem i = (RItem) ((IReferencable) join
															.getRight())
															.getMapReference();
													if (i.getProblem(RProblem.ERROR_JOIN_LOADSET_NO_DIRECT_PATH) != null) {
														RGB rgb = new RGB(189, 32, 35);
														d.setForegroundColor(Activator
																.getDefault().getColor(rgb));
													}
												}
												setTargetDecoration(d);
											}
										} catch (Exception ex) {
											// Failures only print a stack trace and leave the link
											// without a target decoration.
											ex.printStackTrace();
										}
									}
								}
							}
						}
					}
				}
			} else if (HINT_TARGET_LINK.equals(getNotationView().getType())
					|| HINT_TARGET_DATASET_LINK.equals(getNotationView()
							.getType())
					|| HINT_TARGET_SET_LINK.equals(getNotationView().getType())) {
				// Target, target set and data set links get a width-2 polygon arrowhead at the
				// source end; operator links fall through and keep their decorations.
				setSourceDecoration(new PolygonDecoration());
				((PolygonDecoration) getSourceDecoration()).setLineWidth(2);
			}
		}

	}

	/**
	 * Refreshes the bendpoints only when the edge has some.
	 */
	@Override
	protected void refreshBendpoints() {
		// Edges whose bendpoints are null are skipped, keeping the current routing instead of
		// letting super read them.
		if (getEdge().getBendpoints() == null) {
			return;
		}
		super.refreshBendpoints();
	}

	@Override
	protected AccessibleEditPart getAccessibleEditPart() {
		// Returning null gives this connection no accessibility support.
		return null;
	}

	/**
	 * Decoration marking the external side of an outer join.
	 */
	public static class ExternalJoinDecoration extends PolylineDecoration {

		/**
		 * The template draws eight rays out from the origin, four diagonals of length 3 and four
		 * axis rays of length 4, returning to (0,0) after each so the polyline forms a star; sizes
		 * are converted from device pixels by the map mode, and the scale is one device pixel.
		 */
		public ExternalJoinDecoration(IMapMode mapMode) {
			setFill(true);
			PointList pl = new PointList();
			pl.addPoint(mapMode.DPtoLP(-3), mapMode.DPtoLP(-3));
			pl.addPoint(mapMode.DPtoLP(0), mapMode.DPtoLP(0));
			pl.addPoint(mapMode.DPtoLP(-4), mapMode.DPtoLP(0));

			pl.addPoint(mapMode.DPtoLP(0), mapMode.DPtoLP(0));
			pl.addPoint(mapMode.DPtoLP(-3), mapMode.DPtoLP(3));

			pl.addPoint(mapMode.DPtoLP(0), mapMode.DPtoLP(0));
			pl.addPoint(mapMode.DPtoLP(3), mapMode.DPtoLP(-3));
			pl.addPoint(mapMode.DPtoLP(0), mapMode.DPtoLP(0));
			pl.addPoint(mapMode.DPtoLP(4), mapMode.DPtoLP(0));
			pl.addPoint(mapMode.DPtoLP(0), mapMode.DPtoLP(0));
			pl.addPoint(mapMode.DPtoLP(3), mapMode.DPtoLP(3));

			pl.addPoint(mapMode.DPtoLP(0), mapMode.DPtoLP(0));
			pl.addPoint(mapMode.DPtoLP(0), mapMode.DPtoLP(-4));
			pl.addPoint(mapMode.DPtoLP(0), mapMode.DPtoLP(0));
			pl.addPoint(mapMode.DPtoLP(0), mapMode.DPtoLP(4));
			pl.addPoint(mapMode.DPtoLP(0), mapMode.DPtoLP(0));
			setTemplate(pl);
			setScale(mapMode.DPtoLP(1), mapMode.DPtoLP(1));
		}
	}

}
