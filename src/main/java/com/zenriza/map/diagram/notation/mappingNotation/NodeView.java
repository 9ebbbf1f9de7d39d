package com.zenriza.map.diagram.notation.mappingNotation;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Node;

/**
 * A representation of the model object '<em><b>Node View</b></em>'.
 * <!-- begin-user-doc -->
 * A node whose element is shown through one of its parts: a datastore shown from one of its
 * fields, a target filter of one data set.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.zenriza.map.diagram.notation.mappingNotation.NodeView#getSubElement <em>Sub Element</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.zenriza.map.diagram.notation.mappingNotation.MappingNotationPackage#getNodeView()
 * @model
 * @generated
 */
public interface NodeView extends Node {
	/**
	 * Returns the value of the '<em><b>Sub Element</b></em>' reference.
	 * @return the value of the '<em>Sub Element</em>' reference.
	 * @see #setSubElement(EObject)
	 * @see com.zenriza.map.diagram.notation.mappingNotation.MappingNotationPackage#getNodeView_SubElement()
	 * @model
	 * @generated
	 */
	EObject getSubElement();

	/**
	 * Sets the value of the '{@link com.zenriza.map.diagram.notation.mappingNotation.NodeView#getSubElement <em>Sub Element</em>}' reference.
	 * @param value the new value of the '<em>Sub Element</em>' reference.
	 * @see #getSubElement()
	 * @generated
	 */
	void setSubElement(EObject value);

}
