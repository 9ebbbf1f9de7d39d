package com.zenriza.map.edit.provider;

import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;

import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * This is the item provider adapter for a {@link com.zenriza.map.Outliner} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated not
 */
public class OutlinerItemProvider
  extends MapModelItemItemProvider
{

	public static Image image = null;
	
	static {
		try {
			image = ImageDescriptor.createFromURL(new URL("platform:plugin/com.zenriza.gmf.map.edit/icons/full/obj16x16/serializer16x16.png")).createImage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
  /**
   * This constructs an instance from a factory and a notifier.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public OutlinerItemProvider(AdapterFactory adapterFactory)
  {
    super(adapterFactory);
  }

  /**
   * This returns the property descriptors for the adapted class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object)
  {
    if (itemPropertyDescriptors == null)
    {
      super.getPropertyDescriptors(object);

      addAliasPropertyDescriptor(object);
      addDatasetPropertyDescriptor(object);
      addPriorityOrderPropertyDescriptor(object);
      addStagingAreaPropertyDescriptor(object);
      addSubExpressionPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Alias feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addAliasPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Outliner_alias_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Outliner_alias_feature", "_UI_Outliner_type"),
         MapPackage.Literals.OUTLINER__ALIAS,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Dataset feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addDatasetPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Outliner_dataset_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Outliner_dataset_feature", "_UI_Outliner_type"),
         MapPackage.Literals.OUTLINER__DATASET,
         true,
         false,
         true,
         null,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Priority Order feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addPriorityOrderPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Outliner_priorityOrder_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Outliner_priorityOrder_feature", "_UI_Outliner_type"),
         MapPackage.Literals.OUTLINER__PRIORITY_ORDER,
         true,
         false,
         false,
         ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Staging Area feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addStagingAreaPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Outliner_stagingArea_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Outliner_stagingArea_feature", "_UI_Outliner_type"),
         MapPackage.Literals.OUTLINER__STAGING_AREA,
         true,
         false,
         true,
         null,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Sub Expression feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addSubExpressionPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Outliner_subExpression_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Outliner_subExpression_feature", "_UI_Outliner_type"),
         MapPackage.Literals.OUTLINER__SUB_EXPRESSION,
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
   * @generated
   */
  @Override
  public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object)
  {
    if (childrenFeatures == null)
    {
      super.getChildrenFeatures(object);
      childrenFeatures.add(MapPackage.Literals.OUTLINER__FIELD);
      childrenFeatures.add(MapPackage.Literals.OUTLINER__INPUT_FIELD);
      childrenFeatures.add(MapPackage.Literals.OUTLINER__OUTPUT_FIELD);
      childrenFeatures.add(MapPackage.Literals.OUTLINER__SET_DESCRIPTOR);
      childrenFeatures.add(MapPackage.Literals.OUTLINER__TARGET_FILTER);
    }
    return childrenFeatures;
  }

  /**
   * {@inheritDoc}
   * 
   * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getChildFeature(java.lang.Object, java.lang.Object)
   * @generated
   */
  @Override
  protected EStructuralFeature getChildFeature(Object object, Object child)
  {
    return super.getChildFeature(object, child);
  }

  /**
   * This returns the serializer icon.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  @Override
  public Object getImage(Object object)
  {
	  return new ComposedImage(Collections.singletonList(image));
  }

  /**
   * This returns the label text for the adapted class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getText(Object object)
  {
    String label = null;
    if(((Outliner)object).getAlias() != null) {
    	label = ((Outliner)object).getAlias().toString();
    }
    return label == null || label.length() == 0 ?
      getString("_UI_Outliner_type") :
      getString("_UI_Outliner_type") + " " + label;
  }

  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void notifyChanged(Notification notification)
  {
    updateChildren(notification);
    switch (notification.getFeatureID(Outliner.class))
    {
      case MapPackage.OUTLINER__FIELD:
      case MapPackage.OUTLINER__INPUT_FIELD:
      case MapPackage.OUTLINER__OUTPUT_FIELD:
      case MapPackage.OUTLINER__SET_DESCRIPTOR:
      case MapPackage.OUTLINER__TARGET_FILTER:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
        return;
      case MapPackage.OUTLINER__ALIAS:
      case MapPackage.OUTLINER__PRIORITY_ORDER:
      case MapPackage.OUTLINER__SUB_EXPRESSION:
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
  protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object)
  {
    super.collectNewChildDescriptors(newChildDescriptors, object);

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.OUTLINER__FIELD,
         MapFactory.eINSTANCE.createSerdeField()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.OUTLINER__INPUT_FIELD,
         MapFactory.eINSTANCE.createQueryField()));

    newChildDescriptors.add
      (createChildParameter
          (MapPackage.Literals.OUTLINER__INPUT_FIELD,
           MapFactory.eINSTANCE.createSerdeField()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.OUTLINER__OUTPUT_FIELD,
         MapFactory.eINSTANCE.createField()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.OUTLINER__SET_DESCRIPTOR,
         MapFactory.eINSTANCE.createSetDescriptor()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.OUTLINER__TARGET_FILTER,
         MapFactory.eINSTANCE.createTargetFilter()));
  }

  /**
   * {@inheritDoc}
   * 
   * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getCreateChildText(java.lang.Object, java.lang.Object,
   *      java.lang.Object, java.util.Collection)
   * @generated
   */
  @Override
  public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection)
  {
    Object childFeature = feature;
    Object childObject = child;
    boolean qualify =
      childFeature == MapPackage.Literals.MAP_MODEL_ITEM__PROPERTY
      || childFeature == MapPackage.Literals.MAP_MODEL_ITEM__OLD_PROPERTY
      || childFeature == MapPackage.Literals.OUTLINER__FIELD
      || childFeature == MapPackage.Literals.OUTLINER__INPUT_FIELD;

    if (qualify)
    {
      return getString
        ("_UI_CreateChild_text2",
         new Object[] { getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner) });
    }
    return super.getCreateChildText(owner, feature, child, selection);
  }

}
