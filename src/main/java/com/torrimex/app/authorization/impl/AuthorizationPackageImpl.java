package com.torrimex.app.authorization.impl;

import com.torrimex.app.authorization.Action;
import com.torrimex.app.authorization.Auth;
import com.torrimex.app.authorization.AuthorizationFactory;
import com.torrimex.app.authorization.AuthorizationPackage;
import com.torrimex.app.authorization.DocumentRoot;
import com.torrimex.app.authorization.Group;
import com.torrimex.app.authorization.Role;
import com.torrimex.app.authorization.User;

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
 * @generated
 */
public class AuthorizationPackageImpl extends EPackageImpl implements AuthorizationPackage {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass authEClass = null;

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
	private EClass groupEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass roleEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass userEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum actionEEnum = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType actionObjectEDataType = null;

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
	 * @see com.torrimex.app.authorization.AuthorizationPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private AuthorizationPackageImpl() {
		super(eNS_URI, AuthorizationFactory.eINSTANCE);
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
	 * <p>This method is used to initialize {@link AuthorizationPackage#eINSTANCE} when that field is accessed.
	 * Clients should not invoke it directly. Instead, they should simply access that field to obtain the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static AuthorizationPackage init() {
		if (isInited) return (AuthorizationPackage)EPackage.Registry.INSTANCE.getEPackage(AuthorizationPackage.eNS_URI);

		// Obtain or create and register package
		Object registeredAuthorizationPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		AuthorizationPackageImpl theAuthorizationPackage = registeredAuthorizationPackage instanceof AuthorizationPackageImpl ? (AuthorizationPackageImpl)registeredAuthorizationPackage : new AuthorizationPackageImpl();

		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theAuthorizationPackage.createPackageContents();

		// Initialize created meta-data
		theAuthorizationPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAuthorizationPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(AuthorizationPackage.eNS_URI, theAuthorizationPackage);
		return theAuthorizationPackage;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getAuth() {
		return authEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getAuth_Group() {
		return (EReference)authEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getAuth_Role() {
		return (EReference)authEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getAuth_User() {
		return (EReference)authEClass.getEStructuralFeatures().get(2);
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
	public EReference getDocumentRoot_Auth() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getGroup() {
		return groupEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getGroup_Name() {
		return (EAttribute)groupEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getGroup_Role() {
		return (EReference)groupEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getRole() {
		return roleEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getRole_Name() {
		return (EAttribute)roleEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getRole_Action() {
		return (EAttribute)roleEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EClass getUser() {
		return userEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EAttribute getUser_Name() {
		return (EAttribute)userEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EReference getUser_Group() {
		return (EReference)userEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EEnum getAction() {
		return actionEEnum;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EDataType getActionObject() {
		return actionObjectEDataType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public AuthorizationFactory getAuthorizationFactory() {
		return (AuthorizationFactory)getEFactoryInstance();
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
		authEClass = createEClass(AUTH);
		createEReference(authEClass, AUTH__GROUP);
		createEReference(authEClass, AUTH__ROLE);
		createEReference(authEClass, AUTH__USER);

		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__AUTH);

		groupEClass = createEClass(GROUP);
		createEAttribute(groupEClass, GROUP__NAME);
		createEReference(groupEClass, GROUP__ROLE);

		roleEClass = createEClass(ROLE);
		createEAttribute(roleEClass, ROLE__NAME);
		createEAttribute(roleEClass, ROLE__ACTION);

		userEClass = createEClass(USER);
		createEAttribute(userEClass, USER__NAME);
		createEReference(userEClass, USER__GROUP);

		// Create enums
		actionEEnum = createEEnum(ACTION);

		// Create data types
		actionObjectEDataType = createEDataType(ACTION_OBJECT);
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

		// Initialize classes and features; add operations and parameters
		initEClass(authEClass, Auth.class, "Auth", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAuth_Group(), this.getGroup(), null, "group", null, 0, -1, Auth.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAuth_Role(), this.getRole(), null, "role", null, 0, -1, Auth.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAuth_User(), this.getUser(), null, "user", null, 0, -1, Auth.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Auth(), this.getAuth(), null, "auth", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(groupEClass, Group.class, "Group", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getGroup_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Group.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getGroup_Role(), this.getRole(), null, "role", null, 0, -1, Group.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(roleEClass, Role.class, "Role", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRole_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Role.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRole_Action(), this.getAction(), "action", null, 0, -1, Role.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(userEClass, User.class, "User", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getUser_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, User.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getUser_Group(), this.getGroup(), null, "group", null, 0, -1, User.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(actionEEnum, Action.class, "Action");
		addEEnumLiteral(actionEEnum, Action.AUTHORIZATION_ACCESS);
		addEEnumLiteral(actionEEnum, Action.AUTHORIZATION_GROUP_ACCESS);
		addEEnumLiteral(actionEEnum, Action.AUTHORIZATION_GROUP_CREATE);
		addEEnumLiteral(actionEEnum, Action.AUTHORIZATION_GROUP_DELETE);
		addEEnumLiteral(actionEEnum, Action.AUTHORIZATION_GROUP_UPDATE);
		addEEnumLiteral(actionEEnum, Action.AUTHORIZATION_ROLE_ACCESS);
		addEEnumLiteral(actionEEnum, Action.AUTHORIZATION_ROLE_CREATE);
		addEEnumLiteral(actionEEnum, Action.AUTHORIZATION_ROLE_DELETE);
		addEEnumLiteral(actionEEnum, Action.AUTHORIZATION_ROLE_UPDATE);
		addEEnumLiteral(actionEEnum, Action.AUTHORIZATION_USER_ACCESS);
		addEEnumLiteral(actionEEnum, Action.AUTHORIZATION_USER_CREATE);
		addEEnumLiteral(actionEEnum, Action.AUTHORIZATION_USER_DELETE);
		addEEnumLiteral(actionEEnum, Action.AUTHORIZATION_USER_UPDATE);
		addEEnumLiteral(actionEEnum, Action.FOLDER_CREATE);
		addEEnumLiteral(actionEEnum, Action.FOLDER_DELETE);
		addEEnumLiteral(actionEEnum, Action.FOLDER_MOVE);
		addEEnumLiteral(actionEEnum, Action.FOLDER_RENAME);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_ACCESS);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_PROFILE_ACCESS);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_PROFILE_CREATE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_PROFILE_DELETE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_PROFILE_UPDATE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_RDBMS_ACCESS);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_RDBMS_CREATE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_RDBMS_DELETE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_RDBMS_UPDATE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_RDBMS_TEST);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_RDBMS_RUNTIME_INIT);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_RUNTIME_ACCESS);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_RUNTIME_CREATE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_RUNTIME_DELETE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_RUNTIME_UPDATE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_RUNTIME_TEST);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_STATISTIC_ACCESS);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_STATISTIC_CREATE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_STATISTIC_DELETE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_STATISTIC_UPDATE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_PREFERENCES_ACCESS);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_PREFERENCES_UPDATE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_KEY_ACCESS);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_KEY_CREATE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_KEY_DELETE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_KEY_UPDATE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_SECURITY_ACCESS);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_SECURITY_CREATE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_SECURITY_DELETE);
		addEEnumLiteral(actionEEnum, Action.PARAMETER_SECURITY_UPDATE);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_ACCESS);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_CREATE);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_DELETE);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_CONF_CREATE);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_CONF_UPDATE);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_CONF_DELETE);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_SCHEME_CREATE);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_SCHEME_UPDATE);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_SCHEME_DELETE);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_DELIVERY_CREATE);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_DELIVERY_RUNTIME_PUBLISH);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_DELIVERY_RUNTIME_ANALYZE);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_DELIVERY_RUNTIME_BUILD);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_DELIVERY_DOWNLOAD);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_PACKAGE_IMPORT);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_RENAME);
		addEEnumLiteral(actionEEnum, Action.REPOSITORY_UPDATE);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_ACCESS);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_DELIVERY_ACCESS);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_DELIVERY_EXECUTE);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_DELIVERY_DELETE);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_DELIVERY_SCHEDULE_ACCESS);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_DELIVERY_SCHEDULE_CREATE);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_DELIVERY_SCHEDULE_DELETE);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_DELIVERY_SCHEDULE_UPDATE);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_PURGE_SCHEDULE_ACCESS);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_PURGE_SCHEDULE_CREATE);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_PURGE_SCHEDULE_DELETE);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_PURGE_SCHEDULE_UPDATE);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_DELIVERY_CONNECTION_TEST);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_DELIVERY_CONNECTION_ACCESS);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_COMMAND_EXECUTE);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_FOLDER_TEST);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_SESSION_THREAD_ACCESS);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_SERVER_TEST);
		addEEnumLiteral(actionEEnum, Action.RUNTIME_HOST_ACCESS);
		addEEnumLiteral(actionEEnum, Action.SESSION_ACCESS);
		addEEnumLiteral(actionEEnum, Action.SESSION_DELETE);
		addEEnumLiteral(actionEEnum, Action.SESSION_RESTART);
		addEEnumLiteral(actionEEnum, Action.SESSION_STOP);
		addEEnumLiteral(actionEEnum, Action.SESSION_SET_ACCESS);
		addEEnumLiteral(actionEEnum, Action.SESSION_SET_CREATE);
		addEEnumLiteral(actionEEnum, Action.SESSION_SET_DELETE);
		addEEnumLiteral(actionEEnum, Action.SESSION_SET_MOVE);
		addEEnumLiteral(actionEEnum, Action.SESSION_SET_RENAME);
		addEEnumLiteral(actionEEnum, Action.SESSION_SET_UPDATE);
		addEEnumLiteral(actionEEnum, Action.HELP_OPEN);

		// Initialize data types
		initEDataType(actionObjectEDataType, Action.class, "ActionObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);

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
		  (authEClass,
		   source,
		   new String[] {
			 "name", "Auth",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (getAuth_Group(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "group"
		   });
		addAnnotation
		  (getAuth_Role(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "role"
		   });
		addAnnotation
		  (getAuth_User(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "user"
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
		  (getDocumentRoot_Auth(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "auth",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (groupEClass,
		   source,
		   new String[] {
			 "name", "Group",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (getGroup_Name(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "name"
		   });
		addAnnotation
		  (getGroup_Role(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "role"
		   });
		addAnnotation
		  (roleEClass,
		   source,
		   new String[] {
			 "name", "Role",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (getRole_Name(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "name"
		   });
		addAnnotation
		  (getRole_Action(),
		   source,
		   new String[] {
			 "kind", "element",
			 "name", "action"
		   });
		addAnnotation
		  (userEClass,
		   source,
		   new String[] {
			 "name", "User",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (getUser_Name(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "name"
		   });
		addAnnotation
		  (getUser_Group(),
		   source,
		   new String[] {
			 "kind", "attribute",
			 "name", "group"
		   });
		addAnnotation
		  (actionEEnum,
		   source,
		   new String[] {
			 "name", "Action"
		   });
		addAnnotation
		  (actionObjectEDataType,
		   source,
		   new String[] {
			 "name", "Action:Object",
			 "baseType", "Action"
		   });
	}

} //AuthorizationPackageImpl
