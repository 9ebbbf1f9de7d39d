package com.zenriza.map.ref;

import com.zenriza.map.ensemblist.lexer.SubExpressionParser;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Rcontainer</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.zenriza.map.ref.RContainer#getFieldRef <em>Field Ref</em>}</li>
 * <li>{@link com.zenriza.map.ref.RContainer#isCaseSensitive <em>Case Sensitive</em>}</li>
 * <li>{@link com.zenriza.map.ref.RContainer#getTargetFilterRef <em>Target Filter Ref</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.zenriza.map.ref.RefPackage#getRContainer()
 * @model abstract="true"
 * @generated
 */
public interface RContainer extends RItem
{

	/**
	 * Returns the value of the '<em><b>Field Ref</b></em>' reference list. The list contents are of
	 * type {@link com.zenriza.map.ref.RLogicalField}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Field Ref</em>' reference list isn't clear, there really should be
	 * more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Field Ref</em>' reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRContainer_FieldRef()
	 * @model
	 * @generated
	 */
	EList<RLogicalField> getFieldRef();

	/**
	 * Returns the value of the '<em><b>Case Sensitive</b></em>' attribute. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Case Sensitive</em>' attribute isn't clear, there really should be
	 * more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Case Sensitive</em>' attribute.
	 * @see com.zenriza.map.ref.RefPackage#getRContainer_CaseSensitive()
	 * @model default="false" required="true"
	 * @generated
	 */
	boolean isCaseSensitive();

	/**
	 * Returns the value of the '<em><b>Target Filter Ref</b></em>' reference list. The list
	 * contents are of type {@link com.zenriza.map.ref.RClause}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Target Filter Ref</em>' reference list isn't clear, there really
	 * should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Target Filter Ref</em>' reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRContainer_TargetFilterRef()
	 * @model resolveProxies="false"
	 * @generated
	 */
	EList<RClause> getTargetFilterRef();

	SubExpressionParser.SubExpression getSubExpressionTree();

	RLoadSet getLoadSet();

} // RContainer
