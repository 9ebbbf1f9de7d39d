package com.zenriza.gmf.proc.provider;

import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.ProcPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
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

public class BindLinkItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * @generated
	 */
	public BindLinkItemProvider(AdapterFactory adapterFactory) {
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
			addBindTypePropertyDescriptor(object);
			addExecutionConditionPropertyDescriptor(object);
			addExecutionTypePropertyDescriptor(object);
			addTargetIdPropertyDescriptor(object);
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
	 * This adds a property descriptor for the Bind Type feature.
	 * @generated
	 */
	protected void addBindTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_BindLink_bindType_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_BindLink_bindType_feature",
								"_UI_BindLink_type"),
						ProcPackage.Literals.BIND_LINK__BIND_TYPE, true, false,
						false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}

	/**
	 * This adds a property descriptor for the Execution Condition feature.
	 * @generated
	 */
	protected void addExecutionConditionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_BindLink_executionCondition_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_BindLink_executionCondition_feature",
								"_UI_BindLink_type"),
						ProcPackage.Literals.BIND_LINK__EXECUTION_CONDITION,
						true, true, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
						null));
	}

	/**
	 * This adds a property descriptor for the Execution Type feature.
	 * @generated
	 */
	protected void addExecutionTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_BindLink_executionType_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_BindLink_executionType_feature",
								"_UI_BindLink_type"),
						ProcPackage.Literals.BIND_LINK__EXECUTION_TYPE, true,
						false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
						null));
	}

	/**
	 * This adds a property descriptor for the Target Id feature.
	 * @generated
	 */
	protected void addTargetIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_BindLink_targetId_feature"),
						getString("_UI_PropertyDescriptor_description",
								"_UI_BindLink_targetId_feature",
								"_UI_BindLink_type"),
						ProcPackage.Literals.BIND_LINK__TARGET_ID, true, false,
						true, null, null, null));
	}

	/**
	 * This returns BindLink16x16.gif.
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object,
				getResourceLocator().getImage("full/obj16/BindLink16x16.gif"));
	}

	/**
	 * This returns the label text for the adapted class.
	 * @generated NOT
	 */
	@Override
	public String getText(Object object) {
		String label = ((BindLink) object).getId();
		return label == null || label.length() == 0
				? getString("_UI_BindLink_type")
				: getString("_UI_BindLink_type") + " " + label;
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

		switch (notification.getFeatureID(BindLink.class)) {
		case ProcPackage.BIND_LINK__DESCRIPTION:
		case ProcPackage.BIND_LINK__ID:
		case ProcPackage.BIND_LINK__META_INF:
		case ProcPackage.BIND_LINK__BIND_TYPE:
		case ProcPackage.BIND_LINK__EXECUTION_CONDITION:
		case ProcPackage.BIND_LINK__EXECUTION_TYPE:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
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
