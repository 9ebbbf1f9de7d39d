package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.figures.ContainerFigure;
import com.zenriza.map.diagram.edit.policies.OutlinerItemSemanticEditPolicy;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent;

/**
 * @generated
 */
public class OutlinerEditPart extends ContainerEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 2009;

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
	public OutlinerEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicyWithCustomReparent(
				MapVisualIDRegistry.TYPED_INSTANCE));
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new OutlinerItemSemanticEditPolicy());  //$NON-NLS-1$
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
	}

	@Override
	protected void refreshAlias() {
		// 5090 is the visual id of the outliner alias label
		IGraphicalEditPart gep = getChildBySemanticHint(MapVisualIDRegistry.getType(OutlinerAliasEditPart.VISUAL_ID));
		if (gep instanceof OutlinerAliasEditPart)
			((OutlinerAliasEditPart) gep).refreshLabel();
		this.refreshTooltip();
	}

	/**
	 * @generated
	 */
	public ContainerFigure getPrimaryShape() {
		return (ContainerFigure) primaryShape;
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
	protected NodeFigure createNodeFigure() {
		NodeFigure figure = createNodePlate();
		figure.setLayoutManager(new StackLayout());
		IFigure shape = createNodeShape();
		figure.add(shape);
		contentPane = setupContentPane(shape);
		return figure;
	}

	/**
	 * @generated
	 */
	protected NodeFigure createNodePlate() {
		DefaultSizeNodeFigure result = new DefaultSizeNodeFigure(40, 40);
		return result;
	}

	/**
	 * @generated
	 */
	protected IFigure createNodeShape() {
		return primaryShape = new ContainerFigure();
	}

	/**
	 * @generated
	 */
	protected boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof OutlinerAliasEditPart) {
			((OutlinerAliasEditPart) childEditPart).setLabel(getPrimaryShape().getFigureTitleFigure());
			return true;
		}
		if (childEditPart instanceof WrappingLabelEditPart) {
			((WrappingLabelEditPart) childEditPart).setLabel(getPrimaryShape().getFigureStageAreaFigure());
			return true;
		}
		return false;
	}

	/**
	 * Puts compartment figures into the panels of the container figure and other
	 * child figures into the contents pane
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (addFixedChild(childEditPart)) {
			return;
		}
		IFigure childFigure = ((IGraphicalEditPart) childEditPart).getFigure();
		if (childEditPart instanceof OutlinerFieldCompartmentEditPart)
			((ContainerFigure) getContentPane()).setPropertiesPanel(childFigure);
		else if (childEditPart instanceof OutlinerInputCompartmentEditPart) {
			((ContainerFigure) getContentPane()).setFieldPanel(childFigure);
		}
		else if (childEditPart instanceof OutlinerOutputCompartmentEditPart) {
			((ContainerFigure) getContentPane()).setConstraintPanel(childFigure);
		} else {
			super.addChildVisual(childEditPart, -1);
		}
	}

	/**
	 * Removes the child figure from its parent figure
	 */
	protected void removeChildVisual(EditPart childEditPart) {
		IFigure child = ((GraphicalEditPart) childEditPart).getFigure();
		if (childEditPart instanceof OutlinerFieldCompartmentEditPart
				|| childEditPart instanceof OutlinerInputCompartmentEditPart
				|| childEditPart instanceof OutlinerOutputCompartmentEditPart)
			child.getParent().remove(child);
		else
			super.removeChildVisual(childEditPart);
	}

}
