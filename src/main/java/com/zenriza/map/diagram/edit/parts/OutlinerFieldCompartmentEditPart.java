package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.parts.CompartmentEditPart;
import com.zenriza.map.Inliner;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.zenriza.map.diagram.edit.commands.SerdeFieldCreateCommand;
import com.zenriza.map.diagram.edit.policies.CompartmentSemanticEditPolicy;
import com.zenriza.map.diagram.edit.policies.FeatureCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.part.MapDiagramUpdater;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent;

/**
 * @generated
 */
public class OutlinerFieldCompartmentEditPart extends CompartmentEditPart

{

	/**
	 * @generated
	 */
	public static final int	VISUAL_ID	= 7091;

	/**
	 * @generated
	 */
	public OutlinerFieldCompartmentEditPart(View view)
	{
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies()
	{
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new CompartmentSemanticEditPolicy(MapElementTypes.Outliner_2009, MapElementTypes.OutlinerField_3009, SerdeFieldCreateCommand::new));
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicyWithCustomReparent(MapVisualIDRegistry.TYPED_INSTANCE));
		installEditPolicy(EditPolicyRoles.DRAG_DROP_ROLE, new DragDropEditPolicy());

		EObject semantic = resolveSemanticElement();
		EStructuralFeature feature = null;
		if(semantic instanceof Outliner)
		{
			feature = MapPackage.eINSTANCE.getOutliner_Field();
		}
		else if(semantic instanceof Inliner)
		{
			feature = MapPackage.eINSTANCE.getInliner_Field();
		}

		installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new FeatureCompartmentCanonicalEditPolicy(feature, (view) ->
		{
			return OutlinerFieldEditPart.VISUAL_ID == MapVisualIDRegistry.getVisualID(view);
		}, MapDiagramUpdater::getSemanticChildren));
	}

	/**
	 *
	 * @generated not
	 */
	public boolean supportCompactMode()
	{
		return true;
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
	@SuppressWarnings({ "rawtypes" })
	protected List getSortedChildren()
	{
		return getSortedChildren(this);
	}

	/**
	 * @generated
	 */
	public IFigure createFigure()
	{
		IFigure f = super.createFigure();
		f.setBorder(new LineBorder(1));
		Label l = new Label("Fields");
		((ResizableCompartmentFigure) f).getContentPane().add(l);
		return f;
	}

	@Override
	protected void addChildVisual(EditPart childEditPart, int index)
	{
		// the title label occupies the first slot of the content pane
		super.addChildVisual(childEditPart, index + 1);
	}

}
