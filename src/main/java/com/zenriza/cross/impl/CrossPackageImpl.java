package com.zenriza.cross.impl;

import com.zenriza.cross.ContainerLevel;
import com.zenriza.cross.CrossFactory;
import com.zenriza.cross.CrossItem;
import com.zenriza.cross.CrossModel;
import com.zenriza.cross.CrossObjectType;
import com.zenriza.cross.CrossPackage;
import com.zenriza.cross.DocumentRoot;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * The lineage model: the items a mapping, metadata or process file refers to, with their sources, targets and containers.
 * <!-- end-user-doc -->
 * @generated
 */
public class CrossPackageImpl extends EPackageImpl implements CrossPackage {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass crossItemEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass crossModelEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass documentRootEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass stringToStringMapEntryEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum containerLevelEEnum = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum crossObjectTypeEEnum = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType containerLevelObjectEDataType = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType crossObjectTypeObjectEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.zenriza.cross.CrossPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private CrossPackageImpl() {
		super(eNS_URI, CrossFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 *
	 * <p>This method is used to initialize {@link CrossPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static CrossPackage init() {
		if (isInited) return (CrossPackage)EPackage.Registry.INSTANCE.getEPackage(CrossPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredCrossPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		CrossPackageImpl theCrossPackage = registeredCrossPackage instanceof CrossPackageImpl ? (CrossPackageImpl)registeredCrossPackage : new CrossPackageImpl();

		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theCrossPackage.createPackageContents();

		// Initialize created meta-data
		theCrossPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theCrossPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(CrossPackage.eNS_URI, theCrossPackage);
		return theCrossPackage;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getCrossItem() {
		return crossItemEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getCrossItem_Property() {
		return (EReference)crossItemEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getCrossItem_Ref() {
		return (EReference)crossItemEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getCrossItem_Source() {
		return (EReference)crossItemEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getCrossItem_Target() {
		return (EReference)crossItemEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getCrossItem_Container() {
		return (EReference)crossItemEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getCrossItem_Children() {
		return (EReference)crossItemEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getCrossItem_Id() {
		return (EAttribute)crossItemEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getCrossItem_Type() {
		return (EAttribute)crossItemEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getCrossModel() {
		return crossModelEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getCrossModel_ModelVersion() {
		return (EAttribute)crossModelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getDocumentRoot_Root() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getStringToStringMapEntry() {
		return stringToStringMapEntryEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getStringToStringMapEntry_Key() {
		return (EAttribute)stringToStringMapEntryEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getStringToStringMapEntry_Value() {
		return (EAttribute)stringToStringMapEntryEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EEnum getContainerLevel() {
		return containerLevelEEnum;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EEnum getCrossObjectType() {
		return crossObjectTypeEEnum;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EDataType getContainerLevelObject() {
		return containerLevelObjectEDataType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EDataType getCrossObjectTypeObject() {
		return crossObjectTypeObjectEDataType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public CrossFactory getCrossFactory() {
		return (CrossFactory)getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		crossItemEClass = createEClass(CROSS_ITEM);
		createEReference(crossItemEClass, CROSS_ITEM__PROPERTY);
		createEReference(crossItemEClass, CROSS_ITEM__REF);
		createEReference(crossItemEClass, CROSS_ITEM__SOURCE);
		createEReference(crossItemEClass, CROSS_ITEM__TARGET);
		createEReference(crossItemEClass, CROSS_ITEM__CONTAINER);
		createEReference(crossItemEClass, CROSS_ITEM__CHILDREN);
		createEAttribute(crossItemEClass, CROSS_ITEM__ID);
		createEAttribute(crossItemEClass, CROSS_ITEM__TYPE);

		crossModelEClass = createEClass(CROSS_MODEL);
		createEAttribute(crossModelEClass, CROSS_MODEL__MODEL_VERSION);

		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__ROOT);

		stringToStringMapEntryEClass = createEClass(STRING_TO_STRING_MAP_ENTRY);
		createEAttribute(stringToStringMapEntryEClass, STRING_TO_STRING_MAP_ENTRY__KEY);
		createEAttribute(stringToStringMapEntryEClass, STRING_TO_STRING_MAP_ENTRY__VALUE);

		// Create enums
		containerLevelEEnum = createEEnum(CONTAINER_LEVEL);
		crossObjectTypeEEnum = createEEnum(CROSS_OBJECT_TYPE);

		// Create data types
		containerLevelObjectEDataType = createEDataType(CONTAINER_LEVEL_OBJECT);
		crossObjectTypeObjectEDataType = createEDataType(CROSS_OBJECT_TYPE_OBJECT);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Add supertypes to classes
		crossModelEClass.getESuperTypes().add(this.getCrossItem());

		// Initialize classes and features; add operations and parameters
		initEClass(crossItemEClass, CrossItem.class, "CrossItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCrossItem_Property(), this.getStringToStringMapEntry(), null, "property", null, 0, -1, CrossItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCrossItem_Ref(), this.getCrossItem(), null, "ref", null, 0, -1, CrossItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCrossItem_Source(), this.getCrossItem(), this.getCrossItem_Target(), "source", null, 0, -1, CrossItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCrossItem_Target(), this.getCrossItem(), this.getCrossItem_Source(), "target", null, 0, -1, CrossItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCrossItem_Container(), this.getCrossItem(), this.getCrossItem_Children(), "container", null, 0, 1, CrossItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCrossItem_Children(), this.getCrossItem(), this.getCrossItem_Container(), "children", null, 0, -1, CrossItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCrossItem_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, CrossItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCrossItem_Type(), this.getCrossObjectType(), "type", null, 0, 1, CrossItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(crossModelEClass, CrossModel.class, "CrossModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCrossModel_ModelVersion(), theXMLTypePackage.getString(), "modelVersion", "1.0", 0, 1, CrossModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Root(), this.getCrossModel(), null, "root", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(stringToStringMapEntryEClass, Map.Entry.class, "StringToStringMapEntry", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getStringToStringMapEntry_Key(), theXMLTypePackage.getString(), "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStringToStringMapEntry_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(containerLevelEEnum, ContainerLevel.class, "ContainerLevel");
		addEEnumLiteral(containerLevelEEnum, ContainerLevel.FIELD);
		addEEnumLiteral(containerLevelEEnum, ContainerLevel.DATASTORE);
		addEEnumLiteral(containerLevelEEnum, ContainerLevel.SCHEMA);
		addEEnumLiteral(containerLevelEEnum, ContainerLevel.SERVER);
		addEEnumLiteral(containerLevelEEnum, ContainerLevel.PRODUCT);

		initEEnum(crossObjectTypeEEnum, CrossObjectType.class, "CrossObjectType");
		addEEnumLiteral(crossObjectTypeEEnum, CrossObjectType.MAPPING);
		addEEnumLiteral(crossObjectTypeEEnum, CrossObjectType.PROCESS);
		addEEnumLiteral(crossObjectTypeEEnum, CrossObjectType.METADATA);
		addEEnumLiteral(crossObjectTypeEEnum, CrossObjectType.METADATALINK);

		// Initialize data types
		initEDataType(containerLevelObjectEDataType, ContainerLevel.class, "ContainerLevelObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(crossObjectTypeObjectEDataType, CrossObjectType.class, "CrossObjectTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$
		addAnnotation
		  (crossItemEClass,
		   source,
		   new String[] {
			 "name", "CrossItem",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (getCrossItem_Property(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "property"
		   });
		addAnnotation
		  (getCrossItem_Ref(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "ref"
		   });
		addAnnotation
		  (getCrossItem_Source(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "source"
		   });
		addAnnotation
		  (getCrossItem_Target(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "target"
		   });
		addAnnotation
		  (getCrossItem_Container(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "container"
		   });
		addAnnotation
		  (getCrossItem_Children(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "children"
		   });
		addAnnotation
		  (getCrossItem_Id(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "id"
		   });
		addAnnotation
		  (getCrossItem_Type(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "type"
		   });
		addAnnotation
		  (crossModelEClass,
		   source,
		   new String[] {
			 "name", "CrossModel",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (getCrossModel_ModelVersion(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "modelVersion"
		   });
		addAnnotation
		  (documentRootEClass,
		   source,
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });
		addAnnotation
		  (getDocumentRoot_Mixed(),
		   source,
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });
		addAnnotation
		  (getDocumentRoot_XMLNSPrefixMap(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "xmlns:prefix"
		   });
		addAnnotation
		  (getDocumentRoot_XSISchemaLocation(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "xsi:schemaLocation"
		   });
		addAnnotation
		  (getDocumentRoot_Root(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "root",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (stringToStringMapEntryEClass,
		   source,
		   new String[] {
			 "name", "StringToStringMapEntry",
			 "kind", "empty"
		   });
		addAnnotation
		  (getStringToStringMapEntry_Key(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "key"
		   });
		addAnnotation
		  (getStringToStringMapEntry_Value(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "value"
		   });
		addAnnotation
		  (containerLevelEEnum,
		   source,
		   new String[] {
			 "name", "ContainerLevel"
		   });
		addAnnotation
		  (crossObjectTypeEEnum,
		   source,
		   new String[] {
			 "name", "CrossObjectType"
		   });
		addAnnotation
		  (containerLevelObjectEDataType,
		   source,
		   new String[] {
			 "name", "ContainerLevel:Object",
			 "baseType", "ContainerLevel"
		   });
		addAnnotation
		  (crossObjectTypeObjectEDataType,
		   source,
		   new String[] {
			 "name", "CrossObjectType:Object",
			 "baseType", "CrossObjectType"
		   });
	}

} //CrossPackageImpl
