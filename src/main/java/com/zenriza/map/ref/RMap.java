package com.zenriza.map.ref;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;

import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Map</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.zenriza.map.ref.RMap#getTargetSetRef <em>Target Set Ref</em>}</li>
 * <li>{@link com.zenriza.map.ref.RMap#getSourceSetRef <em>Source Set Ref</em>}</li>
 * <li>{@link com.zenriza.map.ref.RMap#getVariableRef <em>Variable Ref</em>}</li>
 * <li>{@link com.zenriza.map.ref.RMap#getTemplateRef <em>Template Ref</em>}</li>
 * <li>{@link com.zenriza.map.ref.RMap#getInputParameterRef <em>Input Parameter Ref</em>}</li>
 * <li>{@link com.zenriza.map.ref.RMap#getLoadSet <em>Load Set</em>}</li>
 * <li>{@link com.zenriza.map.ref.RMap#getUdfRef <em>Udf Ref</em>}</li>
 * <li>{@link com.zenriza.map.ref.RMap#getAlim <em>Alim</em>}</li>
 * <li>{@link com.zenriza.map.ref.RMap#getInstanceRef <em>Instance Ref</em>}</li>
 * <li>{@link com.zenriza.map.ref.RMap#getContainerRef <em>Container Ref</em>}</li>
 * <li>{@link com.zenriza.map.ref.RMap#getClauseRef <em>Clause Ref</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.zenriza.map.ref.RefPackage#getRMap()
 * @model
 * @generated
 */
public interface RMap extends RItem
{

	/**
	 * Returns the value of the '<em><b>Target Set Ref</b></em>' containment reference list. The
	 * list contents are of type {@link com.zenriza.map.ref.RTargetSet}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Target Set Ref</em>' containment reference list isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Target Set Ref</em>' containment reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRMap_TargetSetRef()
	 * @model containment="true"
	 * @generated
	 */
	EList<RTargetSet> getTargetSetRef();

	/**
	 * Returns the value of the '<em><b>Source Set Ref</b></em>' containment reference list. The
	 * list contents are of type {@link com.zenriza.map.ref.RSourceSet}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Source Set Ref</em>' containment reference list isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Source Set Ref</em>' containment reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRMap_SourceSetRef()
	 * @model containment="true"
	 * @generated
	 */
	EList<RSourceSet> getSourceSetRef();

	/**
	 * Returns the value of the '<em><b>Variable Ref</b></em>' containment reference list. The list
	 * contents are of type {@link com.zenriza.map.ref.RVariable}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Variable Ref</em>' containment reference list isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Variable Ref</em>' containment reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRMap_VariableRef()
	 * @model containment="true"
	 * @generated
	 */
	EList<RVariable> getVariableRef();

	/**
	 * Returns the value of the '<em><b>Template Ref</b></em>' containment reference list. The list
	 * contents are of type {@link com.zenriza.map.ref.RTemplate}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Template Ref</em>' containment reference list isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Template Ref</em>' containment reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRMap_TemplateRef()
	 * @model containment="true"
	 * @generated
	 */
	EList<RTemplate> getTemplateRef();

	/**
	 * Returns the value of the '<em><b>Input Parameter Ref</b></em>' containment reference list.
	 * The list contents are of type {@link com.zenriza.map.ref.RParameter}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Input Parameter Ref</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Input Parameter Ref</em>' containment reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRMap_InputParameterRef()
	 * @model containment="true"
	 * @generated
	 */
	EList<RParameter> getInputParameterRef();

	/**
	 * Returns the value of the '<em><b>Load Set</b></em>' containment reference list. The list
	 * contents are of type {@link com.zenriza.map.ref.RLoadSet}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Load Set</em>' containment reference list isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Load Set</em>' containment reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRMap_LoadSet()
	 * @model containment="true"
	 * @generated
	 */
	EList<RLoadSet> getLoadSet();

	/**
	 * Returns the value of the '<em><b>Udf Ref</b></em>' containment reference list. The list
	 * contents are of type {@link com.zenriza.map.ref.RUDFRef}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Udf Ref</em>' containment reference list isn't clear, there really
	 * should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Udf Ref</em>' containment reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRMap_UdfRef()
	 * @model containment="true"
	 * @generated
	 */
	EList<RUDFRef> getUdfRef();

	/**
	 * Returns the value of the '<em><b>Alim</b></em>' containment reference list. The list contents
	 * are of type {@link com.zenriza.map.ref.RAlim}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Alim</em>' containment reference list isn't clear, there really
	 * should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Alim</em>' containment reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRMap_Alim()
	 * @model containment="true"
	 * @generated
	 */
	EList<RAlim> getAlim();

	/**
	 * Returns the value of the '<em><b>Instance Ref</b></em>' containment reference list. The list
	 * contents are of type {@link com.zenriza.map.ref.RInstance}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Instance Ref</em>' containment reference list isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Instance Ref</em>' containment reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRMap_InstanceRef()
	 * @model containment="true"
	 * @generated
	 */
	EList<RInstance> getInstanceRef();

	/**
	 * Returns the value of the '<em><b>Container Ref</b></em>' containment reference list. The list
	 * contents are of type {@link com.zenriza.map.ref.RContainer}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Container Ref</em>' containment reference list isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Container Ref</em>' containment reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRMap_ContainerRef()
	 * @model containment="true"
	 * @generated
	 */
	EList<RContainer> getContainerRef();

	/**
	 * Returns the value of the '<em><b>Clause Ref</b></em>' containment reference list. The list
	 * contents are of type {@link com.zenriza.map.ref.RClause}. <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Clause Ref</em>' containment reference list isn't clear, there
	 * really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Clause Ref</em>' containment reference list.
	 * @see com.zenriza.map.ref.RefPackage#getRMap_ClauseRef()
	 * @model containment="true"
	 * @generated
	 */
	EList<RClause> getClauseRef();

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @model kind="operation"
	 * @generated
	 */
	RTargetSet getTargetSetRef(IContainer container);

	RLoadSet getLoadSet(IContainer container);

	RSourceSet getInputSourceSet(IContainer container);

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @model kind="operation"
	 * @generated
	 */
	List<RSourceSet> getSourceSetRef(DataSet dataSet);

	List<RItem> getProblematicItems();

	boolean hasErrors();

	int NOTIFICATION_TYPE_REF_MODEL_RECOMPUTED = 9000;

} // RMap
