package com.zenriza.map.edit.provider;

import com.zenriza.gmf.map.edit.provider.custom.MapEditUtil;
import com.zenriza.map.Field;
import com.zenriza.map.IMetaData;
import com.zenriza.map.IReferencable;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RProblem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class FieldItemProvider
	extends MapModelItemItemProvider
	{
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FieldItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
	{
		if (itemPropertyDescriptors == null)
		{
			super.getPropertyDescriptors(object);

			addEnablePropertyDescriptor(object);
			addExpandPropertyDescriptor(object);
			addFlagPropertyDescriptor(object);
			addFullAliasPropertyDescriptor(object);
			addInsertPropertyDescriptor(object);
			addInViewPropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addParentPropertyDescriptor(object);
			addRefPropertyDescriptor(object);
			addRejectNullValuePropertyDescriptor(object);
			addUpdatePropertyDescriptor(object);
			addUpdateKeyPropertyDescriptor(object);
			addViewPolicyPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Enable feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addEnablePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Field_enable_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Field_enable_feature", "_UI_Field_type"),
				 MapPackage.Literals.FIELD__ENABLE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Expand feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addExpandPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Field_expand_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Field_expand_feature", "_UI_Field_type"),
				 MapPackage.Literals.FIELD__EXPAND,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Flag feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addFlagPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Field_flag_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Field_flag_feature", "_UI_Field_type"),
				 MapPackage.Literals.FIELD__FLAG,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Full Alias feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addFullAliasPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Field_fullAlias_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Field_fullAlias_feature", "_UI_Field_type"),
				 MapPackage.Literals.FIELD__FULL_ALIAS,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Insert feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addInsertPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Field_insert_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Field_insert_feature", "_UI_Field_type"),
				 MapPackage.Literals.FIELD__INSERT,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the In View feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addInViewPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Field_inView_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Field_inView_feature", "_UI_Field_type"),
				 MapPackage.Literals.FIELD__IN_VIEW,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Name feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addNamePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Field_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Field_name_feature", "_UI_Field_type"),
				 MapPackage.Literals.FIELD__NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Parent feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addParentPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Field_parent_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Field_parent_feature", "_UI_Field_type"),
				 MapPackage.Literals.FIELD__PARENT,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Ref feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addRefPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Field_ref_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Field_ref_feature", "_UI_Field_type"),
				 MapPackage.Literals.FIELD__REF,
				 true,
				 false,
				 true,
				 null,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Reject Null Value feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addRejectNullValuePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Field_rejectNullValue_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Field_rejectNullValue_feature", "_UI_Field_type"),
				 MapPackage.Literals.FIELD__REJECT_NULL_VALUE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Update feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addUpdatePropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Field_update_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Field_update_feature", "_UI_Field_type"),
				 MapPackage.Literals.FIELD__UPDATE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Update Key feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addUpdateKeyPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Field_updateKey_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Field_updateKey_feature", "_UI_Field_type"),
				 MapPackage.Literals.FIELD__UPDATE_KEY,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the View Policy feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addViewPolicyPropertyDescriptor(Object object)
	{
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Field_viewPolicy_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Field_viewPolicy_feature", "_UI_Field_type"),
				 MapPackage.Literals.FIELD__VIEW_POLICY,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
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
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object)
	{
		if (childrenFeatures == null)
		{
			super.getChildrenFeatures(object);
			childrenFeatures.add(MapPackage.Literals.FIELD__EXPRESSION);
			childrenFeatures.add(MapPackage.Literals.FIELD__HIERARCHY);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the feature to use for adding the given child.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child)
	{
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns a composed image of the field, its mapping state and the worst problem of its container.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object getImage(Object object)
	{
		Object o = null;

		List<Object> images = new ArrayList<Object>(3);
		final Object mdImage = MapEditUtil.getImage((IMetaData)object);
		if (mdImage != null)
		{
			images.add(mdImage);
		}
		else
		{
			images.add(overlayImage(object, getResourceLocator().getImage(
				"full/obj16/SrcField")));
		}

		if (((Field)object).isMapped())
		{
			images.add(getTargetMapImage());
		}
		final RField r = (RField)(((Field)object).getMapReference());
		if (r != null)
		{
			if (!r.getUsage().isEmpty())
			{
				images.add(getSourceMapImage());
			}
			RProblem.Type type = RProblem.Type.NONE;
			for (RProblem p : ((RContainer)((IReferencable)((Field)object).eContainer()).getMapReference()).getProblem())
			{
				if (p.getProblemType().ordinal() > type.ordinal())
				{
					type = p.getProblemType();
				}
			}
			switch (type)
			{
				case INFO:
					images.add(overlayImage(object, getResourceLocator().getImage(
						"full/obj32x16/Info32x16.png")));
					break;
				case WARNING:
					images.add(overlayImage(object, getResourceLocator().getImage(
						"full/obj32x16/Warning32x16.png")));
					break;
				case ERROR:
					images.add(overlayImage(object, getResourceLocator().getImage(
						"full/obj16/error_obj.gif")));
					break;
				default:
					break;
			}
		}
		o = new ComposedImage(images);

		return o;
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getText(Object object)
	{
		String label = ((Field)object).getName();
		return label == null || label.length() == 0 ? getString("_UI_Field_type")  :
			 getString("_UI_Field_type") + " " + label;
	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void notifyChanged(Notification notification)
	{
		updateChildren(notification);

		switch (notification.getFeatureID(Field.class))
		{
			// content changes
			case MapPackage.FIELD__EXPRESSION:
			case MapPackage.FIELD__HIERARCHY:
			{
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			}
			// label changes
			case MapPackage.FIELD__ENABLE:
			case MapPackage.FIELD__EXPAND:
			case MapPackage.FIELD__FLAG:
			case MapPackage.FIELD__FULL_ALIAS:
			case MapPackage.FIELD__INSERT:
			case MapPackage.FIELD__IN_VIEW:
			case MapPackage.FIELD__NAME:
			case MapPackage.FIELD__REJECT_NULL_VALUE:
			case MapPackage.FIELD__UPDATE:
			case MapPackage.FIELD__UPDATE_KEY:
			case MapPackage.FIELD__VIEW_POLICY:
			{
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			}
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object)
	{
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(MapPackage.Literals.FIELD__EXPRESSION,
				 MapFactory.eINSTANCE.createExpression()));

		newChildDescriptors.add
			(createChildParameter
				(MapPackage.Literals.FIELD__HIERARCHY,
				 MapFactory.eINSTANCE.createSetDescriptor()));
	}

	/**
	 * Return the string representation of the tool tip for the 'Create Child' action 
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param feature The feature of the value object.
	 * @param child The value object to be created.
	 * @generated NOT
	 */
	@Override
	public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection)
	{
		Object childFeature = feature;
		Object childObject = child;

		boolean qualify =
			childFeature == MapPackage.Literals.MAP_MODEL_ITEM__PROPERTY ||
			childFeature == MapPackage.Literals.MAP_MODEL_ITEM__OLD_PROPERTY;

		if (qualify)
		{
			return getString("_UI_CreateChild_text2",
									 new Object[] { getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner) });
		}

		return super.getCreateChildText(owner, feature, child, selection);
	}
}
