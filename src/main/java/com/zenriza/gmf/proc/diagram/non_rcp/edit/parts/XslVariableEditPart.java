package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts;

import com.zenriza.gmf.proc.diagram.non_rcp.edit.policies.ProcBaseItemSemanticEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * An XSL variable of the process: its name.
 * 
 * @generated
 */
public class XslVariableEditPart extends ShapeNodeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 2007;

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
	public XslVariableEditPart(View view) {
		super(view);
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new ProcBaseItemSemanticEditPolicy() {
			@Override
			protected Command getDestroyElementCommand(DestroyElementRequest req) {
				CompoundCommand cc = getDestroyEdgesCommand();
				cc.add(getGEFWrapper(new DestroyElementCommand(req)));
				return cc.unwrap();
			}
		});
	}

	/**
	 * @generated NOT
	 */
	protected IFigure createNodeShape() {
		RectangleFigure figure = new RectangleFigure();
		figure.setBackgroundColor(ColorConstants.white);
		figure.setBorder(new MarginBorder(2, 4, 2, 4));
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
		figure.setLayoutManager(layout);
		WrappingLabel nameFigure = new WrappingLabel();
		figure.add(nameFigure);
		primaryShape = figure;
		return figure;
	}

	/**
	 * @generated
	 */
	public IFigure getPrimaryShape() {
		return primaryShape;
	}

	/**
	 * The label of the shape.
	 * 
	 * @generated NOT
	 */
	public WrappingLabel getFigureNameFigure() {
		return (WrappingLabel) getPrimaryShape().getChildren().get(0);
	}

	/**
	 * @generated
	 */
	protected boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof XslVariableNameEditPart) {
			((XslVariableNameEditPart) childEditPart).setLabel(getFigureNameFigure());
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected boolean removeFixedChild(EditPart childEditPart) {
		return childEditPart instanceof XslVariableNameEditPart;
	}

	/**
	 * @generated
	 */
	@Override
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (addFixedChild(childEditPart)) {
			return;
		}
		super.addChildVisual(childEditPart, -1);
	}

	/**
	 * @generated
	 */
	@Override
	protected void removeChildVisual(EditPart childEditPart) {
		if (removeFixedChild(childEditPart)) {
			return;
		}
		super.removeChildVisual(childEditPart);
	}

	/**
	 * @generated
	 */
	protected NodeFigure createNodePlate() {
		return new DefaultSizeNodeFigure(getMapMode().DPtoLP(40), getMapMode().DPtoLP(20));
	}

	/**
	 * Creates figure for this edit part.
	 * 
	 * @generated
	 */
	@Override
	protected NodeFigure createNodeFigure() {
		NodeFigure figure = createNodePlate();
		figure.setLayoutManager(new StackLayout());
		IFigure shape = createNodeShape();
		figure.add(shape);
		contentPane = shape;
		return figure;
	}

	/**
	 * @generated
	 */
	@Override
	public IFigure getContentPane() {
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	/**
	 * @generated
	 */
	public EditPart getPrimaryChildEditPart() {
		return getChildBySemanticHint(ProcVisualIDRegistry.getType(XslVariableNameEditPart.VISUAL_ID));
	}
}
