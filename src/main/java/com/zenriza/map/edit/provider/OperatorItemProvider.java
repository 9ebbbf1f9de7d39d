package com.zenriza.map.edit.provider;

import com.zenriza.map.MapPackage;
import com.zenriza.map.Operator;
import com.zenriza.map.OperatorType;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.zenriza.map.Operator} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class OperatorItemProvider
  extends ClauseItemProvider
{
  /**
   * This constructs an instance from a factory and a notifier.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public OperatorItemProvider(AdapterFactory adapterFactory)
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

      addFilteredDataSetPropertyDescriptor(object);
      addFilteringDataSetPropertyDescriptor(object);
      addTypePropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Filtered Data Set feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addFilteredDataSetPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Operator_filteredDataSet_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Operator_filteredDataSet_feature", "_UI_Operator_type"),
         MapPackage.Literals.OPERATOR__FILTERED_DATA_SET,
         true,
         false,
         true,
         null,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Filtering Data Set feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addFilteringDataSetPropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Operator_filteringDataSet_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Operator_filteringDataSet_feature", "_UI_Operator_type"),
         MapPackage.Literals.OPERATOR__FILTERING_DATA_SET,
         true,
         false,
         true,
         null,
         null,
         null));
  }

  /**
   * This adds a property descriptor for the Type feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addTypePropertyDescriptor(Object object)
  {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
         getResourceLocator(),
         getString("_UI_Operator_type_feature"),
         getString("_UI_PropertyDescriptor_description", "_UI_Operator_type_feature", "_UI_Operator_type"),
         MapPackage.Literals.OPERATOR__TYPE,
         true,
         false,
         false,
         ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
         null,
         null));
  }

  /**
   * This returns the filter icon matching the operator type (exists or not).
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  @Override
  public Object getImage(Object object)
  {
    String imgPath = "full/obj16/Operator";
    if(((Operator) object).getType() == OperatorType.EXISTS) {
		imgPath = "full/obj16x16/Filtre22x22Exists6.png";
	} else {
		imgPath = "full/obj16x16/Filtre22x22Exists7.png";
	}
    return overlayImage(object, getResourceLocator().getImage(imgPath));
  }

  /**
   * This returns the label text for the adapted class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated not
   */
  @Override
  public String getText(Object object)
  {
    String label = ((Operator)object).getType().getLiteral();
    return label == null || label.length() == 0 ?
      getString("_UI_Operator_type") :
      getString("_UI_Operator_type") + " " + transformName(label);
  }
  
  /*
   * Split each word of the label when _ found and human-readable the label
   */
  private String transformName(String name) {
	name = name.toLowerCase();
	if(name != null) {
		String tmp = "";
		char prec = ' ';
		for(char c : name.toCharArray()) {
			String s = "";
			s+=c;
			if(c == '_') {
				tmp+= " ";
			} else {
				if((prec == '_' || prec == ' ') && s.matches("[a-z]")) {
					tmp+= s.toUpperCase();
				} else {
					tmp+= c;
				}
			}
			prec = c;
		}
		name = tmp;
	}
	return name;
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
    switch (notification.getFeatureID(Operator.class))
    {
      case MapPackage.OPERATOR__TYPE:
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
      || childFeature == MapPackage.Literals.MAP_MODEL_ITEM__OLD_PROPERTY;

    if (qualify)
    {
      return getString
        ("_UI_CreateChild_text2",
         new Object[] { getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner) });
    }
    return super.getCreateChildText(owner, feature, child, selection);
  }

}
