package com.zenriza.map.edit.provider;

import com.zenriza.map.IReferencable;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RefPackage;
import com.zenriza.map.ref.provider.RefItemProviderAdapterFactory;
import com.zenriza.ui.custom.out.emf.CustomItemProviderAdapter;

import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * This is the item provider adapter for a {@link com.zenriza.map.MapModelItem} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * 
 * @generated
 */
public class MapModelItemItemProvider extends CustomItemProviderAdapter implements IEditingDomainItemProvider,
        IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

    private static Image _sourceMapImg = null;
    private static Image _targetMapImg = null;

    protected static Object getSourceMapImage() {
        if (_sourceMapImg == null) {
            try {
                URL url = MapEditPlugin.getPlugin().getBundle().getEntry("/icons/full/obj16x16/SrcMapped16x16 _2.png");
                try (InputStream in = url.openStream()) {
                    _sourceMapImg = new Image(Display.getDefault(), in);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return _sourceMapImg;
    }
    
    protected static Object getTargetMapImage() {
        if (_targetMapImg == null) {
            try {
                URL url = MapEditPlugin.getPlugin().getBundle().getEntry("/icons/full/obj16x16/TrgMapped16x16_2.png");
                try (InputStream in = url.openStream()) {
                    _targetMapImg = new Image(Display.getDefault(), in);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return _targetMapImg;
    }

    /**
     * a delegate item property descriptor where the value of the feature is 
     * delegated to the reference
     */
    protected class RefModelItemPropertyDescriptor extends ItemPropertyDescriptor {

        public RefModelItemPropertyDescriptor(AdapterFactory adapterFactory, ResourceLocator resourceLocator,
                String displayName, String description, EStructuralFeature feature, boolean isSettable, boolean multiLine,
                boolean sortChoices, Object staticImage, String category, String[] filterFlags) {
            super(adapterFactory, resourceLocator, displayName, description, feature, isSettable, multiLine, sortChoices,
                    staticImage, category, filterFlags);
        }

        @Override
        protected Object getValue(EObject object, EStructuralFeature feature) {
            if (object instanceof IReferencable) {
                RItem it = (RItem)((IReferencable) object).getMapReference();
                if (it != null) {
                    return it.eGet(feature);
                }
            }
            return super.getValue(object, feature);
        }

        @Override
        public IItemLabelProvider getLabelProvider(Object object) {
            if (object instanceof IReferencable) {
                return super.getLabelProvider(((IReferencable) object).getMapReference());
            }
            return super.getLabelProvider(object);
        }

    }

    /**
     * This constructs an instance from a factory and a notifier.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    public MapModelItemItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);

            addTagPropertyDescriptor(object);
            addDescriptionPropertyDescriptor(object);
            addIdPropertyDescriptor(object);
            addRefProblemDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    protected RefItemProviderAdapterFactory refAdapterFactory = new RefItemProviderAdapterFactory();
    
    
    protected void addRefProblemDescriptor(Object object) {
        itemPropertyDescriptors.add( new RefModelItemPropertyDescriptor(
            // the root factory is composed with the reference factory
        		new ComposedAdapterFactory( 
        				new AdapterFactory[] { ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(), 
        					refAdapterFactory } ), getResourceLocator(),
            Messages.MapModelItemItemProvider_2, Messages.MapModelItemItemProvider_3,
            RefPackage.Literals.RITEM__PROBLEM,
            false, // not settable, we make it readonly
            true, // this prop uses a multiline editor by default
            false, // choices are not sorted
            null, 
            null, null));
    }
    
    /**
     * This adds a property descriptor for the Tag feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected void addTagPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_MapModelItem_tag_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_MapModelItem_tag_feature", "_UI_MapModelItem_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                MapPackage.Literals.MAP_MODEL_ITEM__TAG, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null, null));
    }

    /**
     * This adds a property descriptor for the Description feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected void addDescriptionPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_MapModelItem_description_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_MapModelItem_description_feature", "_UI_MapModelItem_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                MapPackage.Literals.MAP_MODEL_ITEM__DESCRIPTION, true, false, false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Id feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected void addIdPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_MapModelItem_id_feature"), //$NON-NLS-1$
                getString("_UI_PropertyDescriptor_description", "_UI_MapModelItem_id_feature", "_UI_MapModelItem_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                MapPackage.Literals.MAP_MODEL_ITEM__ID, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                null, null));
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
    public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
        if (childrenFeatures == null) {
            super.getChildrenFeatures(object);
            childrenFeatures.add(MapPackage.Literals.MAP_MODEL_ITEM__ANNOTATION);
            childrenFeatures.add(MapPackage.Literals.MAP_MODEL_ITEM__PROPERTY);
            childrenFeatures.add(MapPackage.Literals.MAP_MODEL_ITEM__OLD_PROPERTY);
        }
        return childrenFeatures;
    }

    @Override
    protected EStructuralFeature getChildFeature(Object object, Object child) {
        return super.getChildFeature(object, child);
    }

    /**
     * This returns the label text for the adapted class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String getText(Object object) {
        String label = ((MapModelItem) object).getId();
        return label == null || label.length() == 0 ? getString("_UI_MapModelItem_type") : //$NON-NLS-1$
                getString("_UI_MapModelItem_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached children and by creating
     * a viewer notification, which it passes to {@link #fireNotifyChanged}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void notifyChanged(Notification notification) {
        updateChildren(notification);

        switch (notification.getFeatureID(MapModelItem.class)) {
            case MapPackage.MAP_MODEL_ITEM__TAG:
            case MapPackage.MAP_MODEL_ITEM__DESCRIPTION:
            case MapPackage.MAP_MODEL_ITEM__ID:
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
                return;
            case MapPackage.MAP_MODEL_ITEM__ANNOTATION:
            case MapPackage.MAP_MODEL_ITEM__PROPERTY:
            case MapPackage.MAP_MODEL_ITEM__OLD_PROPERTY:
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
     * 
     * @generated
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        super.collectNewChildDescriptors(newChildDescriptors, object);

        newChildDescriptors.add(createChildParameter(MapPackage.Literals.MAP_MODEL_ITEM__ANNOTATION,
                MapFactory.eINSTANCE.createAdditionalProperty()));

        newChildDescriptors.add(createChildParameter(MapPackage.Literals.MAP_MODEL_ITEM__PROPERTY,
                MapFactory.eINSTANCE.createItemProperty()));

        newChildDescriptors.add(createChildParameter(MapPackage.Literals.MAP_MODEL_ITEM__OLD_PROPERTY,
                MapFactory.eINSTANCE.createItemProperty()));
    }

    @Override
    public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection) {
        Object childFeature = feature;
        Object childObject = child;

        boolean qualify = childFeature == MapPackage.Literals.MAP_MODEL_ITEM__PROPERTY
                || childFeature == MapPackage.Literals.MAP_MODEL_ITEM__OLD_PROPERTY;

        if (qualify) {
            return getString("_UI_CreateChild_text2", //$NON-NLS-1$
                    new Object[] { getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner) });
        }
        return super.getCreateChildText(owner, feature, child, selection);
    }

    /**
     * Return the resource locator for this item provider's resources.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    public ResourceLocator getResourceLocator() {
        return MapEditPlugin.INSTANCE;
    }

}
