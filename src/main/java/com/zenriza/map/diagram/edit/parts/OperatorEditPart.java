package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ClauseEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LinkEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.policies.DataSetDecorationEditPolicy;
import com.zenriza.gmf.map.diagram.custom.figures.IBlendableFigure;
import com.zenriza.gmf.map.diagram.custom.tooltip.TooltipHelper;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.Clause;
import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.policies.ContainedItemSemanticEditPolicy;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.diagram.providers.MapElementTypes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Polygon;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.geometry.LineSeg;
import org.eclipse.gmf.runtime.draw2d.ui.geometry.PrecisionPointList;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.SlidableAnchor;
import org.eclipse.gmf.runtime.gef.ui.internal.figures.DiamondFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * @generated
 */
public class OperatorEditPart extends ClauseEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 2008;

	/**
	 * @generated
	 */
	protected IFigure contentPane;

	/**
	 * @generated
	 */
	protected IFigure primaryShape;

	/**
	 * @generated
	 */
	public OperatorEditPart(View view) {
		super(view);
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new ContainedItemSemanticEditPolicy(MapElementTypes.Operator_2008));
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
	}

	/**
	 * @generated
	 */
	protected LayoutEditPolicy createLayoutEditPolicy() {
		org.eclipse.gmf.runtime.diagram.ui.editpolicies.LayoutEditPolicy lep = new org.eclipse.gmf.runtime.diagram.ui.editpolicies.LayoutEditPolicy() {

			protected EditPolicy createChildEditPolicy(EditPart child) {
				EditPolicy result = child
						.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
				if (result == null) {
					result = new NonResizableEditPolicy();
				}
				return result;
			}

			protected Command getMoveChildrenCommand(Request request) {
				return null;
			}

			protected Command getCreateCommand(CreateRequest request) {
				return null;
			}
		};
		return lep;
	}

	/**
	 * @generated
	 */
	protected IFigure createNodeShape() {
		return primaryShape = new OperatorFigure();
	}

	/**
	 * @generated
	 */
	public OperatorFigure getPrimaryShape() {
		return (OperatorFigure) primaryShape;
	}

	/**
	 * @generated
	 */
	protected NodeFigure createNodePlate() {
		DefaultSizeNodeFigure result = new DefaultSizeNodeFigure(32, 22);
		return result;
	}

	/**
	 * Creates figure for this edit part.
	 * 
	 * Body of this method does not depend on settings in generation model so you may safely remove <i>generated</i> tag and modify it.
	 * 
	 * @generated
	 */
	protected NodeFigure createNodeFigure() {
		NodeFigure figure = createNodePlate();
		figure.setLayoutManager(new StackLayout());
		IFigure shape = createNodeShape();
		figure.add(shape);
		contentPane = setupContentPane(shape);
		refreshIcon();
		return figure;
	}

	/**
	 * Default implementation treats passed figure as content pane.
	 * Respects layout one may have set for generated figure.
	 * @param nodeShape instance of generated figure class
	 * @generated
	 */
	protected IFigure setupContentPane(IFigure nodeShape) {
		return nodeShape; // use nodeShape itself as contentPane
	}

	/**
	 * @generated
	 */
	public IFigure getContentPane() {
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	/**
	 * @generated
	 */
	protected void setForegroundColor(Color color) {
		if (primaryShape != null) {
			primaryShape.setForegroundColor(color);
		}
	}

	/**
	 * @generated
	 */
	protected void setBackgroundColor(Color color) {
		if (primaryShape != null) {
			primaryShape.setBackgroundColor(color);
		}
	}

	/**
	 * @generated
	 */
	protected void setLineWidth(int width) {
		if (primaryShape instanceof Shape) {
			((Shape) primaryShape).setLineWidth(width);
		}
	}

	/**
	 * @generated
	 */
	protected void setLineType(int style) {
		if (primaryShape instanceof Shape) {
			((Shape) primaryShape).setLineStyle(style);
		}
	}

	/**
	 * @generated
	 */
	public class OperatorFigure extends Figure implements IBlendableFigure, TooltipHelper.ITooltipable {

		/**
		 * @generated
		 */
		private ImageFigure image;

		/**
		 * @generated
		 */
		private boolean alphaBlended = false;
		private Figure diamond;
		private IFigure improvedTooltip;

		/**
		 * @generated
		 */
		public OperatorFigure() {
			GridLayout gl = new GridLayout();
			gl.marginHeight = 0;
			gl.marginWidth = 0;
			setLayoutManager(gl);
			diamond = new DiamondFigure(getPreferredSize());
			// the diamond is replaced by a rounded rectangle holding the operator icon
			diamond = new RoundedRectangle();
			diamond.setSize(getPreferredSize());
			diamond.setLayoutManager(new StackLayout() {

				public void layout(IFigure figure) {
					Rectangle r = figure.getClientArea();
					r.x += 1;
					r.y += 2;
					List children = figure.getChildren();
					for (int i = 0; i < children.size(); i++) {
						IFigure child = (IFigure) children.get(i);
						child.setBounds(r);
					}
				}
			});
			setForegroundColor(THIS_FORE);
			int size = getMapMode().DPtoLP(30);
			setPreferredSize(new Dimension(size, size));
			setMaximumSize(new Dimension(size, size));
			setMinimumSize(new Dimension(size, size));
			int w = getMapMode().DPtoLP(25);
			int h = getMapMode().DPtoLP(25);
			add(diamond, new GridData(GridData.CENTER, GridData.CENTER, true, true));
		}

		public void setPreferredSize(Dimension size) {

			super.setPreferredSize(size);
			diamond.setPreferredSize(size);
		}
		
		/**
		 * @generated
		 */
		protected void setImage(Image img) {
			if (image != null) {
				diamond.remove(image);
			}
			diamond.add(image = new ImageFigure(img));
		}

		/**
		 * @generated
		 */
		public void setAlphaBlended(boolean value) {
			if (value == alphaBlended) {
				return;
			}
			alphaBlended = value;
			repaint();
		}

		/**
		 * @generated
		 */
		public boolean isAlphaBlended() {
			return alphaBlended;
		}

		/**
		 * @generated
		 */
		public void paint(Graphics graphics) {
			graphics.pushState();
			graphics.setAlpha(alphaBlended == false ? 255 : 20);
			super.paint(graphics);
			graphics.popState();
		}

		/**
		 * @generated
		 */
		public IFigure getImprovedTooltip() {
			return improvedTooltip;
		}

		/**
		 * @generated
		 */
		public void setImprovedTooltip(IFigure tooltip) {
			improvedTooltip = tooltip;
		}
	}

	/**
	 * Anchors an operator link onto the polygon that shows the filtering data set,
	 * or else onto the figure of one of the data set's containers.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(
			ConnectionEditPart connEditPart) {
		if (connEditPart instanceof LinkEditPart
				&& "operatorLink".equals(((LinkEditPart) connEditPart).getNotationView().getType())) {
			try {
				IGraphicalEditPart gep = (IGraphicalEditPart) this;
				DataSet filteringDataSet = (DataSet) ((LinkEditPart) connEditPart)
						.getPrimaryView().getElement();
				Polygon poly = null;
				/* try to locate the polygon that represents the
				 * data set that we are anchoring to
				 */
				for (final IContainer c : filteringDataSet.getContainer()) {
					DataSetDecorationEditPolicy ep = (DataSetDecorationEditPolicy) gep
							.findEditPart(gep.getRoot(),
									((EObject) c).eContainer())
							.getEditPolicy("dataSet.role");
					poly = ep.getPolygon(filteringDataSet);
					if (poly != null) {
						break;
					}
				}
				if (poly != null) {
					/* Create and return a new anchor in place of the supplied
					 * default anchor
					 */
					return new SlidableAnchor(poly) {

						public Point getLocation(Point reference) {

							Point ownReference = normalizeToStraightlineTolerance(
									reference, getReferencePoint(), 10);
							Point location = getLocation(ownReference,
									reference);
							if (location == null) {
								location = getLocation(new PrecisionPoint(
										getBox().getCenter()), reference);
								if (location == null) {
									location = getBox().getCenter();
								}
							}
							return location;
						}

						protected PointList getPolygonPoints() {
							if (getOwner() instanceof Polygon) {
								PrecisionPointList polyList = new PrecisionPointList(
										((Polygon) getOwner()).getPoints());
								getOwner().translateToAbsolute(polyList);
								return polyList;
							} else {
								return super.getPolygonPoints();
							}
						}

						protected PointList getIntersectionPoints(
								Point ownReference, Point foreignReference) {
							PointList polygon = getPolygonPoints();
							if (polygon.size() == 0) {
								MapDiagramEditorPlugin
										.getInstance().getLog()
										.log(
												new Status(
														Status.WARNING,
														"com.zenriza.gmf.map.diagram",
														Messages.OperatorEditPart_0,
														new Exception(Messages.OperatorEditPart_1)));
								return new PointList();
							}
							try {
								LineSeg l = new LineSeg(ownReference,
										foreignReference) {

									public PointList getLineIntersectionsWithLineSegs(
											PointList points) {
										List<Point> intersections = new ArrayList<Point>();
										if (points.size() >= 2) { // the shape has at least one segment
											for (int i = 0; i < points.size() - 1; i++) {
												// intersect every segment of the shape with this line
												LineSeg seg = new LineSeg(
														points.getPoint(i),
														points.getPoint(i + 1));
												// intersections with the whole line, not only the segment
												PointList currentIntersections = getLinesIntersections(seg);
												for (int j = 0; j < currentIntersections
														.size(); j++) {
													// keep only the intersections lying on the polygon
													Point intersection = currentIntersections
															.getPoint(j);
													if (new org.eclipse.draw2d.Polygon() {{ setPoints(points); }}
															.containsPoint(
																	intersection.x,
																	intersection.y)) {
														intersections
																.add(currentIntersections
																		.getPoint(j));
													}
												}
											}
										} else if (containsPoint(points
												.getFirstPoint(), 1)) {
											intersections.add(points
													.getFirstPoint());
										}

										PointList pl = new PrecisionPointList();
										for (Point p : intersections) {
											pl.addPoint(p);
										}
										return pl;
									}
								};
								return l.getLineIntersectionsWithLineSegs(polygon);
							} catch (Exception ex) {

							}
							return super.getIntersectionPoints(ownReference,
									foreignReference);
						}
					};
				}
				/* no polygon found, so anchor onto the figure of a container
				 */
				for (final IContainer c : filteringDataSet.getContainer()) {
					EditPart ep = gep.findEditPart(gep.getRoot(), c);
					if (ep instanceof IGraphicalEditPart) {
						return new SlidableAnchor(((IGraphicalEditPart) ep).getFigure());
					}
				}
			} catch (Exception e) {
			}
		}
		return super.getTargetConnectionAnchor(connEditPart);
	}

	/**
	 * @generated
	 */
	static final Color THIS_FORE = new Color(null, 200, 200, 200);

	/**
	 * @generated
	 */
	protected void refreshIcon() {
		final EObject parserElement = resolveSemanticElement();
		if (parserElement instanceof Clause) {
			getPrimaryShape().setImage(MapIconAPI.getExpressionImage((Clause) parserElement));
		}
	}

	/**
	 * @generated NOT
	 */
	protected void handleNotificationEvent(Notification notification) {
		super.handleNotificationEvent(notification);
		if (notification.getFeature() == MapPackage.eINSTANCE.getOperator_FilteredDataSet()
				|| notification.getFeature() == MapPackage.eINSTANCE
				.getOperator_FilteringDataSet()) {
			EObject modelElement = getDiagramView().getElement();
			@SuppressWarnings("unchecked")
			List editPolicies = CanonicalEditPolicy
					.getRegisteredEditPolicies(modelElement);
			for (Iterator it = editPolicies.iterator(); it.hasNext();) {
				CanonicalEditPolicy nextEditPolicy = (CanonicalEditPolicy) it
						.next();
				nextEditPolicy.refresh();
			}
			((DataSetDecorationEditPolicy) getParent().getEditPolicy("dataSet.role")).refresh();
		}

		if (notification.getFeature() == MapPackage.eINSTANCE
				.getOperator_Type()) {
			refreshIcon();
		}
	}

}
