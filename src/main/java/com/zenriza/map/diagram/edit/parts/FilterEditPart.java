package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ClauseEditPart;
import com.zenriza.gmf.map.diagram.custom.figures.IBlendableFigure;
import com.zenriza.gmf.map.diagram.custom.tooltip.TooltipHelper;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.Clause;
import com.zenriza.map.diagram.edit.policies.ContainedItemSemanticEditPolicy;
import com.zenriza.map.diagram.providers.MapElementTypes;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * A filter of the mapping. It is shown by the icon of its kind and state (enabled, location, errors).
 * 
 * @generated
 */
public class FilterEditPart extends ClauseEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 2002;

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
	public FilterEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new ContainedItemSemanticEditPolicy(MapElementTypes.Filter_2002));
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
	}

	/**
	 * @generated
	 */
	protected LayoutEditPolicy createLayoutEditPolicy() {
		org.eclipse.gmf.runtime.diagram.ui.editpolicies.LayoutEditPolicy lep = new org.eclipse.gmf.runtime.diagram.ui.editpolicies.LayoutEditPolicy() {

			protected EditPolicy createChildEditPolicy(EditPart child) {
				EditPolicy result = child.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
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
		return primaryShape = new FilterFigure();
	}

	/**
	 * @generated
	 */
	public FilterFigure getPrimaryShape() {
		return (FilterFigure) primaryShape;
	}

	/**
	 * @generated
	 */
	protected NodeFigure createNodePlate() {
		DefaultSizeNodeFigure result = new DefaultSizeNodeFigure(32, 32);
		return result;
	}

	/**
	 * Creates figure for this edit part.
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
	 * 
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
	 * The icon of the filter.
	 * 
	 * @generated NOT
	 */
	protected void refreshIcon() {
		final EObject parserElement = resolveSemanticElement();
		if (parserElement instanceof Clause && getPrimaryShape() != null) {
			getPrimaryShape().setImage(MapIconAPI.getExpressionImage((Clause) parserElement));
		}
	}

	/**
	 * @generated
	 */
	public class FilterFigure extends Figure implements IBlendableFigure, TooltipHelper.ITooltipable {

		/**
		 * @generated
		 */
		private ImageFigure image;

		/**
		 * @generated
		 */
		private boolean alphaBlended = false;

		/**
		 * @generated
		 */
		private IFigure improvedTooltip;

		/**
		 * @generated
		 */
		public FilterFigure() {
			setLayoutManager(new StackLayout());
			int size = getMapMode().DPtoLP(32);
			setPreferredSize(new Dimension(size, getMapMode().DPtoLP(32)));
		}

		/**
		 * @generated
		 */
		protected void setImage(Image img) {
			if (image != null) {
				remove(image);
			}
			add(image = new ImageFigure(img));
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

}
