package com.zenriza.map.edit.provider;

import com.zenriza.map.IContainer;
import com.zenriza.map.IMetaData;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RMap;

import java.net.URL;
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
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * This is the item provider adapter for a {@link com.zenriza.map.Query} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated not
 */
public class QueryItemProvider
  extends MapModelItemItemProvider {

	public static Image queryImage = null;

	static {
		try {
			queryImage =
				ImageDescriptor.createFromURL(new URL(
						"platform:plugin/com.zenriza.gmf.map.edit/icons/full/obj16x16/MappingTable16x16.png"))
						.createImage();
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
  public QueryItemProvider(AdapterFactory adapterFactory) {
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

      addAliasPropertyDescriptor(object);
      addComputedAliasPropertyDescriptor(object);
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
  protected void addAliasPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Query_alias_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Query_alias_feature", "_UI_Query_type"),
         MapPackage.Literals.QUERY__ALIAS,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Computed Alias feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addComputedAliasPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Query_computedAlias_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Query_computedAlias_feature", "_UI_Query_type"),
         MapPackage.Literals.QUERY__COMPUTED_ALIAS,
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
  protected void addDatasetPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Query_dataset_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Query_dataset_feature", "_UI_Query_type"),
         MapPackage.Literals.QUERY__DATASET,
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
  protected void addPriorityOrderPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Query_priorityOrder_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Query_priorityOrder_feature", "_UI_Query_type"),
         MapPackage.Literals.QUERY__PRIORITY_ORDER,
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
  protected void addStagingAreaPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Query_stagingArea_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Query_stagingArea_feature", "_UI_Query_type"),
         MapPackage.Literals.QUERY__STAGING_AREA,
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
  protected void addSubExpressionPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Query_subExpression_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Query_subExpression_feature", "_UI_Query_type"),
         MapPackage.Literals.QUERY__SUB_EXPRESSION,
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
  public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
    if (childrenFeatures == null) {
      super.getChildrenFeatures(object);
      childrenFeatures.add(MapPackage.Literals.QUERY__FIELD);
      childrenFeatures.add(MapPackage.Literals.QUERY__SET_DESCRIPTOR);
      childrenFeatures.add(MapPackage.Literals.QUERY__TARGET_FILTER);
      childrenFeatures.add(MapPackage.Literals.QUERY__COMPUTED_FIELD);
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
  protected EStructuralFeature getChildFeature(Object object, Object child) {
    return super.getChildFeature(object, child);
  }

  /**
   * This returns the mapping table icon, decorated with the target and source map images when used.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  @Override
  public Object getImage(Object object) {

	  List<Object> images = new ArrayList<>(3); 
	  images.add(queryImage);
	  if(((IMetaData)object).eContainer() != null) {
		  RMap ref = (RMap)((Map)((IMetaData)object).eContainer()).getMapReference();
		  if(ref != null) {
			  if(ref.getTargetSetRef((Query)object) != null) {
				  images.add(getTargetMapImage());
			  } else {
				  if(!((Query)object).getSetDescriptor().isEmpty()) {
					  images.add(getTargetMapImage());
				  }
			  }
			  if(ref.getSourceSetRef(((Query)object).getDataset()).isEmpty()) {
				  for(QueryField f : ((Query)object).getField()) {
					  if(!(((RLogicalField)f.getMapReference()).getUsage().isEmpty())) {
						  images.add(getSourceMapImage());
						  break;
					  }
				  }
			  } else {
				  images.add(getSourceMapImage());
			  }
		  }
	  }
	  return new ComposedImage(images);
	
  }

  /**
   * This returns the label text for the adapted class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated not
   */
  @Override
  public String getText(Object object) {
	  if(object instanceof IContainer) {
		  // A new query has no alias yet and gets an empty label.
		  Object alias = ((IContainer)object).getAlias();
		  return alias == null ? "" : alias.toString();
	  }
	  return "";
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
    switch (notification.getFeatureID(Query.class)) {
      case MapPackage.QUERY__FIELD:
      case MapPackage.QUERY__SET_DESCRIPTOR:
      case MapPackage.QUERY__TARGET_FILTER:
      case MapPackage.QUERY__COMPUTED_FIELD:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
        return;
      case MapPackage.QUERY__ALIAS:
      case MapPackage.QUERY__COMPUTED_ALIAS:
      case MapPackage.QUERY__PRIORITY_ORDER:
      case MapPackage.QUERY__SUB_EXPRESSION:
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
        (MapPackage.Literals.QUERY__FIELD,
         MapFactory.eINSTANCE.createQueryField()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.QUERY__SET_DESCRIPTOR,
         MapFactory.eINSTANCE.createSetDescriptor()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.QUERY__TARGET_FILTER,
         MapFactory.eINSTANCE.createTargetFilter()));

    newChildDescriptors.add
      (createChildParameter
        (MapPackage.Literals.QUERY__COMPUTED_FIELD,
         MapFactory.eINSTANCE.createComputedField()));
  }

  /**
   * {@inheritDoc}
   * 
   * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getCreateChildText(java.lang.Object, java.lang.Object,
   *      java.lang.Object, java.util.Collection)
   * @generated
   */
  @Override
  public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection) {
    Object childFeature = feature;
    Object childObject = child;
    boolean qualify =
      childFeature == MapPackage.Literals.MAP_MODEL_ITEM__PROPERTY
      || childFeature == MapPackage.Literals.MAP_MODEL_ITEM__OLD_PROPERTY;

    if (qualify) {
      return getString
        ("_UI_CreateChild_text2",
         new Object[] { getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner) });
    }
    return super.getCreateChildText(owner, feature, child, selection);
  }

}
