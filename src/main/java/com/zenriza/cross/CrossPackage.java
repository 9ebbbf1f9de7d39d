/*
 * Publishes the metadata of the cross model as integer ids and accessor methods for its classes,
 * features, enums and data types. Classifier ids run from 0 to 7. Each class numbers its own
 * features from 0, and a subclass keeps its parent's numbers before adding its own. eINSTANCE
 * comes from CrossPackageImpl.init() when the interface is first used. The nested Literals
 * interface copies every metadata object out of eINSTANCE, so touching Literals also forces the
 * package to initialize. Any id change here must stay in step with the accessor results.
 */
package com.zenriza.cross;

import com.zenriza.cross.impl.CrossPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface CrossPackage extends EPackage {
	String eNAME = "cross";
	String eNS_URI = "http://www.torrimex.com/cross";
	String eNS_PREFIX = "cross";
	CrossPackage eINSTANCE = CrossPackageImpl.init();

	/**
	 * CrossItem is classifier 0, and its eight features take ids 0 through 7.
	 */
	int CROSS_ITEM = 0;
	int CROSS_ITEM__PROPERTY = 0;
	int CROSS_ITEM__REF = 1;
	int CROSS_ITEM__SOURCE = 2;
	int CROSS_ITEM__TARGET = 3;
	int CROSS_ITEM__CONTAINER = 4;
	int CROSS_ITEM__CHILDREN = 5;
	int CROSS_ITEM__ID = 6;
	int CROSS_ITEM__TYPE = 7;
	int CROSS_ITEM_FEATURE_COUNT = 8;
	int CROSS_MODEL = 1;
	/**
	 * CrossModel reuses CrossItem's feature ids, so an inherited feature sits at the same position
	 * in both classes.
	 */
	int CROSS_MODEL__PROPERTY = CROSS_ITEM__PROPERTY;
	int CROSS_MODEL__REF = CROSS_ITEM__REF;
	int CROSS_MODEL__SOURCE = CROSS_ITEM__SOURCE;
	int CROSS_MODEL__TARGET = CROSS_ITEM__TARGET;
	int CROSS_MODEL__CONTAINER = CROSS_ITEM__CONTAINER;
	int CROSS_MODEL__CHILDREN = CROSS_ITEM__CHILDREN;
	int CROSS_MODEL__ID = CROSS_ITEM__ID;
	int CROSS_MODEL__TYPE = CROSS_ITEM__TYPE;
	/**
	 * Works out to 8 + 0 = 8, placing model version right after the inherited features. A new
	 * CrossItem feature would shift this id automatically.
	 */
	int CROSS_MODEL__MODEL_VERSION = CROSS_ITEM_FEATURE_COUNT + 0;
	/**
	 * Works out to 8 + 1 = 9 features in total for CrossModel.
	 */
	int CROSS_MODEL_FEATURE_COUNT = CROSS_ITEM_FEATURE_COUNT + 1;
	/**
	 * Feature ids restart at 0 here because the numbering is per class. DocumentRoot has four
	 * features.
	 */
	int DOCUMENT_ROOT = 2;
	int DOCUMENT_ROOT__MIXED = 0;
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
	int DOCUMENT_ROOT__ROOT = 3;
	int DOCUMENT_ROOT_FEATURE_COUNT = 4;
	/**
	 * The map entry class carries only a key and a value, which back the string-to-string property
	 * maps.
	 */
	int STRING_TO_STRING_MAP_ENTRY = 3;
	int STRING_TO_STRING_MAP_ENTRY__KEY = 0;
	int STRING_TO_STRING_MAP_ENTRY__VALUE = 1;
	int STRING_TO_STRING_MAP_ENTRY_FEATURE_COUNT = 2;
	/**
	 * Ids 4 and 5 are enums and have no features. Ids 6 and 7 are the data types paired with those
	 * two enums.
	 */
	int CONTAINER_LEVEL = 4;
	int CROSS_OBJECT_TYPE = 5;
	int CONTAINER_LEVEL_OBJECT = 6;
	int CROSS_OBJECT_TYPE_OBJECT = 7;

	EClass getCrossItem();

	EReference getCrossItem_Property();

	EReference getCrossItem_Ref();

	EReference getCrossItem_Source();

	EReference getCrossItem_Target();

	EReference getCrossItem_Container();

	EReference getCrossItem_Children();

	EAttribute getCrossItem_Id();

	EAttribute getCrossItem_Type();

	EClass getCrossModel();

	EAttribute getCrossModel_ModelVersion();

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_Root();

	EClass getStringToStringMapEntry();

	EAttribute getStringToStringMapEntry_Key();

	EAttribute getStringToStringMapEntry_Value();

	EEnum getContainerLevel();

	EEnum getCrossObjectType();

	EDataType getContainerLevelObject();

	EDataType getCrossObjectTypeObject();

	CrossFactory getCrossFactory();

	/**
	 * Each constant is read from eINSTANCE once, when Literals initializes. That requires
	 * CrossPackage.eINSTANCE to be resolvable at that moment.
	 */
	interface Literals {
		EClass CROSS_ITEM = CrossPackage.eINSTANCE.getCrossItem();
		EReference CROSS_ITEM__PROPERTY = CrossPackage.eINSTANCE.getCrossItem_Property();
		EReference CROSS_ITEM__REF = CrossPackage.eINSTANCE.getCrossItem_Ref();
		EReference CROSS_ITEM__SOURCE = CrossPackage.eINSTANCE.getCrossItem_Source();
		EReference CROSS_ITEM__TARGET = CrossPackage.eINSTANCE.getCrossItem_Target();
		EReference CROSS_ITEM__CONTAINER = CrossPackage.eINSTANCE.getCrossItem_Container();
		EReference CROSS_ITEM__CHILDREN = CrossPackage.eINSTANCE.getCrossItem_Children();
		EAttribute CROSS_ITEM__ID = CrossPackage.eINSTANCE.getCrossItem_Id();
		EAttribute CROSS_ITEM__TYPE = CrossPackage.eINSTANCE.getCrossItem_Type();
		EClass CROSS_MODEL = CrossPackage.eINSTANCE.getCrossModel();
		EAttribute CROSS_MODEL__MODEL_VERSION = CrossPackage.eINSTANCE.getCrossModel_ModelVersion();
		EClass DOCUMENT_ROOT = CrossPackage.eINSTANCE.getDocumentRoot();
		EAttribute DOCUMENT_ROOT__MIXED = CrossPackage.eINSTANCE.getDocumentRoot_Mixed();
		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = CrossPackage.eINSTANCE.getDocumentRoot_XMLNSPrefixMap();
		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = CrossPackage.eINSTANCE.getDocumentRoot_XSISchemaLocation();
		EReference DOCUMENT_ROOT__ROOT = CrossPackage.eINSTANCE.getDocumentRoot_Root();
		EClass STRING_TO_STRING_MAP_ENTRY = CrossPackage.eINSTANCE.getStringToStringMapEntry();
		EAttribute STRING_TO_STRING_MAP_ENTRY__KEY = CrossPackage.eINSTANCE.getStringToStringMapEntry_Key();
		EAttribute STRING_TO_STRING_MAP_ENTRY__VALUE = CrossPackage.eINSTANCE.getStringToStringMapEntry_Value();
		EEnum CONTAINER_LEVEL = CrossPackage.eINSTANCE.getContainerLevel();
		EEnum CROSS_OBJECT_TYPE = CrossPackage.eINSTANCE.getCrossObjectType();
		EDataType CONTAINER_LEVEL_OBJECT = CrossPackage.eINSTANCE.getContainerLevelObject();
		EDataType CROSS_OBJECT_TYPE_OBJECT = CrossPackage.eINSTANCE.getCrossObjectTypeObject();

	}

} // CrossPackage
