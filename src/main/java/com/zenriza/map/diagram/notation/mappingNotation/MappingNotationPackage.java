package com.zenriza.map.diagram.notation.mappingNotation;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.gmf.runtime.notation.NotationPackage;

/**
 * <!-- begin-user-doc -->
 * The notation of the mapping diagrams: a node that shows a sub element of its element (the
 * datastore views of a field, the target filters of a data set).
 * <!-- end-user-doc -->
 * @see com.zenriza.map.diagram.notation.mappingNotation.MappingNotationFactory
 * @generated
 */
public interface MappingNotationPackage extends EPackage {
	/**
	 * The package name.
	 * @generated
	 */
	String eNAME = "mappingNotation"; //$NON-NLS-1$

	/**
	 * The package namespace URI.
	 * @generated
	 */
	String eNS_URI = "http://www.zenriza.com/v2/map/mappingNotation"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 * @generated
	 */
	String eNS_PREFIX = "mappingNotation"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	MappingNotationPackage eINSTANCE = com.zenriza.map.diagram.notation.mappingNotation.impl.MappingNotationPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.zenriza.map.diagram.notation.mappingNotation.impl.NodeViewImpl <em>Node View</em>}' class.
	 * @see com.zenriza.map.diagram.notation.mappingNotation.impl.NodeViewImpl
	 * @see com.zenriza.map.diagram.notation.mappingNotation.impl.MappingNotationPackageImpl#getNodeView()
	 * @generated
	 */
	int NODE_VIEW = 0;

	/**
	 * The feature id for the '<em><b>Sub Element</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int NODE_VIEW__SUB_ELEMENT = NotationPackage.NODE_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Node View</em>' class.
	 * @generated
	 * @ordered
	 */
	int NODE_VIEW_FEATURE_COUNT = NotationPackage.NODE_FEATURE_COUNT + 1;

	/**
	 * Returns the meta object for class '{@link com.zenriza.map.diagram.notation.mappingNotation.NodeView <em>Node View</em>}'.
	 * @return the meta object for class '<em>Node View</em>'.
	 * @see com.zenriza.map.diagram.notation.mappingNotation.NodeView
	 * @generated
	 */
	EClass getNodeView();

	/**
	 * Returns the meta object for the reference '{@link com.zenriza.map.diagram.notation.mappingNotation.NodeView#getSubElement <em>Sub Element</em>}'.
	 * @return the meta object for the reference '<em>Sub Element</em>'.
	 * @see com.zenriza.map.diagram.notation.mappingNotation.NodeView#getSubElement()
	 * @see #getNodeView()
	 * @generated
	 */
	EReference getNodeView_SubElement();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	MappingNotationFactory getMappingNotationFactory();

	/**
	 * Defines literals for the meta objects that represent each class and each feature of each class.
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.zenriza.map.diagram.notation.mappingNotation.impl.NodeViewImpl <em>Node View</em>}' class.
		 * @generated
		 */
		EClass NODE_VIEW = eINSTANCE.getNodeView();

		/**
		 * The meta object literal for the '<em><b>Sub Element</b></em>' reference feature.
		 * @generated
		 */
		EReference NODE_VIEW__SUB_ELEMENT = eINSTANCE.getNodeView_SubElement();
	}

}
