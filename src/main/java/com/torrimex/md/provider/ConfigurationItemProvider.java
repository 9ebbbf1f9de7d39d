package com.torrimex.md.provider;

import com.zenriza.md.ui.edit.custom.Messages;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Configuration;
import com.torrimex.md.Element;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.custom.Util;
import com.torrimex.tech.DisplayType;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.xml.xpath.XPathExpressionException;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.e4.core.di.extensions.Preference;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.torrimex.md.Configuration} object. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
public class ConfigurationItemProvider extends ElementItemProvider implements IEditingDomainItemProvider, IStructuredItemContentProvider,
        ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

    @Inject
    @Preference(nodePath = "com.zenriza.md.editor")
    private IEclipsePreferences preferences;

    /**
     * This constructs an instance from a factory and a notifier. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public ConfigurationItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the property descriptors for the adapted class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated NOT
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        itemPropertyDescriptors = null;
        super.getPropertyDescriptors(object);
        Level level = null;
        level = ((Configuration) object).getLevel();
        if (level != null) {
            for (Property prop : level.getAttribute()) {
                boolean test;
                //we don't display mdNode attributes like ref on configuration.
                if ((!(object instanceof MdNode) && !prop.getType().equals(PropertyType.REFERENCE) || object instanceof MdNode)
                        && !((EObject) object).eIsProxy()) {

                    test = object instanceof MdNode || prop.isConfigurable();
                    //test on xpath context
                    if (test) {
                        if (prop.getXpathCondition() != null && !prop.getXpathCondition().equals("")) {
                            test = Util.isXpathConditionValided((Element) object, prop.getXpathCondition());
                        }

                        if (test) {
                            addAttributPropertyDescriptor(object, prop);
                        }
                    }
                }
            }
        }
        return itemPropertyDescriptors;
    }

    /**
     * This returns the children features for the adapted class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    @Override
    public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
        if (childrenFeatures == null) {
            super.getChildrenFeatures(object);
        }
        return childrenFeatures;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    protected EStructuralFeature getChildFeature(Object object, Object child) {
        // Check the type of the specified child object and return the proper feature type.
        return super.getChildFeature(object, child);
    }

    /**
     * This adds a property descriptor for an attribute property of the level. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated NOT
     */
    protected void addAttributPropertyDescriptor(Object object, Property prop) {
        boolean isSettable = true;

        if (object instanceof MdNode) {
            isSettable = !((MdNode) object).isSubMetaDataChildFile() || prop.isOverridableOnChildFile();
        }

        itemPropertyDescriptors.add(createItemPropertyDescriptor(
                ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), prop.getDisplayName(),
                prop.getFullCode(), null,
                isSettable, prop.isMultiLine(), false,
                ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, prop.getCategory() != null && !prop.getCategory().equals("") ? prop.getCategory()
                        : null, null));
    }

    protected void addPropertyDescriptor(Object object, String propName, EAttribute eAttribute, String strProp) {
        String[] def = strProp.split("/");
        String displayName = null;
        String description = null;
        String category = null;
        if (def.length >= 1 && def[0] != null && !def[0].equals("")) {
            displayName = def[0];
        }
        if (def.length >= 2 && def[1] != null && !def[1].equals("")) {
            description = def[1];
        }
        if (def.length >= 3 && def[2] != null && !def[2].equals("")) {
            category = def[2];
        }
        if (displayName != null) {
            itemPropertyDescriptors.add(createItemPropertyDescriptor(
                    ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
                    displayName,
                    description,
                    eAttribute,
                    true,
                    false, false,
                    ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                    category,
                    null));
        }

    }

    /**
     * This returns the composed icon of the configuration. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    public Object getImage(Object object) {
        Object image = "full/obj16/Configuration";
        Level level = ((Configuration) object).getLevel();
        if (level == null) {
            return MdEditPlugin.getImage("com.zenriza.gmf.map.edit", "icons/full/other/error_obj.gif");
        }

        List<Object> images = new ArrayList<Object>(2);

        boolean empty = true;
        for (String rank : ((Configuration) object).evaluateIconsURLCached()) {
            empty = false;
            images.add(level.getIconURL(rank));
        }
        if (empty) {
            if (level.getXpathIcon() == null || level.getXpathIcon().isEmpty()) {
                images.add(level.getIconURL());
            } else {
                try {
                    String str = ((Configuration) object).evaluate(level.getXpathIcon());
                    level.getIconURL();
                    images.add(new URL(str));
                } catch (Exception e) {
                    images.add(level.getIconURL());
                }
            }
        }
        if ((object instanceof MdNode && ((MdNode) object).isSubMetaDataChildFile())) {
            images.add(MdEditPlugin.INSTANCE.getImage("full/custom/16x16/shortcut16x16.png"));
        }
        if (preferences == null) {
            E4InjectorHelper.inject(this);
        }

        if (preferences != null && preferences.getBoolean("showIfUse", false) && E4InjectorHelper.getService(ICacheService.class).getDependencyHelper().hasUsage((EObject) object)) {
            images.add(MdEditPlugin.INSTANCE.getImage("full/custom/16x16/metadataUsed2.png"));
        }

        if (!(object instanceof MdNode))
            images.add(MdEditPlugin.INSTANCE.getImage("full/custom/16x16/conf_decoration.png"));

        image = new ComposedImage(images);

        return image;
    }

    /**
     * This returns the label text for the adapted class. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * @generated NOT
     */
    @Override
    public String getText(Object object) {
        Configuration conf = ((Configuration) object);
        Level level = conf.getLevel();
        String label = ((Element) object).getName();
        String name = "";
        if (level != null) {
            name = level.getDisplayName();
        } else {
            System.out.println("n'arrive pas \ufffd trouver le level");
        }

        if (object instanceof Configuration && !(object instanceof MdNode)) {
            name = Messages.ConfigurationItemProvider_14;
        } else {
            if (level != null && level.getXpathDisplayName() != null && !level.getXpathDisplayName().isEmpty()) {
                try {
                    String str = ((Configuration) object).evaluate(level.getXpathDisplayName());
                    return str != null ? str : "";
                } catch (XPathExpressionException e) {
                    e.printStackTrace();
                }
            }
        }

        DisplayType dt = level != null && level.getActiveDisplayName() != null ? level.getActiveDisplayName() : DisplayType.FALSE;

        if (dt.equals(DisplayType.TRUE)) {
            return label != null && label.length() != 0 ? name + " " + label : name;
        } else if (dt.equals(DisplayType.XPATH)) {
            if (object instanceof Configuration && level.getDisplayName() != null) {
                try {
                    String res = ((Configuration) object).evaluateMdString(level.getDisplayName());
                    if (res != null) {
                        return res;
                    }
                } catch (XPathExpressionException e) {
                    e.printStackTrace();
                }
            }
        }

        if (label == null || label.equals("")) {
            return name;
        } else {
            return label;
        }
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void notifyChanged(Notification notification) {
        updateChildren(notification);

        switch (notification.getFeatureID(Configuration.class)) {
        case MdPackage.CONFIGURATION__ATTRIBUTE:
        case MdPackage.CONFIGURATION__EXTERNALIZE:
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
            return;
        }
        super.notifyChanged(notification);
    }

    /**
     * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that
     * can be created under this object. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        super.collectNewChildDescriptors(newChildDescriptors, object);
    }

}
