package com.zenriza.gmf.proc.provider;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.zenriza.gmf.proc.Action} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class ActionItemProvider
	extends ElementItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ActionItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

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
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Dynamic Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addDynamicNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_Action_dynamicName_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Action_dynamicName_feature", "_UI_Action_type"),
					 ProcPackage.Literals.ACTION__DYNAMIC_NAME,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * This adds a property descriptor for the Enable feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addEnablePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_Action_enable_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Action_enable_feature", "_UI_Action_type"),
					 ProcPackage.Literals.ACTION__ENABLE,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
					 getString("_UI_StandardPropertyCategory"),
					 null));
	}

	/**
	 * This adds a property descriptor for the Generation Order feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addGenerationOrderPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_Action_generationOrder_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Action_generationOrder_feature", "_UI_Action_type"),
					 ProcPackage.Literals.ACTION__GENERATION_ORDER,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * This adds a property descriptor for the Is Begin Action feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addIsBeginActionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_Action_isBeginAction_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Action_isBeginAction_feature", "_UI_Action_type"),
					 ProcPackage.Literals.ACTION__IS_BEGIN_ACTION,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
					 getString("_UI_StandardPropertyCategory"),
					 null));
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_Action_name_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Action_name_feature", "_UI_Action_type"),
					 ProcPackage.Literals.ACTION__NAME,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 getString("_UI_StandardPropertyCategory"),
					 null));
	}

	/**
	 * This adds a property descriptor for the Nb Cycles feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addNbCyclesPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_Action_nbCycles_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Action_nbCycles_feature", "_UI_Action_type"),
					 ProcPackage.Literals.ACTION__NB_CYCLES,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
					 getString("_UI_StandardPropertyCategory"),
					 null));
	}

	/**
	 * This adds a property descriptor for the Repetition Mode feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addRepetitionModePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_Action_repetitionMode_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Action_repetitionMode_feature", "_UI_Action_type"),
					 ProcPackage.Literals.ACTION__REPETITION_MODE,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 getString("_UI_RepetitionPropertyCategory"),
					 null));
	}

	/**
	 * This adds a property descriptor for the Repetition Publish Parameters feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addRepetitionPublishParametersPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_Action_repetitionPublishParameters_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Action_repetitionPublishParameters_feature", "_UI_Action_type"),
					 ProcPackage.Literals.ACTION__REPETITION_PUBLISH_PARAMETERS,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
					 getString("_UI_RepetitionPropertyCategory"),
					 null));
	}

	/**
	 * This adds a property descriptor for the Repetition Query feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addRepetitionQueryPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_Action_repetitionQuery_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Action_repetitionQuery_feature", "_UI_Action_type"),
					 ProcPackage.Literals.ACTION__REPETITION_QUERY,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 getString("_UI_RepetitionPropertyCategory"),
					 null));
	}

	/**
	 * This adds a property descriptor for the Repetition Variable Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addRepetitionVariableNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_Action_repetitionVariableName_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Action_repetitionVariableName_feature", "_UI_Action_type"),
					 ProcPackage.Literals.ACTION__REPETITION_VARIABLE_NAME,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 getString("_UI_RepetitionPropertyCategory"),
					 null));
	}

	/**
	 * This adds a property descriptor for the Restart Point feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addRestartPointPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_Action_restartPoint_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Action_restartPoint_feature", "_UI_Action_type"),
					 ProcPackage.Literals.ACTION__RESTART_POINT,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * This adds a property descriptor for the Stop Bind On Error feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addStopBindOnErrorPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_Action_stopBindOnError_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Action_stopBindOnError_feature", "_UI_Action_type"),
					 ProcPackage.Literals.ACTION__STOP_BIND_ON_ERROR,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
					 null,
					 null));
	}

	/**
	 * This adds a property descriptor for the Tolerated Error feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addToleratedErrorPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(createItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getResourceLocator(),
					 getString("_UI_Action_toleratedError_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Action_toleratedError_feature", "_UI_Action_type"),
					 ProcPackage.Literals.ACTION__TOLERATED_ERROR,
					 true,
					 false,
					 false,
					 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
					 getString("_UI_StandardPropertyCategory"),
					 null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ProcPackage.Literals.ACTION__BIND_LINK);
			childrenFeatures.add(ProcPackage.Literals.ACTION__META_DATA_LINK);
			childrenFeatures.add(ProcPackage.Literals.ACTION__PARAMETER);
			childrenFeatures.add(ProcPackage.Literals.ACTION__ALT_ID);
		}
		return childrenFeatures;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns Action.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Action"));
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = ((Action)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_Action_type") :
			getString("_UI_Action_type") + " " + label;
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

		switch (notification.getFeatureID(Action.class)) {
			// features whose changes refresh the content
			case ProcPackage.ACTION__BIND_LINK:
			case ProcPackage.ACTION__META_DATA_LINK:
			case ProcPackage.ACTION__PARAMETER:
			case ProcPackage.ACTION__ALT_ID:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			// features whose changes update the label
			case ProcPackage.ACTION__DYNAMIC_NAME:
			case ProcPackage.ACTION__ENABLE:
			case ProcPackage.ACTION__GENERATION_ORDER:
			case ProcPackage.ACTION__IS_BEGIN_ACTION:
			case ProcPackage.ACTION__NAME:
			case ProcPackage.ACTION__NB_CYCLES:
			case ProcPackage.ACTION__REPETITION_MODE:
			case ProcPackage.ACTION__REPETITION_PUBLISH_PARAMETERS:
			case ProcPackage.ACTION__REPETITION_QUERY:
			case ProcPackage.ACTION__REPETITION_VARIABLE_NAME:
			case ProcPackage.ACTION__RESTART_POINT:
			case ProcPackage.ACTION__STOP_BIND_ON_ERROR:
			case ProcPackage.ACTION__TOLERATED_ERROR:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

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
	}

}
