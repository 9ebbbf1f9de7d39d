/*
 * Sets up the diagram's edit policies. The provider accepts every edit-policy creation request and
 * then changes the given edit part's policies according to its runtime type. Policies are
 * installed, replaced or removed by role. The type checks are separate ifs, not an else-if chain,
 * so a part matching several types goes through every matching block in source order. A later
 * install under the same role replaces the earlier policy. No state is kept between calls: each
 * call touches only the edit part it receives.
 */
package com.zenriza.gmf.map.diagram.custom.providers;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.DatastoreViewEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.InheritanceLinkEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LinkEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.TargetFilterEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.policies.ActiveHierarchyEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.ClauseDragDropEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.ColorContainerHeaderEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.CompartmentsExpandPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.ComputedFieldDropEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.ContainerCompartmentCanonicalEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.ContainerResizableCompartmentEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.CustomDecorationEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.CustomListItemEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.DataSetDecorationEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.DataSetInheritanceEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.DatastoreDragDropEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.DatastoreLabelCanonicalEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.DatastoreLabelSemanticEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.DatastoreViewConnectionEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.DatastoreViewFieldCompartmentCanonicalEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.DragBlenderEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.FieldMetaDataDndEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.InheritanceConnectionEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.InheritanceLinkSemanticEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.ItemPropertyDropEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.LayerEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.MapContainerEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.MapDragDropEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.MapSendMoveChildToFrontEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.MappingHighlightingEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.OpenMapperEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.OpenProcessEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.QueryDragDropEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.QueryFieldDirectEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.SerdeDropPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.SerdeFieldReferenceDropPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.SetEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.SourceSetDecorationEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.TargetFieldDropEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.TargetFilterDragDropEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.TargetSetLinkEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.TemplateToolEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.UnmapEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.UnreparentableCreationEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.UsageColoringEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.UsageConnectionEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.ClauseEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.ConstraintToolEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.DatastoreToolEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.FieldToolEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.FilterEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.NorthToolEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.OutlinerToolEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.QueryFieldToolEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.QueryToolEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.tools.TargetFilterEditPolicy;
import com.zenriza.map.Inliner;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.zenriza.map.diagram.edit.parts.ComputedFieldEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreDatastoreFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreEditPart;
import com.zenriza.map.diagram.edit.parts.FieldEditPart;
import com.zenriza.map.diagram.edit.parts.FilterEditPart;
import com.zenriza.map.diagram.edit.parts.InputParameterEditPart;
import com.zenriza.map.diagram.edit.parts.ItemPropertyEditPart;
import com.zenriza.map.diagram.edit.parts.JoinEditPart;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.diagram.edit.parts.OperatorEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerFieldEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerInputCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerOutputCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.QueryAliasEditPart;
import com.zenriza.map.diagram.edit.parts.QueryEditPart;
import com.zenriza.map.diagram.edit.parts.QueryFieldEditPart;
import com.zenriza.map.diagram.edit.parts.QueryQueryFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptorEditPart;
import com.zenriza.map.diagram.edit.parts.VariableEditPart;
import com.zenriza.map.diagram.edit.parts.WrappingLabelEditPart;
import com.zenriza.map.diagram.edit.policies.FeatureCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.part.MapDiagramUpdater;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.torrimex.tech.MappingType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.NoteEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.CreateEditPoliciesOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.editpolicy.IEditPolicyProvider;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.edit.policies.reparent.CreationEditPolicyWithCustomReparent;

public class MapEditPolicyProvider extends AbstractProvider implements IEditPolicyProvider {

	/**
	 * Answers true for any CreateEditPoliciesOperation whatever edit part it carries, so every
	 * such request reaches createEditPolicies, and all filtering happens there through the
	 * instanceof checks.
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof CreateEditPoliciesOperation) {
			return true;
		}
		return false;
	}


	/**
	 * Role keys are plain strings such as "DragDropPolicy", "Canonical", "DirectEditPolicy" and
	 * "Connection Endpoint Policy". A key must match the role already in use character for
	 * character to replace or remove that policy. A misspelt key adds a second policy under a new
	 * role and leaves the old one working.
	 */
	public void createEditPolicies(EditPart editPart) {

		// Notes are left out, so they keep their connection handles. Removing a role only affects
		// a policy already installed under it.
		if (editPart instanceof ShapeNodeEditPart && !(editPart instanceof NoteEditPart)) {
			// Remove connection handles support
			editPart.removeEditPolicy("ConnectionHandlesPolicy");
		}

		// Containers get a creation policy that doesn't reparent, an open policy, header colouring
		// and compartment expand/collapse. Their decoration policy is swapped further down, after
		// the other blocks have run.
		if (editPart instanceof ContainerEditPart) {
			editPart.installEditPolicy("CreationPolicy", new UnreparentableCreationEditPolicy());
			OpenProcessEditPolicy openProcessEditPolicy = new OpenProcessEditPolicy();
			editPart.installEditPolicy("OpenPolicy", openProcessEditPolicy);

			editPart.installEditPolicy("role.colorContainer", new ColorContainerHeaderEditPolicy());

			editPart.installEditPolicy("com.zenriza.gmf.map.diagram.custom.edit.policies.collapseRole", new CompartmentsExpandPolicy());
		}

		// Item properties handle drops themselves and get the mapping-field role used to unmap
		// them. Logical fields below share that same role key.
		if (editPart instanceof ItemPropertyEditPart) {
			editPart.installEditPolicy("DragDropPolicy", new ItemPropertyDropEditPolicy());
			editPart.installEditPolicy("com.zenriza.gmf.map.diagram.custom.edit.policies.mappingField", new UnmapEditPolicy());
		}
		// Computed fields get their drop policy here; their usage colouring and list-item
		// component policy are added near the end.
		if (editPart instanceof ComputedFieldEditPart) {
			editPart.installEditPolicy("DragDropPolicy", new ComputedFieldDropEditPolicy());
		}

		// Datastores and queries share one container-compartment canonical policy under the
		// standard "Canonical" role.
		if (editPart instanceof DatastoreEditPart || editPart instanceof QueryEditPart) {
			editPart.installEditPolicy("Canonical", new ContainerCompartmentCanonicalEditPolicy());

		}
		// Every link accepts drops and gets the target-set-link activity role, whatever its view
		// type.
		if (editPart instanceof LinkEditPart) {
			editPart.installEditPolicy("DragDropPolicy", new TargetLinkDndEditPolicy());
			// Only links whose notation view type is "targetLink" or "targetSetLink" keep their
			// endpoint policy. For example, a link of any other type, or one with a null type,
			// falls into the removal below and its ends can no longer be dragged.
			if (!"targetLink".equals(((LinkEditPart) editPart).getNotationView().getType())
					&& !"targetSetLink".equals(((LinkEditPart) editPart).getNotationView().getType())) {
				editPart.removeEditPolicy("Connection Endpoint Policy");
			}
			editPart.installEditPolicy("role.targetSetLink.active", new TargetSetLinkEditPolicy());
		}
		// Hierarchy selection is installed in its own block; the FieldEditPart block further down
		// adds the rest of the field's policies.
		if (editPart instanceof FieldEditPart) {
			editPart.installEditPolicy(ActiveHierarchyEditPolicy.HIERA_SELECTOR_ROLE, new ActiveHierarchyEditPolicy());
		}
		// The diagram root collects the policies that act across the whole map: drops onto the
		// canvas, data-set and source-set decorations, container commands, mapping highlight,
		// bring-to-front while moving, usage connections, drag blending and datastore-view
		// connections.
		if (editPart instanceof MapEditPart) {
			editPart.installEditPolicy("DragDropPolicy", new MapDragDropEditPolicy());
			editPart.installEditPolicy("dataSet.role", new DataSetDecorationEditPolicy());
			editPart.installEditPolicy("sourceSet.role", new SourceSetDecorationEditPolicy());
			editPart.installEditPolicy("ContainerEditPolicy", new MapContainerEditPolicy());
			editPart.installEditPolicy("hightlightMappingRole", new MappingHighlightingEditPolicy());
			editPart.installEditPolicy("com.zenriza.gmf.map.diagram.custom.edit.policies.BRING_TO_FRONT_WHILE_MOVING_ROLE",
					new MapSendMoveChildToFrontEditPolicy());
			editPart.installEditPolicy("com.zenriza.gmf.map.diagram.custom.edit.policies.USAGE_DATA_ROLE", new UsageConnectionEditPolicy());
			editPart.installEditPolicy("com.zenriza.gmf.map.diagram.custom.edit.policies.blendDrag", new DragBlenderEditPolicy());
			editPart.installEditPolicy("com.zenriza.gmf.map.diagram.custom.edit.policies.ROLE_DATASTORE_VIEW",
					new DatastoreViewConnectionEditPolicy());

		}

		// The stock drag-drop policy is removed so drops on a field are handled through the
		// "targetFieldDrop.role" policy. Direct editing is removed, so field names can't be edited
		// in place here, unlike query fields.
		if (editPart instanceof FieldEditPart) { // THIS POLICY MANAGES NODE DROP !
			editPart.installEditPolicy("targetFieldDrop.role", new TargetFieldDropEditPolicy());
			editPart.removeEditPolicy("DragDropPolicy");
			editPart.removeEditPolicy("DirectEditPolicy");
			editPart.installEditPolicy("targetFieldDrop.role", new TargetFieldDropEditPolicy());
			editPart.installEditPolicy("ComponentEditPolicy", new CustomListItemEditPolicy());
			editPart.installEditPolicy("usagesFeedback.role", new UsageColoringEditPolicy());
			editPart.removeEditPolicy("DirectEditPolicy");
			// Metadata drops have their own role beside the target-field drop role, so both
			// policies are active on a field together.
			editPart.installEditPolicy("mdNodeDrop.role", new FieldMetaDataDndEditPolicy());
			// Creation uses the tooling runtime policy built from the map visual ID registry, in
			// place of the stock creation policy.
			editPart.installEditPolicy("CreationPolicy",
					new CreationEditPolicyWithCustomReparent(MapVisualIDRegistry.TYPED_INSTANCE));
			// Keeps the field's child views in step with its MapModelItem property feature. The
			// first lambda picks existing child views whose visual ID equals
			// ItemPropertyEditPart.VISUAL_ID. The second lambda supplies the semantic children the
			// diagram updater computes for the datastore compartment.
			editPart.installEditPolicy(
					"Canonical", new FeatureCompartmentCanonicalEditPolicy(MapPackage.eINSTANCE.getMapModelItem_Property(),
							v -> ItemPropertyEditPart.VISUAL_ID == MapVisualIDRegistry.getVisualID(v),
							v -> MapDiagramUpdater.getDatastoreCompartment_7009SemanticChildren(v)));

		}

		// Query fields take the same drop and usage handling as fields. Unlike fields, their
		// direct edit role is kept and filled with a query-specific policy instead of being
		// removed.
		if (editPart instanceof QueryFieldEditPart) {
			editPart.installEditPolicy("targetFieldDrop.role", new TargetFieldDropEditPolicy());
			editPart.removeEditPolicy("DragDropPolicy");
			editPart.installEditPolicy("usagesFeedback.role", new UsageColoringEditPolicy());
			editPart.installEditPolicy("ComponentEditPolicy", new CustomListItemEditPolicy());
			editPart.installEditPolicy("DirectEditPolicy", new QueryFieldDirectEditPolicy());
		}
		// Outliner fields get only drop handling and usage colouring, with no component or
		// direct-edit change.
		if (editPart instanceof OutlinerFieldEditPart) {
			editPart.installEditPolicy("targetFieldDrop.role", new TargetFieldDropEditPolicy());
			editPart.removeEditPolicy("DragDropPolicy");
			editPart.installEditPolicy("usagesFeedback.role", new UsageColoringEditPolicy());
		}

		// Only compartments whose semantic element and compartment type agree accept serde field
		// drops; every other list compartment loses drag-drop.
		if (editPart instanceof ListCompartmentEditPart) {
			// resolveSemanticElement may give null; a null fails both instanceof tests and leads
			// to the removal branch.
			EObject semantic = ((ListCompartmentEditPart) editPart).resolveSemanticElement();
			// Example: an OutlinerOutputCompartmentEditPart over an Outliner gets SERDE_OUTPUT
			// drops. An OutlinerInputCompartmentEditPart whose element is not an Inliner falls
			// through to the removal branch.
			if (semantic instanceof Outliner && editPart instanceof OutlinerOutputCompartmentEditPart) {
				editPart.installEditPolicy("DragDropPolicy", new SerdeFieldReferenceDropPolicy(MappingType.SERDE_OUTPUT));
			} else if (semantic instanceof Inliner && editPart instanceof OutlinerInputCompartmentEditPart) {
				editPart.installEditPolicy("DragDropPolicy", new SerdeFieldReferenceDropPolicy(MappingType.SERDE_INPUT));
			} else {
				editPart.removeEditPolicy("DragDropPolicy");
			}
		}

		// Datastores get set targeting, inheritance, the north tool and the quick-edit tools for
		// datastore, field and constraints, plus layer filtering and label synchronisation.
		if (editPart instanceof DatastoreEditPart) {

			editPart.installEditPolicy("targetRole", new SetEditPolicy());
			editPart.installEditPolicy("DragDropPolicy", new DatastoreDragDropEditPolicy());
			editPart.installEditPolicy("datSet.inheritance", new DataSetInheritanceEditPolicy());
			editPart.installEditPolicy("nothTool.role", new NorthToolEditPolicy());
			// Parts that are also DatastoreViewEditPart skip the templates tool; all other
			// datastore policies still apply to them.
			if (!(editPart instanceof DatastoreViewEditPart)) {
				editPart.installEditPolicy("templatesTool.role", new TemplateToolEditPolicy());
			}
			editPart.installEditPolicy("role.toolQuickEdit.datatsore", new DatastoreToolEditPolicy());
			// The generic quick-edit role is cleared first, then filled with the field tool, so
			// the datastore's field tool ends up under the shared "role.toolQuickEdit" key.
			editPart.removeEditPolicy("role.toolQuickEdit");
			editPart.installEditPolicy("role.toolQuickEdit", new FieldToolEditPolicy());
			editPart.installEditPolicy("role.toolQuickEdit.constraints", new ConstraintToolEditPolicy());
			editPart.installEditPolicy("role.filterLayer", new LayerEditPolicy());
			editPart.installEditPolicy("com.zenriza.map.diagram.edit.policies.DatastoreLabelCanonicalEditPolicy",
					new DatastoreLabelCanonicalEditPolicy());
		}

		// Queries mirror the datastore setup with query-specific drop handling and tools. Under
		// "role.toolQuickEdit" they get the query-field tool instead of the field tool.
		if (editPart instanceof QueryEditPart) {
			editPart.installEditPolicy("targetRole", new SetEditPolicy());
			editPart.installEditPolicy("datSet.inheritance", new DataSetInheritanceEditPolicy());
			editPart.installEditPolicy("DragDropPolicy", new QueryDragDropEditPolicy());
			editPart.installEditPolicy("nothTool.role", new NorthToolEditPolicy());
			editPart.installEditPolicy("templatesTool.role", new TemplateToolEditPolicy());
			editPart.installEditPolicy("role.toolQuickEdit", new QueryFieldToolEditPolicy());
			editPart.installEditPolicy("role.toolQuickEdit.query", new QueryToolEditPolicy());

		}
		// Outliners follow the same pattern and accept serde drops on the whole node; the
		// compartments above filter those drops by mapping direction.
		if (editPart instanceof OutlinerEditPart) {
			editPart.installEditPolicy("targetRole", new SetEditPolicy());
			editPart.installEditPolicy("datSet.inheritance", new DataSetInheritanceEditPolicy());
			editPart.installEditPolicy("nothTool.role", new NorthToolEditPolicy());
			editPart.installEditPolicy("templatesTool.role", new TemplateToolEditPolicy());
			editPart.installEditPolicy("role.toolQuickEdit", new QueryFieldToolEditPolicy());
			editPart.installEditPolicy("role.toolQuickEdit.outliner", new OutlinerToolEditPolicy());
			editPart.installEditPolicy("DragDropPolicy", new SerdeDropPolicy());
		}

		// Query aliases get only the query quick-edit tool, under the same role key that queries
		// use.
		if (editPart instanceof QueryAliasEditPart) {
			editPart.installEditPolicy("role.toolQuickEdit.query", new QueryToolEditPolicy());
		}

		// Joins, filters and operators all accept clause drops and show usage colouring; their
		// quick-edit tools are chosen further down.
		if (editPart instanceof JoinEditPart || editPart instanceof FilterEditPart || editPart instanceof OperatorEditPart) {
			editPart.installEditPolicy("DragDropPolicy", new ClauseDragDropEditPolicy());
			editPart.installEditPolicy("usagesFeedback.role", new UsageColoringEditPolicy());
		}

		// Inheritance links replace both their connection and semantic policies, so deleting or
		// reconnecting them goes through the inheritance-specific handling.
		if (editPart instanceof InheritanceLinkEditPart) {
			editPart.installEditPolicy("ConnectionEditPolicy", new InheritanceConnectionEditPolicy());
			editPart.installEditPolicy("SemanticPolicy", new InheritanceLinkSemanticEditPolicy());
		}

		// Variables and input parameters get usage colouring only.
		if (editPart instanceof VariableEditPart) {
			editPart.installEditPolicy("usagesFeedback.role", new UsageColoringEditPolicy());
		}

		if (editPart instanceof InputParameterEditPart) {
			editPart.installEditPolicy("usagesFeedback.role", new UsageColoringEditPolicy());
		}

		// Logical fields can be unmapped, and opening one runs the mapper instead of any default
		// open action.
		if (editPart instanceof LogicalFieldEditPart) {
			editPart.installEditPolicy("com.zenriza.gmf.map.diagram.custom.edit.policies.mappingField", new UnmapEditPolicy());
			editPart.installEditPolicy("OpenPolicy", new OpenMapperEditPolicy());
		}

		// This is an else-if, so a part that matched both types would get only the filter tool.
		// Operators get no quick-edit tool here.
		if (editPart instanceof FilterEditPart) {
			editPart.installEditPolicy("role.toolQuickEdit", new FilterEditPolicy());
		} else if (editPart instanceof JoinEditPart) {
			editPart.installEditPolicy("role.toolQuickEdit", new ClauseEditPolicy());
		}

		if (editPart instanceof DatastoreDatastoreFieldCompartmentEditPart) {
			// Casts the model to View and its container to View. The compartment's view must sit
			// inside another View, or the cast or getType call fails. Only compartments inside a
			// "datastore.view" view get the view-specific canonical policy; others keep the one
			// they already had.
			if ("datastore.view".equals(((View) ((View) editPart.getModel()).eContainer()).getType())) {

				editPart.installEditPolicy("Canonical", new DatastoreViewFieldCompartmentCanonicalEditPolicy());
			}
			// Field compartments of datastores and queries each get their own
			// resizable-compartment policy under the primary drag role.
			ContainerResizableCompartmentEditPolicy containerEditPolicy = new ContainerResizableCompartmentEditPolicy();
			editPart.installEditPolicy("PrimaryDrag Policy", containerEditPolicy);
		}

		if (editPart instanceof QueryQueryFieldCompartmentEditPart) {
			ContainerResizableCompartmentEditPolicy containerEditPolicy = new ContainerResizableCompartmentEditPolicy();
			editPart.installEditPolicy("PrimaryDrag Policy", containerEditPolicy);
		}
		// Set descriptors lose connection handles and the popup bar, even when they are not shape
		// nodes caught by the first check.
		if (editPart instanceof SetDescriptorEditPart

				|| editPart instanceof SetDescriptorEditPart) {

			editPart.removeEditPolicy("ConnectionHandlesPolicy");
			editPart.removeEditPolicy("PopupBarEditPolicy");
		}
		// Runs after the container block above, so the custom decoration replaces whatever
		// decoration policy was installed before this point.
		if (editPart instanceof ContainerEditPart) {
			editPart.removeEditPolicy("DecorationPolicy");
			editPart.installEditPolicy("DecorationPolicy", new CustomDecorationEditPolicy());
		}
		// Target filters show usage colouring, handle drops of their own and use the target-filter
		// quick-edit tool.
		if (editPart instanceof TargetFilterEditPart) {
			editPart.installEditPolicy("usagesFeedback.role", new UsageColoringEditPolicy());
			editPart.installEditPolicy("DragDropPolicy", new TargetFilterDragDropEditPolicy());
			editPart.installEditPolicy("role.toolQuickEdit", new TargetFilterEditPolicy());

		}
		// Completes the computed-field setup begun with its drop policy near the top. Like fields
		// and query fields, it uses the custom list-item component policy.
		if (editPart instanceof ComputedFieldEditPart) {
			editPart.installEditPolicy("usagesFeedback.role", new UsageColoringEditPolicy());
			editPart.installEditPolicy("ComponentEditPolicy", new CustomListItemEditPolicy());
		}

		// Wrapping labels get the datastore label semantic policy, so semantic edits made through
		// a label go through it.
		if (editPart instanceof WrappingLabelEditPart) {
			editPart.installEditPolicy("SemanticPolicy", new DatastoreLabelSemanticEditPolicy());
		}

	}
}
