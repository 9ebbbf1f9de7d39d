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

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent;

/**
 * The output of a serde: the output fields of an outliner, the output field of an inliner.
 * 
 * @generated
 */
public class OutlinerOutputCompartmentEditPart extends CompartmentEditPart {

	/**
	 * A line border drawn on the left, right and bottom sides only, so that stacked compartments
	 * share one line.
	 * 
	 * @generated NOT
	 */
	public static class NoTopLineBorder extends LineBorder {

		public NoTopLineBorder(int width) {
			super(width);
		}

		@Override
		public Insets getInsets(IFigure figure) {
			return new Insets(0, getWidth(), getWidth(), getWidth());
		}

		@Override
		public void paint(IFigure figure, Graphics graphics, Insets insets) {
			Rectangle r = getPaintRectangle(figure, insets);
			graphics.setLineWidth(getWidth());
			if (getColor() != null) {
				graphics.setForegroundColor(getColor());
			}
			int half = getWidth() / 2;
			int left = r.x + half;
			int right = r.right() - getWidth() + half;
			int bottom = r.bottom() - getWidth() + half;
			graphics.drawLine(left, r.y, left, bottom);
			graphics.drawLine(right, r.y, right, bottom);
			graphics.drawLine(left, bottom, right, bottom);
		}
	}

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 7092;

	/**
	 * @generated
	 */
	public OutlinerOutputCompartmentEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();

		final EObject semanticEObject = resolveSemanticElement();

		if (semanticEObject instanceof Outliner) {
			installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new CompartmentSemanticEditPolicy(
					MapElementTypes.Outliner_2009, MapElementTypes.Field_3008, FieldCreateCommand::new));
			installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicyWithCustomReparent(
					MapVisualIDRegistry.TYPED_INSTANCE));
			installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new CollapsableFieldCompartmentCanonicalEditPolicy(
					MapPackage.eINSTANCE.getOutliner_OutputField(), (view) -> {
						return FieldEditPart.VISUAL_ID == MapVisualIDRegistry.getVisualID(view);
					}, MapDiagramUpdater::getSemanticChildren, MapPackage.eINSTANCE.getOutliner_FieldSelectorEnabled()));
		} else if (semanticEObject instanceof Inliner) {
			installEditPolicy(EditPolicyRoles.CANONICAL_ROLE, new FeatureCompartmentCanonicalEditPolicy(
					MapPackage.eINSTANCE.getInliner_OutputField(), (view) -> {
						return QueryFieldEditPart.VISUAL_ID == MapVisualIDRegistry.getVisualID(view);
					}, MapDiagramUpdater::getSemanticChildren));
		}
	}

	/**
	 * @generated NOT
	 */
	public boolean supportCompactMode() {
		return true;
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected boolean hasModelChildrenChanged(Notification evt) {
		return false;
	}

	/**
	 * @generated NOT
	 */
	@Override
	@SuppressWarnings({ "rawtypes" })
	protected List getSortedChildren() {
		return getSortedChildren(this);
	}

	/**
	 * @generated
	 */
	public IFigure createFigure() {
		IFigure f = super.createFigure();
		f.setBorder(new NoTopLineBorder(1));
		Label l = new Label("Output"); //$NON-NLS-1$
		((ResizableCompartmentFigure) f).getContentPane().add(l);
		return f;
	}

	/**
	 * @generated NOT
	 */
	@Override
	protected void addChildVisual(EditPart childEditPart, int index) {
		// the title label occupies the first slot of the content pane
		super.addChildVisual(childEditPart, index + 1);
	}

}
