package com.zenriza.map.ref;

import com.zenriza.map.IContainer;
import com.zenriza.map.Template;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Load Set</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.zenriza.map.ref.RLoadSet#getContainer <em>Container</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.zenriza.map.ref.RefPackage#getRLoadSet()
 * @model
 * @generated
 */
public interface RLoadSet extends RItem
{

	/**
	 * Returns the value of the '<em><b>Container</b></em>' reference list. The list contents are of
	 * type {@link com.zenriza.map.IContainer}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Container</em>' reference list isn't clear, there really should be
	 * more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Container</em>' reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRLoadSet_Container()
	 * @model
	 * @generated
	 */
	EList<IContainer> getContainer();

	EObject getConnection();

	void addTemplateHint(Template template);

	void applyTemplateHint(Template template);

} // RLoadSet
