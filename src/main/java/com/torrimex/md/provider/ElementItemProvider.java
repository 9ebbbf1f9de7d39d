package com.torrimex.md.provider;

import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.emf.CustomItemProviderAdapter;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.Element;
import com.torrimex.md.MdLink;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.Template;
import com.torrimex.md.util.MdNodeInitializer;
import com.torrimex.md.util.StbMdResourceImpl;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandWrapper;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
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
 * This is the item provider adapter for a {@link com.torrimex.md.Element} object. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
public class ElementItemProvider extends CustomItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider,
        ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

    @Override
	protected Command createSetCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
    	return super.createSetCommand(domain, owner, feature, value);
    }

    /**
     * This constructs an instance from a factory and a notifier. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public ElementItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);

            addIdPropertyDescriptor(object);
            addNamePropertyDescriptor(object);
            addPositionPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Def Type feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    protected void addDefTypePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
                getString("_UI_Element_defType_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Element_defType_feature", "_UI_Element_type"),
                MdPackage.Literals.ELEMENT__DEF_TYPE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
                null));
    }

    /**
     * This adds a property descriptor for the Id feature. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * 
     * @generated
     */
    protected void addIdPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
                getString("_UI_Element_id_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Element_id_feature", "_UI_Element_type"),
                MdPackage.Literals.ELEMENT__ID, false, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Name feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    protected void addNamePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
                getString("_UI_Element_name_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Element_name_feature", "_UI_Element_type"),
                MdPackage.Literals.ELEMENT__NAME, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This adds a property descriptor for the Position feature. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    protected void addPositionPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
                getString("_UI_Element_position_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_Element_position_feature", "_UI_Element_type"),
                MdPackage.Literals.ELEMENT__POSITION, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
    }

    /**
     * This returns Element.gif. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    public Object getImage(Object object) {
        return overlayImage(object, getResourceLocator().getImage("full/obj16/Element"));
    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated NOT
     */
    @Override
    public String getText(Object object) {
        String label = ((Element) object).getName();
        return label == null || label.length() == 0 ? getString("_UI_Element_type") : getString("_UI_Element_type") + " " + label;
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void notifyChanged(Notification notification) {
        updateChildren(notification);

        switch (notification.getFeatureID(Element.class)) {
        case MdPackage.ELEMENT__DEF_TYPE:
        case MdPackage.ELEMENT__ID:
        case MdPackage.ELEMENT__NAME:
        case MdPackage.ELEMENT__POSITION:
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
            return;
        }
        super.notifyChanged(notification);
    }

    /**
     * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
     * describing all of the children that can be created under this object. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

    /**
     * Return the resource locator for this item provider's resources. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated NOT
     */
    @Override
    public ResourceLocator getResourceLocator() {
        return MdEditPlugin.INSTANCE;
    }

    /**
     * <!-- begin-user-doc --> Overwrited to substitute the subMetadata container on copy/paste.
     * <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    protected Command createCopyCommand(EditingDomain domain, EObject owner, CopyCommand.Helper helper) {
        return new CommandWrapper(super.createCopyCommand(domain, owner, helper)) {
            @Override
            public void execute() {
                super.execute();
                EObject obj = helper.get(owner);
                if (obj instanceof MdNode && ((MdNode) owner).getSubstituteContainer() != null) {
                    ((MdNode) obj).setSubstituteContainer(((MdNode) owner).getSubstituteContainer());
                }
            }
        };
    }

    static int COPY = 0;
    static int MOVE = 1;
    static int RESTORE = 2;

    /**
     * <!-- begin-user-doc --> Construct a add command, which allow to name the node to be move or
     * copy-past. <!-- end-user-doc -->
     * @generated NOT
     */
    @SuppressWarnings("unchecked")
    @Override
    protected Command createAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Collection<?> collection, int index) {
        // nodes added through the configuration feature go to the node feature
        Object ob = MdPackage.eINSTANCE.getMdNode_Configuration();
        if (feature.equals(ob) && collection.size() > 0 && collection.iterator().next() instanceof MdNode) {
            feature = MdPackage.eINSTANCE.getMdNode_Node();
        }

        return new AddCommand(domain, owner, feature, collection, index) {

            Resource fromResource;
            int mode;

            @Override
            protected boolean prepare() {
                fromResource = owner.eResource();
                return super.prepare();
            }

            @Override
            public void doExecute() {
                for (Object obj : collection) {
                    if (obj instanceof MdNode || obj instanceof Configuration) {// no attribute !
                        EReference childFeature = obj instanceof MdNode ? MdPackage.eINSTANCE.getMdNode_Node()
                                : MdPackage.eINSTANCE.getMdNode_Configuration();
                        String name = Util.getNewChildAlias(owner, childFeature, MdPackage.eINSTANCE.getElement_Name(),
                                ((Element) obj).getName(), 1);
                        ((Element) obj).setName(name);
                        if (mode == COPY) // in case of simple copy and paste, we have to give a recursive new id
                        {
                            updAllId((Element) obj);
                        } else// MOVE or RESTORE, we have to update substituteContainer.
                        {
                            if (getFeature() == MdPackage.eINSTANCE.getMdNode_Node() && getOwner() instanceof Configuration)
                                MdNodeInitializer.initialize((MdNode) obj, (Configuration) getOwner());

                        }
                    }
                }
                super.doExecute();
            }

            @Override
            public boolean doCanExecute() {

                if (getDomain().isReadOnly(getOwner().eResource())) {
                    return false;
                }

                for (Object obj : collection) {
                    if (owner instanceof Attribute || obj instanceof Attribute || obj instanceof Template || obj instanceof String) {
                        return true;
                    } else

                    if (obj instanceof Element) {

                        if (obj instanceof MdNode) {
                            if (owner instanceof MdNode) {//paste in a MdNode:override or restore.
                                EObject sub = ((MdNode) obj).getSubstituteContainer();
                                if (sub != null) {//override or restore
                                    Resource rRef = sub.eResource();
                                    if (rRef != null) {
                                        EObject root = rRef.getContents().get(0).eContents().get(0);
                                        Element refElt = com.torrimex.md.custom.Util.findDeepElementById(root, ((Element) obj).getId());
                                        if (refElt == null) {
                                            if (sub != null && sub.eResource() != null && sub.eResource() != owner.eResource())
                                                return false;
                                            mode = MOVE;
                                        } else
                                            mode = COPY;
                                        return StbMdResourceImpl.isParentLevel((MdNode) owner, (Element) obj);
                                    } else {
                                        return false;
                                    }
                                } else
                                {
                                    if (((MdNode) obj).eContainer() != owner) {
                                        mode = RESTORE;
                                        return true;
                                    } else
                                        return false;
                                }

                            }
                        } else if (obj instanceof Configuration) {
                            return true;
                        }

                    } else if (obj instanceof MdLink) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    @Override
    protected Command createRemoveCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Collection<?> collection) {
        return super.createRemoveCommand(domain, owner, feature, collection);
    }

    /**
     * <!-- begin-user-doc --> Compute new Id, recursively. Using to copy/paste. {@link Element}
     * with new id
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public static void updAllId(Element elt) {
        elt.setId(EcoreUtil.generateUUID());
        if (elt instanceof Configuration)
        {
            for (Element attr : ((Configuration) elt).getAttribute()) {
                updAllId(attr);
            }
            if (elt instanceof MdNode) {
                for (Element child : ((MdNode) elt).getNode()) {
                    updAllId(child);
                }

                for (Element conf : ((MdNode) elt).getConfiguration()) {
                    updAllId(conf);
                }
            }
        }
    }

    /**
     * <!-- begin-user-doc --> Removes the {@link Element} id and gives new ids to its children.
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public static void razAllId(Element elt) {
        elt.setId(null);
        if (elt instanceof Configuration)
        {
            for (Element attr : ((Configuration) elt).getAttribute()) {
                updAllId(attr);
            }
            if (elt instanceof MdNode) {
                for (Element child : ((MdNode) elt).getNode()) {
                    updAllId(child);
                }

                for (Element conf : ((MdNode) elt).getConfiguration()) {
                    updAllId(conf);
                }
            }
        }
    }
}
