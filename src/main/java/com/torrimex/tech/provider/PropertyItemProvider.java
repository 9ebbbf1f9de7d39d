/*
 * Supplies the EMF.Edit view of Property model objects: property sheet descriptors, tree children,
 * icon, label text, viewer refresh on model changes, and the child that can be created under a
 * Property. getPropertyDescriptors and getChildrenFeatures each build a list once, extending what
 * the ElementItemProvider superclass puts in it, and keep it in inherited fields for every later
 * call. Each descriptor pairs a Property feature with localized text from the resource locator and
 * a category name. notifyChanged first passes each model notification to updateChildren, then
 * turns it into a content refresh or a label update for viewers.
 */
package com.torrimex.tech.provider;

import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;
import com.torrimex.tech.TechFactory;
import com.torrimex.tech.TechPackage;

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
 * Item provider for Property objects; because each list-building method calls the superclass
 * first, inherited descriptors, children features and child descriptors come ahead of the
 * Property-specific ones added here.
 */
public class PropertyItemProvider extends ElementItemProvider {

	/**
	 * The factory is kept by the superclass; every descriptor method below casts it to
	 * ComposeableAdapterFactory, so a factory that is not composeable makes those calls throw
	 * ClassCastException.
	 */
	public PropertyItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * Builds the descriptor list on the first call only: the null check on the inherited
	 * itemPropertyDescriptors field is the cache, so the object passed on later calls is ignored
	 * and every Property served by this provider shares one list. Each add method appends to that
	 * list, so their order here is the order of the descriptors in it.
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			// The add methods below call add on itemPropertyDescriptors directly, so this call
			// must leave the field non-null; it also puts the inherited descriptors before the
			// Property ones.
			super.getPropertyDescriptors(object);

			addMappingInfoPropertyDescriptor(object);
			addCategoryPropertyDescriptor(object);
			addCodePropertyDescriptor(object);
			addConfigurablePropertyDescriptor(object);
			addDefaultPropertyDescriptor(object);
			addDefaultValuePropertyDescriptor(object);
			addDisplayNamePropertyDescriptor(object);
			addDisplayOrderPropertyDescriptor(object);
			addEditablePropertyDescriptor(object);
			addExternalizablePropertyDescriptor(object);
			addExternalizePropertyDescriptor(object);
			addInitialValuePropertyDescriptor(object);
			addKeyValuePropertyDescriptor(object);
			addMdDefaultXpathPropertyDescriptor(object);
			addMdXpathAccessPropertyDescriptor(object);
			addMultiLinePropertyDescriptor(object);
			addNullablePropertyDescriptor(object);
			addOverridableOnChildFilePropertyDescriptor(object);
			addRefreshPropertiesCompositeOnValueChangePropertyDescriptor(object);
			addReverseCodePropertyDescriptor(object);
			addReverseUpdateXpathQueryPropertyDescriptor(object);
			addToolTipPropertyDescriptor(object);
			addTypePropertyDescriptor(object);
			addUnboundedPropertyDescriptor(object);
			addValueSetPropertyDescriptor(object);
		}
		// The same list instance is returned on every call, so changing it changes what all later
		// callers see.
		return itemPropertyDescriptors;
	}

	/**
	 * Every createItemPropertyDescriptor call here takes the same arguments in this order: the
	 * root factory, so item providers are found across the whole composed factory; the resource
	 * locator; a display name and description looked up by key; the feature; then the settable,
	 * multi-line and sort-choices flags; a static image; a category; and no filter flags. The
	 * shared description template gets the localized feature name and type name as its two
	 * arguments. This one is settable, single-line and unsorted, in the Other category.
	 */
	protected void addMappingInfoPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_mappingInfo_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_mappingInfo_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__MAPPING_INFO, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				getString("_UI_OtherPropertyCategory"), null));
	}

	/**
	 * Goes under the Display category; the category string groups descriptors in the property
	 * sheet.
	 */
	protected void addCategoryPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_category_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_category_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__CATEGORY, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				getString("_UI_DisplayPropertyCategory"), null));
	}

	/**
	 * Code is one of the two values shown in the label that getText builds.
	 */
	protected void addCodePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_code_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_code_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__CODE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				getString("_UI_StandardPropertyCategory"), null));
	}

	protected void addConfigurablePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_configurable_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_configurable_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__CONFIGURABLE, true, false, false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, getString("_UI_StandardPropertyCategory"), null));
	}

	/**
	 * Unlike its neighbours, takes its description from a key of its own rather than from the
	 * shared template.
	 */
	protected void addDefaultPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_default_feature"),
				getString("_UI_Property_default_description"),
				TechPackage.Literals.PROPERTY__DEFAULT, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, getString("_UI_StandardPropertyCategory"), null));
	}

	/**
	 * Filed under the Deprecated category; otherwise set up like the generic-value descriptors
	 * around it.
	 */
	protected void addDefaultValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_defaultValue_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_defaultValue_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__DEFAULT_VALUE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				getString("_UI_DeprecatedPropertyCategory"), null));
	}

	protected void addDisplayNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_displayName_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_displayName_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__DISPLAY_NAME, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				getString("_UI_DisplayPropertyCategory"), null));
	}

	/**
	 * Uses the integral value image, the only such descriptor here; the boolean features use the
	 * boolean image, value set has no static image, and the rest use the generic image.
	 */
	protected void addDisplayOrderPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_displayOrder_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_displayOrder_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__DISPLAY_ORDER, true, false, false, ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE,
				getString("_UI_DisplayPropertyCategory"), null));
	}

	protected void addEditablePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_editable_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_editable_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__EDITABLE, true, false, false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				getString("_UI_DisplayPropertyCategory"), null));
	}

	/**
	 * Whether the flag can be set is decided for each object when it is edited: not when its type
	 * is PropertyType.REFERENCE. The object must be a Property or the cast throws.
	 */
	protected void addExternalizablePropertyDescriptor(Object object) {
		// Built directly as an anonymous ItemPropertyDescriptor subclass instead of through
		// createItemPropertyDescriptor so that canSetProperty can be overridden; the constructor
		// takes the same arguments in the same order.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_externalizable_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_externalizable_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__EXTERNALIZABLE,
				true,
				false, false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				getString("_UI_StandardPropertyCategory"), null) {
			@Override
			public boolean canSetProperty(Object object) {
				// The && short-circuits, so the Property cast runs only when the default check
				// already allows setting; for a REFERENCE-typed Property the value is still listed
				// but cannot be changed through the sheet.
				return super.canSetProperty(object) && ((Property) object).getType() != PropertyType.REFERENCE;
			}
		});
	}

	protected void addExternalizePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Property_externalize_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_externalize_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__EXTERNALIZE, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, getString("_UI_StandardPropertyCategory"), null));
	}

	protected void addInitialValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_initialValue_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_initialValue_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__INITIAL_VALUE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				getString("_UI_StandardPropertyCategory"), null));
	}

	protected void addKeyValuePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_keyValue_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_keyValue_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__KEY_VALUE, true, false, false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				getString("_UI_StandardPropertyCategory"), null));
	}

	/**
	 * The second true makes this descriptor multi-line, and like the default descriptor it has a
	 * description key of its own.
	 */
	protected void addMdDefaultXpathPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_mdDefaultXpath_feature"),
				getString("_UI_Property_mdDefaultXpath_description"),
				TechPackage.Literals.PROPERTY__MD_DEFAULT_XPATH, true, true, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				getString("_UI_DisplayPropertyCategory"), null));
	}

	/**
	 * Also multi-line, but with the shared description template.
	 */
	protected void addMdXpathAccessPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_mdXpathAccess_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_mdXpathAccess_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__MD_XPATH_ACCESS, true, true, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, getString("_UI_DisplayPropertyCategory"), null));
	}

	protected void addMultiLinePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_multiLine_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_multiLine_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__MULTI_LINE, true, false, false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				getString("_UI_DisplayPropertyCategory"), null));
	}

	protected void addNullablePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_nullable_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_nullable_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__NULLABLE, true, false, false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, getString("_UI_DisplayPropertyCategory"), null));
	}

	protected void addOverridableOnChildFilePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Property_overridableOnChildFile_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_overridableOnChildFile_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__OVERRIDABLE_ON_CHILD_FILE, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, getString("_UI_StandardPropertyCategory"), null));
	}

	/**
	 * Boolean in the Display category; as with every feature listed in notifyChanged, a change to
	 * it triggers only a label update.
	 */
	protected void addRefreshPropertiesCompositeOnValueChangePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_Property_refreshPropertiesCompositeOnValueChange_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_refreshPropertiesCompositeOnValueChange_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__REFRESH_PROPERTIES_COMPOSITE_ON_VALUE_CHANGE, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, getString("_UI_DisplayPropertyCategory"), null));
	}

	/**
	 * Reverse category, shared only with the next descriptor.
	 */
	protected void addReverseCodePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_reverseCode_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_reverseCode_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__REVERSE_CODE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				getString("_UI_ReversePropertyCategory"), null));
	}

	protected void addReverseUpdateXpathQueryPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_reverseUpdateXpathQuery_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_reverseUpdateXpathQuery_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__REVERSE_UPDATE_XPATH_QUERY, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, getString("_UI_ReversePropertyCategory"), null));
	}

	/**
	 * Multi-line, the third of the three multi-line descriptors here.
	 */
	protected void addToolTipPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_toolTip_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_toolTip_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__TOOL_TIP, true, true, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				getString("_UI_DisplayPropertyCategory"), null));
	}

	/**
	 * The externalizable descriptor reads this type in canSetProperty each time it is asked, so
	 * changing the type needs no rebuild of the cached descriptor list.
	 */
	protected void addTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_type_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_type_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__TYPE, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				getString("_UI_StandardPropertyCategory"), null));
	}

	protected void addUnboundedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_unbounded_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_unbounded_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__UNBOUNDED, true, false, false, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				getString("_UI_StandardPropertyCategory"), null));
	}

	/**
	 * The only descriptor with sort-choices set and with no static image.
	 */
	protected void addValueSetPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_Property_valueSet_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Property_valueSet_feature", "_UI_Property_type"),
				TechPackage.Literals.PROPERTY__VALUE_SET, true, false, true, null, getString("_UI_DisplayPropertyCategory"), null));
	}

	/**
	 * Lazy like the descriptor list: built once per provider from the inherited children features
	 * plus the hint containment, which together drive the tree children and the add and remove
	 * commands.
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// Added after the superclass features, so hint children follow inherited ones in the
			// children list.
			childrenFeatures.add(TechPackage.Literals.PROPERTY__HINT);
		}
		return childrenFeatures;
	}

	/**
	 * Only delegates; the superclass chooses which children feature holds the given child.
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		// overlayImage lets the superclass decorate the plain icon loaded from the resource
		// locator under that path.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/TechProperty16x16.png"));
	}

	/**
	 * The label is the code followed by " : " and the XML name, each part dropped when null or
	 * empty; the cast throws for an object that is not a Property. With code "id" and XML name
	 * "ident" the result is "id : ident"; with a null code it is " : ident"; with both empty it is
	 * the empty string.
	 */
	@Override
	public String getText(Object object) {
		String code = ((Property) object).getCode();
		String xmlname = ((Property) object).getXmlName();
		String strCode = (code != null && !code.isEmpty()) ? code : "";
		String strXMLName = (xmlname != null && !xmlname.isEmpty()) ? (" : " + xmlname) : "";
		return strCode + strXMLName;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Runs before the switch, so any children the provider stores are updated before viewers
		// are told to refresh.
		updateChildren(notification);

		// Feature IDs of Property: 9 refreshes the content, the others refresh the label
		switch (notification.getFeatureID(Property.class)) {
			// Hint changes add or remove child nodes, so viewers get a content refresh with no
			// label update.
			case TechPackage.PROPERTY__HINT:
				// The notifier is passed as the element to refresh, and the return skips the
				// superclass handling for this feature.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			// For every feature listed here, viewers get a label update with no content refresh,
			// even where getText does not use the feature.
			case TechPackage.PROPERTY__MAPPING_INFO:
			case TechPackage.PROPERTY__CATEGORY:
			case TechPackage.PROPERTY__CODE:
			case TechPackage.PROPERTY__CONFIGURABLE:
			case TechPackage.PROPERTY__DEFAULT:
			case TechPackage.PROPERTY__DEFAULT_VALUE:
			case TechPackage.PROPERTY__DISPLAY_NAME:
			case TechPackage.PROPERTY__DISPLAY_ORDER:
			case TechPackage.PROPERTY__EDITABLE:
			case TechPackage.PROPERTY__EXTERNALIZABLE:
			case TechPackage.PROPERTY__EXTERNALIZE:
			case TechPackage.PROPERTY__INITIAL_VALUE:
			case TechPackage.PROPERTY__KEY_VALUE:
			case TechPackage.PROPERTY__MD_DEFAULT_XPATH:
			case TechPackage.PROPERTY__MD_XPATH_ACCESS:
			case TechPackage.PROPERTY__MULTI_LINE:
			case TechPackage.PROPERTY__NULLABLE:
			case TechPackage.PROPERTY__OVERRIDABLE_ON_CHILD_FILE:
			case TechPackage.PROPERTY__REFRESH_PROPERTIES_COMPOSITE_ON_VALUE_CHANGE:
			case TechPackage.PROPERTY__REVERSE_CODE:
			case TechPackage.PROPERTY__REVERSE_UPDATE_XPATH_QUERY:
			case TechPackage.PROPERTY__TOOL_TIP:
			case TechPackage.PROPERTY__TYPE:
			case TechPackage.PROPERTY__UNBOUNDED:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			// Features not handled above, such as value set or features from the superclass, fall
			// through to the superclass handling below.
			default:
				break;
		}
		super.notifyChanged(notification);
	}

	/**
	 * The superclass runs first, so its creatable children are offered before the hint entry.
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Offers a hint child under the hint feature: a new StringToStringMapEntry instance made
		// through the factory singleton from its EClass, fresh on each call to this method.
		newChildDescriptors.add(createChildParameter(TechPackage.Literals.PROPERTY__HINT, TechFactory.eINSTANCE.create(TechPackage.Literals.STRING_TO_STRING_MAP_ENTRY)));
	}

}
