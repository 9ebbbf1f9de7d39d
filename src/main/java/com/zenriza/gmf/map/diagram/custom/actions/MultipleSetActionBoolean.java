/*
 * Toggles one boolean model feature, chosen by the action id, on every model element behind a
 * multi-selection of diagram edit parts. Each selection change rebuilds a compound command and
 * sets the action's enabled and checked state. Run then executes that stored command on the
 * editing domain of the last collected element, so selectionChanged must come before run. Static
 * tables map each action id to its feature, to an alternative feature for SerdeField elements, and
 * to the icon that setActivePart applies. Values are read and written through the same feature
 * that featureOf picks.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.util.ActiveSetDescriptorHelper;
import com.zenriza.map.ComputedField;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.MapPackage;
import com.zenriza.map.QueryField;
import com.zenriza.map.SerdeField;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.diagram.edit.parts.OutlinerInputCompartmentEditPart;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/*
 * Multi selection Actiondelegate
 */
public class MultipleSetActionBoolean implements IObjectActionDelegate {

	/**
	 * Built by the last selectionChanged and executed by run.
	 */
	private CompoundCommand cc;
	/**
	 * Editing domain of the last collected element. It is reassigned only when at least one
	 * element is collected, so otherwise it keeps the value from an earlier selection.
	 */
	private TransactionalEditingDomain ted;

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// An id with no entry in images yields a null descriptor.
		action.setImageDescriptor(images.get(action.getId()));
	}

	@Override
	public void run(IAction action) {
		// Both fields come from selectionChanged, so before any selection this does nothing.
		if(ted!=null && cc!=null)
			ted.getCommandStack().execute(cc);
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		String id=action.getId();
		// Reset first so that a non-structured selection or an unmapped id leaves run with nothing
		// to execute.
		cc = null;
		if(selection!=null && selection instanceof StructuredSelection) {
			// checked stays true only while every collected value is true. enabled, once false,
			// never returns to true for this selection.
			boolean checked=true;
			boolean enabled=true;
			List<EObject> eobjects = new ArrayList<EObject>();
			EStructuralFeature f = map.get(id);// feature
			// An unmapped id leaves the action's enabled and checked state untouched.
			if(f!=null) {
				for(Object o: ((StructuredSelection)selection).toArray()) {
					if(o instanceof GraphicalEditPart) {
						GraphicalEditPart fep = (GraphicalEditPart)o;
						EObject value = fep.resolveSemanticElement();
						// Enable on a field whose parent is the outliner input compartment
						// disables the whole action and stops the loop. Elements collected before
						// it still get commands.
						if((fep.getParent()  instanceof OutlinerInputCompartmentEditPart)&& "com.zenriza.gmf.map.diagram.trgField.enable".equals(id)) {
							enabled = false;
							break;
						}
						// Aggregate belongs to an expression, not to the field, so the field is
						// replaced by its expression for the active set descriptor, or for the
						// container's only set descriptor.
						if(f==MapPackage.eINSTANCE.getExpression_Aggregate()) {// only one expression allowed
							IGraphicalEditPart target = fep;
							while(target!=null && !(target instanceof ContainerEditPart )) {
								target = (IGraphicalEditPart) target.getParent();
							}
							SetDescriptor set = ActiveSetDescriptorHelper.getActiveSetDescriptor((LogicalFieldEditPart) (Object) fep);
							if(set!=null)
								value =((ILogicalField)value).getExpression(set);
							else {
								if(((IContainer)value.eContainer()).getSetDescriptor().size()==1)
									value =((ILogicalField)value).getExpression((SetDescriptor)((IContainer)value.eContainer()).getSetDescriptor().get(0));
								else {
									// With no active set and zero or several set descriptors, the
									// expression cannot be chosen. The element is skipped and the
									// action disabled, but the loop goes on with the remaining
									// edit parts.
									cc = null;
									action.setEnabled(false);
									value =null;
									enabled = false;
									continue;
								}
							}
						}
						enabled = enabled && value!=null;
						// For target field actions, a logical field with no expressions disables
						// the action, although the field is still collected below.
						if(value instanceof ILogicalField && actionOnTarget(id)) {// valid transformation?
							if(((ILogicalField)value).getExpression().isEmpty())
								enabled =false;
						}
						// A computed field has none of these flags, a query field only Enabled: they
						// are left out of the others.
						if(value!=null && !(value instanceof ComputedField)
								&& !(value instanceof QueryField && f!=MapPackage.eINSTANCE.getField_Enable())) {
							Boolean b = null;
							// SerdeField values are read and written through their own features
							// from serdeFieldMap where it has one.
							if(value instanceof SerdeField)
								b = (Boolean)value.eGet(featureOf(value, id, f));
							else b = (Boolean)value.eGet(f);
							// For example, insert values true, false, true give checked false, so
							// each field is set to true. Three true values give checked true, so
							// each is set to false.
							if(b==false) // if only one false -> set with checked = true until all are true then set with checked = false			
								checked = false;
							eobjects.add(value);// collect all values
						}
					}
				}
				//set with collected values
				cc = new CompoundCommand(); 
				// Each command uses its own element's editing domain, and elements without a
				// domain are left out.
				for(EObject value: eobjects) {
					ted = TransactionUtil.getEditingDomain(value);
					if(ted!=null && cc!=null)
						cc.append(new SetCommand(ted, value, featureOf(value, id, f), !checked));
				}
				// If no element was collected, checked stays true, so an enabled action shows as
				// checked.
				if(!enabled) // disable
					action.setChecked(false);
				else
					action.setChecked(checked);
				action.setEnabled(enabled);
			}
		}
	}

	/**
	 * A SerdeField uses its own feature where serdeFieldMap has one. For example, trgField.insert
	 * gives SerdeField_Insert, while trgField.enable has no entry and falls back to f.
	 */
	private EStructuralFeature featureOf(EObject value, String id, EStructuralFeature f) {
		EStructuralFeature sf = value instanceof SerdeField ? serdeFieldMap.get(id) : null;
		return sf!=null ? sf : f;
	}

	/**
	 * These ids are the ones that disable the action for a logical field with an empty expression
	 * list.
	 */
	private boolean actionOnTarget(String id) {// true for actions on target fields
		return (id.equals("com.zenriza.gmf.map.diagram.trgField.enable")
				|| id.equals("com.zenriza.gmf.map.diagram.trgField.insert")
				|| id.equals("com.zenriza.gmf.map.diagram.trgField.update")
				||id.equals("com.zenriza.gmf.map.diagram.trgField.aggregate")
				||id.equals("com.zenriza.gmf.map.diagram.trgField.updateKey")
				);
	}

	/**
	 * The set of keys here decides which actions do anything at all.
	 */
	static Map<String,EStructuralFeature> map = new  HashMap<String,EStructuralFeature>();// map id to feature
	/**
	 * Holds only four trgField ids. Any other id uses the feature from map even for a SerdeField.
	 */
	static Map<String,EStructuralFeature> serdeFieldMap = new  HashMap<String,EStructuralFeature>();// feature maps of extends serdefield
	static Map<String,ImageDescriptor> images = new  HashMap<String,ImageDescriptor>();// map id to image

	static {
		map.put("com.zenriza.gmf.map.diagram.trgField.enable", MapPackage.eINSTANCE.getField_Enable());
		// Icons load inside their own try, so a failing lookup cannot stop the feature entries
		// below from being registered. Icons after the failing one stay absent.
		try {
			images.put("com.zenriza.gmf.map.diagram.trgField.insert", MapDiagramEditorPlugin.getBundledImageDescriptor("icons/obj16x16/EnableInsert16x16.png"));
			images.put("com.zenriza.gmf.map.diagram.trgField.update", MapDiagramEditorPlugin.getBundledImageDescriptor("icons/obj16x16/EnableUpdate16x16.png"));
			images.put("com.zenriza.gmf.map.diagram.trgField.aggregate", MapDiagramEditorPlugin.getBundledImageDescriptor("icons/obj16x16/Aggregate16x16.png"));
			images.put("com.zenriza.gmf.map.diagram.trgField.updateKey", MapDiagramEditorPlugin.getBundledImageDescriptor("icons/obj16x16/KeyLittle16x16.png"));
			images.put("com.zenriza.gmf.map.diagram.join.enable", MapDiagramEditorPlugin.imageDescriptorFromPlugin("com.zenriza.gmf.map.edit", "/icons/full/obj16x16/MappingTableCheck16x16.png"));
			images.put("com.zenriza.gmf.map.diagram.targetFilter.enable", MapDiagramEditorPlugin.imageDescriptorFromPlugin("com.zenriza.gmf.map.edit", "/icons/full/obj16x16/MappingTableCheck16x16.png"));
			images.put("com.zenriza.gmf.map.diagram.filter.enable", MapDiagramEditorPlugin.imageDescriptorFromPlugin("com.zenriza.gmf.map.edit", "/icons/full/obj16x16/MappingTableCheck16x16.png"));
			images.put("com.zenriza.gmf.map.diagram.filter.aggregate", MapDiagramEditorPlugin.getBundledImageDescriptor("icons/obj16x16/Aggregate16x16.png"));
			images.put("com.zenriza.gmf.map.diagram.targetFilter.aggregate", MapDiagramEditorPlugin.getBundledImageDescriptor("icons/obj16x16/Aggregate16x16.png"));
		}catch(Exception e) {
			e.printStackTrace();
		}
	
		map.put("com.zenriza.gmf.map.diagram.trgField.insert", MapPackage.eINSTANCE.getField_Insert());
		map.put("com.zenriza.gmf.map.diagram.trgField.update", MapPackage.eINSTANCE.getField_Update());
		map.put("com.zenriza.gmf.map.diagram.trgField.aggregate", MapPackage.eINSTANCE.getExpression_Aggregate());
		map.put("com.zenriza.gmf.map.diagram.trgField.updateKey", MapPackage.eINSTANCE.getField_UpdateKey());
		map.put("com.zenriza.gmf.map.diagram.join.enable", MapPackage.eINSTANCE.getClause_Enable());
		map.put("com.zenriza.gmf.map.diagram.filter.enable", MapPackage.eINSTANCE.getClause_Enable());
		map.put("com.zenriza.gmf.map.diagram.targetFilter.enable", MapPackage.eINSTANCE.getClause_Enable());
		map.put("com.zenriza.gmf.map.diagram.filter.aggregate", MapPackage.eINSTANCE.getFilter_Aggregate());
		map.put("com.zenriza.gmf.map.diagram.targetFilter.aggregate", MapPackage.eINSTANCE.getTargetFilter_Aggregate());
		map.put("com.zenriza.gmf.map.diagram.constraint.enable", MapPackage.eINSTANCE.getConstraint_Reject());
		map.put("com.zenriza.gmf.map.diagram.source.useCDC", MapPackage.eINSTANCE.getDatastore_UseCDC());
		map.put("com.zenriza.gmf.map.diagram.target.reject", MapPackage.eINSTANCE.getDatastore_Control());
	
		serdeFieldMap.put("com.zenriza.gmf.map.diagram.trgField.insert", MapPackage.eINSTANCE.getSerdeField_Insert());
		serdeFieldMap.put("com.zenriza.gmf.map.diagram.trgField.update", MapPackage.eINSTANCE.getSerdeField_Update());
		serdeFieldMap.put("com.zenriza.gmf.map.diagram.trgField.aggregate", MapPackage.eINSTANCE.getExpression_Aggregate());
		serdeFieldMap.put("com.zenriza.gmf.map.diagram.trgField.updateKey", MapPackage.eINSTANCE.getSerdeField_UpdateKey());
	}
}
