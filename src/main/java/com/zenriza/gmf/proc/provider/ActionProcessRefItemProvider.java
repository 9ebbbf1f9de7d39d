package com.zenriza.gmf.proc.provider;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.provider.custom.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class ActionProcessRefItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * @generated
	 */
	public ActionProcessRefItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * @generated
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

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
			addProcessMapPropertyDescriptor(object);
			addTargetNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Description feature.
	 * @generated
	 */
	protected void addDescriptionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Common_description_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Common_description_feature",
								"_UI_Common_type"),
						ProcPackage.Literals.COMMON__DESCRIPTION, true, true,
						false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						getString("_UI_StandardPropertyCategory"), null));
	}

	/**
	 * This adds a property descriptor for the Meta Inf feature.
	 * @generated
	 */
	protected void addMetaInfPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Common_metaInf_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Common_metaInf_feature",
								"_UI_Common_type"),
						ProcPackage.Literals.COMMON__META_INF, true, true,
						false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						getString("_UI_AdvancedPropertyCategory"), null));
	}

	/**
	 * This adds a property descriptor for the Generation Condition feature.
	 * @generated
	 */
	protected void addGenerationConditionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Element_generationCondition_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Element_generationCondition_feature",
								"_UI_Element_type"),
						ProcPackage.Literals.ELEMENT__GENERATION_CONDITION,
						true, true, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						getString("_UI_GenerationPropertyCategory"), null));
	}

	/**
	 * This adds a property descriptor for the Dynamic Name feature.
	 * @generated
	 */
	protected void addDynamicNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_dynamicName_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Action_dynamicName_feature",
								"_UI_Action_type"),
						ProcPackage.Literals.ACTION__DYNAMIC_NAME, true, false,
						false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}

	/**
	 * This adds a property descriptor for the Enable feature.
	 * @generated
	 */
	protected void addEnablePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_enable_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Action_enable_feature", "_UI_Action_type"),
						ProcPackage.Literals.ACTION__ENABLE, true, false,
						false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
						getString("_UI_StandardPropertyCategory"), null));
	}

	/**
	 * This adds a property descriptor for the Generation Order feature.
	 * @generated
	 */
	protected void addGenerationOrderPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_generationOrder_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Action_generationOrder_feature",
								"_UI_Action_type"),
						ProcPackage.Literals.ACTION__GENERATION_ORDER, true,
						false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
						null));
	}

	/**
	 * This adds a property descriptor for the Is Begin Action feature.
	 * @generated
	 */
	protected void addIsBeginActionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_isBeginAction_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Action_isBeginAction_feature",
								"_UI_Action_type"),
						ProcPackage.Literals.ACTION__IS_BEGIN_ACTION, true,
						false, false,
						ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
						getString("_UI_StandardPropertyCategory"), null));
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 * @generated
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_name_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Action_name_feature", "_UI_Action_type"),
						ProcPackage.Literals.ACTION__NAME, true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						getString("_UI_StandardPropertyCategory"), null));
	}

	/**
	 * This adds a property descriptor for the Nb Cycles feature.
	 * @generated
	 */
	protected void addNbCyclesPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_nbCycles_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Action_nbCycles_feature",
								"_UI_Action_type"),
						ProcPackage.Literals.ACTION__NB_CYCLES, true, false,
						false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
						getString("_UI_StandardPropertyCategory"), null));
	}

	/**
	 * This adds a property descriptor for the Repetition Mode feature.
	 * @generated
	 */
	protected void addRepetitionModePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_repetitionMode_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Action_repetitionMode_feature",
								"_UI_Action_type"),
						ProcPackage.Literals.ACTION__REPETITION_MODE, true,
						false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						getString("_UI_RepetitionPropertyCategory"), null));
	}

	/**
	 * This adds a property descriptor for the Repetition Publish Parameters feature.
	 * @generated
	 */
	protected void addRepetitionPublishParametersPropertyDescriptor(
			Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_repetitionPublishParameters_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Action_repetitionPublishParameters_feature",
								"_UI_Action_type"),
						ProcPackage.Literals.ACTION__REPETITION_PUBLISH_PARAMETERS,
						true, false, false,
						ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
						getString("_UI_RepetitionPropertyCategory"), null));
	}

	/**
	 * This adds a property descriptor for the Repetition Query feature.
	 * @generated
	 */
	protected void addRepetitionQueryPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_repetitionQuery_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Action_repetitionQuery_feature",
								"_UI_Action_type"),
						ProcPackage.Literals.ACTION__REPETITION_QUERY, true,
						false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						getString("_UI_RepetitionPropertyCategory"), null));
	}

	/**
	 * This adds a property descriptor for the Repetition Variable Name feature.
	 * @generated
	 */
	protected void addRepetitionVariableNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_repetitionVariableName_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Action_repetitionVariableName_feature",
								"_UI_Action_type"),
						ProcPackage.Literals.ACTION__REPETITION_VARIABLE_NAME,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						getString("_UI_RepetitionPropertyCategory"), null));
	}

	/**
	 * This adds a property descriptor for the Restart Point feature.
	 * @generated
	 */
	protected void addRestartPointPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_restartPoint_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Action_restartPoint_feature",
								"_UI_Action_type"),
						ProcPackage.Literals.ACTION__RESTART_POINT, true,
						false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
						null));
	}

	/**
	 * This adds a property descriptor for the Stop Bind On Error feature.
	 * @generated
	 */
	protected void addStopBindOnErrorPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_stopBindOnError_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Action_stopBindOnError_feature",
								"_UI_Action_type"),
						ProcPackage.Literals.ACTION__STOP_BIND_ON_ERROR, true,
						false, false,
						ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null,
						null));
	}

	/**
	 * This adds a property descriptor for the Tolerated Error feature.
	 * @generated
	 */
	protected void addToleratedErrorPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Action_toleratedError_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_Action_toleratedError_feature",
								"_UI_Action_type"),
						ProcPackage.Literals.ACTION__TOLERATED_ERROR, true,
						false, false,
						ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
						getString("_UI_StandardPropertyCategory"), null));
	}

	/**
	 * This adds a property descriptor for the Process Map feature.
	 * @generated
	 */
	protected void addProcessMapPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ActionProcessRef_processMap_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_ActionProcessRef_processMap_feature",
								"_UI_ActionProcessRef_type"),
						ProcPackage.Literals.ACTION_PROCESS_REF__PROCESS_MAP,
						true, false, false,
						ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null,
						null));
	}

	/**
	 * This adds a property descriptor for the Target Name feature.
	 * @generated
	 */
	protected void addTargetNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_ActionProcessRef_targetName_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_ActionProcessRef_targetName_feature",
								"_UI_ActionProcessRef_type"),
						ProcPackage.Literals.ACTION_PROCESS_REF__TARGET_NAME,
						true, false, true, null,
						getString("_UI_StandardPropertyCategory"), null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * @generated
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(
			Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ProcPackage.Literals.ELEMENT__LINK);
			childrenFeatures.add(ProcPackage.Literals.ACTION__BIND_LINK);
			childrenFeatures.add(ProcPackage.Literals.ACTION__META_DATA_LINK);
			childrenFeatures.add(ProcPackage.Literals.ACTION__PARAMETER);
			childrenFeatures.add(ProcPackage.Literals.ACTION__ALT_ID);
			childrenFeatures
					.add(ProcPackage.Literals.ACTION_PROCESS_REF__TARGET_NAME);
		}
		return childrenFeatures;
	}

	/**
	 * {@inheritDoc}
	 * @generated NOT
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the process reference image, composed with the enable state image.
	 * @generated NOT
	 */
	@Override
	public Object getImage(Object object) {
		List<Object> images = new ArrayList<Object>(2);
		images.add(Util.getSmallProcessRefImage((ActionProcessRef) object));
		Util.addSmallEnableImage(((Action) object).isEnable(), images);

		return new ComposedImage(images);
	}

	/**
	 * This returns the label text for the adapted class.
	 * @generated NOT
	 */
	@Override
	public String getText(Object object) {
		String label = ((ActionProcessRef) object).getName();
		return label == null || label.length() == 0
				? getString("_UI_ActionProcessRef_type")
				: getString("_UI_ActionProcessRef_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(ActionProcessRef.class)) {
		case ProcPackage.ACTION_PROCESS_REF__DESCRIPTION:
		case ProcPackage.ACTION_PROCESS_REF__ID:
		case ProcPackage.ACTION_PROCESS_REF__META_INF:
		case ProcPackage.ACTION_PROCESS_REF__GENERATION_CONDITION:
		case ProcPackage.ACTION_PROCESS_REF__DYNAMIC_NAME:
		case ProcPackage.ACTION_PROCESS_REF__ENABLE:
		case ProcPackage.ACTION_PROCESS_REF__GENERATION_ORDER:
		case ProcPackage.ACTION_PROCESS_REF__IS_BEGIN_ACTION:
		case ProcPackage.ACTION_PROCESS_REF__NAME:
		case ProcPackage.ACTION_PROCESS_REF__NB_CYCLES:
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_MODE:
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_PUBLISH_PARAMETERS:
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_QUERY:
		case ProcPackage.ACTION_PROCESS_REF__REPETITION_VARIABLE_NAME:
		case ProcPackage.ACTION_PROCESS_REF__RESTART_POINT:
		case ProcPackage.ACTION_PROCESS_REF__STOP_BIND_ON_ERROR:
		case ProcPackage.ACTION_PROCESS_REF__TOLERATED_ERROR:
		case ProcPackage.ACTION_PROCESS_REF__PROCESS_MAP:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
			return;
		case ProcPackage.ACTION_PROCESS_REF__LINK:
		case ProcPackage.ACTION_PROCESS_REF__BIND_LINK:
		case ProcPackage.ACTION_PROCESS_REF__META_DATA_LINK:
		case ProcPackage.ACTION_PROCESS_REF__PARAMETER:
		case ProcPackage.ACTION_PROCESS_REF__ALT_ID:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), true, false));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * @generated NOT
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		newChildDescriptors.add(
				createChildParameter(
						ProcPackage.Literals.ELEMENT__LINK,
						ProcFactory.eINSTANCE.createLink()));

		newChildDescriptors.add(
				createChildParameter(
						ProcPackage.Literals.ACTION__BIND_LINK,
						ProcFactory.eINSTANCE.createBindLink()));

		newChildDescriptors.add(
				createChildParameter(
						ProcPackage.Literals.ACTION__META_DATA_LINK,
						ProcFactory.eINSTANCE.createMetaDataLink()));

		newChildDescriptors.add(
				createChildParameter(
						ProcPackage.Literals.ACTION__PARAMETER,
						ProcFactory.eINSTANCE.createParameter()));

		newChildDescriptors.add(
				createChildParameter(
						ProcPackage.Literals.ACTION__ALT_ID,
						ProcFactory.eINSTANCE.createAltId()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * @generated
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return ProcEditPlugin.INSTANCE;
	}

}
