/*
 * Defines the tech metamodel as an EMF package: one shared package instance, an integer ID for
 * each classifier and each feature, accessors that return the metamodel objects, and a nested
 * Literals interface that holds those objects as constants. Classes take IDs 0 to 26, enums 27 to
 * 37 and data types 38 to 49. Classes that share features with EXECUTABLE or ELEMENT repeat those
 * indices and number their own features after that class's feature count. Reading any Literals
 * field first reads eINSTANCE, so the package is built before any literal is used.
 */
package com.torrimex.tech;

import com.torrimex.tech.impl.TechPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface TechPackage extends EPackage {
	/**
	 * eNAME, eNS_URI and eNS_PREFIX identify the package. EMF registries look an EPackage up by
	 * its namespace URI, so documents and registries that name the package by this URI would stop
	 * matching if it were changed.
	 */
	String eNAME = "tech";

	String eNS_URI = "http://www.torrimex.com/tech";

	String eNS_PREFIX = "tech";

	/**
	 * TechPackageImpl.init() builds this instance once, when this interface is first initialized.
	 * Every getter call and every Literals constant goes through this one instance, so callers get
	 * no new package per use.
	 */
	TechPackage eINSTANCE = TechPackageImpl.init();

	/**
	 * EXECUTABLE is declared ahead of ACTION even though its ID is 4. ACTION and TPL compute their
	 * indices from EXECUTABLE_FEATURE_COUNT, and Java rejects a field initializer that names, by
	 * simple name, a field declared later. Settable level is at 0 and executable level at 1, which
	 * gives a count of 2.
	 */
	int EXECUTABLE = 4;
	int EXECUTABLE__SETTABLE_LEVEL = 0;
	int EXECUTABLE__EXECUTABLE_LEVEL = 1;
	int EXECUTABLE_FEATURE_COUNT = 2;
	/**
	 * ACTION keeps the two executable indices and numbers its own features from the executable
	 * count. Parameter is 2 + 0 = 2, XPath expression is 2 + 8 = 10, and ACTION_FEATURE_COUNT is 2
	 * + 9 = 11. A feature added to EXECUTABLE would move every ACTION and TPL index up by one.
	 */
	int ACTION = 0;
	int ACTION__SETTABLE_LEVEL = EXECUTABLE__SETTABLE_LEVEL;
	int ACTION__EXECUTABLE_LEVEL = EXECUTABLE__EXECUTABLE_LEVEL;
	int ACTION__PARAMETER = EXECUTABLE_FEATURE_COUNT + 0;
	int ACTION__BUNDLE_NAME = EXECUTABLE_FEATURE_COUNT + 1;
	int ACTION__CLASS_NAME = EXECUTABLE_FEATURE_COUNT + 2;
	int ACTION__CODE = EXECUTABLE_FEATURE_COUNT + 3;
	int ACTION__DESCRIPTION = EXECUTABLE_FEATURE_COUNT + 4;
	int ACTION__DISPLAY_NAME = EXECUTABLE_FEATURE_COUNT + 5;
	int ACTION__MODIFICATING_ACTION = EXECUTABLE_FEATURE_COUNT + 6;
	int ACTION__XPATH_CONTEXT = EXECUTABLE_FEATURE_COUNT + 7;
	int ACTION__XPATH_EXPRESSION = EXECUTABLE_FEATURE_COUNT + 8;
	int ACTION_FEATURE_COUNT = EXECUTABLE_FEATURE_COUNT + 9;
	/**
	 * CHILD_PROPERTY numbers its five features from 0 and adds no base count, so no other
	 * classifier's count affects its indices.
	 */
	int CHILD_PROPERTY = 1;
	int CHILD_PROPERTY__CATEGORY = 0;
	int CHILD_PROPERTY__DISPLAY_NAME = 1;
	int CHILD_PROPERTY__DISPLAY_ORDER = 2;
	int CHILD_PROPERTY__LEVEL_REF = 3;
	int CHILD_PROPERTY__XPATH_DISPLAY_NAME = 4;
	int CHILD_PROPERTY_FEATURE_COUNT = 5;
	/**
	 * DOCUMENT_ROOT has the mixed-content attribute and the xmlns prefix map and xsi schema
	 * location references that EMF uses on XML document roots. The tech feature follows at 3, for
	 * a count of 4.
	 */
	int DOCUMENT_ROOT = 2;
	int DOCUMENT_ROOT__MIXED = 0;
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
	int DOCUMENT_ROOT__TECH = 3;
	int DOCUMENT_ROOT_FEATURE_COUNT = 4;
	/**
	 * IELEMENT has no features, so IELEMENT_FEATURE_COUNT is 0 and each ELEMENT index equals its
	 * offset: icons at 0 through XPath icon at 7, with ELEMENT_FEATURE_COUNT 8. IELEMENT is
	 * declared before ELEMENT for the same forward-reference reason as EXECUTABLE.
	 */
	int IELEMENT = 7;
	int IELEMENT_FEATURE_COUNT = 0;
	int ELEMENT = 3;
	int ELEMENT__ICONS = IELEMENT_FEATURE_COUNT + 0;
	int ELEMENT__ICON = IELEMENT_FEATURE_COUNT + 1;
	int ELEMENT__ICON_BUNDLE_NAME = IELEMENT_FEATURE_COUNT + 2;
	int ELEMENT__META_INF = IELEMENT_FEATURE_COUNT + 3;
	int ELEMENT__XML_NAME = IELEMENT_FEATURE_COUNT + 4;
	int ELEMENT__XPATH_CONDITION = IELEMENT_FEATURE_COUNT + 5;
	int ELEMENT__XPATH_DISPLAY_NAME = IELEMENT_FEATURE_COUNT + 6;
	int ELEMENT__XPATH_ICON = IELEMENT_FEATURE_COUNT + 7;
	int ELEMENT_FEATURE_COUNT = IELEMENT_FEATURE_COUNT + 8;
	/**
	 * Like IELEMENT, the classifiers ICACHE_WITH_META_TYPE_NAME, ILEVEL, IPROPERTY and ITECH each
	 * have a feature count of 0. They have classifier IDs but add nothing to any feature index.
	 */
	int ICACHE_WITH_META_TYPE_NAME = 5;
	int ICACHE_WITH_META_TYPE_NAME_FEATURE_COUNT = 0;
	int ICON = 6;
	int ICON__NAME = 0;
	int ICON__XPATH = 1;
	int ICON_FEATURE_COUNT = 2;
	int ILEVEL = 8;
	int ILEVEL_FEATURE_COUNT = 0;
	int IPROPERTY = 9;
	int IPROPERTY_FEATURE_COUNT = 0;
	int ITECH = 10;
	int ITECH_FEATURE_COUNT = 0;
	/**
	 * LEVEL repeats the eight ELEMENT indices, 0 to 7, and numbers its own features from
	 * ELEMENT_FEATURE_COUNT. Attribute is 8 + 0 = 8, wizard class is 8 + 39 = 47, and
	 * LEVEL_FEATURE_COUNT is 8 + 40 = 48. A feature added to ELEMENT would shift every index here
	 * by one, and would do the same to PROPERTY, VALUE and VALUE_SET.
	 */
	int LEVEL = 11;
	int LEVEL__ICONS = ELEMENT__ICONS;
	int LEVEL__ICON = ELEMENT__ICON;
	int LEVEL__ICON_BUNDLE_NAME = ELEMENT__ICON_BUNDLE_NAME;
	int LEVEL__META_INF = ELEMENT__META_INF;
	int LEVEL__XML_NAME = ELEMENT__XML_NAME;
	int LEVEL__XPATH_CONDITION = ELEMENT__XPATH_CONDITION;
	int LEVEL__XPATH_DISPLAY_NAME = ELEMENT__XPATH_DISPLAY_NAME;
	int LEVEL__XPATH_ICON = ELEMENT__XPATH_ICON;
	int LEVEL__ATTRIBUTE = ELEMENT_FEATURE_COUNT + 0;
	int LEVEL__PARENT = ELEMENT_FEATURE_COUNT + 1;
	int LEVEL__XPATH_EXPRESSION = ELEMENT_FEATURE_COUNT + 2;
	int LEVEL__MAPPING_TYPE = ELEMENT_FEATURE_COUNT + 3;
	int LEVEL__PROPERTY_PAGE = ELEMENT_FEATURE_COUNT + 4;
	int LEVEL__CHANGE_TO = ELEMENT_FEATURE_COUNT + 5;
	int LEVEL__VIEW = ELEMENT_FEATURE_COUNT + 6;
	int LEVEL__MESSAGES = ELEMENT_FEATURE_COUNT + 7;
	int LEVEL__HINT = ELEMENT_FEATURE_COUNT + 8;
	int LEVEL__CHILD_PROPERTY = ELEMENT_FEATURE_COUNT + 9;
	int LEVEL__ACTIVE_DISPLAY_NAME = ELEMENT_FEATURE_COUNT + 10;
	int LEVEL__AUTO_DELETE = ELEMENT_FEATURE_COUNT + 11;
	int LEVEL__CODE = ELEMENT_FEATURE_COUNT + 12;
	int LEVEL__CONFIGURABLE = ELEMENT_FEATURE_COUNT + 13;
	int LEVEL__CONNECTION = ELEMENT_FEATURE_COUNT + 14;
	int LEVEL__CONNECTION_BUNDLE_NAME = ELEMENT_FEATURE_COUNT + 15;
	int LEVEL__CONNECTION_CLASS = ELEMENT_FEATURE_COUNT + 16;
	int LEVEL__CREATE_ACTION = ELEMENT_FEATURE_COUNT + 17;
	int LEVEL__DISPLAY_NAME = ELEMENT_FEATURE_COUNT + 18;
	int LEVEL__FILTERED = ELEMENT_FEATURE_COUNT + 19;
	int LEVEL__HAS_NAME = ELEMENT_FEATURE_COUNT + 20;
	int LEVEL__IS_FILE = ELEMENT_FEATURE_COUNT + 21;
	int LEVEL__MANDATORY = ELEMENT_FEATURE_COUNT + 22;
	int LEVEL__MD_LINK_SUPPORTED = ELEMENT_FEATURE_COUNT + 23;
	int LEVEL__MOVE_ACTION = ELEMENT_FEATURE_COUNT + 24;
	int LEVEL__ORDER_TYPE = ELEMENT_FEATURE_COUNT + 25;
	int LEVEL__OVERRIDE = ELEMENT_FEATURE_COUNT + 26;
	int LEVEL__OVERRIDE_POLICY = ELEMENT_FEATURE_COUNT + 27;
	int LEVEL__POSITION = ELEMENT_FEATURE_COUNT + 28;
	int LEVEL__POSITION_REVERSE_CODE = ELEMENT_FEATURE_COUNT + 29;
	int LEVEL__REMOVE_ACTION = ELEMENT_FEATURE_COUNT + 30;
	int LEVEL__REVERSE = ELEMENT_FEATURE_COUNT + 31;
	int LEVEL__REVERSE_BUNDLE_NAME = ELEMENT_FEATURE_COUNT + 32;
	int LEVEL__REVERSE_CLASS = ELEMENT_FEATURE_COUNT + 33;
	int LEVEL__REVERSE_CODE = ELEMENT_FEATURE_COUNT + 34;
	int LEVEL__SUB_META_DATA_FILE_CAPABILITY = ELEMENT_FEATURE_COUNT + 35;
	int LEVEL__SUPER_LEVEL = ELEMENT_FEATURE_COUNT + 36;
	int LEVEL__UNIQUE = ELEMENT_FEATURE_COUNT + 37;
	int LEVEL__WIZARD_BUNDLE_NAME = ELEMENT_FEATURE_COUNT + 38;
	int LEVEL__WIZARD_CLASS = ELEMENT_FEATURE_COUNT + 39;
	int LEVEL_FEATURE_COUNT = ELEMENT_FEATURE_COUNT + 40;
	/**
	 * MESSAGE_ENTRY and STRING_TO_STRING_MAP_ENTRY both put key at 0 and value at 1, the key/value
	 * pair EMF needs on a class that backs a map entry.
	 */
	int MESSAGE_ENTRY = 12;
	int MESSAGE_ENTRY__KEY = 0;
	int MESSAGE_ENTRY__VALUE = 1;
	int MESSAGE_ENTRY_FEATURE_COUNT = 2;
	/**
	 * META_DATA_LINK_TYPE mixes references and attributes across indices 0 to 5: parameter, level
	 * and action core property are references, while technology, create action and name are
	 * attributes. Its getters below return the matching kind for each.
	 */
	int META_DATA_LINK_TYPE = 13;
	int META_DATA_LINK_TYPE__PARAMETER = 0;
	int META_DATA_LINK_TYPE__TECHNOLOGY = 1;
	int META_DATA_LINK_TYPE__LEVEL = 2;
	int META_DATA_LINK_TYPE__ACTION_CORE_PROPERTY = 3;
	int META_DATA_LINK_TYPE__CREATE_ACTION = 4;
	int META_DATA_LINK_TYPE__NAME = 5;
	int META_DATA_LINK_TYPE_FEATURE_COUNT = 6;
	int PARAMETER = 14;
	int PARAMETER__NAME = 0;
	int PARAMETER__TYPE = 1;
	int PARAMETER__VALUE = 2;
	int PARAMETER_FEATURE_COUNT = 3;
	/**
	 * PROPERTY follows the LEVEL pattern. It keeps ELEMENT's indices 0 to 7, then runs from
	 * mapping info at 8 + 0 = 8 to XDG harvested at 8 + 26 = 34, for a PROPERTY_FEATURE_COUNT of
	 * 35.
	 */
	int PROPERTY = 15;
	int PROPERTY__ICONS = ELEMENT__ICONS;
	int PROPERTY__ICON = ELEMENT__ICON;
	int PROPERTY__ICON_BUNDLE_NAME = ELEMENT__ICON_BUNDLE_NAME;
	int PROPERTY__META_INF = ELEMENT__META_INF;
	int PROPERTY__XML_NAME = ELEMENT__XML_NAME;
	int PROPERTY__XPATH_CONDITION = ELEMENT__XPATH_CONDITION;
	int PROPERTY__XPATH_DISPLAY_NAME = ELEMENT__XPATH_DISPLAY_NAME;
	int PROPERTY__XPATH_ICON = ELEMENT__XPATH_ICON;
	int PROPERTY__MAPPING_INFO = ELEMENT_FEATURE_COUNT + 0;
	int PROPERTY__HINT = ELEMENT_FEATURE_COUNT + 1;
	int PROPERTY__CATEGORY = ELEMENT_FEATURE_COUNT + 2;
	int PROPERTY__CODE = ELEMENT_FEATURE_COUNT + 3;
	int PROPERTY__CONFIGURABLE = ELEMENT_FEATURE_COUNT + 4;
	int PROPERTY__DEFAULT = ELEMENT_FEATURE_COUNT + 5;
	int PROPERTY__DEFAULT_VALUE = ELEMENT_FEATURE_COUNT + 6;
	int PROPERTY__DISPLAY_NAME = ELEMENT_FEATURE_COUNT + 7;
	int PROPERTY__DISPLAY_ORDER = ELEMENT_FEATURE_COUNT + 8;
	int PROPERTY__EDITABLE = ELEMENT_FEATURE_COUNT + 9;
	int PROPERTY__EXTERNALIZABLE = ELEMENT_FEATURE_COUNT + 10;
	int PROPERTY__EXTERNALIZE = ELEMENT_FEATURE_COUNT + 11;
	int PROPERTY__INITIAL_VALUE = ELEMENT_FEATURE_COUNT + 12;
	int PROPERTY__KEY_VALUE = ELEMENT_FEATURE_COUNT + 13;
	int PROPERTY__MD_DEFAULT_XPATH = ELEMENT_FEATURE_COUNT + 14;
	int PROPERTY__MD_XPATH_ACCESS = ELEMENT_FEATURE_COUNT + 15;
	int PROPERTY__MULTI_LINE = ELEMENT_FEATURE_COUNT + 16;
	int PROPERTY__NULLABLE = ELEMENT_FEATURE_COUNT + 17;
	int PROPERTY__OVERRIDABLE_ON_CHILD_FILE = ELEMENT_FEATURE_COUNT + 18;
	/**
	 * The value is split across two lines but is still 8 + 19 = 27.
	 */
	int PROPERTY__REFRESH_PROPERTIES_COMPOSITE_ON_VALUE_CHANGE = ELEMENT_FEATURE_COUNT
			+ 19;
	int PROPERTY__REVERSE_CODE = ELEMENT_FEATURE_COUNT + 20;
	int PROPERTY__REVERSE_UPDATE_XPATH_QUERY = ELEMENT_FEATURE_COUNT + 21;
	int PROPERTY__TOOL_TIP = ELEMENT_FEATURE_COUNT + 22;
	int PROPERTY__TYPE = ELEMENT_FEATURE_COUNT + 23;
	int PROPERTY__UNBOUNDED = ELEMENT_FEATURE_COUNT + 24;
	int PROPERTY__VALUE_SET = ELEMENT_FEATURE_COUNT + 25;
	int PROPERTY__XDG_HARVESTED = ELEMENT_FEATURE_COUNT + 26;
	int PROPERTY_FEATURE_COUNT = ELEMENT_FEATURE_COUNT + 27;
	int PROPERTY_PAGE = 16;
	int PROPERTY_PAGE__BUNDLE_NAME = 0;
	int PROPERTY_PAGE__CLASS_NAME = 1;
	int PROPERTY_PAGE__PAGE_NAME = 2;
	int PROPERTY_PAGE_FEATURE_COUNT = 3;
	int STRING_TO_STRING_MAP_ENTRY = 17;
	int STRING_TO_STRING_MAP_ENTRY__KEY = 0;
	int STRING_TO_STRING_MAP_ENTRY__VALUE = 1;
	int STRING_TO_STRING_MAP_ENTRY_FEATURE_COUNT = 2;
	/**
	 * TECH numbers its thirteen features from 0 and adds no base count. Level through meta data
	 * link type take 0 to 5, the remaining features take 6 to 12, and TECH_FEATURE_COUNT is 13.
	 */
	int TECH = 18;
	int TECH__LEVEL = 0;
	int TECH__VALUE_SET = 1;
	int TECH__ACTION = 2;
	int TECH__TEMPLATE = 3;
	int TECH__XPATH_EXPRESSION = 4;
	int TECH__META_DATA_LINK_TYPE = 5;
	int TECH__CONTRIBUTED_REGISTRY_ID = 6;
	int TECH__EXTENDED_REFS = 7;
	int TECH__DESCRIPTION = 8;
	int TECH__EXTENSION_PRIORITY = 9;
	int TECH__ID = 10;
	int TECH__NAME = 11;
	int TECH__REF = 12;
	int TECH_FEATURE_COUNT = 13;
	/**
	 * TPL keeps EXECUTABLE's indices 0 and 1, as ACTION does. Parent is at 2 + 0 = 2 and optionnal
	 * at 2 + 6 = 8, so TPL_FEATURE_COUNT is 9.
	 */
	int TPL = 19;
	int TPL__SETTABLE_LEVEL = EXECUTABLE__SETTABLE_LEVEL;
	int TPL__EXECUTABLE_LEVEL = EXECUTABLE__EXECUTABLE_LEVEL;
	int TPL__PARENT = EXECUTABLE_FEATURE_COUNT + 0;
	int TPL__NEXT = EXECUTABLE_FEATURE_COUNT + 1;
	int TPL__CODE = EXECUTABLE_FEATURE_COUNT + 2;
	int TPL__DESCRIPTION = EXECUTABLE_FEATURE_COUNT + 3;
	int TPL__MODE = EXECUTABLE_FEATURE_COUNT + 4;
	int TPL__NAME = EXECUTABLE_FEATURE_COUNT + 5;
	int TPL__OPTIONNAL = EXECUTABLE_FEATURE_COUNT + 6;
	int TPL_FEATURE_COUNT = EXECUTABLE_FEATURE_COUNT + 7;
	/**
	 * VALUE puts code at 8, name at 9 and value at 10, for a count of 11. VALUE_SET further down
	 * puts value at 8 and code at 9, for a count of 10. The two classes list code and value in
	 * opposite orders, so take each index from its constant rather than assuming they match.
	 */
	int VALUE = 20;
	int VALUE__ICONS = ELEMENT__ICONS;
	int VALUE__ICON = ELEMENT__ICON;
	int VALUE__ICON_BUNDLE_NAME = ELEMENT__ICON_BUNDLE_NAME;
	int VALUE__META_INF = ELEMENT__META_INF;
	int VALUE__XML_NAME = ELEMENT__XML_NAME;
	int VALUE__XPATH_CONDITION = ELEMENT__XPATH_CONDITION;
	int VALUE__XPATH_DISPLAY_NAME = ELEMENT__XPATH_DISPLAY_NAME;
	int VALUE__XPATH_ICON = ELEMENT__XPATH_ICON;
	int VALUE__CODE = ELEMENT_FEATURE_COUNT + 0;
	int VALUE__NAME = ELEMENT_FEATURE_COUNT + 1;
	int VALUE__VALUE = ELEMENT_FEATURE_COUNT + 2;
	int VALUE_FEATURE_COUNT = ELEMENT_FEATURE_COUNT + 3;
	int VALUE_SET = 21;
	int VALUE_SET__ICONS = ELEMENT__ICONS;
	int VALUE_SET__ICON = ELEMENT__ICON;
	int VALUE_SET__ICON_BUNDLE_NAME = ELEMENT__ICON_BUNDLE_NAME;
	int VALUE_SET__META_INF = ELEMENT__META_INF;
	int VALUE_SET__XML_NAME = ELEMENT__XML_NAME;
	int VALUE_SET__XPATH_CONDITION = ELEMENT__XPATH_CONDITION;
	int VALUE_SET__XPATH_DISPLAY_NAME = ELEMENT__XPATH_DISPLAY_NAME;
	int VALUE_SET__XPATH_ICON = ELEMENT__XPATH_ICON;
	int VALUE_SET__VALUE = ELEMENT_FEATURE_COUNT + 0;
	int VALUE_SET__CODE = ELEMENT_FEATURE_COUNT + 1;
	int VALUE_SET_FEATURE_COUNT = ELEMENT_FEATURE_COUNT + 2;
	/**
	 * VARIABLE_TYPE, VIEW, XPATH_EXPRESSION, XPATH_PARAMETER and XPATH_VARIABLE count from 0 with
	 * no base count, as CHILD_PROPERTY does. Each count equals its number of features.
	 */
	int VARIABLE_TYPE = 22;
	int VARIABLE_TYPE__GLOBAL_CACHE = 0;
	int VARIABLE_TYPE__NAME = 1;
	int VARIABLE_TYPE__XPATH = 2;
	int VARIABLE_TYPE_FEATURE_COUNT = 3;
	int VIEW = 23;
	int VIEW__CODE = 0;
	int VIEW__ENABLEMENT_XPATH = 1;
	int VIEW__LEVEL_CODE = 2;
	int VIEW__ROOT = 3;
	int VIEW__XPATH = 4;
	int VIEW_FEATURE_COUNT = 5;
	int XPATH_EXPRESSION = 24;
	int XPATH_EXPRESSION__CODE = 0;
	int XPATH_EXPRESSION__XPATH_PARAMETER = 1;
	int XPATH_EXPRESSION__XPATH_VARIABLE = 2;
	int XPATH_EXPRESSION__DESCRIPTION = 3;
	int XPATH_EXPRESSION__EXPRESSION = 4;
	int XPATH_EXPRESSION__IS_PROVIDER = 5;
	int XPATH_EXPRESSION_FEATURE_COUNT = 6;
	int XPATH_PARAMETER = 25;
	int XPATH_PARAMETER__DEFAULT_VALUE = 0;
	int XPATH_PARAMETER__DESCRIPTION = 1;
	int XPATH_PARAMETER__NAME = 2;
	int XPATH_PARAMETER__SUBSTITUTION = 3;
	int XPATH_PARAMETER_FEATURE_COUNT = 4;
	int XPATH_VARIABLE = 26;
	int XPATH_VARIABLE__EXPRESSION = 0;
	int XPATH_VARIABLE__NAME = 1;
	int XPATH_VARIABLE_FEATURE_COUNT = 2;
	/**
	 * The enum IDs, 27 to 37, come after the last class ID. NAME_TYPE1 at 32 is the enum, and
	 * NAME_TYPE at 43 is a data type, so the two must not be swapped.
	 */
	int DISPLAY_TYPE = 27;
	int FILE_TYPE = 28;
	int MAPPING_INFO = 29;
	int MAPPING_TYPE = 30;
	int MODE_TYPE = 31;
	int NAME_TYPE1 = 32;
	int ORDERING_METHOD = 33;
	int OVERRIDE_POLICY = 34;
	int PARAMETER_TYPE = 35;
	int PROPERTY_TYPE = 36;
	int VIEW_XPATH_MODE_TYPE = 37;
	/**
	 * Each *_OBJECT data type, 38 to 49, pairs with an enum above. In EMF's mapping of XML Schema,
	 * object types like these give enum-typed values a form that can be null.
	 */
	int DISPLAY_TYPE_OBJECT = 38;
	int FILE_TYPE_OBJECT = 39;
	int MAPPING_INFO_OBJECT = 40;
	int MAPPING_TYPE_OBJECT = 41;
	int MODE_TYPE_OBJECT = 42;
	int NAME_TYPE = 43;
	int NAME_TYPE_OBJECT = 44;
	int ORDERING_METHOD_OBJECT = 45;
	int OVERRIDE_POLICY_OBJECT = 46;
	int PARAMETER_TYPE_OBJECT = 47;
	int PROPERTY_TYPE_OBJECT = 48;
	int VIEW_XPATH_MODE_TYPE_OBJECT = 49;

	/**
	 * Each getter returns a metamodel object held by eINSTANCE: an EClass for a class, and an
	 * EAttribute or EReference for each of its features. Reflective EMF calls such as eGet and
	 * eSet take these objects, and the int constants above give their per-class indices.
	 */
	EClass getAction();

	EReference getAction_Parameter();

	EAttribute getAction_BundleName();

	EAttribute getAction_ClassName();

	EAttribute getAction_Code();

	EAttribute getAction_Description();

	EAttribute getAction_DisplayName();

	EAttribute getAction_ModificatingAction();

	EAttribute getAction_XpathContext();

	EAttribute getAction_XpathExpression();

	/**
	 * ChildProperty exposes only attributes, so even its level ref is a plain value and not an EMF
	 * reference.
	 */
	EClass getChildProperty();

	EAttribute getChildProperty_Category();

	EAttribute getChildProperty_DisplayName();

	EAttribute getChildProperty_DisplayOrder();

	EAttribute getChildProperty_LevelRef();

	EAttribute getChildProperty_XPathDisplayName();

	/**
	 * Mixed is the only EAttribute among the document root's features; the other three are
	 * references.
	 */
	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_Tech();

	EClass getElement();

	EReference getElement_Icons();

	EAttribute getElement_Icon();

	EAttribute getElement_IconBundleName();

	EAttribute getElement_MetaInf();

	EAttribute getElement_XmlName();

	EAttribute getElement_XpathCondition();

	EAttribute getElement_XpathDisplayName();

	EAttribute getElement_XpathIcon();

	/**
	 * ACTION and TPL give these two features the same indices, 0 and 1, and Literals has no ACTION
	 * or TPL entry for them. Code that touches them on those classes reaches them through these
	 * two accessors.
	 */
	EClass getExecutable();

	EReference getExecutable_SettableLevel();

	EReference getExecutable_ExecutableLevel();

	EClass getICacheWithMetaTypeName();

	EClass getIcon();

	EAttribute getIcon_Name();

	EAttribute getIcon_Xpath();

	/**
	 * IElement, ILevel, IProperty, ITech and ICacheWithMetaTypeName have no features, so no
	 * attribute or reference accessors follow their getters.
	 */
	EClass getIElement();

	EClass getILevel();

	EClass getIProperty();

	EClass getITech();

	/**
	 * Level's accessors mix kinds. Attribute, XPath expression, property page, view, messages,
	 * hint and child property return EReference. Parent, mapping type, change-to and every
	 * accessor from active display name onward return EAttribute, super level included.
	 */
	EClass getLevel();

	EReference getLevel_Attribute();

	EAttribute getLevel_Parent();

	EReference getLevel_XPathExpression();

	EAttribute getLevel_MappingType();

	EReference getLevel_PropertyPage();

	EAttribute getLevel_ChangeTo();

	EReference getLevel_View();

	EReference getLevel_Messages();

	EReference getLevel_Hint();

	EReference getLevel_ChildProperty();

	EAttribute getLevel_ActiveDisplayName();

	EAttribute getLevel_AutoDelete();

	EAttribute getLevel_Code();

	EAttribute getLevel_Configurable();

	EAttribute getLevel_Connection();

	EAttribute getLevel_ConnectionBundleName();

	EAttribute getLevel_ConnectionClass();

	EAttribute getLevel_CreateAction();

	EAttribute getLevel_DisplayName();

	EAttribute getLevel_Filtered();

	EAttribute getLevel_HasName();

	EAttribute getLevel_IsFile();

	EAttribute getLevel_Mandatory();

	EAttribute getLevel_MdLinkSupported();

	EAttribute getLevel_MoveAction();

	EAttribute getLevel_OrderType();

	EAttribute getLevel_Override();

	EAttribute getLevel_OverridePolicy();

	EAttribute getLevel_Position();

	EAttribute getLevel_PositionReverseCode();

	EAttribute getLevel_RemoveAction();

	EAttribute getLevel_Reverse();

	EAttribute getLevel_ReverseBundleName();

	EAttribute getLevel_ReverseClass();

	EAttribute getLevel_ReverseCode();

	EAttribute getLevel_SubMetaDataFileCapability();

	EAttribute getLevel_SuperLevel();

	EAttribute getLevel_Unique();

	EAttribute getLevel_WizardBundleName();

	EAttribute getLevel_WizardClass();

	EClass getMessageEntry();

	EAttribute getMessageEntry_Key();

	EAttribute getMessageEntry_Value();

	/**
	 * These accessors follow index order 0 to 5 and alternate between reference and attribute
	 * exactly as the constants describe.
	 */
	EClass getMetaDataLinkType();

	EReference getMetaDataLinkType_Parameter();

	EAttribute getMetaDataLinkType_Technology();

	EReference getMetaDataLinkType_Level();

	EReference getMetaDataLinkType_ActionCoreProperty();

	EAttribute getMetaDataLinkType_CreateAction();

	EAttribute getMetaDataLinkType_Name();

	EClass getParameter();

	EAttribute getParameter_Name();

	EAttribute getParameter_Type();

	EAttribute getParameter_Value();

	/**
	 * Among Property's own features, only hint and value set are references; the accessor for
	 * every other feature returns an EAttribute.
	 */
	EClass getProperty();

	EAttribute getProperty_MappingInfo();

	EReference getProperty_Hint();

	EAttribute getProperty_Category();

	EAttribute getProperty_Code();

	EAttribute getProperty_Configurable();

	EAttribute getProperty_Default();

	EAttribute getProperty_DefaultValue();

	EAttribute getProperty_DisplayName();

	EAttribute getProperty_DisplayOrder();

	EAttribute getProperty_Editable();

	EAttribute getProperty_Externalizable();

	EAttribute getProperty_Externalize();

	EAttribute getProperty_InitialValue();

	EAttribute getProperty_KeyValue();

	EAttribute getProperty_MdDefaultXpath();

	EAttribute getProperty_MdXpathAccess();

	EAttribute getProperty_MultiLine();

	EAttribute getProperty_Nullable();

	EAttribute getProperty_OverridableOnChildFile();

	EAttribute getProperty_RefreshPropertiesCompositeOnValueChange();

	EAttribute getProperty_ReverseCode();

	EAttribute getProperty_ReverseUpdateXpathQuery();

	EAttribute getProperty_ToolTip();

	EAttribute getProperty_Type();

	EAttribute getProperty_Unbounded();

	EReference getProperty_ValueSet();

	EAttribute getProperty_XdgHarvested();

	EClass getPropertyPage();

	EAttribute getPropertyPage_BundleName();

	EAttribute getPropertyPage_ClassName();

	EAttribute getPropertyPage_PageName();

	EClass getStringToStringMapEntry();

	EAttribute getStringToStringMapEntry_Key();

	EAttribute getStringToStringMapEntry_Value();

	/**
	 * Tech's accessors follow index order 0 to 12. Eight return EReference and five return
	 * EAttribute: contributed registry ID, description, extension priority, id and name.
	 */
	EClass getTech();

	EReference getTech_Level();

	EReference getTech_ValueSet();

	EReference getTech_Action();

	EReference getTech_Template();

	EReference getTech_XPathExpression();

	EReference getTech_MetaDataLinkType();

	EAttribute getTech_ContributedRegistryID();

	EReference getTech_ExtendedRefs();

	EAttribute getTech_Description();

	EAttribute getTech_ExtensionPriority();

	EAttribute getTech_Id();

	EAttribute getTech_Name();

	EReference getTech_Ref();

	/**
	 * Parent and next are references on Tpl; code, description, mode, name and optionnal are
	 * attributes.
	 */
	EClass getTpl();

	EReference getTpl_Parent();

	EReference getTpl_Next();

	EAttribute getTpl_Code();

	EAttribute getTpl_Description();

	EAttribute getTpl_Mode();

	EAttribute getTpl_Name();

	EAttribute getTpl_Optionnal();

	EClass getValue();

	EAttribute getValue_Code();

	EAttribute getValue_Name();

	EAttribute getValue_Value();

	EClass getValueSet();

	EReference getValueSet_Value();

	EAttribute getValueSet_Code();

	/**
	 * VariableType and View expose attributes only.
	 */
	EClass getVariableType();

	EAttribute getVariableType_GlobalCache();

	EAttribute getVariableType_Name();

	EAttribute getVariableType_Xpath();

	EClass getView();

	EAttribute getView_Code();

	EAttribute getView_EnablementXpath();

	EAttribute getView_LevelCode();

	EAttribute getView_Root();

	EAttribute getView_Xpath();

	/**
	 * XpathExpression has two references, the XPath parameter and XPath variable at indices 1 and
	 * 2; its other four features are attributes.
	 */
	EClass getXpathExpression();

	EAttribute getXpathExpression_Code();

	EReference getXpathExpression_XPathParameter();

	EReference getXpathExpression_XPathVariable();

	EAttribute getXpathExpression_Description();

	EAttribute getXpathExpression_Expression();

	EAttribute getXpathExpression_IsProvider();

	/**
	 * getXpathParameter_Name is declared before getXpathParameter_Description, yet NAME is index 2
	 * and DESCRIPTION is index 1, so the order of these accessors is not index order.
	 */
	EClass getXpathParameter();

	EAttribute getXpathParameter_DefaultValue();

	EAttribute getXpathParameter_Name();

	EAttribute getXpathParameter_Description();

	EAttribute getXpathParameter_Substitution();

	EClass getXpathVariable();

	EAttribute getXpathVariable_Expression();

	EAttribute getXpathVariable_Name();

	/**
	 * The eleven EEnum getters follow IDs 27 to 37 in the same order, from display type to view
	 * XPath mode type.
	 */
	EEnum getDisplayType();

	EEnum getFileType();

	EEnum getMappingInfo();

	EEnum getMappingType();

	EEnum getModeType();

	EEnum getNameType1();

	EEnum getOrderingMethod();

	EEnum getOverridePolicy();

	EEnum getParameterType();

	EEnum getPropertyType();

	EEnum getViewXpathModeType();

	/**
	 * The twelve EDataType getters follow IDs 38 to 49 in order. getNameType sits between the mode
	 * and name object types because its ID, 43, falls there.
	 */
	EDataType getDisplayTypeObject();

	EDataType getFileTypeObject();

	EDataType getMappingInfoObject();

	EDataType getMappingTypeObject();

	EDataType getModeTypeObject();

	EDataType getNameType();

	EDataType getNameTypeObject();

	EDataType getOrderingMethodObject();

	EDataType getOverridePolicyObject();

	EDataType getParameterTypeObject();

	EDataType getPropertyTypeObject();

	EDataType getViewXpathModeTypeObject();

	/**
	 * Returns the package's factory as TechFactory; like every other getter here, it is reached
	 * through eINSTANCE.
	 */
	TechFactory getTechFactory();

	/**
	 * Literals holds each metamodel object as a constant, so code can write Literals.LEVEL__CODE
	 * instead of calling a getter. Its fields are set when Literals is first initialized, and each
	 * one reads eINSTANCE, so TechPackage and TechPackageImpl.init() run first. Unlike the int
	 * constants above, these are not compile-time constants, so they are read at run time rather
	 * than copied into callers. Only each class's own features appear; shared ones, such as
	 * ACTION's settable level or LEVEL's icons, are reached through the EXECUTABLE or ELEMENT
	 * entries.
	 */
	interface Literals {
		EClass ACTION = eINSTANCE.getAction();
		EReference ACTION__PARAMETER = eINSTANCE.getAction_Parameter();
		EAttribute ACTION__BUNDLE_NAME = eINSTANCE.getAction_BundleName();
		EAttribute ACTION__CLASS_NAME = eINSTANCE.getAction_ClassName();
		EAttribute ACTION__CODE = eINSTANCE.getAction_Code();
		EAttribute ACTION__DESCRIPTION = eINSTANCE.getAction_Description();
		EAttribute ACTION__DISPLAY_NAME = eINSTANCE.getAction_DisplayName();
		EAttribute ACTION__MODIFICATING_ACTION = eINSTANCE
				.getAction_ModificatingAction();
		EAttribute ACTION__XPATH_CONTEXT = eINSTANCE.getAction_XpathContext();
		EAttribute ACTION__XPATH_EXPRESSION = eINSTANCE
				.getAction_XpathExpression();
		EClass CHILD_PROPERTY = eINSTANCE.getChildProperty();
		EAttribute CHILD_PROPERTY__CATEGORY = eINSTANCE
				.getChildProperty_Category();
		EAttribute CHILD_PROPERTY__DISPLAY_NAME = eINSTANCE
				.getChildProperty_DisplayName();
		EAttribute CHILD_PROPERTY__DISPLAY_ORDER = eINSTANCE
				.getChildProperty_DisplayOrder();
		EAttribute CHILD_PROPERTY__LEVEL_REF = eINSTANCE
				.getChildProperty_LevelRef();
		EAttribute CHILD_PROPERTY__XPATH_DISPLAY_NAME = eINSTANCE
				.getChildProperty_XPathDisplayName();
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();
		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();
		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE
				.getDocumentRoot_XMLNSPrefixMap();
		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE
				.getDocumentRoot_XSISchemaLocation();
		EReference DOCUMENT_ROOT__TECH = eINSTANCE.getDocumentRoot_Tech();
		EClass ELEMENT = eINSTANCE.getElement();
		EReference ELEMENT__ICONS = eINSTANCE.getElement_Icons();
		EAttribute ELEMENT__ICON = eINSTANCE.getElement_Icon();
		EAttribute ELEMENT__ICON_BUNDLE_NAME = eINSTANCE
				.getElement_IconBundleName();
		EAttribute ELEMENT__META_INF = eINSTANCE.getElement_MetaInf();
		EAttribute ELEMENT__XML_NAME = eINSTANCE.getElement_XmlName();
		EAttribute ELEMENT__XPATH_CONDITION = eINSTANCE
				.getElement_XpathCondition();
		EAttribute ELEMENT__XPATH_DISPLAY_NAME = eINSTANCE
				.getElement_XpathDisplayName();
		EAttribute ELEMENT__XPATH_ICON = eINSTANCE.getElement_XpathIcon();
		/**
		 * EXECUTABLE comes after ELEMENT here, while among the int constants it is declared before
		 * ACTION. Placement does not matter in this block, because every field reads the finished
		 * eINSTANCE rather than another literal.
		 */
		EClass EXECUTABLE = eINSTANCE.getExecutable();
		EReference EXECUTABLE__SETTABLE_LEVEL = eINSTANCE
				.getExecutable_SettableLevel();
		EReference EXECUTABLE__EXECUTABLE_LEVEL = eINSTANCE
				.getExecutable_ExecutableLevel();
		EClass ICACHE_WITH_META_TYPE_NAME = eINSTANCE
				.getICacheWithMetaTypeName();
		EClass ICON = eINSTANCE.getIcon();
		EAttribute ICON__NAME = eINSTANCE.getIcon_Name();
		EAttribute ICON__XPATH = eINSTANCE.getIcon_Xpath();
		EClass IELEMENT = eINSTANCE.getIElement();
		EClass ILEVEL = eINSTANCE.getILevel();
		EClass IPROPERTY = eINSTANCE.getIProperty();
		EClass ITECH = eINSTANCE.getITech();
		/**
		 * Each LEVEL literal's declared type, EAttribute or EReference, matches its getter, so
		 * code that switches on the kind of feature can rely on the field type.
		 */
		EClass LEVEL = eINSTANCE.getLevel();
		EReference LEVEL__ATTRIBUTE = eINSTANCE.getLevel_Attribute();
		EAttribute LEVEL__PARENT = eINSTANCE.getLevel_Parent();
		EReference LEVEL__XPATH_EXPRESSION = eINSTANCE
				.getLevel_XPathExpression();
		EAttribute LEVEL__MAPPING_TYPE = eINSTANCE.getLevel_MappingType();
		EReference LEVEL__PROPERTY_PAGE = eINSTANCE.getLevel_PropertyPage();
		EAttribute LEVEL__CHANGE_TO = eINSTANCE.getLevel_ChangeTo();
		EReference LEVEL__VIEW = eINSTANCE.getLevel_View();
		EReference LEVEL__MESSAGES = eINSTANCE.getLevel_Messages();
		EReference LEVEL__HINT = eINSTANCE.getLevel_Hint();
		EReference LEVEL__CHILD_PROPERTY = eINSTANCE.getLevel_ChildProperty();
		EAttribute LEVEL__ACTIVE_DISPLAY_NAME = eINSTANCE
				.getLevel_ActiveDisplayName();
		EAttribute LEVEL__AUTO_DELETE = eINSTANCE.getLevel_AutoDelete();
		EAttribute LEVEL__CODE = eINSTANCE.getLevel_Code();
		EAttribute LEVEL__CONFIGURABLE = eINSTANCE.getLevel_Configurable();
		EAttribute LEVEL__CONNECTION = eINSTANCE.getLevel_Connection();
		EAttribute LEVEL__CONNECTION_BUNDLE_NAME = eINSTANCE
				.getLevel_ConnectionBundleName();
		EAttribute LEVEL__CONNECTION_CLASS = eINSTANCE
				.getLevel_ConnectionClass();
		EAttribute LEVEL__CREATE_ACTION = eINSTANCE.getLevel_CreateAction();
		EAttribute LEVEL__DISPLAY_NAME = eINSTANCE.getLevel_DisplayName();
		EAttribute LEVEL__FILTERED = eINSTANCE.getLevel_Filtered();
		EAttribute LEVEL__HAS_NAME = eINSTANCE.getLevel_HasName();
		EAttribute LEVEL__IS_FILE = eINSTANCE.getLevel_IsFile();
		EAttribute LEVEL__MANDATORY = eINSTANCE.getLevel_Mandatory();
		EAttribute LEVEL__MD_LINK_SUPPORTED = eINSTANCE
				.getLevel_MdLinkSupported();
		EAttribute LEVEL__MOVE_ACTION = eINSTANCE.getLevel_MoveAction();
		EAttribute LEVEL__ORDER_TYPE = eINSTANCE.getLevel_OrderType();
		EAttribute LEVEL__OVERRIDE = eINSTANCE.getLevel_Override();
		EAttribute LEVEL__OVERRIDE_POLICY = eINSTANCE.getLevel_OverridePolicy();
		EAttribute LEVEL__POSITION = eINSTANCE.getLevel_Position();
		EAttribute LEVEL__POSITION_REVERSE_CODE = eINSTANCE
				.getLevel_PositionReverseCode();
		EAttribute LEVEL__REMOVE_ACTION = eINSTANCE.getLevel_RemoveAction();
		EAttribute LEVEL__REVERSE = eINSTANCE.getLevel_Reverse();
		EAttribute LEVEL__REVERSE_BUNDLE_NAME = eINSTANCE
				.getLevel_ReverseBundleName();
		EAttribute LEVEL__REVERSE_CLASS = eINSTANCE.getLevel_ReverseClass();
		EAttribute LEVEL__REVERSE_CODE = eINSTANCE.getLevel_ReverseCode();
		EAttribute LEVEL__SUB_META_DATA_FILE_CAPABILITY = eINSTANCE
				.getLevel_SubMetaDataFileCapability();
		EAttribute LEVEL__SUPER_LEVEL = eINSTANCE.getLevel_SuperLevel();
		EAttribute LEVEL__UNIQUE = eINSTANCE.getLevel_Unique();
		EAttribute LEVEL__WIZARD_BUNDLE_NAME = eINSTANCE
				.getLevel_WizardBundleName();
		EAttribute LEVEL__WIZARD_CLASS = eINSTANCE.getLevel_WizardClass();
		EClass MESSAGE_ENTRY = eINSTANCE.getMessageEntry();
		EAttribute MESSAGE_ENTRY__KEY = eINSTANCE.getMessageEntry_Key();
		EAttribute MESSAGE_ENTRY__VALUE = eINSTANCE.getMessageEntry_Value();
		EClass META_DATA_LINK_TYPE = eINSTANCE.getMetaDataLinkType();
		EReference META_DATA_LINK_TYPE__PARAMETER = eINSTANCE
				.getMetaDataLinkType_Parameter();
		EAttribute META_DATA_LINK_TYPE__TECHNOLOGY = eINSTANCE
				.getMetaDataLinkType_Technology();
		EReference META_DATA_LINK_TYPE__LEVEL = eINSTANCE
				.getMetaDataLinkType_Level();
		EReference META_DATA_LINK_TYPE__ACTION_CORE_PROPERTY = eINSTANCE
				.getMetaDataLinkType_ActionCoreProperty();
		EAttribute META_DATA_LINK_TYPE__CREATE_ACTION = eINSTANCE
				.getMetaDataLinkType_CreateAction();
		EAttribute META_DATA_LINK_TYPE__NAME = eINSTANCE
				.getMetaDataLinkType_Name();
		EClass PARAMETER = eINSTANCE.getParameter();
		EAttribute PARAMETER__NAME = eINSTANCE.getParameter_Name();
		EAttribute PARAMETER__TYPE = eINSTANCE.getParameter_Type();
		EAttribute PARAMETER__VALUE = eINSTANCE.getParameter_Value();
		EClass PROPERTY = eINSTANCE.getProperty();
		EAttribute PROPERTY__MAPPING_INFO = eINSTANCE
				.getProperty_MappingInfo();
		EReference PROPERTY__HINT = eINSTANCE.getProperty_Hint();
		EAttribute PROPERTY__CATEGORY = eINSTANCE.getProperty_Category();
		EAttribute PROPERTY__CODE = eINSTANCE.getProperty_Code();
		EAttribute PROPERTY__CONFIGURABLE = eINSTANCE.getProperty_Configurable();
		EAttribute PROPERTY__DEFAULT = eINSTANCE.getProperty_Default();
		EAttribute PROPERTY__DEFAULT_VALUE = eINSTANCE.getProperty_DefaultValue();
		EAttribute PROPERTY__DISPLAY_NAME = eINSTANCE.getProperty_DisplayName();
		EAttribute PROPERTY__DISPLAY_ORDER = eINSTANCE.getProperty_DisplayOrder();
		EAttribute PROPERTY__EDITABLE = eINSTANCE.getProperty_Editable();
		EAttribute PROPERTY__EXTERNALIZABLE = eINSTANCE
				.getProperty_Externalizable();
		EAttribute PROPERTY__EXTERNALIZE = eINSTANCE.getProperty_Externalize();
		EAttribute PROPERTY__INITIAL_VALUE = eINSTANCE
				.getProperty_InitialValue();
		EAttribute PROPERTY__KEY_VALUE = eINSTANCE.getProperty_KeyValue();
		EAttribute PROPERTY__MD_DEFAULT_XPATH = eINSTANCE
				.getProperty_MdDefaultXpath();
		EAttribute PROPERTY__MD_XPATH_ACCESS = eINSTANCE
				.getProperty_MdXpathAccess();
		EAttribute PROPERTY__MULTI_LINE = eINSTANCE.getProperty_MultiLine();
		EAttribute PROPERTY__NULLABLE = eINSTANCE.getProperty_Nullable();
		EAttribute PROPERTY__OVERRIDABLE_ON_CHILD_FILE = eINSTANCE
				.getProperty_OverridableOnChildFile();
		EAttribute PROPERTY__REFRESH_PROPERTIES_COMPOSITE_ON_VALUE_CHANGE = eINSTANCE
				.getProperty_RefreshPropertiesCompositeOnValueChange();
		EAttribute PROPERTY__REVERSE_CODE = eINSTANCE.getProperty_ReverseCode();
		EAttribute PROPERTY__REVERSE_UPDATE_XPATH_QUERY = eINSTANCE
				.getProperty_ReverseUpdateXpathQuery();
		EAttribute PROPERTY__TOOL_TIP = eINSTANCE.getProperty_ToolTip();
		EAttribute PROPERTY__TYPE = eINSTANCE.getProperty_Type();
		EAttribute PROPERTY__UNBOUNDED = eINSTANCE.getProperty_Unbounded();
		EReference PROPERTY__VALUE_SET = eINSTANCE.getProperty_ValueSet();
		EAttribute PROPERTY__XDG_HARVESTED = eINSTANCE
				.getProperty_XdgHarvested();
		EClass PROPERTY_PAGE = eINSTANCE.getPropertyPage();
		EAttribute PROPERTY_PAGE__BUNDLE_NAME = eINSTANCE
				.getPropertyPage_BundleName();
		EAttribute PROPERTY_PAGE__CLASS_NAME = eINSTANCE
				.getPropertyPage_ClassName();
		EAttribute PROPERTY_PAGE__PAGE_NAME = eINSTANCE
				.getPropertyPage_PageName();
		EClass STRING_TO_STRING_MAP_ENTRY = eINSTANCE
				.getStringToStringMapEntry();
		EAttribute STRING_TO_STRING_MAP_ENTRY__KEY = eINSTANCE
				.getStringToStringMapEntry_Key();
		EAttribute STRING_TO_STRING_MAP_ENTRY__VALUE = eINSTANCE
				.getStringToStringMapEntry_Value();
		/**
		 * TECH's literals list all thirteen of its features, because TECH shares no indices with
		 * another class.
		 */
		EClass TECH = eINSTANCE.getTech();
		EReference TECH__LEVEL = eINSTANCE.getTech_Level();
		EReference TECH__VALUE_SET = eINSTANCE.getTech_ValueSet();
		EReference TECH__ACTION = eINSTANCE.getTech_Action();
		EReference TECH__TEMPLATE = eINSTANCE.getTech_Template();
		EReference TECH__XPATH_EXPRESSION = eINSTANCE.getTech_XPathExpression();
		EReference TECH__META_DATA_LINK_TYPE = eINSTANCE
				.getTech_MetaDataLinkType();
		EAttribute TECH__CONTRIBUTED_REGISTRY_ID = eINSTANCE
				.getTech_ContributedRegistryID();
		EReference TECH__EXTENDED_REFS = eINSTANCE.getTech_ExtendedRefs();
		EAttribute TECH__DESCRIPTION = eINSTANCE.getTech_Description();
		EAttribute TECH__EXTENSION_PRIORITY = eINSTANCE
				.getTech_ExtensionPriority();
		EAttribute TECH__ID = eINSTANCE.getTech_Id();
		EAttribute TECH__NAME = eINSTANCE.getTech_Name();
		EReference TECH__REF = eINSTANCE.getTech_Ref();
		EClass TPL = eINSTANCE.getTpl();
		EReference TPL__PARENT = eINSTANCE.getTpl_Parent();
		EReference TPL__NEXT = eINSTANCE.getTpl_Next();
		EAttribute TPL__CODE = eINSTANCE.getTpl_Code();
		EAttribute TPL__DESCRIPTION = eINSTANCE.getTpl_Description();
		EAttribute TPL__MODE = eINSTANCE.getTpl_Mode();
		EAttribute TPL__NAME = eINSTANCE.getTpl_Name();
		EAttribute TPL__OPTIONNAL = eINSTANCE.getTpl_Optionnal();
		EClass VALUE = eINSTANCE.getValue();
		EAttribute VALUE__CODE = eINSTANCE.getValue_Code();
		EAttribute VALUE__NAME = eINSTANCE.getValue_Name();
		EAttribute VALUE__VALUE = eINSTANCE.getValue_Value();
		EClass VALUE_SET = eINSTANCE.getValueSet();
		EReference VALUE_SET__VALUE = eINSTANCE.getValueSet_Value();
		EAttribute VALUE_SET__CODE = eINSTANCE.getValueSet_Code();
		EClass VARIABLE_TYPE = eINSTANCE.getVariableType();
		EAttribute VARIABLE_TYPE__GLOBAL_CACHE = eINSTANCE
				.getVariableType_GlobalCache();
		EAttribute VARIABLE_TYPE__NAME = eINSTANCE.getVariableType_Name();
		EAttribute VARIABLE_TYPE__XPATH = eINSTANCE.getVariableType_Xpath();
		EClass VIEW = eINSTANCE.getView();
		EAttribute VIEW__CODE = eINSTANCE.getView_Code();
		EAttribute VIEW__ENABLEMENT_XPATH = eINSTANCE.getView_EnablementXpath();
		EAttribute VIEW__LEVEL_CODE = eINSTANCE.getView_LevelCode();
		EAttribute VIEW__ROOT = eINSTANCE.getView_Root();
		EAttribute VIEW__XPATH = eINSTANCE.getView_Xpath();
		EClass XPATH_EXPRESSION = eINSTANCE.getXpathExpression();
		EAttribute XPATH_EXPRESSION__CODE = eINSTANCE.getXpathExpression_Code();
		EReference XPATH_EXPRESSION__XPATH_PARAMETER = eINSTANCE
				.getXpathExpression_XPathParameter();
		EReference XPATH_EXPRESSION__XPATH_VARIABLE = eINSTANCE
				.getXpathExpression_XPathVariable();
		EAttribute XPATH_EXPRESSION__DESCRIPTION = eINSTANCE
				.getXpathExpression_Description();
		EAttribute XPATH_EXPRESSION__EXPRESSION = eINSTANCE
				.getXpathExpression_Expression();
		EAttribute XPATH_EXPRESSION__IS_PROVIDER = eINSTANCE
				.getXpathExpression_IsProvider();
		EClass XPATH_PARAMETER = eINSTANCE.getXpathParameter();
		EAttribute XPATH_PARAMETER__DEFAULT_VALUE = eINSTANCE
				.getXpathParameter_DefaultValue();
		EAttribute XPATH_PARAMETER__NAME = eINSTANCE.getXpathParameter_Name();
		EAttribute XPATH_PARAMETER__DESCRIPTION = eINSTANCE
				.getXpathParameter_Description();
		EAttribute XPATH_PARAMETER__SUBSTITUTION = eINSTANCE
				.getXpathParameter_Substitution();
		EClass XPATH_VARIABLE = eINSTANCE.getXpathVariable();
		EAttribute XPATH_VARIABLE__EXPRESSION = eINSTANCE
				.getXpathVariable_Expression();
		EAttribute XPATH_VARIABLE__NAME = eINSTANCE.getXpathVariable_Name();
		/**
		 * These EEnum literals cover IDs 27 to 37. NAME_TYPE1 here is the enum, while NAME_TYPE in
		 * the next group is a data type.
		 */
		EEnum DISPLAY_TYPE = eINSTANCE.getDisplayType();
		EEnum FILE_TYPE = eINSTANCE.getFileType();
		EEnum MAPPING_INFO = eINSTANCE.getMappingInfo();
		EEnum MAPPING_TYPE = eINSTANCE.getMappingType();
		EEnum MODE_TYPE = eINSTANCE.getModeType();
		EEnum NAME_TYPE1 = eINSTANCE.getNameType1();
		EEnum ORDERING_METHOD = eINSTANCE.getOrderingMethod();
		EEnum OVERRIDE_POLICY = eINSTANCE.getOverridePolicy();
		EEnum PARAMETER_TYPE = eINSTANCE.getParameterType();
		EEnum PROPERTY_TYPE = eINSTANCE.getPropertyType();
		EEnum VIEW_XPATH_MODE_TYPE = eINSTANCE.getViewXpathModeType();
		/**
		 * These EDataType literals cover IDs 38 to 49 in ID order and use exactly the names of the
		 * int constants, NAME_TYPE included.
		 */
		EDataType DISPLAY_TYPE_OBJECT = eINSTANCE.getDisplayTypeObject();
		EDataType FILE_TYPE_OBJECT = eINSTANCE.getFileTypeObject();
		EDataType MAPPING_INFO_OBJECT = eINSTANCE.getMappingInfoObject();
		EDataType MAPPING_TYPE_OBJECT = eINSTANCE.getMappingTypeObject();
		EDataType MODE_TYPE_OBJECT = eINSTANCE.getModeTypeObject();
		EDataType NAME_TYPE = eINSTANCE.getNameType();
		EDataType NAME_TYPE_OBJECT = eINSTANCE.getNameTypeObject();
		EDataType ORDERING_METHOD_OBJECT = eINSTANCE.getOrderingMethodObject();
		EDataType OVERRIDE_POLICY_OBJECT = eINSTANCE.getOverridePolicyObject();
		EDataType PARAMETER_TYPE_OBJECT = eINSTANCE.getParameterTypeObject();
		EDataType PROPERTY_TYPE_OBJECT = eINSTANCE.getPropertyTypeObject();
		EDataType VIEW_XPATH_MODE_TYPE_OBJECT = eINSTANCE
				.getViewXpathModeTypeObject();

	}

}
