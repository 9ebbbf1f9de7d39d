package com.zenriza.map.ref;

import com.zenriza.map.MapModelItem;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Item</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.zenriza.map.ref.RItem#getId <em>ID</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.zenriza.map.ref.RefPackage#getRItem()
 * @model abstract="true"
 * @generated
 */
public interface RItem extends EObject
{

	/**
	 * Returns the value of the '<em><b>ID</b></em>' attribute. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>ID</em>' attribute isn't clear, there really should be more of a
	 * description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>ID</em>' attribute.
	 * @see #setId(String)
	 * @see com.zenriza.map.ref.RefPackage#getRItem_Id()
	 * @model id="true" required="true"
	 * @generated
	 */
	String getId();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RItem#getId <em>ID</em>}' attribute. <!--
	 * begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>ID</em>' attribute.
	 * @see #getId()
	 * @generated
	 */
	void setId(String value);

	/**
	 * Returns the value of the '<em><b>Data Model</b></em>' reference. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Data Model</em>' reference isn't clear, there really should be
	 * more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Data Model</em>' reference.
	 * @see #setDataModel(MapModelItem)
	 * @see com.zenriza.map.ref.RefPackage#getRItem_DataModel()
	 * @model
	 * @generated
	 */
	MapModelItem getDataModel();

	/**
	 * Sets the value of the '{@link com.zenriza.map.ref.RItem#getDataModel <em>Data Model</em>}'
	 * reference. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Data Model</em>' reference.
	 * @see #getDataModel()
	 * @generated
	 */
	void setDataModel(MapModelItem value);

	/**
	 * Returns the value of the '<em><b>Problem</b></em>' containment reference list. The list
	 * contents are of type {@link com.zenriza.map.ref.RProblem}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Problem</em>' containment reference list isn't clear, there really
	 * should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Problem</em>' containment reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRItem_Problem()
	 * @model containment="true"
	 * @generated
	 */
	EList<RProblem> getProblem();

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @model problemCodeUnique="true"
	 * @generated
	 */
	boolean addProblem(QName newProblemCode);

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @model problemCodeUnique="true"
	 * @generated
	 */
	boolean removeProblem(QName qName);

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @model problemCodeUnique="true"
	 * @generated
	 */
	RProblem getProblem(QName qName);

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @model
	 * @generated
	 */
	boolean addProblem(RProblem problem0);

} // RItem
