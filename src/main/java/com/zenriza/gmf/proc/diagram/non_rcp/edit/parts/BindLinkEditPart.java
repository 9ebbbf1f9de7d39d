package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.BindLinkItemSemanticEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITreeBranchEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Editpart for the {@link BindLink} representation.
 */
public class BindLinkEditPart extends ConnectionNodeEditPart implements ITreeBranchEditPart
{
	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 4002;

	/**
	 * @generated
	 */
	public BindLinkEditPart(View view)
	{
		super(view);
	}

	/**
	 * @generated
	 */
	@Override
	protected void createDefaultEditPolicies()
	{
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new BindLinkItemSemanticEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new CanonicalEditPolicy() {
			protected List getSemanticChildrenList() {
				return Collections.EMPTY_LIST;
			}
		});
	}

	/**
	 * @generated NOT
	 */
	protected boolean addFixedChild(EditPart childEditPart)
	{
		return false;
	}

	/**
	 * @generated
	 */
	@Override
	protected void addChildVisual(EditPart childEditPart, int index)
	{
		if (addFixedChild(childEditPart))
		{
			return;
		}
		super.addChildVisual(childEditPart, -1);
	}

	/**
	 * @generated
	 */
	protected Connection createConnectionFigure()
	{
		return new ActionLinkFigure();
	}

	/**
	 * @generated
	 */
	public ActionLinkFigure getPrimaryShape()
	{
		return (ActionLinkFigure) getFigure();
	}

	/**
	 * @generated NOT
	 */
	public class ActionLinkFigure extends PolylineConnectionEx
	{

		/**
		 * @generated
		 */
		public ActionLinkFigure()
		{
			this.setTargetDecoration(createTargetDecoration());
			updateFace();
		}

		/**
		 * @generated
		 */
		private RotatableDecoration createTargetDecoration()
		{
			PolylineDecoration df = new PolylineDecoration();
			return df;
		}

		/**
		 * Update the link visual information regarding its execution condition
		 */
		public void updateFace()
		{
			BindLink link = (BindLink) ((View) getModel()).getElement();
			String toolTip = null;
			if (link.getExecutionCondition() != null && !link.getExecutionCondition().trim().isEmpty())
			{
				toolTip = Messages.BindLinkEditPart_0 + link.getExecutionCondition();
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

	/**
	 * Refreshes the face of the link when the bound {@link BindLink} changes.
	 * 
	 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 * @generated NOT
	 */
	@Override
	protected void handleNotificationEvent(Notification notification)
	{
		if (notification.getNotifier() instanceof BindLink)
		{
			getPrimaryShape().updateFace();
		}
		super.handleNotificationEvent(notification);
	}

	/**
	 * @generated
	 */
	protected AccessibleEditPart getAccessibleEditPart()
	{
		return null;
	}

}
