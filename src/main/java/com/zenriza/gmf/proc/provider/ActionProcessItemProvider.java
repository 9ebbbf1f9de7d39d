/*
 * Supplies the EMF.Edit presentation of an ActionProcess model object to trees, property sheets
 * and command-based editors. Viewers call getText and getImage for display, getPropertyDescriptors
 * for the property sheet and getChildrenFeatures for child nodes; the last two build their lists
 * once, on the first call, and keep them in inherited fields. Model changes arrive in
 * notifyChanged, which refreshes cached children first and then tells viewers whether to redraw
 * the label or reload the child list. New-child menus come from collectNewChildDescriptors and
 * getCreateChildText, and removals are built by createRemoveCommand as a RemoveCommand subclass.
 */
package com.zenriza.gmf.proc.provider;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.impl.ActionProcessImpl;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Acts as one adapter serving all five EMF.Edit provider roles, so a single instance answers
 * content, label, property and command requests for the ActionProcess it adapts.
 */
public class ActionProcessItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	
	public ActionProcessItemProvider(AdapterFactory adapterFactory) {
		// The factory is kept by the superclass in the adapterFactory field; every descriptor
		// method below casts it to ComposeableAdapterFactory, so the factory passed here must be
		// of that type or those calls throw ClassCastException.
		super(adapterFactory);
	}
	
	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built only once: after the first call the field is non-null and later calls
		// return the same list whatever object is passed, so the object only matters on that first
		// call.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the empty itemPropertyDescriptors list that the add
			// methods below append to; calling any add method before it would hit a null field.
			super.getPropertyDescriptors(object);
			
			// Descriptors are appended in this order, so the returned list follows it; inserting a
			// new descriptor means placing its call where it should appear in the list.
			addDescriptionPropertyDescriptor(object);
			addMetaInfPropertyDescriptor(object);
			addGenerationConditionPropertyDescriptor(object);
			addDynamicNamePropertyDescriptor(object);
			addEnablePropertyDescriptor(object);
			addGenerationOrderPropertyDescriptor(object);
			addIsBeginActionPropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addNbCyclesPropertyDescriptor(object);
			addRepetitionModePropertyDescriptor(object);
			addRepetitionPublishParametersPropertyDescriptor(object);
			addRepetitionQueryPropertyDescriptor(object);
			addRepetitionVariableNamePropertyDescriptor(object);
			addRestartPointPropertyDescriptor(object);
			addStopBindOnErrorPropertyDescriptor(object);
			addToleratedErrorPropertyDescriptor(object);
			addTemplateTypePropertyDescriptor(object);
			addDiagramPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	/**
	 * This adds a property descriptor for the Description feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addDescriptionPropertyDescriptor(Object object) {
		// Arguments run: root factory, locator, display name, description, feature, settable,
		// multi-line, sort choices, image, category, filter flags; Description is the settable
		// multi-line text shown in the standard category.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Common_description_feature"),
				getString(
						"_UI_PropertyDescriptor_description",
						"_UI_Common_description_feature",
						"_UI_Common_type"),
				ProcPackage.Literals.COMMON__DESCRIPTION, true, true, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				getString("_UI_StandardPropertyCategory"), null));
	}
	
	/**
	 * This adds a property descriptor for the Meta Inf feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addMetaInfPropertyDescriptor(Object object) {
		// Same shape as Description, multi-line and settable, but grouped under the advanced
		// category instead of the standard one.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Common_metaInf_feature"),
				getString(
						"_UI_PropertyDescriptor_description",
						"_UI_Common_metaInf_feature",
						"_UI_Common_type"),
				ProcPackage.Literals.COMMON__META_INF, true, true, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				getString("_UI_AdvancedPropertyCategory"), null));
	}
	
	/**
	 * This adds a property descriptor for the Generation Condition feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addGenerationConditionPropertyDescriptor(Object object) {
		// The feature comes from the ELEMENT supertype rather than ACTION_PROCESS, and the
		// descriptor is placed in the generation category.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Element_generationCondition_feature"),
				getString(
						"_UI_PropertyDescriptor_description",
						"_UI_Element_generationCondition_feature",
						"_UI_Element_type"),
				ProcPackage.Literals.ELEMENT__GENERATION_CONDITION, true, true, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				getString("_UI_GenerationPropertyCategory"), null));
	}
	
	/**
	 * This adds a property descriptor for the Dynamic Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addDynamicNamePropertyDescriptor(Object object) {
		// A null category leaves Dynamic Name outside every named group; it is single-line text
		// with no choice sorting.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Action_dynamicName_feature"),
				getString(
						"_UI_PropertyDescriptor_description",
						"_UI_Action_dynamicName_feature",
						"_UI_Action_type"),
				ProcPackage.Literals.ACTION__DYNAMIC_NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
	/**
	 * This adds a property descriptor for the Enable feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addEnablePropertyDescriptor(Object object) {
		// Uses the boolean image so the property sheet shows Enable with a true/false icon, in the
		// standard category.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Action_enable_feature"),
				getString(
						"_UI_PropertyDescriptor_description",
						"_UI_Action_enable_feature",
						"_UI_Action_type"),
				ProcPackage.Literals.ACTION__ENABLE, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				getString("_UI_StandardPropertyCategory"), null));
	}
	
	/**
	 * This adds a property descriptor for the Generation Order feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addGenerationOrderPropertyDescriptor(Object object) {
		// Single-line, uncategorised value with the generic image; Generation Order is defined on
		// the Action supertype.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Action_generationOrder_feature"),
				getString(
						"_UI_PropertyDescriptor_description",
						"_UI_Action_generationOrder_feature",
						"_UI_Action_type"),
				ProcPackage.Literals.ACTION__GENERATION_ORDER, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
	/**
	 * This adds a property descriptor for the Is Begin Action feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addIsBeginActionPropertyDescriptor(Object object) {
		// Boolean flag from the Action supertype, shown with the boolean image in the standard
		// category.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Action_isBeginAction_feature"),
				getString(
						"_UI_PropertyDescriptor_description",
						"_UI_Action_isBeginAction_feature",
						"_UI_Action_type"),
				ProcPackage.Literals.ACTION__IS_BEGIN_ACTION, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				getString("_UI_StandardPropertyCategory"), null));
	}
	
	/**
	 * This adds a property descriptor for the Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addNamePropertyDescriptor(Object object) {
		// Editing this Name value changes what getText shows, because getText reads the same name
		// first.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Action_name_feature"),
				getString(
						"_UI_PropertyDescriptor_description",
						"_UI_Action_name_feature",
						"_UI_Action_type"),
				ProcPackage.Literals.ACTION__NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				getString("_UI_StandardPropertyCategory"), null));
	}
	
	/**
	 * This adds a property descriptor for the Nb Cycles feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addNbCyclesPropertyDescriptor(Object object) {
		// The integral image marks Nb Cycles as a whole-number value in the standard category.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Action_nbCycles_feature"),
				getString(
						"_UI_PropertyDescriptor_description",
						"_UI_Action_nbCycles_feature",
						"_UI_Action_type"),
				ProcPackage.Literals.ACTION__NB_CYCLES, true, false, false,
				ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				getString("_UI_StandardPropertyCategory"), null));
	}
	
	/**
	 * This adds a property descriptor for the Repetition Mode feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addRepetitionModePropertyDescriptor(Object object) {
		// First of the repetition settings, all four of which share the repetition category.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Action_repetitionMode_feature"),
				getString(
						"_UI_PropertyDescriptor_description",
						"_UI_Action_repetitionMode_feature",
						"_UI_Action_type"),
				ProcPackage.Literals.ACTION__REPETITION_MODE, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				getString("_UI_RepetitionPropertyCategory"), null));
	}
	
	/**
	 * This adds a property descriptor for the Repetition Publish Parameters feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addRepetitionPublishParametersPropertyDescriptor(Object object) {
		// Boolean repetition setting, shown with the boolean image beside the other repetition
		// fields.
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Action_repetitionPublishParameters_feature"),
				getString(
						"_UI_PropertyDescriptor_description",
						"_UI_Action_repetitionPublishParameters_feature",
						"_UI_Action_type"),
				ProcPackage.Literals.ACTION__REPETITION_PUBLISH_PARAMETERS, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				getString("_UI_RepetitionPropertyCategory"), null));
	}
	
	/**
	 * This adds a property descriptor for the Repetition Query feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addRepetitionQueryPropertyDescriptor(Object object) {
		// Repetition Query is single-line text in the repetition category, like the mode and
		// variable-name entries.
		itemPropertyDescriptors.add
		(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_repetitionQuery_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_Action_repetitionQuery_feature", "_UI_Action_type"),
						ProcPackage.Literals.ACTION__REPETITION_QUERY, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						getString("_UI_RepetitionPropertyCategory"), null));
	}
	
	/**
	 * This adds a property descriptor for the Repetition Variable Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addRepetitionVariableNamePropertyDescriptor(Object object) {
		// Last of the repetition group; the order of these add calls keeps the four repetition
		// entries together in the list.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_repetitionVariableName_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_Action_repetitionVariableName_feature",
								"_UI_Action_type"),
						ProcPackage.Literals.ACTION__REPETITION_VARIABLE_NAME, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						getString("_UI_RepetitionPropertyCategory"), null));
	}
	
	/**
	 * This adds a property descriptor for the Restart Point feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addRestartPointPropertyDescriptor(Object object) {
		// Restart Point has no category and uses the generic image.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_restartPoint_feature"),
						getString(
								"_UI_PropertyDescriptor_description",
								"_UI_Action_restartPoint_feature",
								"_UI_Action_type"),
						ProcPackage.Literals.ACTION__RESTART_POINT, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
	/**
	 * This adds a property descriptor for the Stop Bind On Error feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addStopBindOnErrorPropertyDescriptor(Object object) {
		// Boolean flag with no category, unlike Tolerated Error, which has the standard category.
		itemPropertyDescriptors.add
				(createItemPropertyDescriptor(
						((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_stopBindOnError_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_Action_stopBindOnError_feature", "_UI_Action_type"),
						ProcPackage.Literals.ACTION__STOP_BIND_ON_ERROR, true, false, false,
						ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}
	
	/**
	 * This adds a property descriptor for the Tolerated Error feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addToleratedErrorPropertyDescriptor(Object object) {
		// Boolean flag in the standard category, next to Enable and Is Begin Action.
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_toleratedError_feature"),
						getString("_UI_PropertyDescriptor_description", "_UI_Action_toleratedError_feature", "_UI_Action_type"),
						ProcPackage.Literals.ACTION__TOLERATED_ERROR, true, false, false,
						ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
						getString("_UI_StandardPropertyCategory"), null));
	}
	
	/**
	 * This adds a property descriptor for the Template Type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addTemplateTypePropertyDescriptor(Object object) {
		// Template Type is the first descriptor here for a feature declared on ActionProcess
		// itself rather than on a supertype.
		itemPropertyDescriptors.add
				(createItemPropertyDescriptor
						(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
								getResourceLocator(),
								getString("_UI_ActionProcess_templateType_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_ActionProcess_templateType_feature", "_UI_ActionProcess_type"),
								ProcPackage.Literals.ACTION_PROCESS__TEMPLATE_TYPE, true, false, false,  ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
	/**
	 * This adds a property descriptor for the Diagram feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected void addDiagramPropertyDescriptor(Object object) {
		// Diagram is the final descriptor added, so it ends the list that getPropertyDescriptors
		// returns.
		itemPropertyDescriptors.add
				(createItemPropertyDescriptor
						(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
								getResourceLocator(),
								getString("_UI_ActionProcess_diagram_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_ActionProcess_diagram_feature", "_UI_ActionProcess_type"),
								ProcPackage.Literals.ACTION_PROCESS__DIAGRAM, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Built once and cached in the inherited childrenFeatures field, the same lazy pattern as
		// getPropertyDescriptors.
		if (childrenFeatures == null) {
			// The superclass call creates the empty list, which must exist before the adds below.
			super.getChildrenFeatures(object);
			// Tree children are read from these features in list order, and the superclass also
			// searches this list to choose the feature for add, remove and move commands, so
			// reordering it can change where a child is placed.
			childrenFeatures.add(ProcPackage.Literals.ELEMENT__LINK);
			childrenFeatures.add(ProcPackage.Literals.ACTION__BIND_LINK);
			childrenFeatures.add(ProcPackage.Literals.ACTION__META_DATA_LINK);
			childrenFeatures.add(ProcPackage.Literals.ACTION__PARAMETER);
			childrenFeatures.add(ProcPackage.Literals.ACTION__ALT_ID);
			childrenFeatures.add(ProcPackage.Literals.ACTION_PROCESS__ACTION_CODE);
			childrenFeatures.add(ProcPackage.Literals.ACTION_PROCESS__ACTION_PROCESS_REF);
			childrenFeatures.add(ProcPackage.Literals.ACTION_PROCESS__SUB_PROCESS);
			childrenFeatures.add(ProcPackage.Literals.ACTION_PROCESS__PROCESS);
			childrenFeatures.add(ProcPackage.Literals.ACTION_PROCESS__XSL_VARIABLE);
		}
		return childrenFeatures;
	}
	
	/**
	 * This returns the feature used to add the given child, as determined by the superclass.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// The superclass looks through getChildrenFeatures for a feature that can hold the child;
		// this override keeps that rule unchanged.
		return super.getChildFeature(object, child);
	}
	
	/**
	 * This returns ActionProcess.png.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object getImage(Object object) {
		// overlayImage lets the superclass add decorations on top of the base ActionProcess icon
		// loaded through the plugin's resource locator.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ActionProcess.png"));
	}
	
	/**
	 * This returns the label text for the adapted class, falling back to the file name
	 * when the process has no name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public String getText(Object object) {
		// The object must be an ActionProcess; the next line also casts it to ActionProcessImpl,
		// so any other implementation would throw ClassCastException here.
		String label = ((ActionProcess)object).getName();
		
		// A null or empty name falls back to the file name; for example, a process with no name
		// whose file name is "main" gets the label "main".
		label = label == null || label.isEmpty() ? ((ActionProcessImpl)object).getFileName() : label;
		
		// If both name and file name are null or empty, only the type string is returned;
		// otherwise the type string, a space and the label are joined, for example type text + "
		// main".
		return label == null || label.length() == 0?
				getString("_UI_ActionProcess_type") : getString("_UI_ActionProcess_type") + " " + label;
	}
	
	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer notification is fired, so a viewer that
		// refreshes on the event reads the new children.
		updateChildren(notification);
		
		// Feature IDs are resolved relative to ActionProcess, so the case constants below must be
		// the ACTION_PROCESS ones even for features inherited from supertypes.
		switch (notification.getFeatureID(ActionProcess.class)) {
			// attribute features: only the label needs updating
			case ProcPackage.ACTION_PROCESS__DESCRIPTION:
			// The ID feature has no property descriptor here, yet a change to it still triggers a
			// label update.
			case ProcPackage.ACTION_PROCESS__ID:
			case ProcPackage.ACTION_PROCESS__META_INF:
			case ProcPackage.ACTION_PROCESS__GENERATION_CONDITION:
			case ProcPackage.ACTION_PROCESS__DYNAMIC_NAME:
			case ProcPackage.ACTION_PROCESS__ENABLE:
			case ProcPackage.ACTION_PROCESS__GENERATION_ORDER:
			case ProcPackage.ACTION_PROCESS__IS_BEGIN_ACTION:
			case ProcPackage.ACTION_PROCESS__NAME:
			case ProcPackage.ACTION_PROCESS__NB_CYCLES:
			case ProcPackage.ACTION_PROCESS__REPETITION_MODE:
			case ProcPackage.ACTION_PROCESS__REPETITION_PUBLISH_PARAMETERS:
			case ProcPackage.ACTION_PROCESS__REPETITION_QUERY:
			case ProcPackage.ACTION_PROCESS__REPETITION_VARIABLE_NAME:
			case ProcPackage.ACTION_PROCESS__RESTART_POINT:
			case ProcPackage.ACTION_PROCESS__STOP_BIND_ON_ERROR:
			case ProcPackage.ACTION_PROCESS__TOLERATED_ERROR:
			case ProcPackage.ACTION_PROCESS__TEMPLATE_TYPE:
			case ProcPackage.ACTION_PROCESS__DIAGRAM:
				// The flags ask viewers for no content refresh but a label update, since an
				// attribute change can alter only the displayed text or icon.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				// Returning here skips the superclass handler for every feature listed above.
				return;
			// containment features: the children need refreshing
			case ProcPackage.ACTION_PROCESS__LINK:
			case ProcPackage.ACTION_PROCESS__BIND_LINK:
			case ProcPackage.ACTION_PROCESS__META_DATA_LINK:
			case ProcPackage.ACTION_PROCESS__PARAMETER:
			case ProcPackage.ACTION_PROCESS__ALT_ID:
			case ProcPackage.ACTION_PROCESS__ACTION_CODE:
			case ProcPackage.ACTION_PROCESS__ACTION_PROCESS_REF:
			case ProcPackage.ACTION_PROCESS__SUB_PROCESS:
			case ProcPackage.ACTION_PROCESS__PROCESS:
			case ProcPackage.ACTION_PROCESS__XSL_VARIABLE:
				// Here the flags are reversed: the child list is reloaded and the label left
				// alone, because these containment features change which child nodes exist.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		
		// Any feature ID not matched above, such as a feature added to the model later, is handled
		// by the superclass default.
		super.notifyChanged(notification);
	}
	
	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// The superclass adds its own descriptors first; each createChildParameter pairs a
		// containment feature with a freshly created object that serves as the template for the
		// new-child menu entry.
		super.collectNewChildDescriptors(newChildDescriptors, object);
		// Each entry's feature should also appear in getChildrenFeatures, so that commands created
		// from the menu find a feature to add the child to.
		newChildDescriptors.add
				(createChildParameter
						(ProcPackage.Literals.ELEMENT__LINK,
								ProcFactory.eINSTANCE.createLink()));
		
		newChildDescriptors.add
			(createChildParameter
				(ProcPackage.Literals.ACTION__BIND_LINK,
				 ProcFactory.eINSTANCE.createBindLink()));
		
		newChildDescriptors.add
				(createChildParameter
						(ProcPackage.Literals.ACTION__META_DATA_LINK,
								ProcFactory.eINSTANCE.createMetaDataLink()));

		newChildDescriptors.add
				(createChildParameter
						(ProcPackage.Literals.ACTION__PARAMETER,
								ProcFactory.eINSTANCE.createParameter()));
		
		newChildDescriptors.add
				(createChildParameter
						(ProcPackage.Literals.ACTION__ALT_ID,
								ProcFactory.eINSTANCE.createAltId()));

		newChildDescriptors.add
				(createChildParameter
						(ProcPackage.Literals.ACTION_PROCESS__ACTION_CODE,
								ProcFactory.eINSTANCE.createActionCode()));

		newChildDescriptors.add
				(createChildParameter
						(ProcPackage.Literals.ACTION_PROCESS__ACTION_PROCESS_REF,
								ProcFactory.eINSTANCE.createActionProcessRef()));

		newChildDescriptors.add
				(createChildParameter
						(ProcPackage.Literals.ACTION_PROCESS__SUB_PROCESS,
								ProcFactory.eINSTANCE.createSubActionProcess()));

		// The PROCESS feature is offered twice, once with an ActionProcess and once with a
		// SubActionProcess, so the menu shows two entries for the same feature.
		newChildDescriptors.add
				(createChildParameter
						(ProcPackage.Literals.ACTION_PROCESS__PROCESS,
								ProcFactory.eINSTANCE.createActionProcess()));

		// This second PROCESS entry is one reason getCreateChildText qualifies PROCESS and
		// SUB_PROCESS entries with the feature name.
		newChildDescriptors.add
				(createChildParameter
						(ProcPackage.Literals.ACTION_PROCESS__PROCESS,
								ProcFactory.eINSTANCE.createSubActionProcess()));

		newChildDescriptors.add
				(createChildParameter
						(ProcPackage.Literals.ACTION_PROCESS__XSL_VARIABLE,
								ProcFactory.eINSTANCE.createXslVariable()));
	}
	
	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		// getString and getImage in this class both resolve through this plugin instance, so every
		// key and image path used above must exist in its resources.
		return ProcEditPlugin.INSTANCE;
	}
	
	@Override
	public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection) {
		// The parameters are copied to locals only to be passed on; no conversion happens.
		Object childFeature = feature;
		Object childObject = child;
		// Only the SUB_PROCESS and PROCESS features are qualified; each is compared by identity
		// with the package literal.
		boolean qualify = childFeature == ProcPackage.Literals.ACTION_PROCESS__SUB_PROCESS ||
				childFeature == ProcPackage.Literals.ACTION_PROCESS__PROCESS;
		
		if (qualify) {
			// The key receives three values in this order: child type, feature name and owner
			// type, so a child's menu text can name the feature it will be added to.
			return getString("_UI_CreateChild_text2",
					new Object[] {getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner)});
		}
		// Every other feature falls back to the superclass's default create-child text.
		return super.getCreateChildText(owner, feature, child, selection);
	}
	
	/**
	 * Creates a {@link RemoveControlCommand} for removing the given objects.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected Command createRemoveCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Collection<?> collection)  {
		// Overrides the superclass factory method, so remove requests built through this item
		// provider produce a RemoveControlCommand.
		return new RemoveControlCommand(domain, owner, feature, collection);
	}
	
	/**
	 * Remove command used by this item provider.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	private class RemoveControlCommand extends RemoveCommand {
		
		/**
		 * prepare decides whether the command can run; the result returned is whatever
		 * RemoveCommand.prepare reports for this owner, feature and collection.
		 */
		@Override
		protected boolean prepare() {
			for (Object obj : collection) {
				if (obj instanceof ActionProcess process) {
				}
			}
			// The superclass check decides the outcome, for example refusing an empty collection
			// or an owner that lacks the feature.
			return super.prepare();
		}
		
		public RemoveControlCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Collection<?> collection) {
			// The cast to Collection<EObject> is unchecked: the elements are not type-checked
			// here, only when the command uses them.
			super(domain, owner, feature, (Collection<EObject>) collection);
		}
	}
	
}
