package com.torrimex.tech.provider;

import com.zenriza.ui.custom.out.emf.CustomItemProviderAdapter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.tech.Tech;
import com.torrimex.tech.TechFactory;
import com.torrimex.tech.TechPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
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
 * This is the item provider adapter for a {@link com.torrimex.tech.Tech} object.
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
public class TechItemProvider
		extends
		CustomItemProviderAdapter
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
	 * 
	 * @generated
	 */
	public TechItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			
			addContributedRegistryIDPropertyDescriptor(object);
			addDescriptionPropertyDescriptor(object);
			addIdPropertyDescriptor(object);
			addNamePropertyDescriptor(object);
			addRefPropertyDescriptor(object);
			addExtendedRefPropertyDescriptor(object);
			addExtensionPriorityPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	/**
	 * This adds a property descriptor for the Contributed Registry ID feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addContributedRegistryIDPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Tech_contributedRegistryID_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_Tech_contributedRegistryID_feature", "_UI_Tech_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						TechPackage.Literals.TECH__CONTRIBUTED_REGISTRY_ID,
						true, false, false,
						ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
	/**
	 * This adds a property descriptor for the Description feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addDescriptionPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Tech_description_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_Tech_description_feature", "_UI_Tech_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						TechPackage.Literals.TECH__DESCRIPTION, true, false,
						false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
						null, null));
	}
	
	/**
	 * This adds a property descriptor for the Id feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Tech_id_feature"), //$NON-NLS-1$
				getString(
						"_UI_PropertyDescriptor_description", "_UI_Tech_id_feature", "_UI_Tech_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				TechPackage.Literals.TECH__ID, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
	/**
	 * This adds a property descriptor for the Name feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Tech_name_feature"), //$NON-NLS-1$
				getString(
						"_UI_PropertyDescriptor_description", "_UI_Tech_name_feature", "_UI_Tech_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				TechPackage.Literals.TECH__NAME, true, false, false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}
	
	/**
	 * This adds a property descriptor for the Ref feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addRefPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(createItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Tech_ref_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_Tech_ref_feature", "_UI_Tech_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						TechPackage.Literals.TECH__REF,
						("tech".equals(((EObject) object).eResource().getURI()
								.fileExtension())),
						false, true, null, null, null));
	}
	
	/**
	 * This adds a property descriptor for the Extended Ref feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addExtendedRefPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_Tech_extendedRef_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_Tech_extendedRef_feature", "_UI_Tech_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						TechPackage.Literals.TECH__EXTENDED_REFS,
						("tech_ext".equals(((EObject) object).eResource()
								.getURI().fileExtension())),
						true, true, null, null, null){
					
					public Collection<?> getChoiceOfValues(Object object) {
						final List<EObject> res = new ArrayList<EObject>();
						final ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
						for (URI u : cache.findResourceURI("(.)*.tech")) {
							String id = cache.getSourceId(u);
							if (id != null) {
								Tech t = TechFactory.eINSTANCE.createTech();
								t.setId(id);
								t.setName(cache.getEltName(id, id));
								if(t.getName() == null || t.getName().trim().isEmpty()){
									t.setName(u.trimFileExtension().trimFragment().lastSegment());
								}
								((InternalEObject)t).eSetProxyURI(u.appendFragment(id+"?fileId="+id+"?"));
								res.add(t);
							}
						}
						return res;
					}
				});
	}
	
	/**
	 * This adds a property descriptor for the Extension Priority feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void addExtensionPriorityPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_Tech_extensionPriority_feature"), //$NON-NLS-1$
				getString(
						"_UI_PropertyDescriptor_description", "_UI_Tech_extensionPriority_feature", "_UI_Tech_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				TechPackage.Literals.TECH__EXTENSION_PRIORITY,
				("tech_ext".equals(((EObject) object).eResource().getURI()
						.fileExtension())),
				false, true, null, null, null));
	}
	
	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(
			Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(TechPackage.Literals.TECH__LEVEL);
			childrenFeatures.add(TechPackage.Literals.TECH__VALUE_SET);
			childrenFeatures.add(TechPackage.Literals.TECH__ACTION);
			childrenFeatures.add(TechPackage.Literals.TECH__TEMPLATE);
			childrenFeatures.add(TechPackage.Literals.TECH__XPATH_EXPRESSION);
			childrenFeatures.add(TechPackage.Literals.TECH__META_DATA_LINK_TYPE);
		}
		return childrenFeatures;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}
	
	/**
	 * This returns Tech16x16.png.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object,
				getResourceLocator().getImage("full/obj16/Tech16x16.png")); //$NON-NLS-1$ 
	}
	
	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		String label = ((Tech) object).getName();
		return label == null ? "" : label; //$NON-NLS-1$ 
	}
	
	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		
		switch (notification.getFeatureID(Tech.class)) {
			case TechPackage.TECH__LEVEL:
			case TechPackage.TECH__VALUE_SET:
			case TechPackage.TECH__ACTION:
			case TechPackage.TECH__TEMPLATE:
			case TechPackage.TECH__XPATH_EXPRESSION:
			case TechPackage.TECH__META_DATA_LINK_TYPE:
				fireNotifyChanged(new ViewerNotification(notification,
						notification.getNotifier(), true, false));
				return;
			case TechPackage.TECH__CONTRIBUTED_REGISTRY_ID:
			case TechPackage.TECH__DESCRIPTION:
			case TechPackage.TECH__ID:
			case TechPackage.TECH__NAME:
				fireNotifyChanged(new ViewerNotification(notification,
						notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}
	
	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected void collectNewChildDescriptors(
			Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
		
		newChildDescriptors.add(createChildParameter(
				TechPackage.Literals.TECH__LEVEL,
				TechFactory.eINSTANCE.createLevel()));
		
		newChildDescriptors.add(createChildParameter(
				TechPackage.Literals.TECH__VALUE_SET,
				TechFactory.eINSTANCE.createValueSet()));
		
		newChildDescriptors.add(createChildParameter(
				TechPackage.Literals.TECH__ACTION,
				TechFactory.eINSTANCE.createAction()));
		
		newChildDescriptors.add(createChildParameter(
				TechPackage.Literals.TECH__TEMPLATE,
				TechFactory.eINSTANCE.createTpl()));
		
		newChildDescriptors.add(createChildParameter(
				TechPackage.Literals.TECH__XPATH_EXPRESSION,
				TechFactory.eINSTANCE.createXpathExpression()));
		
		newChildDescriptors.add(createChildParameter(
				TechPackage.Literals.TECH__META_DATA_LINK_TYPE,
				TechFactory.eINSTANCE.createMetaDataLinkType()));
	}
	
	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return TechEditPlugin.INSTANCE;
	}
	
}
