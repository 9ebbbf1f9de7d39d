package com.zenriza.map.diagram.notation.mappingNotation.impl;

import com.zenriza.map.diagram.notation.mappingNotation.MappingNotationFactory;
import com.zenriza.map.diagram.notation.mappingNotation.MappingNotationPackage;
import com.zenriza.map.diagram.notation.mappingNotation.NodeView;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.gmf.runtime.notation.NotationPackage;

/**
 * An implementation of the model <b>Package</b>.
 * @generated
 */
public class MappingNotationPackageImpl extends EPackageImpl implements MappingNotationPackage {
	/**
	 * @generated
	 */
	private EClass nodeViewEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.zenriza.map.diagram.notation.mappingNotation.MappingNotationPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private MappingNotationPackageImpl() {
		super(eNS_URI, MappingNotationFactory.eINSTANCE);
	}

	/**
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static MappingNotationPackage init() {
		if (isInited) return (MappingNotationPackage)EPackage.Registry.INSTANCE.getEPackage(MappingNotationPackage.eNS_URI);

		// Obtain or create and register package
		MappingNotationPackageImpl theMappingNotationPackage = (MappingNotationPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof MappingNotationPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new MappingNotationPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		NotationPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theMappingNotationPackage.createPackageContents();

		// Initialize created meta-data
		theMappingNotationPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theMappingNotationPackage.freeze();

		EPackage.Registry.INSTANCE.put(MappingNotationPackage.eNS_URI, theMappingNotationPackage);
		return theMappingNotationPackage;
	}

	/**
	 * @generated
	 */
	public EClass getNodeView() {
		return nodeViewEClass;
	}

	/**
	 * @generated
	 */
	public EReference getNodeView_SubElement() {
		return (EReference)nodeViewEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public MappingNotationFactory getMappingNotationFactory() {
		return (MappingNotationFactory)getEFactoryInstance();
	}

	/**
	 * @generated
	 */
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
		nodeViewEClass = createEClass(NODE_VIEW);
		createEReference(nodeViewEClass, NODE_VIEW__SUB_ELEMENT);
	}

	/**
	 * @generated
	 */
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
		NotationPackage theNotationPackage = (NotationPackage)EPackage.Registry.INSTANCE.getEPackage(NotationPackage.eNS_URI);

		// Add supertypes to classes
		nodeViewEClass.getESuperTypes().add(theNotationPackage.getNode());

		// Initialize classes and features; add operations and parameters
		initEClass(nodeViewEClass, NodeView.class, "NodeView", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getNodeView_SubElement(), EcorePackage.Literals.EOBJECT, null, "subElement", null, 0, 1, NodeView.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Create resource
		createResource(eNS_URI);
	}

}
