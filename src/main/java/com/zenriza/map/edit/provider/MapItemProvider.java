package com.zenriza.map.edit.provider;

import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.zenriza.map.Map} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class MapItemProvider
  extends MapModelItemItemProvider
{
  /**
   * This constructs an instance from a factory and a notifier.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public MapItemProvider(AdapterFactory adapterFactory)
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

      addDiagramPropertyDescriptor(object);
      addInternalVersionPropertyDescriptor(object);
      addNamePropertyDescriptor(object);
      addTechPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Diagram feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addDiagramPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Map_diagram_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Map_diagram_feature", "_UI_Map_type"),
         MapPackage.Literals.MAP__DIAGRAM,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Internal Version feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addInternalVersionPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Map_internalVersion_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Map_internalVersion_feature", "_UI_Map_type"),
         MapPackage.Literals.MAP__INTERNAL_VERSION,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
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
         getString("_UI_Map_name_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Map_name_feature", "_UI_Map_type"),
         MapPackage.Literals.MAP__NAME,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Tech feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addTechPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Map_tech_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Map_tech_feature", "_UI_Map_type"),
         MapPackage.Literals.MAP__TECH,
         true,
         false,
         true,
         null,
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
      childrenFeatures.add(MapPackage.Literals.MAP__DATASTORE);
      childrenFeatures.add(MapPackage.Literals.MAP__JOIN);
      childrenFeatures.add(MapPackage.Literals.MAP__FILTER);
      childrenFeatures.add(MapPackage.Literals.MAP__TEMPLATE);
      childrenFeatures.add(MapPackage.Literals.MAP__VARIABLE);
      childrenFeatures.add(MapPackage.Literals.MAP__QUERY);
      childrenFeatures.add(MapPackage.Literals.MAP__OUTLINER);
      childrenFeatures.add(MapPackage.Literals.MAP__INLINER);
      childrenFeatures.add(MapPackage.Literals.MAP__DATA_SET);
      childrenFeatures.add(MapPackage.Literals.MAP__INPUT_PARAMETER);
      childrenFeatures.add(MapPackage.Literals.MAP__UDF_REF);
      childrenFeatures.add(MapPackage.Literals.MAP__OPERATOR);
      childrenFeatures.add(MapPackage.Literals.MAP__HINT);
    }
    return childrenFeatures;
  }

  /**
   * 
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected EStructuralFeature getChildFeature(Object object, Object child)
  {
    // Check the type of the specified child object and return the proper feature to use for
    // adding (see {@link AddCommand}) it as a child.

    return super.getChildFeature(object, child);
  }

  /**
   * This returns Map.gif.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Object getImage(Object object)
  {
    return overlayImage(object, getResourceLocator().getImage("full/obj16/Map"));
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
    String label = ((Map)object).getName();
    return label == null || label.length() == 0 ?
      getString("_UI_Map_type") :
      getString("_UI_Map_type") + " " + label;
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

    switch (notification.getFeatureID(Map.class))
    {
      case MapPackage.MAP__DIAGRAM:
      case MapPackage.MAP__INTERNAL_VERSION:
      case MapPackage.MAP__NAME:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        return;
      case MapPackage.MAP__DATASTORE:
      case MapPackage.MAP__JOIN:
      case MapPackage.MAP__FILTER:
      case MapPackage.MAP__TEMPLATE:
      case MapPackage.MAP__VARIABLE:
      case MapPackage.MAP__QUERY:
      case MapPackage.MAP__OUTLINER:
      case MapPackage.MAP__INLINER:
      case MapPackage.MAP__DATA_SET:
      case MapPackage.MAP__INPUT_PARAMETER:
      case MapPackage.MAP__UDF_REF:
      case MapPackage.MAP__OPERATOR:
      case MapPackage.MAP__HINT:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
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
        (MapPackage.Literals.MAP__DATASTORE,
         MapFactory.eINSTANCE.createDatastore()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.MAP__JOIN,
         MapFactory.eINSTANCE.createJoin()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.MAP__FILTER,
         MapFactory.eINSTANCE.createFilter()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.MAP__TEMPLATE,
         MapFactory.eINSTANCE.createTemplate()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.MAP__VARIABLE,
         MapFactory.eINSTANCE.createVariable()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.MAP__QUERY,
         MapFactory.eINSTANCE.createQuery()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.MAP__OUTLINER,
         MapFactory.eINSTANCE.createOutliner()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.MAP__INLINER,
         MapFactory.eINSTANCE.createInliner()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.MAP__DATA_SET,
         MapFactory.eINSTANCE.createDataSet()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.MAP__INPUT_PARAMETER,
         MapFactory.eINSTANCE.createInputParameter()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.MAP__UDF_REF,
         MapFactory.eINSTANCE.createUDFRef()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.MAP__OPERATOR,
         MapFactory.eINSTANCE.createOperator()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.MAP__HINT,
         MapFactory.eINSTANCE.createHint()));
  }
}
