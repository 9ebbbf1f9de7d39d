package com.zenriza.map.ref;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Instance</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.zenriza.map.ref.RInstance#getName <em>Name</em>}</li>
 * <li>{@link com.zenriza.map.ref.RInstance#isVisibility <em>Visibility</em>}</li>
 * <li>{@link com.zenriza.map.ref.RInstance#getTemplateCriteria <em>Template Criteria</em>}</li>
 * <li>{@link com.zenriza.map.ref.RInstance#getNodeCode <em>Node Code</em>}</li>
 * <li>{@link com.zenriza.map.ref.RInstance#getTargetRef <em>Target Ref</em>}</li>
 * <li>{@link com.zenriza.map.ref.RInstance#getRef <em>Ref</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.zenriza.map.ref.RefPackage#getRInstance()
 * @model
 * @generated
 */
public interface RInstance extends RItem
{

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Name</em>' attribute isn't clear, there really should be more of a
	 * description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.zenriza.map.ref.RefPackage#getRInstance_Name()
	 * @model
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RInstance#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Visibility</b></em>' attribute. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Visibility</em>' attribute isn't clear, there really should be
	 * more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Visibility</em>' attribute.
	 * @see #isSetVisibility()
	 * @see #unsetVisibility()
	 * @see #setVisibility(boolean)
	 * @see com.zenriza.map.ref.RefPackage#getRInstance_Visibility()
	 * @model default="true" unsettable="true"
	 * @generated
	 */
	boolean isVisibility();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RInstance#isVisibility <em>Visibility</em>}'
	 * attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Visibility</em>' attribute.
	 * @see #isSetVisibility()
	 * @see #unsetVisibility()
	 * @see #isVisibility()
	 * @generated
	 */
	void setVisibility(boolean value);

	/**
	 * Unsets the value of the '{@link com.zenriza.map.ref.RInstance#isVisibility <em>Visibility</em>}
	 * ' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isSetVisibility()
	 * @see #isVisibility()
	 * @see #setVisibility(boolean)
	 * @generated
	 */
	void unsetVisibility();

	/**
	 * Returns whether the value of the '{@link com.zenriza.map.ref.RInstance#isVisibility
	 * <em>Visibility</em>}' attribute is set. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Visibility</em>' attribute is set.
	 * @see #unsetVisibility()
	 * @see #isVisibility()
	 * @see #setVisibility(boolean)
	 * @generated
	 */
	boolean isSetVisibility();

	/**
	 * Returns the value of the '<em><b>Template Criteria</b></em>' attribute. <!-- begin-user-doc
	 * -->
	 * <p>
	 * If the meaning of the '<em>Template Criteria</em>' attribute isn't clear, there really should
	 * be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Template Criteria</em>' attribute.
	 * @see #setTemplateCriteria(String)
	 * @see com.zenriza.map.ref.RefPackage#getRInstance_TemplateCriteria()
	 * @model
	 * @generated
	 */
	String getTemplateCriteria();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RInstance#getTemplateCriteria
	 * <em>Template Criteria</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Template Criteria</em>' attribute.
	 * @see #getTemplateCriteria()
	 * @generated
	 */
	void setTemplateCriteria(String value);

	/**
	 * Returns the value of the '<em><b>Node Code</b></em>' attribute. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Node Code</em>' attribute isn't clear, there really should be more
	 * of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Node Code</em>' attribute.
	 * @see #setNodeCode(String)
	 * @see com.zenriza.map.ref.RefPackage#getRInstance_NodeCode()
	 * @model
	 * @generated
	 */
	String getNodeCode();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RInstance#getNodeCode <em>Node Code</em>}'
	 * attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Node Code</em>' attribute.
	 * @see #getNodeCode()
	 * @generated
	 */
	void setNodeCode(String value);

	/**
	 * Returns the value of the '<em><b>Target Ref</b></em>' reference list. The list contents are
	 * of type {@link org.eclipse.emf.ecore.EObject}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Target Ref</em>' reference list isn't clear, there really should
	 * be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Target Ref</em>' reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRInstance_TargetRef()
	 * @model
	 * @generated
	 */
	EList<EObject> getTargetRef();

	/**
	 * Returns the value of the '<em><b>Ref</b></em>' reference list. The list contents are of type
	 * {@link org.eclipse.emf.ecore.EObject}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Ref</em>' reference list isn't clear, there really should be more
	 * of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Ref</em>' reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRInstance_Ref()
	 * @model
	 * @generated
	 */
	EList<EObject> getRef();

} // RInstance
