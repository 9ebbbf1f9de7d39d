package com.torrimex.md.impl;

import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;
import com.torrimex.md.AltId;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.Element;
import com.torrimex.md.Externalize;
import com.torrimex.md.IAttribute;
import com.torrimex.md.IConfiguration;
import com.torrimex.md.IElement;
import com.torrimex.md.IMdNode;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdLink;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.Parameter;
import com.torrimex.md.Template;
import com.torrimex.md.Version;

import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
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
 * <!-- end-user-doc -->
 * @see com.torrimex.md.MdFactory
 * @generated
 */
public class MdPackageImpl extends EPackageImpl implements MdPackage {
	private EClass altIdEClass = null;

	private EClass attributeEClass = null;

	private EClass configurationEClass = null;

	private EClass documentRootEClass = null;

	private EClass elementEClass = null;

	private EClass externalizeEClass = null;

	private EClass iAdaptableEClass = null;

	private EClass iAttributeEClass = null;

	private EClass iCacheWithMetaTypeNameEClass = null;

	private EClass iConfigurationEClass = null;

	private EClass iElementEClass = null;

	private EClass iMdNodeEClass = null;

	private EClass mdLinkEClass = null;

	private EClass mdNodeEClass = null;

	private EClass mdRootNodeEClass = null;

	private EClass metaDataLinkCapabilityEClass = null;

	private EClass parameterEClass = null;

	private EClass stringToStringMapEntryEClass = null;

	private EClass templateEClass = null;

	private EEnum versionEEnum = null;

	private EDataType versionObjectEDataType = null;

	/**
	 * Creates the package with the factory registered under its namespace URI; see
	 * {@link MdFactory#eINSTANCE}.
	 * @generated
	 */
	private MdPackageImpl() {
		super(eNS_URI, MdFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * @generated
	 */
	public static MdPackage init() {
		if (isInited) return (MdPackage)EPackage.Registry.INSTANCE.getEPackage(MdPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredMdPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		MdPackageImpl theMdPackage = registeredMdPackage instanceof MdPackageImpl ? (MdPackageImpl)registeredMdPackage : new MdPackageImpl();

		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theMdPackage.createPackageContents();

		// Initialize created meta-data
		theMdPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theMdPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(MdPackage.eNS_URI, theMdPackage);
		return theMdPackage;
	}

	@Override
	public EClass getAltId() {
		return altIdEClass;
	}

	@Override
	public EAttribute getAltId_Origin() {
		return (EAttribute)altIdEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAltId_Value() {
		return (EAttribute)altIdEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getAttribute() {
		return attributeEClass;
	}

	@Override
	public EReference getAttribute_Refs() {
		return (EReference)attributeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAttribute_Values() {
		return (EAttribute)attributeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getAttribute_ValueEntry() {
		return (EReference)attributeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getAttribute_Ref() {
		return (EReference)attributeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getAttribute_Value() {
		return (EAttribute)attributeEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getConfiguration() {
		return configurationEClass;
	}

	@Override
	public EReference getConfiguration_Attribute() {
		return (EReference)configurationEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getConfiguration_Externalize() {
		return (EReference)configurationEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	@Override
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getDocumentRoot_Node() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getDocumentRoot_Ref() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getElement() {
		return elementEClass;
	}

	@Override
	public EAttribute getElement_DefType() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getElement_Id() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getElement_Name() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getElement_Position() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getExternalize() {
		return externalizeEClass;
	}

	@Override
	public EAttribute getExternalize_DefType() {
		return (EAttribute)externalizeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getExternalize_Enable() {
		return (EAttribute)externalizeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getIAdaptable() {
		return iAdaptableEClass;
	}

	@Override
	public EClass getIAttribute() {
		return iAttributeEClass;
	}

	@Override
	public EClass getICacheWithMetaTypeName() {
		return iCacheWithMetaTypeNameEClass;
	}

	@Override
	public EClass getIConfiguration() {
		return iConfigurationEClass;
	}

	@Override
	public EClass getIElement() {
		return iElementEClass;
	}

	@Override
	public EClass getIMdNode() {
		return iMdNodeEClass;
	}

	@Override
	public EClass getMdLink() {
		return mdLinkEClass;
	}

	@Override
	public EAttribute getMdLink_Name() {
		return (EAttribute)mdLinkEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getMdLink_Target() {
		return (EReference)mdLinkEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getMdNode() {
		return mdNodeEClass;
	}

	@Override
	public EReference getMdNode_Configuration() {
		return (EReference)mdNodeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getMdNode_Node() {
		return (EReference)mdNodeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getMdNode_Template() {
		return (EReference)mdNodeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getMdNode_MetaDataLink() {
		return (EReference)mdNodeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getMdNode_Usage() {
		return (EReference)mdNodeEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getMdNode_Ref() {
		return (EReference)mdNodeEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getMdRootNode() {
		return mdRootNodeEClass;
	}

	@Override
	public EAttribute getMdRootNode_InternalVersion() {
		return (EAttribute)mdRootNodeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMdRootNode_SubMd() {
		return (EAttribute)mdRootNodeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getMetaDataLinkCapability() {
		return metaDataLinkCapabilityEClass;
	}

	@Override
	public EClass getParameter() {
		return parameterEClass;
	}

	@Override
	public EAttribute getParameter_Name() {
		return (EAttribute)parameterEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getParameter_Value() {
		return (EAttribute)parameterEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getStringToStringMapEntry() {
		return stringToStringMapEntryEClass;
	}

	@Override
	public EAttribute getStringToStringMapEntry_Key() {
		return (EAttribute)stringToStringMapEntryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getStringToStringMapEntry_Value() {
		return (EAttribute)stringToStringMapEntryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getTemplate() {
		return templateEClass;
	}

	@Override
	public EReference getTemplate_Parameter() {
		return (EReference)templateEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getTemplate_AltId() {
		return (EReference)templateEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTemplate_Id() {
		return (EAttribute)templateEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getTemplate_Target() {
		return (EReference)templateEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EEnum getVersion() {
		return versionEEnum;
	}

	@Override
	public EDataType getVersionObject() {
		return versionObjectEDataType;
	}

	@Override
	public MdFactory getMdFactory() {
		return (MdFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		altIdEClass = createEClass(ALT_ID);
		createEAttribute(altIdEClass, ALT_ID__ORIGIN);
		createEAttribute(altIdEClass, ALT_ID__VALUE);

		attributeEClass = createEClass(ATTRIBUTE);
		createEReference(attributeEClass, ATTRIBUTE__REFS);
		createEAttribute(attributeEClass, ATTRIBUTE__VALUES);
		createEReference(attributeEClass, ATTRIBUTE__VALUE_ENTRY);
		createEReference(attributeEClass, ATTRIBUTE__REF);
		createEAttribute(attributeEClass, ATTRIBUTE__VALUE);

		configurationEClass = createEClass(CONFIGURATION);
		createEReference(configurationEClass, CONFIGURATION__ATTRIBUTE);
		createEReference(configurationEClass, CONFIGURATION__EXTERNALIZE);

		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__NODE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__REF);

		elementEClass = createEClass(ELEMENT);
		createEAttribute(elementEClass, ELEMENT__DEF_TYPE);
		createEAttribute(elementEClass, ELEMENT__ID);
		createEAttribute(elementEClass, ELEMENT__NAME);
		createEAttribute(elementEClass, ELEMENT__POSITION);

		externalizeEClass = createEClass(EXTERNALIZE);
		createEAttribute(externalizeEClass, EXTERNALIZE__DEF_TYPE);
		createEAttribute(externalizeEClass, EXTERNALIZE__ENABLE);

		iAdaptableEClass = createEClass(IADAPTABLE);

		iAttributeEClass = createEClass(IATTRIBUTE);

		iCacheWithMetaTypeNameEClass = createEClass(ICACHE_WITH_META_TYPE_NAME);

		iConfigurationEClass = createEClass(ICONFIGURATION);

		iElementEClass = createEClass(IELEMENT);

		iMdNodeEClass = createEClass(IMD_NODE);

		mdLinkEClass = createEClass(MD_LINK);
		createEAttribute(mdLinkEClass, MD_LINK__NAME);
		createEReference(mdLinkEClass, MD_LINK__TARGET);

		mdNodeEClass = createEClass(MD_NODE);
		createEReference(mdNodeEClass, MD_NODE__CONFIGURATION);
		createEReference(mdNodeEClass, MD_NODE__NODE);
		createEReference(mdNodeEClass, MD_NODE__TEMPLATE);
		createEReference(mdNodeEClass, MD_NODE__META_DATA_LINK);
		createEReference(mdNodeEClass, MD_NODE__USAGE);
		createEReference(mdNodeEClass, MD_NODE__REF);

		mdRootNodeEClass = createEClass(MD_ROOT_NODE);
		createEAttribute(mdRootNodeEClass, MD_ROOT_NODE__INTERNAL_VERSION);
		createEAttribute(mdRootNodeEClass, MD_ROOT_NODE__SUB_MD);

		metaDataLinkCapabilityEClass = createEClass(META_DATA_LINK_CAPABILITY);

		parameterEClass = createEClass(PARAMETER);
		createEAttribute(parameterEClass, PARAMETER__NAME);
		createEAttribute(parameterEClass, PARAMETER__VALUE);

		stringToStringMapEntryEClass = createEClass(STRING_TO_STRING_MAP_ENTRY);
		createEAttribute(stringToStringMapEntryEClass, STRING_TO_STRING_MAP_ENTRY__KEY);
		createEAttribute(stringToStringMapEntryEClass, STRING_TO_STRING_MAP_ENTRY__VALUE);

		templateEClass = createEClass(TEMPLATE);
		createEReference(templateEClass, TEMPLATE__PARAMETER);
		createEReference(templateEClass, TEMPLATE__ALT_ID);
		createEAttribute(templateEClass, TEMPLATE__ID);
		createEReference(templateEClass, TEMPLATE__TARGET);

		// Create enums
		versionEEnum = createEEnum(VERSION);

		// Create data types
		versionObjectEDataType = createEDataType(VERSION_OBJECT);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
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
		attributeEClass.getESuperTypes().add(this.getElement());
		attributeEClass.getESuperTypes().add(this.getIAttribute());
		attributeEClass.getESuperTypes().add(this.getICacheWithMetaTypeName());
		configurationEClass.getESuperTypes().add(this.getElement());
		configurationEClass.getESuperTypes().add(this.getIConfiguration());
		configurationEClass.getESuperTypes().add(this.getIAdaptable());
		elementEClass.getESuperTypes().add(this.getIElement());
		mdNodeEClass.getESuperTypes().add(this.getConfiguration());
		mdNodeEClass.getESuperTypes().add(this.getIMdNode());
		mdNodeEClass.getESuperTypes().add(this.getMetaDataLinkCapability());
		mdNodeEClass.getESuperTypes().add(this.getICacheWithMetaTypeName());
		mdRootNodeEClass.getESuperTypes().add(this.getMdNode());

		// Initialize classes and features; add operations and parameters
		initEClass(altIdEClass, AltId.class, "AltId", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getAltId_Origin(), theXMLTypePackage.getString(), "origin", null, 0, 1, AltId.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAltId_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, AltId.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(attributeEClass, Attribute.class, "Attribute", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getAttribute_Refs(), getMdNode(), this.getMdNode_Usage(), "refs", null, 0, -1, Attribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAttribute_Values(), theXMLTypePackage.getString(), "values", null, 0, -1, Attribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getAttribute_ValueEntry(), getStringToStringMapEntry(), null, "valueEntry", null, 0, -1, Attribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getAttribute_Ref(), ecorePackage.getEObject(), null, "ref", null, 0, 1, Attribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAttribute_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, Attribute.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(configurationEClass, Configuration.class, "Configuration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getConfiguration_Attribute(), getAttribute(), null, "attribute", null, 0, -1, Configuration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getConfiguration_Externalize(), getExternalize(), null, "externalize", null, 0, -1, Configuration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDocumentRoot_Node(), getMdRootNode(), null, "node", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getDocumentRoot_Ref(), ecorePackage.getEObject(), null, "ref", null, 0, 1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(elementEClass, Element.class, "Element", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getElement_DefType(), theXMLTypePackage.getString(), "defType", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getElement_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getElement_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getElement_Position(), theXMLTypePackage.getInteger(), "position", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(externalizeEClass, Externalize.class, "Externalize", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getExternalize_DefType(), theXMLTypePackage.getString(), "defType", null, 0, 1, Externalize.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getExternalize_Enable(), theXMLTypePackage.getBoolean(), "enable", "false", 0, 1, Externalize.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$

		initEClass(iAdaptableEClass, IAdaptable.class, "IAdaptable", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iAttributeEClass, IAttribute.class, "IAttribute", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iCacheWithMetaTypeNameEClass, ICacheWithMetaTypeName.class, "ICacheWithMetaTypeName", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iConfigurationEClass, IConfiguration.class, "IConfiguration", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iElementEClass, IElement.class, "IElement", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iMdNodeEClass, IMdNode.class, "IMdNode", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(mdLinkEClass, MdLink.class, "MdLink", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getMdLink_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, MdLink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMdLink_Target(), ecorePackage.getEObject(), null, "target", null, 0, 1, MdLink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(mdNodeEClass, MdNode.class, "MdNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getMdNode_Configuration(), getConfiguration(), null, "configuration", null, 0, -1, MdNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMdNode_Node(), getMdNode(), null, "node", null, 0, -1, MdNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMdNode_Template(), getTemplate(), null, "template", null, 0, -1, MdNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMdNode_MetaDataLink(), getMdLink(), null, "metaDataLink", null, 0, -1, MdNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMdNode_Usage(), getAttribute(), this.getAttribute_Refs(), "usage", null, 0, -1, MdNode.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getMdNode_Ref(), ecorePackage.getEObject(), null, "ref", null, 0, 1, MdNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(mdRootNodeEClass, MdRootNode.class, "MdRootNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getMdRootNode_InternalVersion(), getVersion(), "internalVersion", "UNSPECIFIED", 0, 1, MdRootNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getMdRootNode_SubMd(), theXMLTypePackage.getBoolean(), "subMd", "false", 0, 1, MdRootNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$

		initEClass(metaDataLinkCapabilityEClass, MetaDataLinkCapability.class, "MetaDataLinkCapability", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(parameterEClass, Parameter.class, "Parameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getParameter_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getParameter_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(stringToStringMapEntryEClass, Map.Entry.class, "StringToStringMapEntry", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getStringToStringMapEntry_Key(), theXMLTypePackage.getString(), "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getStringToStringMapEntry_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(templateEClass, Template.class, "Template", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getTemplate_Parameter(), getParameter(), null, "parameter", null, 0, -1, Template.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getTemplate_AltId(), getAltId(), null, "altId", null, 0, -1, Template.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTemplate_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, Template.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getTemplate_Target(), ecorePackage.getEObject(), null, "target", null, 0, 1, Template.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Initialize enums and add enum literals
		initEEnum(versionEEnum, Version.class, "Version"); //$NON-NLS-1$
		addEEnumLiteral(versionEEnum, Version.UNSPECIFIED);
		addEEnumLiteral(versionEEnum, Version.V100);
		addEEnumLiteral(versionEEnum, Version.V200);

		// Initialize data types
		initEDataType(versionObjectEDataType, Version.class, "VersionObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>:
	 * the XML element and attribute names the files are written with.
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$
		addAnnotation(altIdEClass, source, new String[] { "name", "AltId", "kind", "empty" });
		addAnnotation(getAltId_Origin(), source, new String[] { "kind", "attribute", "name", "origin" });
		addAnnotation(getAltId_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(attributeEClass, source, new String[] { "name", "Attribute", "kind", "elementOnly" });
		addAnnotation(getAttribute_Refs(), source, new String[] { "kind", "element", "name", "refs" });
		addAnnotation(getAttribute_Values(), source, new String[] { "kind", "element", "name", "values" });
		addAnnotation(getAttribute_ValueEntry(), source, new String[] { "kind", "element", "name", "valueEntry" });
		addAnnotation(getAttribute_Ref(), source, new String[] { "kind", "attribute", "name", "ref" });
		addAnnotation(getAttribute_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(configurationEClass, source, new String[] { "name", "Configuration", "kind", "elementOnly" });
		addAnnotation(getConfiguration_Attribute(), source, new String[] { "kind", "element", "name", "attribute" });
		addAnnotation(getConfiguration_Externalize(), source, new String[] { "kind", "element", "name", "externalize" });
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		addAnnotation(getDocumentRoot_Node(), source, new String[] { "kind", "element", "name", "node", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Ref(), source, new String[] { "kind", "element", "name", "ref", "namespace", "##targetNamespace" });
		addAnnotation(elementEClass, source, new String[] { "name", "Element", "kind", "empty" });
		addAnnotation(getElement_DefType(), source, new String[] { "kind", "attribute", "name", "defType" });
		addAnnotation(getElement_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getElement_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getElement_Position(), source, new String[] { "kind", "attribute", "name", "position" });
		addAnnotation(externalizeEClass, source, new String[] { "name", "Externalize", "kind", "empty" });
		addAnnotation(getExternalize_DefType(), source, new String[] { "kind", "attribute", "name", "defType" });
		addAnnotation(getExternalize_Enable(), source, new String[] { "kind", "attribute", "name", "enable" });
		addAnnotation(iAdaptableEClass, source, new String[] { "name", "IAdaptable", "kind", "empty" });
		addAnnotation(iAttributeEClass, source, new String[] { "name", "IAttribute", "kind", "empty" });
		addAnnotation(iCacheWithMetaTypeNameEClass, source, new String[] { "name", "ICacheWithMetaTypeName", "kind", "empty" });
		addAnnotation(iConfigurationEClass, source, new String[] { "name", "IConfiguration", "kind", "empty" });
		addAnnotation(iElementEClass, source, new String[] { "name", "IElement", "kind", "empty" });
		addAnnotation(iMdNodeEClass, source, new String[] { "name", "IMdNode", "kind", "empty" });
		addAnnotation(mdLinkEClass, source, new String[] { "name", "MdLink", "kind", "empty" });
		addAnnotation(getMdLink_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getMdLink_Target(), source, new String[] { "kind", "attribute", "name", "target" });
		addAnnotation(mdNodeEClass, source, new String[] { "name", "MdNode", "kind", "elementOnly" });
		addAnnotation(getMdNode_Configuration(), source, new String[] { "kind", "element", "name", "configuration" });
		addAnnotation(getMdNode_Node(), source, new String[] { "kind", "element", "name", "node" });
		addAnnotation(getMdNode_Template(), source, new String[] { "kind", "element", "name", "template" });
		addAnnotation(getMdNode_MetaDataLink(), source, new String[] { "kind", "element", "name", "metaDataLink" });
		addAnnotation(getMdNode_Usage(), source, new String[] { "kind", "element", "name", "usage" });
		addAnnotation(getMdNode_Ref(), source, new String[] { "kind", "attribute", "name", "ref" });
		addAnnotation(mdRootNodeEClass, source, new String[] { "name", "MdRootNode", "kind", "elementOnly" });
		addAnnotation(getMdRootNode_InternalVersion(), source, new String[] { "kind", "attribute", "name", "internalVersion" });
		addAnnotation(getMdRootNode_SubMd(), source, new String[] { "kind", "attribute", "name", "subMd" });
		addAnnotation(metaDataLinkCapabilityEClass, source, new String[] { "name", "MetaDataLinkCapability", "kind", "empty" });
		addAnnotation(parameterEClass, source, new String[] { "name", "Parameter", "kind", "empty" });
		addAnnotation(getParameter_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getParameter_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(stringToStringMapEntryEClass, source, new String[] { "name", "StringToStringMapEntry", "kind", "empty" });
		addAnnotation(getStringToStringMapEntry_Key(), source, new String[] { "kind", "attribute", "name", "key" });
		addAnnotation(getStringToStringMapEntry_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(templateEClass, source, new String[] { "name", "Template", "kind", "elementOnly" });
		addAnnotation(getTemplate_Parameter(), source, new String[] { "kind", "element", "name", "parameter" });
		addAnnotation(getTemplate_AltId(), source, new String[] { "kind", "element", "name", "altId" });
		addAnnotation(getTemplate_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getTemplate_Target(), source, new String[] { "kind", "attribute", "name", "target" });
		addAnnotation(versionEEnum, source, new String[] { "name", "Version" });
		addAnnotation(versionObjectEDataType, source, new String[] { "name", "Version:Object", "baseType", "Version" });
	}

} //MdPackageImpl
