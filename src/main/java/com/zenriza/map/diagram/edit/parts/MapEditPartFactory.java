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

			case 1000:
				return new MapEditPart(view);

			case 5007:
				return new WrappingLabelEditPart(view);

			case 7007:
				return new ComputedFieldCompartmentEditPart(view);

			case 5010:
				return new InputParameterNameEditPart(view);

			case 3008:
				return new FieldEditPart(view);

			case 3012:
				return new ComputedFieldEditPart(view);

			case 3005:
				return new ConstraintEditPart(view);

			case 7091:
				return new OutlinerFieldCompartmentEditPart(view);

			case 7092:
				return new OutlinerOutputCompartmentEditPart(view);

			case 7093:
				return new OutlinerInputCompartmentEditPart(view);

			case 5090:
				return new OutlinerAliasEditPart(view);

			case 3009:
				return new OutlinerFieldEditPart(view);

			case 3001:
				return new SetDescriptorEditPart(view);

			case 3007:
				return new SetDescriptor2EditPart(view);

			case 3002:
				return new QueryFieldEditPart(view);

			case 2001:
				return new QueryEditPart(view);

			case 2002:
				return new FilterEditPart(view);

			case 5001:
				return new QueryAliasEditPart(view);

			case 3014:
				return new ItemPropertyEditPart(view);

			case 5008:
				return new QueryComputedAliasEditPart(view);

			case 2004:
				return new DatastoreEditPart(view);

			case 5005:
				return new DatastoreAliasEditPart(view);

			case 5009:
				return new DatastoreComputedAliasEditPart(view);

			case 2003:
				return new VariableEditPart(view);

			case 5002:
				return new VariableAliasEditPart(view);

			case 2005:
				return new JoinEditPart(view);
			case OutlinerEditPart.VISUAL_ID:
				return new OutlinerEditPart(view);
				
			case 7003:
				return new DatastoreDatastoreSetCompartmentEditPart(view);

			case 7004:
				return new DatastoreDatastoreFieldCompartmentEditPart(view);

			case 7005:
				return new DatastoreDatastoreConstraintCompartmentEditPart(
						view);

			case 7009:
				return new DatastoreContainerPropertyCompartmentEditPart(view);

			case 7001:
				return new QueryQuerySetCompartmentEditPart(view);

			case 7002:
				return new QueryQueryFieldCompartmentEditPart(view);

			case 7011:
				return new QueryContainerPropertyCompartmentEditPart(view);
			case OperatorEditPart.VISUAL_ID:
				return new OperatorEditPart(view);
			case 2007:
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
