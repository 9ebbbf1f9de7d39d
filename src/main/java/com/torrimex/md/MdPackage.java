/*
 * Describes the "md" metamodel to EMF: its namespace identifiers, a shared package instance,
 * integer IDs for every classifier and feature, accessors for the matching meta objects, and the
 * nested Literals interface that caches those objects. The int constants are compile-time
 * constants, so code that reads them is compiled with the values inlined and does not initialize
 * this interface. Reading eINSTANCE or any Literals field does initialize it, which runs
 * MdPackageImpl.init() once. Feature IDs within a class are built as offsets from a supertype's
 * feature count, so shared features keep the same index in every class that has them.
 */
package com.torrimex.md;

import com.torrimex.md.impl.MdPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.torrimex.md.MdFactory
 */
public interface MdPackage extends EPackage {
	/**
	 * eNAME, eNS_URI and eNS_PREFIX are the package's name, namespace URI and prefix; EMF matches
	 * serialized content and registry lookups against the namespace URI, so changing it breaks
	 * loading of existing documents.
	 */
	String eNAME = "md"; //$NON-NLS-1$

	String eNS_URI = "http://www.torrimex.com/md"; //$NON-NLS-1$

	String eNS_PREFIX = "md"; //$NON-NLS-1$

	/**
	 * Holds whatever MdPackageImpl.init() returns, evaluated once when this interface is
	 * initialized; every Literals field reads its meta object from this instance.
	 */
	MdPackage eINSTANCE = MdPackageImpl.init();

	/**
	 * Classifier IDs run from 0 to 20 in alphabetical order of the classifier names, one per
	 * class, enum and data type, with no gaps or repeats; they are a separate numbering from the
	 * feature IDs.
	 */
	int ALT_ID = 0;

	/**
	 * Feature IDs count from 0 within each class, and each FEATURE_COUNT is one past the last ID,
	 * here 2 for ORIGIN 0 and VALUE 1.
	 */
	int ALT_ID__ORIGIN = 0;

	int ALT_ID__VALUE = 1;

	int ALT_ID_FEATURE_COUNT = 2;

	/**
	 * IELEMENT is 10 even though it is declared before ELEMENT (4), because the numbering follows
	 * names, not declaration order. Its feature count of 0 is the base offset for most classes
	 * below, so changing it would shift every ID written as IELEMENT_FEATURE_COUNT + n.
	 */
	int IELEMENT = 10;

	int IELEMENT_FEATURE_COUNT = 0;

	int ELEMENT = 4;

	/**
	 * With the base at 0 this gives DEF_TYPE 0, ID 1, NAME 2 and POSITION 3, and
	 * ELEMENT_FEATURE_COUNT is 4.
	 */
	int ELEMENT__DEF_TYPE = IELEMENT_FEATURE_COUNT + 0;

	int ELEMENT__ID = IELEMENT_FEATURE_COUNT + 1;

	int ELEMENT__NAME = IELEMENT_FEATURE_COUNT + 2;

	int ELEMENT__POSITION = IELEMENT_FEATURE_COUNT + 3;

	int ELEMENT_FEATURE_COUNT = IELEMENT_FEATURE_COUNT + 4;

	int ATTRIBUTE = 1;

	/**
	 * ATTRIBUTE repeats the same first four indices as ELEMENT (DEF_TYPE 0 through POSITION 3),
	 * then adds REFS 4 through VALUE 8, so ATTRIBUTE_FEATURE_COUNT is 0 + 9 = 9.
	 */
	int ATTRIBUTE__DEF_TYPE = IELEMENT_FEATURE_COUNT + 0;

	int ATTRIBUTE__ID = IELEMENT_FEATURE_COUNT + 1;

	int ATTRIBUTE__NAME = IELEMENT_FEATURE_COUNT + 2;

	int ATTRIBUTE__POSITION = IELEMENT_FEATURE_COUNT + 3;

	int ATTRIBUTE__REFS = IELEMENT_FEATURE_COUNT + 4;

	int ATTRIBUTE__VALUES = IELEMENT_FEATURE_COUNT + 5;

	int ATTRIBUTE__VALUE_ENTRY = IELEMENT_FEATURE_COUNT + 6;

	int ATTRIBUTE__REF = IELEMENT_FEATURE_COUNT + 7;

	int ATTRIBUTE__VALUE = IELEMENT_FEATURE_COUNT + 8;

	int ATTRIBUTE_FEATURE_COUNT = IELEMENT_FEATURE_COUNT + 9;

	int CONFIGURATION = 2;

	/**
	 * CONFIGURATION follows the same pattern: the four shared indices 0 to 3, then ATTRIBUTE 4 and
	 * EXTERNALIZE 5, for a count of 6.
	 */
	int CONFIGURATION__DEF_TYPE = IELEMENT_FEATURE_COUNT + 0;

	int CONFIGURATION__ID = IELEMENT_FEATURE_COUNT + 1;

	int CONFIGURATION__NAME = IELEMENT_FEATURE_COUNT + 2;

	int CONFIGURATION__POSITION = IELEMENT_FEATURE_COUNT + 3;

	int CONFIGURATION__ATTRIBUTE = IELEMENT_FEATURE_COUNT + 4;

	int CONFIGURATION__EXTERNALIZE = IELEMENT_FEATURE_COUNT + 5;

	int CONFIGURATION_FEATURE_COUNT = IELEMENT_FEATURE_COUNT + 6;

	int DOCUMENT_ROOT = 3;

	/**
	 * DOCUMENT_ROOT uses plain literals 0 to 4 rather than an offset, so its indices do not depend
	 * on any other count.
	 */
	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__NODE = 3;

	int DOCUMENT_ROOT__REF = 4;

	int DOCUMENT_ROOT_FEATURE_COUNT = 5;

	int EXTERNALIZE = 5;

	int EXTERNALIZE__DEF_TYPE = IELEMENT_FEATURE_COUNT + 0;

	/**
	 * EXTERNALIZE has only DEF_TYPE 0 and ENABLE 1 on top of the base, giving a count of 2.
	 */
	int EXTERNALIZE__ENABLE = IELEMENT_FEATURE_COUNT + 1;

	int EXTERNALIZE_FEATURE_COUNT = IELEMENT_FEATURE_COUNT + 2;

	int IADAPTABLE = 6;

	/**
	 * These five classes add no features, so each count equals the base count, 0.
	 */
	int IADAPTABLE_FEATURE_COUNT = IELEMENT_FEATURE_COUNT + 0;

	int IATTRIBUTE = 7;

	int IATTRIBUTE_FEATURE_COUNT = IELEMENT_FEATURE_COUNT + 0;

	int ICACHE_WITH_META_TYPE_NAME = 8;

	int ICACHE_WITH_META_TYPE_NAME_FEATURE_COUNT = IELEMENT_FEATURE_COUNT + 0;

	int ICONFIGURATION = 9;

	int ICONFIGURATION_FEATURE_COUNT = IELEMENT_FEATURE_COUNT + 0;

	int IMD_NODE = 11;

	int IMD_NODE_FEATURE_COUNT = IELEMENT_FEATURE_COUNT + 0;

	int MD_LINK = 12;

	int MD_LINK__NAME = 0;

	int MD_LINK__TARGET = 1;

	int MD_LINK_FEATURE_COUNT = 2;

	int MD_NODE = 13;

	/**
	 * MD_NODE is offset from IMD_NODE_FEATURE_COUNT, itself 0 + 0, so its IDs run DEF_TYPE 0
	 * through REF 11 and MD_NODE_FEATURE_COUNT is 12.
	 */
	int MD_NODE__DEF_TYPE = IMD_NODE_FEATURE_COUNT + 0;

	int MD_NODE__ID = IMD_NODE_FEATURE_COUNT + 1;

	int MD_NODE__NAME = IMD_NODE_FEATURE_COUNT + 2;

	int MD_NODE__POSITION = IMD_NODE_FEATURE_COUNT + 3;

	int MD_NODE__ATTRIBUTE = IMD_NODE_FEATURE_COUNT + 4;

	int MD_NODE__EXTERNALIZE = IMD_NODE_FEATURE_COUNT + 5;

	int MD_NODE__CONFIGURATION = IMD_NODE_FEATURE_COUNT + 6;

	int MD_NODE__NODE = IMD_NODE_FEATURE_COUNT + 7;

	int MD_NODE__TEMPLATE = IMD_NODE_FEATURE_COUNT + 8;

	int MD_NODE__META_DATA_LINK = IMD_NODE_FEATURE_COUNT + 9;

	int MD_NODE__USAGE = IMD_NODE_FEATURE_COUNT + 10;

	int MD_NODE__REF = IMD_NODE_FEATURE_COUNT + 11;

	int MD_NODE_FEATURE_COUNT = IMD_NODE_FEATURE_COUNT + 12;

	int MD_ROOT_NODE = 14;

	/**
	 * The root node reuses the MD_NODE IDs, so a feature it shares with MD_NODE has the same index
	 * in both classes; adding a feature to MD_NODE also moves the root node's own IDs below.
	 */
	int MD_ROOT_NODE__DEF_TYPE = MD_NODE__DEF_TYPE;

	int MD_ROOT_NODE__ID = MD_NODE__ID;

	int MD_ROOT_NODE__NAME = MD_NODE__NAME;

	int MD_ROOT_NODE__POSITION = MD_NODE__POSITION;

	int MD_ROOT_NODE__ATTRIBUTE = MD_NODE__ATTRIBUTE;

	int MD_ROOT_NODE__EXTERNALIZE = MD_NODE__EXTERNALIZE;

	int MD_ROOT_NODE__CONFIGURATION = MD_NODE__CONFIGURATION;

	int MD_ROOT_NODE__NODE = MD_NODE__NODE;

	int MD_ROOT_NODE__TEMPLATE = MD_NODE__TEMPLATE;

	int MD_ROOT_NODE__META_DATA_LINK = MD_NODE__META_DATA_LINK;

	int MD_ROOT_NODE__USAGE = MD_NODE__USAGE;

	int MD_ROOT_NODE__REF = MD_NODE__REF;

	/**
	 * The root node's own features come after the shared ones: INTERNAL_VERSION is 12 + 0 = 12,
	 * SUB_MD is 13, and MD_ROOT_NODE_FEATURE_COUNT is 14.
	 */
	int MD_ROOT_NODE__INTERNAL_VERSION = MD_NODE_FEATURE_COUNT + 0;

	int MD_ROOT_NODE__SUB_MD = MD_NODE_FEATURE_COUNT + 1;

	int MD_ROOT_NODE_FEATURE_COUNT = MD_NODE_FEATURE_COUNT + 2;

	int META_DATA_LINK_CAPABILITY = 15;

	int META_DATA_LINK_CAPABILITY_FEATURE_COUNT = IELEMENT_FEATURE_COUNT + 0;

	int PARAMETER = 16;

	int PARAMETER__NAME = 0;

	int PARAMETER__VALUE = 1;

	int PARAMETER_FEATURE_COUNT = 2;

	int STRING_TO_STRING_MAP_ENTRY = 17;

	int STRING_TO_STRING_MAP_ENTRY__KEY = 0;

	int STRING_TO_STRING_MAP_ENTRY__VALUE = 1;

	int STRING_TO_STRING_MAP_ENTRY_FEATURE_COUNT = 2;

	int TEMPLATE = 18;

	int TEMPLATE__PARAMETER = 0;

	int TEMPLATE__ALT_ID = 1;

	int TEMPLATE__ID = 2;

	int TEMPLATE__TARGET = 3;

	int TEMPLATE_FEATURE_COUNT = 4;

	/**
	 * VERSION and VERSION_OBJECT have no feature constants; getVersion returns an EEnum and
	 * getVersionObject an EDataType, not an EClass.
	 */
	int VERSION = 19;

	int VERSION_OBJECT = 20;

	/**
	 * Each accessor returns the meta object for the classifier or feature of the same name, the
	 * runtime counterpart of the int ID declared above.
	 */
	EClass getAltId();

	EAttribute getAltId_Origin();

	EAttribute getAltId_Value();

	EClass getAttribute();

	EReference getAttribute_Refs();

	EAttribute getAttribute_Values();

	EReference getAttribute_ValueEntry();

	EReference getAttribute_Ref();

	EAttribute getAttribute_Value();

	EClass getConfiguration();

	EReference getConfiguration_Attribute();

	EReference getConfiguration_Externalize();

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_Node();

	EReference getDocumentRoot_Ref();

	EClass getElement();

	EAttribute getElement_DefType();

	EAttribute getElement_Id();

	EAttribute getElement_Name();

	EAttribute getElement_Position();

	EClass getExternalize();

	EAttribute getExternalize_DefType();

	EAttribute getExternalize_Enable();

	EClass getIAdaptable();

	EClass getIAttribute();

	EClass getICacheWithMetaTypeName();

	EClass getIConfiguration();

	EClass getIElement();

	EClass getIMdNode();

	EClass getMdLink();

	EAttribute getMdLink_Name();

	EReference getMdLink_Target();

	EClass getMdNode();

	EReference getMdNode_Configuration();

	EReference getMdNode_Node();

	EReference getMdNode_Template();

	EReference getMdNode_MetaDataLink();

	EReference getMdNode_Usage();

	EReference getMdNode_Ref();

	EClass getMdRootNode();

	EAttribute getMdRootNode_InternalVersion();

	EAttribute getMdRootNode_SubMd();

	EClass getMetaDataLinkCapability();

	EClass getParameter();

	EAttribute getParameter_Name();

	EAttribute getParameter_Value();

	EClass getStringToStringMapEntry();

	EAttribute getStringToStringMapEntry_Key();

	EAttribute getStringToStringMapEntry_Value();

	EClass getTemplate();

	EReference getTemplate_Parameter();

	EReference getTemplate_AltId();

	EAttribute getTemplate_Id();

	EReference getTemplate_Target();

	EEnum getVersion();

	EDataType getVersionObject();

	/**
	 * Returns the factory paired with this package, typed as MdFactory.
	 */
	MdFactory getMdFactory();

	/**
   * <!-- begin-user-doc -->
   * Defines literals for the meta objects that represent
   * <ul>
   *   <li>each class,</li>
   *   <li>each feature of each class,</li>
   *   <li>each enum,</li>
   *   <li>and each data type</li>
   * </ul>
   * <!-- end-user-doc -->
   */
	interface Literals {
		/**
		 * Every field here is evaluated once, when Literals is first initialized; that first reads
		 * eINSTANCE and so initializes the outer interface before any getter is called.
		 */
		EClass ALT_ID = eINSTANCE.getAltId();

		EAttribute ALT_ID__ORIGIN = eINSTANCE.getAltId_Origin();

		EAttribute ALT_ID__VALUE = eINSTANCE.getAltId_Value();

		EClass ATTRIBUTE = eINSTANCE.getAttribute();

		EReference ATTRIBUTE__REFS = eINSTANCE.getAttribute_Refs();

		EAttribute ATTRIBUTE__VALUES = eINSTANCE.getAttribute_Values();

		EReference ATTRIBUTE__VALUE_ENTRY = eINSTANCE.getAttribute_ValueEntry();

		EReference ATTRIBUTE__REF = eINSTANCE.getAttribute_Ref();

		EAttribute ATTRIBUTE__VALUE = eINSTANCE.getAttribute_Value();

		EClass CONFIGURATION = eINSTANCE.getConfiguration();

		EReference CONFIGURATION__ATTRIBUTE = eINSTANCE.getConfiguration_Attribute();

		EReference CONFIGURATION__EXTERNALIZE = eINSTANCE.getConfiguration_Externalize();

		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__NODE = eINSTANCE.getDocumentRoot_Node();

		EReference DOCUMENT_ROOT__REF = eINSTANCE.getDocumentRoot_Ref();

		EClass ELEMENT = eINSTANCE.getElement();

		EAttribute ELEMENT__DEF_TYPE = eINSTANCE.getElement_DefType();

		EAttribute ELEMENT__ID = eINSTANCE.getElement_Id();

		EAttribute ELEMENT__NAME = eINSTANCE.getElement_Name();

		EAttribute ELEMENT__POSITION = eINSTANCE.getElement_Position();

		EClass EXTERNALIZE = eINSTANCE.getExternalize();

		EAttribute EXTERNALIZE__DEF_TYPE = eINSTANCE.getExternalize_DefType();

		EAttribute EXTERNALIZE__ENABLE = eINSTANCE.getExternalize_Enable();

		EClass IADAPTABLE = eINSTANCE.getIAdaptable();

		EClass IATTRIBUTE = eINSTANCE.getIAttribute();

		EClass ICACHE_WITH_META_TYPE_NAME = eINSTANCE.getICacheWithMetaTypeName();

		EClass ICONFIGURATION = eINSTANCE.getIConfiguration();

		EClass IELEMENT = eINSTANCE.getIElement();

		EClass IMD_NODE = eINSTANCE.getIMdNode();

		EClass MD_LINK = eINSTANCE.getMdLink();

		EAttribute MD_LINK__NAME = eINSTANCE.getMdLink_Name();

		EReference MD_LINK__TARGET = eINSTANCE.getMdLink_Target();

		EClass MD_NODE = eINSTANCE.getMdNode();

		EReference MD_NODE__CONFIGURATION = eINSTANCE.getMdNode_Configuration();

		EReference MD_NODE__NODE = eINSTANCE.getMdNode_Node();

		EReference MD_NODE__TEMPLATE = eINSTANCE.getMdNode_Template();

		EReference MD_NODE__META_DATA_LINK = eINSTANCE.getMdNode_MetaDataLink();

		EReference MD_NODE__USAGE = eINSTANCE.getMdNode_Usage();

		EReference MD_NODE__REF = eINSTANCE.getMdNode_Ref();

		EClass MD_ROOT_NODE = eINSTANCE.getMdRootNode();

		EAttribute MD_ROOT_NODE__INTERNAL_VERSION = eINSTANCE.getMdRootNode_InternalVersion();

		EAttribute MD_ROOT_NODE__SUB_MD = eINSTANCE.getMdRootNode_SubMd();

		EClass META_DATA_LINK_CAPABILITY = eINSTANCE.getMetaDataLinkCapability();

		EClass PARAMETER = eINSTANCE.getParameter();

		EAttribute PARAMETER__NAME = eINSTANCE.getParameter_Name();

		EAttribute PARAMETER__VALUE = eINSTANCE.getParameter_Value();

		EClass STRING_TO_STRING_MAP_ENTRY = eINSTANCE.getStringToStringMapEntry();

		EAttribute STRING_TO_STRING_MAP_ENTRY__KEY = eINSTANCE.getStringToStringMapEntry_Key();

		EAttribute STRING_TO_STRING_MAP_ENTRY__VALUE = eINSTANCE.getStringToStringMapEntry_Value();

		EClass TEMPLATE = eINSTANCE.getTemplate();

		EReference TEMPLATE__PARAMETER = eINSTANCE.getTemplate_Parameter();

		EReference TEMPLATE__ALT_ID = eINSTANCE.getTemplate_AltId();

		EAttribute TEMPLATE__ID = eINSTANCE.getTemplate_Id();

		EReference TEMPLATE__TARGET = eINSTANCE.getTemplate_Target();

		/**
		 * VERSION holds the EEnum and VERSION_OBJECT the EDataType from the two getters, matching
		 * classifier IDs 19 and 20.
		 */
		EEnum VERSION = eINSTANCE.getVersion();

		EDataType VERSION_OBJECT = eINSTANCE.getVersionObject();

	}

} //MdPackage
