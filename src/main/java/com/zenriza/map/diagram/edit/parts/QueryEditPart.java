package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.figures.ContainerFigure;
import com.zenriza.map.diagram.edit.policies.QueryItemSemanticEditPolicy;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent;

/**
 * Node for a query. Its labels go into fixed slots of a ContainerFigure, and each compartment into
 * its own panel.
 * 
 * @generated
 */
public class QueryEditPart extends ContainerEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 2001;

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
	public QueryEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicyWithCustomReparent(
				MapVisualIDRegistry.TYPED_INSTANCE));
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new QueryItemSemanticEditPolicy()); //$NON-NLS-1$
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
	}

	/**
	 * Refreshes the title, the computed field alias, the field list and the tooltip.
	 * 
	 * @generated NOT
	 */
	@Override
	protected void refreshAlias() {
		IGraphicalEditPart gep = getChildBySemanticHint(MapVisualIDRegistry.getType(QueryAliasEditPart.VISUAL_ID));
		if (gep instanceof QueryAliasEditPart) {
			((QueryAliasEditPart) gep).refreshLabel();
		}
		gep = getChildBySemanticHint(MapVisualIDRegistry.getType(QueryComputedAliasEditPart.VISUAL_ID));
		if (gep instanceof QueryComputedAliasEditPart) {
			((QueryComputedAliasEditPart) gep).refreshLabel();
		}
		gep = getChildBySemanticHint(MapVisualIDRegistry.getType(QueryQueryFieldCompartmentEditPart.VISUAL_ID));
		if (gep != null) {
			gep.refresh();
		}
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
		if (childEditPart instanceof QueryAliasEditPart) {
			((QueryAliasEditPart) childEditPart).setLabel(getPrimaryShape().getFigureTitleFigure());
			return true;
		}
		if (childEditPart instanceof QueryComputedAliasEditPart) {
			((QueryComputedAliasEditPart) childEditPart).setLabel(getPrimaryShape().getFigureComputedFieldAlias());
			return true;
		}
		if (childEditPart instanceof WrappingLabelEditPart) {
			((WrappingLabelEditPart) childEditPart).setLabel(getPrimaryShape().getFigureStageAreaFigure());
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected boolean removeFixedChild(EditPart childEditPart) {
		return childEditPart instanceof QueryAliasEditPart || childEditPart instanceof QueryComputedAliasEditPart
				|| childEditPart instanceof WrappingLabelEditPart;
	}

	/**
	 * Puts compartment figures into the panels of the container figure and other child figures
	 * into the contents pane.
	 * 
	 * @generated
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (addFixedChild(childEditPart)) {
			return;
		}
		IFigure child = ((IGraphicalEditPart) childEditPart).getFigure();
		if (childEditPart instanceof QueryQueryFieldCompartmentEditPart) {
			((ContainerFigure) getContentPane()).setFieldPanel(child);
		} else if (childEditPart instanceof QueryQuerySetCompartmentEditPart) {
			((ContainerFigure) getContentPane()).setSetPanel(child);
		} else if (childEditPart instanceof ComputedFieldCompartmentEditPart) {
			((ContainerFigure) getContentPane()).setComputedFieldPanel(child);
		} else if (childEditPart instanceof QueryContainerPropertyCompartmentEditPart) {
			((ContainerFigure) getContentPane()).setPropertiesPanel(child);
		} else {
			super.addChildVisual(childEditPart, -1);
		}
	}

	/**
	 * Removes the child figure from whichever panel or pane holds it.
	 * 
	 * @generated
	 */
	protected void removeChildVisual(EditPart childEditPart) {
		if (removeFixedChild(childEditPart)) {
			return;
		}
		IFigure child = ((GraphicalEditPart) childEditPart).getFigure();
		child.getParent().remove(child);
	}

	/**
	 * @generated
	 */
	public EditPart getPrimaryChildEditPart() {
		return getChildBySemanticHint(MapVisualIDRegistry.getType(QueryAliasEditPart.VISUAL_ID));
	}

	/**
	 * Routes the creation of fields and sets to their compartments.
	 * 
	 * @generated NOT
	 */
	public EditPart getTargetEditPart(Request request) {
		if (request instanceof CreateViewAndElementRequest) {
			CreateElementRequestAdapter adapter = ((CreateViewAndElementRequest) request).getViewAndElementDescriptor()
					.getCreateElementRequestAdapter();
			IElementType type = (IElementType) adapter.getAdapter(IElementType.class);
			if (type == MapElementTypes.QueryField_3002) {
				return getChildBySemanticHint(MapVisualIDRegistry.getType(QueryQueryFieldCompartmentEditPart.VISUAL_ID));
			} else if (type == MapElementTypes.SetDescriptor_3001) {
				return getChildBySemanticHint(MapVisualIDRegistry.getType(QueryQuerySetCompartmentEditPart.VISUAL_ID));
			}
		}
		return super.getTargetEditPart(request);
	}

}
