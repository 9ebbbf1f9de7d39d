/*
 * Backs a family of contributed diagram actions, each of which writes one fixed value into one
 * model feature of every selected element. The action id is the key into three static tables: map
 * gives the feature, values gives the new value and images gives the icon. selectionChanged does
 * all the work: it resolves each selected edit part to its semantic element, or for location and
 * purge actions to the expression of the active set descriptor. It then puts one SetCommand per
 * element into the shared compound cc and updates the action's enabled and checked state. run only
 * executes cc, so it acts on the selection seen by the last selectionChanged call.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.util.ActiveSetDescriptorHelper;
import com.zenriza.gmf.map.diagram.custom.edit.policies.SetEditPolicy;
import com.zenriza.gmf.map.edit.provider.custom.MapEditUtil;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.ComputedField;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Inliner;
import com.zenriza.map.Join;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.JoinMode;
import com.zenriza.map.JoinType;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapPackage;
import com.zenriza.map.OperatorType;
import com.zenriza.map.RejectNullValueType;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.diagram.edit.parts.OutlinerInputCompartmentEditPart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class MultipleSetActionValue implements IObjectActionDelegate {

	/**
	 * Compound built by the last selectionChanged; it stays empty when every element of a checkbox
	 * or radio action already holds the value.
	 */
	private CompoundCommand cc;
	/**
	 * Editing domain of the first selected element that has one; cc runs on its command stack, so
	 * every edit in one run goes through this single domain.
	 */
	private TransactionalEditingDomain ted;

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// Looks the icon up by action id; ids with no entry in images, such as the reject and join
		// type ids, get a null descriptor.
		action.setImageDescriptor(images.get(action.getId()));
	}

	/**
	 * Does nothing when no selected element had an editing domain; otherwise the compound is
	 * executed as one command, and it is refused as a whole if an UnexecutableCommand was
	 * appended.
	 */
	@Override
	public void run(IAction action) {
		// execute
		if ((ted != null) && (cc != null))
			ted.getCommandStack().execute(cc);
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		String id = action.getId();
		// Cleared first so that a selection without graphical edit parts leaves run with nothing
		// to execute.
		ted = null;
		cc = null;
		if (selection instanceof StructuredSelection) {
			StructuredSelection ss = (StructuredSelection) selection;
			// precValue and hasChecked track whether the selected elements share one current
			// value, which decides whether a checkbox or radio action may stay checked.
			Object precValue = null;
			boolean hasChecked = true;
			// enabled is reassigned rather than accumulated in several branches below, so a later
			// element can set it back to true; the break cases end the loop with it false.
			boolean enabled = true;

			for (Object obj : ss.toList()) {
				if (obj instanceof GraphicalEditPart) {
					IGraphicalEditPart trgFieldEditPart = (IGraphicalEditPart) obj;
					EObject eObject = trgFieldEditPart.resolveSemanticElement();
					// Compound Command
					if (ted == null) {
						// Only the first domain found is kept; if an element has none, ted stays
						// null and the next element is tried, which creates a fresh cc.
						ted = TransactionUtil.getEditingDomain(eObject);
						cc = new CompoundCommand();
					}
                    if (ted != null) {
						EStructuralFeature esf = map.get(id);
						if (esf != null) {
                            if (esf == MapPackage.eINSTANCE.getExpression_Location()) {
                            	IGraphicalEditPart containerPart = trgFieldEditPart;
                            	// Walks up the edit part parents to the enclosing
                            	// ContainerEditPart to learn what kind of container holds the
                            	// field.
                            	while ((containerPart != null) && !(containerPart instanceof ContainerEditPart))
                            		containerPart = (IGraphicalEditPart) containerPart.getParent();
                            	// The break also skips the remaining elements, so the action ends
                            	// disabled whatever they hold.
                            	if ((containerPart.resolveSemanticElement() instanceof Inliner) && id.contains(".location.")) {
                            		enabled = false;
                            		break; // forbids location changes inside an inliner
                            	}
                            	if ((trgFieldEditPart.getParent() instanceof OutlinerInputCompartmentEditPart)
                            			&& ("com.zenriza.gmf.map.diagram.trgField.location.source".equals(id))) {
                            		enabled = false;
                            		break; // forbids Source location into outliner
                            	}
								// Location belongs to the field's expression for a set descriptor.
								// The active one is used if the helper finds it, otherwise the
								// container's descriptor if it has exactly one. With several
								// descriptors and none active the choice is ambiguous, so the
								// element is skipped and the action disabled.
								SetDescriptor set = ActiveSetDescriptorHelper.getActiveSetDescriptor((LogicalFieldEditPart) trgFieldEditPart);
								if (set != null)
									eObject = ((ILogicalField) eObject).getExpression(set);
								else if (((IContainer) eObject.eContainer()).getSetDescriptor().size() == 1)
									eObject = ((ILogicalField) eObject).getExpression(((IContainer) eObject.eContainer()).getSetDescriptor().get(0));
								else {
									enabled = false;
									continue;
								}
								enabled = eObject != null;
							}
                            else if ((esf == MapPackage.eINSTANCE.getClause_Location()) && (eObject instanceof Join) && ((Join) eObject).isInheritance()) {
                            	// Inheritance joins grey the action out, but the element is still
                            	// processed below.
                            	enabled = false;
                            }
							// UnexecutableCommand makes the compound refuse execution as a whole,
							// so no element is changed. So does a feature the element does not hold
							// (the null-value flag of a computed field); the purge picks its object below.
							if (eObject == null || esf != MapPackage.eINSTANCE.getExpression_Expression() && !esf.getEContainingClass().isInstance(eObject)) {
								cc.append(UnexecutableCommand.INSTANCE);
								enabled = false;
								continue;
							}
                            Object value = eObject.eGet(esf);
                            // Only two consecutive non-null values are compared, and a null resets
                            // the chain. For example, SRC, SRC, WRK clears hasChecked, whereas
                            // SRC, null, WRK leaves it true because neither comparison has two
                            // non-null sides.
                            if ((value != null) && (precValue != null)) {
                            	if (!value.equals(precValue))
                            		hasChecked = false;
                            }
                            precValue = value;
							Object setValue = values.get(id);
							// Styles 2 and 8 are IAction.AS_CHECK_BOX and AS_RADIO_BUTTON. An
							// element that already holds the value gets no command and checks the
							// action; any other element gets a SetCommand and unchecks it. The
							// last element therefore sets the check before the mismatch rule after
							// the loop.
							if ((action.getStyle() == 2) || (action.getStyle() == 8)) {
								if ((setValue != null) && setValue.equals(value))
									action.setChecked(true);
								else {
	                            	action.setChecked(false);
		                            Command setCommand = new SetCommand(ted, eObject, esf, setValue);
									cc.append(setCommand);
								}
							}
							else {
								// special case (the specified expression for computedField can be null)
								if (esf == MapPackage.eINSTANCE.getExpression_Expression()) {
	                            	// case of purge
			                    	IGraphicalEditPart containerPart = trgFieldEditPart;
			                    	// Same walk to the container as for location, here to reach
			                    	// the container's edit policy.
			                    	while ((containerPart != null) && !(containerPart instanceof ContainerEditPart) )
			                    		containerPart = (IGraphicalEditPart) containerPart.getParent();
									// A computed field is purged by clearing its formula instead
									// of the expression feature, and this re-enables the action.
									if (eObject instanceof ComputedField) {
										enabled = true;
										// reset formula
										cc.append(new SetCommand(ted, eObject, MapPackage.eINSTANCE.getComputedField_Formula(), null));
									}
									else if (containerPart != null) {
										// The container's targetRole policy, cast to
										// SetEditPolicy, supplies the active set descriptor. The
										// fallback mirrors the location case: use the container's
										// only descriptor, or skip the element and disable the
										// action when there are several.
										SetEditPolicy ep = (SetEditPolicy) containerPart.getEditPolicy("targetRole");
										if ((ep == null) || (ep.getActiveSetDescriptor() == null)) {
											if (((IContainer) eObject.eContainer()).getSetDescriptor().size() == 1)
												eObject = ((ILogicalField) eObject).getExpression(((IContainer) eObject.eContainer()).getSetDescriptor().get(0));
											else {
												enabled = false;
												continue;
											}
										}
										else
											eObject = ((ILogicalField) eObject).getExpression(ep.getActiveSetDescriptor());
										// setValue here is the null stored for purgeMapping, so
										// this clears the expression of the chosen set.
										Command setCommand = new SetCommand(ted, eObject, esf, setValue);
										cc.append(setCommand);
									}
									// Skips the general SetCommand below; when no container part
									// was found, nothing is appended for this element.
									continue;
								}
								// Push-button actions for every other feature set the value
								// unconditionally, even when the element already holds it.
								Command setCommand = new SetCommand(ted, eObject, esf, setValue);
								cc.append(setCommand);
							}
						}

					}
				}
			}
			// Unchecks the action when the selection mixed values, overriding whatever the
			// per-element branch set.
			if (!hasChecked)
            	action.setChecked(false);
			// Applied after the loop, so a break leaves the action disabled.
			action.setEnabled(enabled);
		}
	}

	/**
	 * Maps an action id to the structural feature it writes; an id missing here adds no command
	 * for any element and leaves the action enabled.
	 */
	static Map<String, EStructuralFeature> map = new HashMap<String, EStructuralFeature>();
	/**
	 * Maps an action id to the value written; purgeMapping maps to null, and the operator default
	 * and notExist ids both write NOTEXISTS.
	 */
	static Map<String, Object> values = new HashMap<String, Object>();

	// load images
	static Map<String, ImageDescriptor> images = new HashMap<String, ImageDescriptor>();
	static {
		// Each icon is the field background layer plus one location overlay. A failure anywhere is
		// only printed, and every id not yet stored keeps no icon.
		try {
			Object icon = null;
			Object composed = null;
			Image image = null;
			List<Object> layers = new ArrayList<Object>();
			layers.add(MapIconAPI.getFieldBackGroundIcon("TrgFieldEnable"));

			icon = MapEditUtil.getImage("full/obj16x16/LocationSource16x16.png");
			layers.add(icon);
			composed = new ComposedImage(layers);
			// The registry returns the image for the composed layers; one descriptor is created
			// for each action id that shares the image.
			image = (Image)ExtendedImageRegistry.getInstance().getImage(composed);
        	images.put("com.zenriza.gmf.map.diagram.trgField.location.source", ImageDescriptor.createFromImage(image));
        	images.put("com.zenriza.gmf.map.diagram.filter.location.source", ImageDescriptor.createFromImage(image));
        	images.put("com.zenriza.gmf.map.diagram.join.location.source", ImageDescriptor.createFromImage(image));
        	images.put("com.zenriza.gmf.map.diagram.targetFilter.location.work", ImageDescriptor.createFromImage(image));

			// Removing the previous overlay before adding the next keeps each composition at two
			// layers, with the background first.
			layers.remove(icon);
			icon = MapEditUtil.getImage("full/obj16x16/LocationWork16x16.png");
			layers.add(icon);
			composed = new ComposedImage(layers);
			image = (Image)ExtendedImageRegistry.getInstance().getImage(composed);
        	images.put("com.zenriza.gmf.map.diagram.trgField.location.work", ImageDescriptor.createFromImage(image));
        	images.put("com.zenriza.gmf.map.diagram.filter.location.work", ImageDescriptor.createFromImage(image));
        	images.put("com.zenriza.gmf.map.diagram.join.location.work", ImageDescriptor.createFromImage(image));

			layers.remove(icon);
			icon = MapEditUtil.getImage("full/obj16x16/LocationTarget16x16.png");
			layers.add(icon);
			composed = new ComposedImage(layers);
			image = (Image)ExtendedImageRegistry.getInstance().getImage(composed);
        	images.put("com.zenriza.gmf.map.diagram.trgField.location.target", ImageDescriptor.createFromImage(image));
        	images.put("com.zenriza.gmf.map.diagram.targetFilter.location.target", ImageDescriptor.createFromImage(image));
		} catch (Exception e) {
			// display error
			e.printStackTrace();
		}
	}

	static {
		// map and values are filled in pairs under the same id. Field location ids write a
		// MapLocation to the expression location, while filter, targetFilter and join location ids
		// write a JoinLocation to the clause location.
		map.put("com.zenriza.gmf.map.diagram.trgField.location.source", MapPackage.eINSTANCE.getExpression_Location());
		values.put("com.zenriza.gmf.map.diagram.trgField.location.source", MapLocation.SRC);

		map.put("com.zenriza.gmf.map.diagram.trgField.location.work", MapPackage.eINSTANCE.getExpression_Location());
		values.put("com.zenriza.gmf.map.diagram.trgField.location.work", MapLocation.WRK);

		map.put("com.zenriza.gmf.map.diagram.trgField.location.target", MapPackage.eINSTANCE.getExpression_Location());
		values.put("com.zenriza.gmf.map.diagram.trgField.location.target", MapLocation.TRG);

		map.put("com.zenriza.gmf.map.diagram.trgField.reject.enable", MapPackage.eINSTANCE.getField_RejectNullValue());
		values.put("com.zenriza.gmf.map.diagram.trgField.reject.enable", RejectNullValueType.TRUE);

		map.put("com.zenriza.gmf.map.diagram.trgField.reject.disable", MapPackage.eINSTANCE.getField_RejectNullValue());
		values.put("com.zenriza.gmf.map.diagram.trgField.reject.disable", RejectNullValueType.FALSE);

		map.put("com.zenriza.gmf.map.diagram.trgField.reject.default", MapPackage.eINSTANCE.getField_RejectNullValue());
		values.put("com.zenriza.gmf.map.diagram.trgField.reject.default", RejectNullValueType.DEFAULT);

		// purgeMapping pairs the expression feature with null, and selectionChanged sends this
		// feature through its purge branch instead of the class check.
		map.put("com.zenriza.gmf.map.diagram.trgField.purgeMapping", MapPackage.eINSTANCE.getExpression_Expression());
		values.put("com.zenriza.gmf.map.diagram.trgField.purgeMapping", null);

		map.put("com.zenriza.gmf.map.diagram.filter.location.source", MapPackage.eINSTANCE.getClause_Location());
		values.put("com.zenriza.gmf.map.diagram.filter.location.source", JoinLocation.SRC);

		map.put("com.zenriza.gmf.map.diagram.filter.location.work", MapPackage.eINSTANCE.getClause_Location());
		values.put("com.zenriza.gmf.map.diagram.filter.location.work", JoinLocation.WRK);

		map.put("com.zenriza.gmf.map.diagram.targetFilter.location.work", MapPackage.eINSTANCE.getClause_Location());
		values.put("com.zenriza.gmf.map.diagram.targetFilter.location.work", JoinLocation.WRK);

		map.put("com.zenriza.gmf.map.diagram.targetFilter.location.target", MapPackage.eINSTANCE.getClause_Location());
		values.put("com.zenriza.gmf.map.diagram.targetFilter.location.target", JoinLocation.TRG);

		map.put("com.zenriza.gmf.map.diagram.join.mode.default", MapPackage.eINSTANCE.getJoin_JoinMode());
		values.put("com.zenriza.gmf.map.diagram.join.mode.default", JoinMode.DEFAULT);

		map.put("com.zenriza.gmf.map.diagram.join.mode.implicit", MapPackage.eINSTANCE.getJoin_JoinMode());
		values.put("com.zenriza.gmf.map.diagram.join.mode.implicit", JoinMode.IMPLICIT);

		map.put("com.zenriza.gmf.map.diagram.join.mode.explicit", MapPackage.eINSTANCE.getJoin_JoinMode());
		values.put("com.zenriza.gmf.map.diagram.join.mode.explicit", JoinMode.EXPLICIT);

		map.put("com.zenriza.gmf.map.diagram.operator.type.default", MapPackage.eINSTANCE.getOperator_Type());
		values.put("com.zenriza.gmf.map.diagram.operator.type.default", OperatorType.NOTEXISTS);

		map.put("com.zenriza.gmf.map.diagram.operator.type.notExist", MapPackage.eINSTANCE.getOperator_Type());
		values.put("com.zenriza.gmf.map.diagram.operator.type.notExist", OperatorType.NOTEXISTS);

		map.put("com.zenriza.gmf.map.diagram.operator.type.exist", MapPackage.eINSTANCE.getOperator_Type());
		values.put("com.zenriza.gmf.map.diagram.operator.type.exist", OperatorType.EXISTS);

		map.put("com.zenriza.gmf.map.diagram.join.location.source", MapPackage.eINSTANCE.getClause_Location());
		values.put("com.zenriza.gmf.map.diagram.join.location.source", JoinLocation.SRC);

		map.put("com.zenriza.gmf.map.diagram.join.location.work", MapPackage.eINSTANCE.getClause_Location());
		values.put("com.zenriza.gmf.map.diagram.join.location.work", JoinLocation.WRK);

		map.put("com.zenriza.gmf.map.diagram.join.type.inner", MapPackage.eINSTANCE.getJoin_JoinType());
		values.put("com.zenriza.gmf.map.diagram.join.type.inner", JoinType.INNER_JOIN);

		map.put("com.zenriza.gmf.map.diagram.join.type.left", MapPackage.eINSTANCE.getJoin_JoinType());
		values.put("com.zenriza.gmf.map.diagram.join.type.left", JoinType.LEFT_JOIN);

		map.put("com.zenriza.gmf.map.diagram.join.type.right", MapPackage.eINSTANCE.getJoin_JoinType());
		values.put("com.zenriza.gmf.map.diagram.join.type.right", JoinType.RIGHT_JOIN);

		map.put("com.zenriza.gmf.map.diagram.join.type.cross", MapPackage.eINSTANCE.getJoin_JoinType());
		values.put("com.zenriza.gmf.map.diagram.join.type.cross", JoinType.CROSS_JOIN);

		map.put("com.zenriza.gmf.map.diagram.join.type.full", MapPackage.eINSTANCE.getJoin_JoinType());
		values.put("com.zenriza.gmf.map.diagram.join.type.full", JoinType.FULL_JOIN);
	}
}
