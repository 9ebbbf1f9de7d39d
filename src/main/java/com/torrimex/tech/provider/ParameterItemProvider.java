package com.torrimex.tech.provider;

import com.zenriza.ui.custom.out.emf.CustomItemProviderAdapter;
import com.torrimex.tech.Parameter;
import com.torrimex.tech.TechPackage;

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
import org.eclipse.emf.edit.provider.PropertyEditorFactory;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * This is the item provider adapter for a {@link com.torrimex.tech.Parameter} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated NOT
 */
public class ParameterItemProvider
	extends CustomItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ParameterItemProvider(AdapterFactory adapterFactory) {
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

			addNamePropertyDescriptor(object);
			addTypePropertyDescriptor(object);
			addValuePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Name feature; action core properties
	 * are edited with an editable combo box.
	 */
	protected void addNamePropertyDescriptor(Object object) {
        ItemPropertyDescriptor ipd = new ItemPropertyDescriptor(
                adapterFactory,
                getResourceLocator(),
                getString("_UI_Parameter_name_feature"),
                null,
                TechPackage.Literals.PARAMETER__NAME,
                true,
                false,
                true,
                null,
                null,
                null) {
            @Override
            public Object getEditorFactory(Object object) {
                if (((Parameter)object).eContainmentFeature() != TechPackage.eINSTANCE.getMetaDataLinkType_ActionCoreProperty()) {
                    return super.getEditorFactory(object);
                }
                PropertyEditorFactory f = new PropertyEditorFactory(null) {
                    public Object createEditor(Object object, IItemPropertyDescriptor propertyDescriptor, Object context) {
                        Composite composite = (Composite)context;
                        ComboBoxCellEditor editor = new ComboBoxCellEditor(composite, new String[] { "moduleName"}) { //$NON-NLS-1$
                            CCombo cbo ;
                            @Override
                            protected Object doGetValue() {
                                return cbo.getText();
                            }
                            @Override
                            protected Control createControl(Composite parent) {
                                Control c = super.createControl(parent);
                                cbo = (CCombo)c;
                                return c;
                            }
                            @Override
                            protected void doSetValue(Object value) {
                                cbo.setText(value == null ? "" : (String)value); //$NON-NLS-1$
                            }
                        };
                        return editor;
                    }
                };
                return f;
            }
        };
        itemPropertyDescriptors.add(ipd);
    }

	/**
	 * This adds a property descriptor for the Type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_Parameter_type_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Parameter_type_feature", "_UI_Parameter_type"),
				TechPackage.Literals.PARAMETER__TYPE,
				true,
				false,
				false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null,
				null));
	}

	/**
	 * This adds a property descriptor for the Value feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_Parameter_value_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Parameter_value_feature", "_UI_Parameter_type"),
				TechPackage.Literals.PARAMETER__VALUE,
				true,
				false,
				false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null,
				null));
	}

	/**
	 * This returns TechParameter16x16.png.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TechParameter16x16.png")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getText(Object object) {
		Parameter param = (Parameter)object;
	    String stringKey = "_UI_Parameter_type"; //$NON-NLS-1$
	    if (param.eContainmentFeature() == TechPackage.eINSTANCE.getMetaDataLinkType_ActionCoreProperty()) {
	        stringKey = "_UI_MetaDataLinkType_actionCoreProperty_feature"; //$NON-NLS-1$
	    }
	    String label = ((Parameter)object).getName();
		return label == null || label.length() == 0 ?
			getString(stringKey) :
			getString(stringKey) + " " + label; //$NON-NLS-1$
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

		switch (notification.getFeatureID(Parameter.class)) {
			case TechPackage.PARAMETER__NAME:
			case TechPackage.PARAMETER__TYPE:
			case TechPackage.PARAMETER__VALUE:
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
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return TechEditPlugin.INSTANCE;
	}
}
