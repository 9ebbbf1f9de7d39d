package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.figures.LogicalFieldFigure;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.directedit.locator.CellEditorLocatorAccess;
import org.eclipse.gmf.tooling.runtime.directedit.locator.TextCellEditorLocator;

/**
 * @generated
 */
public class MapEditPartFactory implements EditPartFactory {

	/**
	 * @generated
	 */
	public EditPart createEditPart(EditPart context, Object model) {
		if (model instanceof View) {
			View view = (View) model;
			switch (MapVisualIDRegistry.getVisualID(view)) {

			case MapEditPart.VISUAL_ID:
				return new MapEditPart(view);

			case WrappingLabelEditPart.VISUAL_ID:
				return new WrappingLabelEditPart(view);

			case ComputedFieldCompartmentEditPart.VISUAL_ID:
				return new ComputedFieldCompartmentEditPart(view);

			case InputParameterNameEditPart.VISUAL_ID:
				return new InputParameterNameEditPart(view);

			case 3008:
				return new FieldEditPart(view);

			case ComputedFieldEditPart.VISUAL_ID:
				return new ComputedFieldEditPart(view);

			case ConstraintEditPart.VISUAL_ID:
				return new ConstraintEditPart(view);

			case 7091:
				return new OutlinerFieldCompartmentEditPart(view);

			case OutlinerOutputCompartmentEditPart.VISUAL_ID:
				return new OutlinerOutputCompartmentEditPart(view);

			case 7093:
				return new OutlinerInputCompartmentEditPart(view);

			case OutlinerAliasEditPart.VISUAL_ID:
				return new OutlinerAliasEditPart(view);

			case OutlinerFieldEditPart.VISUAL_ID:
				return new OutlinerFieldEditPart(view);

			case SetDescriptorEditPart.VISUAL_ID:
				return new SetDescriptorEditPart(view);

			case SetDescriptor2EditPart.VISUAL_ID:
				return new SetDescriptor2EditPart(view);

			case QueryFieldEditPart.VISUAL_ID:
				return new QueryFieldEditPart(view);

			case QueryEditPart.VISUAL_ID:
				return new QueryEditPart(view);

			case FilterEditPart.VISUAL_ID:
				return new FilterEditPart(view);

			case QueryAliasEditPart.VISUAL_ID:
				return new QueryAliasEditPart(view);

			case ItemPropertyEditPart.VISUAL_ID:
				return new ItemPropertyEditPart(view);

			case QueryComputedAliasEditPart.VISUAL_ID:
				return new QueryComputedAliasEditPart(view);

			case DatastoreEditPart.VISUAL_ID:
				return new DatastoreEditPart(view);

			case DatastoreAliasEditPart.VISUAL_ID:
				return new DatastoreAliasEditPart(view);

			case DatastoreComputedAliasEditPart.VISUAL_ID:
				return new DatastoreComputedAliasEditPart(view);

			case VariableEditPart.VISUAL_ID:
				return new VariableEditPart(view);

			case VariableAliasEditPart.VISUAL_ID:
				return new VariableAliasEditPart(view);

			case JoinEditPart.VISUAL_ID:
				return new JoinEditPart(view);
			case OutlinerEditPart.VISUAL_ID:
				return new OutlinerEditPart(view);
				
			case DatastoreDatastoreSetCompartmentEditPart.VISUAL_ID:
				return new DatastoreDatastoreSetCompartmentEditPart(view);

			case DatastoreDatastoreFieldCompartmentEditPart.VISUAL_ID:
				return new DatastoreDatastoreFieldCompartmentEditPart(view);

			case DatastoreDatastoreConstraintCompartmentEditPart.VISUAL_ID:
				return new DatastoreDatastoreConstraintCompartmentEditPart(
						view);

			case DatastoreContainerPropertyCompartmentEditPart.VISUAL_ID:
				return new DatastoreContainerPropertyCompartmentEditPart(view);

			case QueryQuerySetCompartmentEditPart.VISUAL_ID:
				return new QueryQuerySetCompartmentEditPart(view);

			case QueryQueryFieldCompartmentEditPart.VISUAL_ID:
				return new QueryQueryFieldCompartmentEditPart(view);

			case 7011:
				return new QueryContainerPropertyCompartmentEditPart(view);
			case OperatorEditPart.VISUAL_ID:
				return new OperatorEditPart(view);
			case InputParameterEditPart.VISUAL_ID:
				return new InputParameterEditPart(view);
			}
		}
		return createUnrecognizedEditPart(context, model);
	}

	/**
	 * @generated
	 */
	private EditPart createUnrecognizedEditPart(EditPart context, Object model) {
		// Handle creation of unrecognized child node EditParts here
		return null;
	}

	/**
	 * @generated
	 */
	public static CellEditorLocator getTextCellEditorLocator(
			ITextAwareEditPart source) {
		if (source.getFigure() instanceof LogicalFieldFigure) {
			WrappingLabel wl = ((LogicalFieldFigure) source.getFigure())
					.getFieldLabelFigure();
			return new TextCellEditorLocator(wl);
		} else {
			return CellEditorLocatorAccess.INSTANCE
					.getTextCellEditorLocator(source);
		}
	}

}
