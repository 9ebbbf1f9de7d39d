package com.zenriza.map.diagram.notation.mappingNotation;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.zenriza.map.diagram.notation.mappingNotation.MappingNotationPackage
 * @generated
 */
public interface MappingNotationFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	MappingNotationFactory eINSTANCE = com.zenriza.map.diagram.notation.mappingNotation.impl.MappingNotationFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Node View</em>'.
	 * @return a new object of class '<em>Node View</em>'.
	 * @generated
	 */
	NodeView createNodeView();

	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 * @generated
	 */
	MappingNotationPackage getMappingNotationPackage();

}
