package com.zenriza.map.diagram.edit.parts;

import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.diagram.edit.commands.ItemPropertyCreateCommand;
import com.zenriza.map.diagram.edit.policies.CompartmentSemanticEditPolicy;
import com.zenriza.map.diagram.edit.policies.FeatureCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.part.MapDiagramUpdater;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent;

/**
 * @generated
 */
public class QueryContainerPropertyCompartmentEditPart extends ListCompartmentEditPart

{

	/**
	 * @generated
	 */
	public static final int	VISUAL_ID	= 7011;

	/**
	 * @generated
	 */
	public QueryContainerPropertyCompartmentEditPart(View view)
	{
		super(view);
	}

	/**
	 * @generated not
	 */
	@Override
	protected boolean hasModelChildrenChanged(Notification evt)
	{
		return false;
	}

	/**
	 * @generated not
	 */
	@Override
	public String getCompartmentName()
	{
		return null;
	}

	/**
	 * @generated
	 */
	public IFigure createFigure()
	{
		IFigure f = super.createFigure();
		return f;
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies()
	{
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new CompartmentSemanticEditPolicy(MapElementTypes.Query_2001, MapElementTypes.ItemProperty_3014, req -> new ItemPropertyCreateCommand(req)));
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicyWithCustomReparent(MapVisualIDRegistry.TYPED_INSTANCE));
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new DragDropEditPolicy());
		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new FeatureCompartmentCanonicalEditPolicy(MapPackage.eINSTANCE.getMapModelItem_Property(), (view) ->
		{
			return ItemPropertyEditPart.VISUAL_ID == MapVisualIDRegistry.getVisualID(view);
		}, view -> MapDiagramUpdater.getSemanticChildren(view)));
	}

	@Override
	protected void setRatio(Double ratio)
	{
		if(getFigure().getParent().getLayoutManager() instanceof ConstrainedToolbarLayout)
		{
			super.setRatio(ratio);
		}
	}

	@Override
	protected void handleNotificationEvent(Notification event)
	{
		super.handleNotificationEvent(event);
		if(event.getFeature() == MapPackage.eINSTANCE.getMapModelItem_Property())
			refreshVisibility();
	}

	/**
	 * Hides the compartment when the item has no properties.
	 */
	protected void refreshVisibility()
	{
		try
		{
			MapModelItem st = (MapModelItem) resolveSemanticElement();
			getFigure().setVisible(!st.getProperty().isEmpty());
		}
		catch(Exception e)
		{
		}
	}
}
