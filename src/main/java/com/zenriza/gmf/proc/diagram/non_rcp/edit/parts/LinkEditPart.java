package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.LinkType;
import com.zenriza.gmf.proc.MandatoryType;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.policies.PopupGenerationConditionHandle;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.figure.CustomSizedNodeFigure;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.LinkItemSemanticEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Transform;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITreeBranchEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.internal.editpolicies.ConnectionEditPolicy;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.gef.ui.internal.editpolicies.GraphicalEditPolicyEx;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;

/**
 * Editpart for the {@link Link} representation
 */
public class LinkEditPart extends ConnectionNodeEditPart implements ITreeBranchEditPart
{
	/**
	 * @generated
	 */
	public final static int VISUAL_ID = 4001;

	public static final int CIRCLE_CONNECTION_DECORATION_RADIUS = 5;

	/**
	 * Circle shaped decoration drawn at the target endpoint of an inhibitory link.
	 */
	private class CircleDecoration extends Ellipse implements RotatableDecoration
	{
		private Transform transform = new Transform();

		/**
		 * @see org.eclipse.draw2d.IDecoration#setReferencePoint(org.eclipse.draw2d.geometry.Point)
		 */
		public void setReferencePoint(Point p)
		{
			// update rotation
			Point _pt = ((Connection) getFigure()).getPoints().getPoint(((Connection) getFigure()).getPoints().size() - 1);
			Point pt = Point.SINGLETON;
			pt.setLocation(_pt);
			pt.negate().translate(getLocation());
			transform.setRotation(Math.atan2(pt.y, pt.x));

			// update fixed translation
			Point pp = transform.getTransformed(new Point(-CIRCLE_CONNECTION_DECORATION_RADIUS, -CIRCLE_CONNECTION_DECORATION_RADIUS));
			Rectangle r = new Rectangle(pp.x, pp.y, 2 * CIRCLE_CONNECTION_DECORATION_RADIUS, 2 * CIRCLE_CONNECTION_DECORATION_RADIUS);

			setBounds(r);
		}

		/**
		 * @see org.eclipse.draw2d.Figure#setLocation(org.eclipse.draw2d.geometry.Point)
		 */
		@Override
		public void setLocation(Point p)
		{
			Point pt = ((Connection) getFigure()).getPoints().getPoint(((Connection) getFigure()).getPoints().size() - 1);
			super.setLocation(new Point(pt.x, pt.y));

			// update transform
			transform.setTranslation(pt.x, pt.y);
		}
	}

	/**
	 * Instance of {@link Figure} displayed as a {@link RotatableDecoration} at source endpoint
	 * of link, showing the generation condition image.
	 */
	private class GenerationConditionDecoration extends Figure implements RotatableDecoration
	{
		public GenerationConditionDecoration()
		{
			setLayoutManager(new StackLayout());

			add(new ImageFigure(PopupGenerationConditionHandle.PROPERTIES_IMAGE));
		}

		/**
		 * @see org.eclipse.draw2d.IDecoration#setReferencePoint(org.eclipse.draw2d.geometry.Point)
		 */
		public void setReferencePoint(Point p)
		{
			// update location
			Point pt = ((Connection) getFigure()).getPoints().getPoint(0);
			pt = pt.getCopy();
			pt.translate(-this.getPreferredSize().width / 2, 0);
			this.setLocation(pt);
		}
	}

	/**
	 * @generated
	 */
	public LinkEditPart(View view)
	{
		super(view);
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected void createDefaultEditPolicies()
	{
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new LinkItemSemanticEditPolicy());
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new ConnectionEditPolicy() {
			protected boolean shouldDeleteSemantic()
			{
				Assert.isTrue(getHost() instanceof AbstractConnectionEditPart);
				AbstractConnectionEditPart cep = (AbstractConnectionEditPart) getHost();
				if (cep instanceof ConnectionEditPart)
				{
					if (!((ConnectionEditPart) cep).isSemanticConnection())
					{
						return false;
					}
				}
				boolean isCanonical = false;
				if (cep.getSource() != null)
				{
					EditPart ep = cep.getSource();
					while (ep != null && ep instanceof ConnectionEditPart)
					{
						ep = ep.getParent();
					}
					isCanonical = IsCanonical(ep);
				}
				if (cep.getTarget() != null)
				{
					EditPart ep = cep.getTarget();
					while (ep != null && ep instanceof ConnectionEditPart)
					{
						ep = ep.getParent();
					}
					isCanonical = isCanonical && IsCanonical(ep);
				}
				return isCanonical;
			}

			private boolean IsCanonical(EditPart ep)
			{
				EditPart parent = ep.getParent();
				return parent instanceof GraphicalEditPart ? ((GraphicalEditPart) parent).isCanonical() : false;
			}
		});
	}

	/**
	 * @generated NOT
	 */
	protected Connection createConnectionFigure()
	{
		return new ActionLink2Figure();
	}

	/**
	 * @generated
	 */
	public ActionLink2Figure getPrimaryShape()
	{
		return (ActionLink2Figure) getFigure();
	}

	/**
	 * @generated NOT
	 */
	public class ActionLink2Figure extends PolylineConnectionEx
	{

		/**
		 * @generated NOT
		 */
		public ActionLink2Figure()
		{
			updateFace();
			this.setTargetDecoration(createTargetDecoration());
			this.setSourceDecoration(createSourceDecoration());
		}

		/**
		 * @generated
		 */
		private RotatableDecoration createSourceDecoration()
		{
			PolygonDecoration df = new PolygonDecoration();
			PointList pl = new PointList();

			Link link = getLink();
			if (link != null)
			{
				// Color face
				switch (link.getGenerationType())
				{
					case OK:
						df.setForegroundColor(THIS_FORE_OK);
						break;
					case KO:
						df.setForegroundColor(THIS_FORE_KO);
						break;
					case OKKO:
						df.setForegroundColor(THIS_FORE_OK_KO);
						break;
				}

				// Update shape
				if (link.getGenerationCondition() != null && !link.getGenerationCondition().isEmpty())
				{
					pl.addPoint(getMapMode().DPtoLP(2), getMapMode().DPtoLP(-1));
					pl.addPoint(getMapMode().DPtoLP(1), getMapMode().DPtoLP(1));
				}
			}
			df.setTemplate(pl);
			df.setScale(-getMapMode().DPtoLP(7), getMapMode().DPtoLP(4));

			return df;
		}

		/**
		 * @generated NOT
		 */
		private RotatableDecoration createTargetDecoration()
		{
			RotatableDecoration df = null;

			Link link = getLink();
			if (link != null)
			{
				switch (link.getMandatory())
				{
					case INHIBITORY:
						df = new CircleDecoration();
						break;
					case NOT_MANDATORY:
						df = new PolylineDecoration();
						break;
					case MANDATORY:
						df = new PolygonDecoration();
						break;
					default:
						break;
				}
			}

			if (df == null)
			{
				df = new PolylineDecoration();
			}

			return df;
		}

		/**
		 * Invoke the update of the target decoration
		 */
		protected void updateTargetDecoration()
		{
			this.setTargetDecoration(createTargetDecoration());
		}

		/**
		 * Invoke the update of the source decoration
		 */
		protected void updateSourceDecoration()
		{
			this.setSourceDecoration(createSourceDecoration());
		}

		/**
		 * Update the link visual information regarding its execution type and condition
		 */
		public void updateFace()
		{
			Link link = getLink();
			if (link != null)
			{
				// Update line color
				if (link.getExecutionType() == null)
				{
					this.setForegroundColor(THIS_FORE_OK); // Default display is OK
				}
				else
				{
					if (link.getExecutionType().getLiteral().equals("OK")) //$NON-NLS-1$
					{
						this.setForegroundColor(THIS_FORE_OK);
					}
					else if (link.getExecutionType().getLiteral().equals("OK_KO")) //$NON-NLS-1$
					{
						this.setForegroundColor(THIS_FORE_OK_KO);
					}
					else
					{
						this.setForegroundColor(THIS_FORE);
					}
				}

				// update source decoration
				updateSourceDecoration();

				// Update line style
				String toolTip = null;
				if (link.getExecutionCondition() != null && !link.getExecutionCondition().isEmpty())
				{
					toolTip = Messages.LinkEditPart_2 + link.getExecutionCondition();
				}

				if (toolTip != null)
				{
					this.setLineStyle(Graphics.LINE_CUSTOM);
					if (this.getToolTip() == null)
					{
						this.setToolTip(new Label(toolTip));
					}
					else if (this.getToolTip() instanceof Label)
					{
						((Label) this.getToolTip()).setText(toolTip);
					}
					this.setLineDash(new int[] {
							2, 3 });
					this.repaint();
				}
				else
				{
					if (this.getToolTip() != null)
					{
						((Label) this.getToolTip()).setText(null);
					}
					this.setLineDash(new int[] {});
					this.setLineStyle(Graphics.LINE_SOLID);
					this.repaint();

				}
			}
		}
	}

	/**
	 * Color used to color the foreground of the {@link ActionLink2Figure} in case the KO Execution Type is selected for the link
	 */
	public final static Color THIS_FORE = new Color(null, 128, 0, 0);

	/**
	 * Color used for the KO generation type, same as {@link #THIS_FORE}
	 */
	public final static Color THIS_FORE_KO = THIS_FORE;

	/**
	 * Color used to color the foreground of the {@link ActionLink2Figure} in case the OK Execution Type is selected for the link
	 */
	public final static Color THIS_FORE_OK = new Color(null, 30, 210, 62);

	/**
	 * Color used to color the foreground of the {@link ActionLink2Figure} in case the OK_KO Execution Type is selected for the link
	 */
	public final static Color THIS_FORE_OK_KO = new Color(null, 28, 58, 215);

	/**
	 * Refreshes the face, the decorations and the target anchor of the link
	 * when the represented {@link Link} changes.
	 * 
	 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 * @generated NOT
	 */
	@Override
	protected void handleNotificationEvent(Notification notification)
	{
		if (notification.getNotifier() instanceof Link)
		{
			getPrimaryShape().updateFace();
			refreshTargetAnchor();
		}
		if (notification.getFeature() == ProcPackage.eINSTANCE.getLink_Mandatory())
		{
			getPrimaryShape().updateTargetDecoration();
		}

		if (notification.getFeature() == ProcPackage.eINSTANCE.getLink_ExecutionCondition() || notification.getFeature() == ProcPackage.eINSTANCE.getElement_GenerationCondition())
		{
			EditPolicy ep = getEditPolicy("DecorationPolicy"); //$NON-NLS-1$
			if (ep != null && ep instanceof GraphicalEditPolicyEx)
			{
				((GraphicalEditPolicyEx) ep).refresh();
			}
		}

		super.handleNotificationEvent(notification);
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractConnectionEditPart#getTargetConnectionAnchor()
	 * @generated NOT
	 */
	@Override
	protected ConnectionAnchor getTargetConnectionAnchor()
	{
		ConnectionAnchor anchor = super.getTargetConnectionAnchor();

		if (anchor instanceof CustomSizedNodeFigure.CustomAnchor)
		{
			Link link = getLink();
			if (link != null)
			{
				if (link.getMandatory() == MandatoryType.INHIBITORY)
				{
					((CustomSizedNodeFigure.CustomAnchor) anchor).setIsWire(true);
				}
				else
				{
					((CustomSizedNodeFigure.CustomAnchor) anchor).setIsWire(false);
				}
			}
		}
		Rectangle r = getFigure().getBounds().getCopy();
		getFigure().translateToAbsolute(r);

		return anchor;
	}

	/**
	 * Return the {@link Link} represented by this editpart
	 * @return the {@link Link}
	 */
	protected Link getLink()
	{
		try
		{
			return (Link) ((View) getModel()).getElement();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * @generated
	 */
	protected AccessibleEditPart getAccessibleEditPart()
	{
		return null;
	}

}
