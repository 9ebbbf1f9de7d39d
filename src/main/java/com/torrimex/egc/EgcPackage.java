package com.torrimex.egc;

import com.torrimex.egc.impl.EgcPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.torrimex.egc.EgcFactory
 * @model kind="package"
 * @generated
 */
public interface EgcPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "egc";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.torrimex.com/egc";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "egc";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	EgcPackage eINSTANCE = EgcPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.torrimex.egc.impl.DocumentRootImpl <em>Document Root</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.egc.impl.DocumentRootImpl
	 * @see com.torrimex.egc.impl.EgcPackageImpl#getDocumentRoot()
	 * @generated
	 */
	int DOCUMENT_ROOT = 0;

	/**
	 * The feature id for the '<em><b>Mixed</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__MIXED = 0;

	/**
	 * The feature id for the '<em><b>XMLNS Prefix Map</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	/**
	 * The feature id for the '<em><b>XSI Schema Location</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	/**
	 * The feature id for the '<em><b>Conf</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__CONF = 3;

	/**
	 * The number of structural features of the '<em>Document Root</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.torrimex.egc.impl.EgcImpl <em>Egc</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.egc.impl.EgcImpl
	 * @see com.torrimex.egc.impl.EgcPackageImpl#getEgc()
	 * @generated
	 */
	int EGC = 1;

	/**
	 * The feature id for the '<em><b>Engine</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EGC__ENGINE = 0;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EGC__ID = 1;

	/**
	 * The number of structural features of the '<em>Egc</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EGC_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.torrimex.egc.impl.EngineImpl <em>Engine</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.torrimex.egc.impl.EngineImpl
	 * @see com.torrimex.egc.impl.EgcPackageImpl#getEngine()
	 * @generated
	 */
	int ENGINE = 2;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENGINE__DESCRIPTION = 0;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENGINE__ID = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ENGINE__NAME = 2;

    /**
   * The feature id for the '<em><b>Password</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int ENGINE__PASSWORD = 3;

    /**
   * The feature id for the '<em><b>Port</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int ENGINE__PORT = 4;

    /**
   * The feature id for the '<em><b>Server</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int ENGINE__SERVER = 5;

    /**
   * The feature id for the '<em><b>User</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int ENGINE__USER = 6;

    /**
   * The number of structural features of the '<em>Engine</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int ENGINE_FEATURE_COUNT = 7;

    /**
   * Returns the meta object for class '{@link com.torrimex.egc.DocumentRoot <em>Document Root</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Document Root</em>'.
   * @see com.torrimex.egc.DocumentRoot
   * @generated
   */
	EClass getDocumentRoot();

    /**
   * Returns the meta object for the attribute list '{@link com.torrimex.egc.DocumentRoot#getMixed <em>Mixed</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute list '<em>Mixed</em>'.
   * @see com.torrimex.egc.DocumentRoot#getMixed()
   * @see #getDocumentRoot()
   * @generated
   */
	EAttribute getDocumentRoot_Mixed();

    /**
   * Returns the meta object for the map '{@link com.torrimex.egc.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
   * @see com.torrimex.egc.DocumentRoot#getXMLNSPrefixMap()
   * @see #getDocumentRoot()
   * @generated
   */
	EReference getDocumentRoot_XMLNSPrefixMap();

    /**
   * Returns the meta object for the map '{@link com.torrimex.egc.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the map '<em>XSI Schema Location</em>'.
   * @see com.torrimex.egc.DocumentRoot#getXSISchemaLocation()
   * @see #getDocumentRoot()
   * @generated
   */
	EReference getDocumentRoot_XSISchemaLocation();

    /**
   * Returns the meta object for the containment reference '{@link com.torrimex.egc.DocumentRoot#getConf <em>Conf</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the containment reference '<em>Conf</em>'.
   * @see com.torrimex.egc.DocumentRoot#getConf()
   * @see #getDocumentRoot()
   * @generated
   */
	EReference getDocumentRoot_Conf();

    /**
   * Returns the meta object for class '{@link com.torrimex.egc.Egc <em>Egc</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Egc</em>'.
   * @see com.torrimex.egc.Egc
   * @generated
   */
	EClass getEgc();

    /**
   * Returns the meta object for the containment reference list '{@link com.torrimex.egc.Egc#getEngine <em>Engine</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the containment reference list '<em>Engine</em>'.
   * @see com.torrimex.egc.Egc#getEngine()
   * @see #getEgc()
   * @generated
   */
	EReference getEgc_Engine();

    /**
   * Returns the meta object for the attribute '{@link com.torrimex.egc.Egc#getId <em>Id</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Id</em>'.
   * @see com.torrimex.egc.Egc#getId()
   * @see #getEgc()
   * @generated
   */
  EAttribute getEgc_Id();

  /**
   * Returns the meta object for class '{@link com.torrimex.egc.Engine <em>Engine</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Engine</em>'.
   * @see com.torrimex.egc.Engine
   * @generated
   */
	EClass getEngine();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.egc.Engine#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.torrimex.egc.Engine#getDescription()
	 * @see #getEngine()
	 * @generated
	 */
	EAttribute getEngine_Description();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.egc.Engine#getId <em>Id</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Id</em>'.
	 * @see com.torrimex.egc.Engine#getId()
	 * @see #getEngine()
	 * @generated
	 */
	EAttribute getEngine_Id();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.egc.Engine#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.torrimex.egc.Engine#getName()
	 * @see #getEngine()
	 * @generated
	 */
	EAttribute getEngine_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.torrimex.egc.Engine#getPassword <em>Password</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Password</em>'.
	 * @see com.torrimex.egc.Engine#getPassword()
	 * @see #getEngine()
	 * @generated
	 */
	EAttribute getEngine_Password();

  /**
   * Returns the meta object for the attribute '{@link com.torrimex.egc.Engine#getPort <em>Port</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Port</em>'.
   * @see com.torrimex.egc.Engine#getPort()
   * @see #getEngine()
   * @generated
   */
	EAttribute getEngine_Port();

  /**
   * Returns the meta object for the attribute '{@link com.torrimex.egc.Engine#getServer <em>Server</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Server</em>'.
   * @see com.torrimex.egc.Engine#getServer()
   * @see #getEngine()
   * @generated
   */
	EAttribute getEngine_Server();

    /**
   * Returns the meta object for the attribute '{@link com.torrimex.egc.Engine#getUser <em>User</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>User</em>'.
   * @see com.torrimex.egc.Engine#getUser()
   * @see #getEngine()
   * @generated
   */
	EAttribute getEngine_User();

  /**
   * Returns the factory that creates the instances of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * @generated
   */
EgcFactory getEgcFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.torrimex.egc.impl.DocumentRootImpl <em>Document Root</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.torrimex.egc.impl.DocumentRootImpl
		 * @see com.torrimex.egc.impl.EgcPackageImpl#getDocumentRoot()
		 * @generated
		 */
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		/**
		 * The meta object literal for the '<em><b>Mixed</b></em>' attribute list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		/**
		 * The meta object literal for the '<em><b>XMLNS Prefix Map</b></em>' map feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		/**
		 * The meta object literal for the '<em><b>XSI Schema Location</b></em>' map feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

		/**
		 * The meta object literal for the '<em><b>Conf</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__CONF = eINSTANCE.getDocumentRoot_Conf();

		/**
		 * The meta object literal for the '{@link com.torrimex.egc.impl.EgcImpl <em>Egc</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.torrimex.egc.impl.EgcImpl
		 * @see com.torrimex.egc.impl.EgcPackageImpl#getEgc()
		 * @generated
		 */
		EClass EGC = eINSTANCE.getEgc();

		/**
		 * The meta object literal for the '<em><b>Engine</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference EGC__ENGINE = eINSTANCE.getEgc_Engine();

        /**
     * The meta object literal for the '<em><b>Id</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute EGC__ID = eINSTANCE.getEgc_Id();

        /**
     * The meta object literal for the '{@link com.torrimex.egc.impl.EngineImpl <em>Engine</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.torrimex.egc.impl.EngineImpl
     * @see com.torrimex.egc.impl.EgcPackageImpl#getEngine()
     * @generated
     */
		EClass ENGINE = eINSTANCE.getEngine();

		/**
		 * The meta object literal for the '<em><b>Description</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENGINE__DESCRIPTION = eINSTANCE.getEngine_Description();

		/**
		 * The meta object literal for the '<em><b>Id</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENGINE__ID = eINSTANCE.getEngine_Id();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENGINE__NAME = eINSTANCE.getEngine_Name();

		/**
		 * The meta object literal for the '<em><b>Password</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ENGINE__PASSWORD = eINSTANCE.getEngine_Password();

    /**
     * The meta object literal for the '<em><b>Port</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute ENGINE__PORT = eINSTANCE.getEngine_Port();

    /**
     * The meta object literal for the '<em><b>Server</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute ENGINE__SERVER = eINSTANCE.getEngine_Server();

        /**
     * The meta object literal for the '<em><b>User</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute ENGINE__USER = eINSTANCE.getEngine_User();

    }

} //EgcPackage
