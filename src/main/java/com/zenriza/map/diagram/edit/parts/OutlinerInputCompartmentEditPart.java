package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.edit.parts.CompartmentEditPart;
import com.zenriza.map.Inliner;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.zenriza.map.diagram.edit.commands.FieldCreateCommand;
import com.zenriza.map.diagram.edit.policies.CollapsableFieldCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.edit.policies.CompartmentSemanticEditPolicy;
import com.zenriza.map.diagram.edit.policies.FeatureCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.part.MapDiagramUpdater;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent;

/**
 * @generated
 */
public class OutlinerInputCompartmentEditPart extends CompartmentEditPart

{

	/**
	 * @generated
	 */
	public static final int	VISUAL_ID	= 7093;

	/**
	 * @generated
	 */
	public OutlinerInputCompartmentEditPart(View view)
	{
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies()
	{
		super.createDefaultEditPolicies();

		final EObject semanticEObject = resolveSemanticElement();

		if(semanticEObject instanceof Outliner)
		{
			installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new FeatureCompartmentCanonicalEditPolicy(MapPackage.eINSTANCE.getOutliner_Field(), (view) ->
			{
				return 3008 == MapVisualIDRegistry.getVisualID(view);
			}, MapDiagramUpdater::getSemanticChildren));
		}
		else if(semanticEObject instanceof Inliner)
		{
			installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new CompartmentSemanticEditPolicy(MapElementTypes.Outliner_2009, MapElementTypes.Field_3008, FieldCreateCommand::new));
			installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicyWithCustomReparent(MapVisualIDRegistry.TYPED_INSTANCE));
			installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new CollapsableFieldCompartmentCanonicalEditPolicy(MapPackage.eINSTANCE.getInliner_InputField(), (view) ->
			{
				return 3008 == MapVisualIDRegistry.getVisualID(view);
			}, MapDiagramUpdater::getSemanticChildren, MapPackage.eINSTANCE.getInliner_FieldSelectorEnabled()));
		}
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
		f.setBorder(new OutlinerOutputCompartmentEditPart.NoTopLineBorder(1));
		Label l = new Label("Input");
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
